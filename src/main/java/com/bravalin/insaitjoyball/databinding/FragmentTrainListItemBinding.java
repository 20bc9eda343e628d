/*
 * Binds the fragment_train_list_item layout, rooted in a LinearLayout, to an ImageView, a
 * ConstraintLayout and a TextView looked up by id. Inflation passes the new root to bind, which
 * checks the three ids in turn. On the first absent one it throws a NullPointerException naming
 * that id; otherwise it builds the binding through the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class FragmentTrainListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTrainItem;

  @NonNull
  public final ConstraintLayout layoutTrainItem;

  @NonNull
  public final TextView tvTrainItemTitle;

  private FragmentTrainListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTrainItem, @NonNull ConstraintLayout layoutTrainItem,
      @NonNull TextView tvTrainItemTitle) {
    this.rootView = rootView;
    this.imgTrainItem = imgTrainItem;
    this.layoutTrainItem = layoutTrainItem;
    this.tvTrainItemTitle = tvTrainItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root for bind, not parent.
    // Attaching, if asked, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_train_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainListItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // If, for example, img_train_item is present but layout_train_item is not, id is
    // R.id.layout_train_item at the break and that name appears in the message;
    // tv_train_item_title is then never looked up.
    missingId: {
      id = R.id.img_train_item;
      ImageView imgTrainItem = ViewBindings.findChildViewById(rootView, id);
      if (imgTrainItem == null) {
        break missingId;
      }

      id = R.id.layout_train_item;
      ConstraintLayout layoutTrainItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainItem == null) {
        break missingId;
      }

      id = R.id.tv_train_item_title;
      TextView tvTrainItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainItemTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type ends in
      // ClassCastException.
      return new FragmentTrainListItemBinding((LinearLayout) rootView, imgTrainItem,
          layoutTrainItem, tvTrainItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
