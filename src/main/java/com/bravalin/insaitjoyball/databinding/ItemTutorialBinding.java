/*
 * Holds typed references to the four children of the item_tutorial layout, whose root is a
 * LinearLayout: a SimpleDraweeView, a plain ImageView and two TextViews. inflate builds the tree
 * and passes it to bind, and bind can also take a view that was already inflated. bind either
 * returns a binding with all four fields set or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyball.R;

public final class ItemTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imgTutorial;

  @NonNull
  public final ImageView imgTutorialSelect;

  @NonNull
  public final TextView tvTutorialDuration;

  @NonNull
  public final TextView tvTutorialTitle;

  private ItemTutorialBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView imgTutorial, @NonNull ImageView imgTutorialSelect,
      @NonNull TextView tvTutorialDuration, @NonNull TextView tvTutorialTitle) {
    this.rootView = rootView;
    this.imgTutorial = imgTutorial;
    this.imgTutorialSelect = imgTutorialSelect;
    this.tvTutorialDuration = tvTutorialDuration;
    this.tvTutorialTitle = tvTutorialTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root, which
    // is what bind expects. Passing the parent still gives that root layout params for the
    // parent's type.
    View root = inflater.inflate(R.layout.item_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTutorialBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order. A miss at img_tutorial_select, for example, stops before the two
    // text views are searched, and id still holds R.id.img_tutorial_select for the message.
    missingId: {
      id = R.id.img_tutorial;
      // The variable's type drives the lookup's cast, so a view with this id that is not a
      // SimpleDraweeView throws ClassCastException here and does not take the break path.
      SimpleDraweeView imgTutorial = ViewBindings.findChildViewById(rootView, id);
      if (imgTutorial == null) {
        break missingId;
      }

      id = R.id.img_tutorial_select;
      ImageView imgTutorialSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgTutorialSelect == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_duration;
      TextView tvTutorialDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialDuration == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_title;
      TextView tvTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a wrong root type only shows up as a
      // ClassCastException once all four children have been found.
      return new ItemTutorialBinding((LinearLayout) rootView, imgTutorial, imgTutorialSelect,
          tvTutorialDuration, tvTutorialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
