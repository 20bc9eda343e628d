/*
 * Binds the incl_common_navigation layout: a left image and a title text inside a RelativeLayout
 * root, which is also exposed as layoutTopBar. inflate creates the tree and calls bind. bind finds
 * img_common_navigation_left and tv_common_navigation_title and throws a NullPointerException
 * naming whichever of them is not found first. The root must be a RelativeLayout for the casts in
 * bind to succeed.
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

public final class InclCommonNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCommonNavigationLeft;

  /**
   * Points to the same object as rootView; bind takes it from the root instead of a child lookup.
   */
  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final TextView tvCommonNavigationTitle;

  private InclCommonNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCommonNavigationLeft, @NonNull RelativeLayout layoutTopBar,
      @NonNull TextView tvCommonNavigationTitle) {
    this.rootView = rootView;
    this.imgCommonNavigationLeft = imgCommonNavigationLeft;
    this.layoutTopBar = layoutTopBar;
    this.tvCommonNavigationTitle = tvCommonNavigationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InclCommonNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InclCommonNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.incl_common_navigation, parent, false);
    // parent must be non-null if this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InclCommonNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id first, so a break carries the failed ID to the message
    // code.
    missingId: {
      id = R.id.img_common_navigation_left;
      ImageView imgCommonNavigationLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgCommonNavigationLeft == null) {
        break missingId;
      }

      // Cast between the two lookups. A root of another type throws ClassCastException before the
      // title is searched.
      RelativeLayout layoutTopBar = (RelativeLayout) rootView;

      id = R.id.tv_common_navigation_title;
      TextView tvCommonNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonNavigationTitle == null) {
        break missingId;
      }

      return new InclCommonNavigationBinding((RelativeLayout) rootView, imgCommonNavigationLeft,
          layoutTopBar, tvCommonNavigationTitle);
    }
    // If the left image is found but the title is not, the message names
    // id/tv_common_navigation_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
