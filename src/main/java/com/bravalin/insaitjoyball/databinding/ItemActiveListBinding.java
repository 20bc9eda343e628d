/*
 * Binds an activity list item made of an image and a name text view. Its LinearLayout root is also
 * exposed as layoutItemRoot, so that field and getRoot return the same view. Only two children are
 * looked up by id, and bind throws if either is missing.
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

import com.bravalin.insaitjoyball.R;

/**
 * A ViewBinding implementation for R.layout.item_active_list.
 */
@SuppressWarnings("unused")
public final class ItemActiveListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgActiveItem;

  @NonNull
  public final LinearLayout layoutItemRoot;

  @NonNull
  public final TextView tvActiveName;

  private ItemActiveListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgActiveItem,
      @NonNull LinearLayout layoutItemRoot, @NonNull TextView tvActiveName) {
    this.rootView = rootView;
    this.imgActiveItem = imgActiveItem;
    this.layoutItemRoot = layoutItemRoot;
    this.tvActiveName = tvActiveName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root rather than the parent, because attachToRoot is false. When
    // attachToParent is true, it is added by addView afterwards.
    View root = inflater.inflate(R.layout.item_active_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it on the missing view's id for the
    // exception message.
    missingId: {
      id = R.id.img_active_item;
      ImageView imgActiveItem = ViewBindings.findChildViewById(rootView, id);
      if (imgActiveItem == null) {
        break missingId;
      }

      // The item root view is the root itself, so it comes from a cast instead of an id lookup and
      // cannot fail as missing. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout layoutItemRoot = (LinearLayout) rootView;

      id = R.id.tv_active_name;
      TextView tvActiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveName == null) {
        break missingId;
      }

      return new ItemActiveListBinding((LinearLayout) rootView, imgActiveItem, layoutItemRoot,
          tvActiveName);
    }
    // Turns the id left by the break into its resource name, for example one ending in
    // id/tv_active_name when only the image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
