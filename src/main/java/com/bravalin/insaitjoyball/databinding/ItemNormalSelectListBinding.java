/*
 * Wraps the item_normal_select_list layout in a holder that exposes a right-side image, a title
 * text and the root layout. inflate builds the tree and passes it to bind, which checks two child
 * ids before building the holder.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ItemNormalSelectListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNormalSelectRight;

  /**
   * bind gives this field the root view cast to RelativeLayout, so it is the same object that
   * getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout layoutNormalSelectRoot;

  @NonNull
  public final TextView tvNormalSelectTitle;

  private ItemNormalSelectListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNormalSelectRight, @NonNull RelativeLayout layoutNormalSelectRoot,
      @NonNull TextView tvNormalSelectTitle) {
    this.rootView = rootView;
    this.imgNormalSelectRight = imgNormalSelectRight;
    this.layoutNormalSelectRoot = layoutNormalSelectRoot;
    this.tvNormalSelectTitle = tvNormalSelectTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it with no null
   * check.
   */
  @NonNull
  public static ItemNormalSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is done by the
    // explicit addView.
    View root = inflater.inflate(R.layout.item_normal_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalSelectListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.img_normal_select_right;
      ImageView imgNormalSelectRight = ViewBindings.findChildViewById(rootView, id);
      if (imgNormalSelectRight == null) {
        break missingId;
      }

      // This cast runs after the image lookup but before the title lookup. A non-RelativeLayout
      // root with a missing title therefore fails with ClassCastException rather than the
      // missing-view message.
      RelativeLayout layoutNormalSelectRoot = (RelativeLayout) rootView;

      id = R.id.tv_normal_select_title;
      TextView tvNormalSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalSelectTitle == null) {
        break missingId;
      }

      return new ItemNormalSelectListBinding((RelativeLayout) rootView, imgNormalSelectRight,
          layoutNormalSelectRoot, tvNormalSelectTitle);
    }
    // If the image is present but tv_normal_select_title is absent, id holds that title id, and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
