/*
 * Binds the home_shin_jpush_activity layout: a Banner, an image button and a CardView, plus the
 * root ConstraintLayout, which is also exposed as containerView. inflate builds the tree and
 * delegates to bind. bind checks banner, btn_img_more and card_view in that order, stops at the
 * first one absent and throws a NullPointerException carrying that ID's resource name. Callers
 * keep the returned object, reach views through its final fields, and use getRoot() for the view
 * to show or attach.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.to.aboomy.pager2banner.Banner;

public final class HomeShinJpushActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageButton btnImgMore;

  @NonNull
  public final CardView cardView;

  /**
   * The same view as rootView, taken from the root itself rather than found among its children.
   */
  @NonNull
  public final ConstraintLayout containerView;

  private HomeShinJpushActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ImageButton btnImgMore, @NonNull CardView cardView,
      @NonNull ConstraintLayout containerView) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnImgMore = btnImgMore;
    this.cardView = cardView;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShinJpushActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShinJpushActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built from it. Attaching is left to the
    // check below, which keeps the returned root equal to the layout's top view.
    View root = inflater.inflate(R.layout.home_shin_jpush_activity, parent, false);
    // With attachToParent true, a null parent makes addView fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShinJpushActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which ID is reported when several are absent. For example, with both
    // banner and card_view absent, the message names banner, because the block exits on the first
    // failure.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_img_more;
      ImageButton btnImgMore = ViewBindings.findChildViewById(rootView, id);
      if (btnImgMore == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // This cast runs only after all three lookups succeed. If the layout's root is not a
      // ConstraintLayout it throws ClassCastException rather than the missing-view error.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      return new HomeShinJpushActivityBinding((ConstraintLayout) rootView, banner, btnImgMore,
          cardView, containerView);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
