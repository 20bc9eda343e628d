/*
 * Binds the common_incl_bar title bar: a back icon, a right-hand icon and a title text, under a
 * ConstraintLayout root also exposed as layoutTopBar. The bar can be inflated on its own through
 * inflate, or bound from an existing view with bind. BallActivityShareBinding uses the second
 * route, passing the root of its included bar. In both cases the three children are found below
 * the root, and the first missing one raises an exception.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class CommonInclBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCommonBack;

  @NonNull
  public final ImageView imgCommonRight;

  /**
   * Refers to the root itself, so it is the same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final TextView tvCommonTitle;

  private CommonInclBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCommonBack, @NonNull ImageView imgCommonRight,
      @NonNull ConstraintLayout layoutTopBar, @NonNull TextView tvCommonTitle) {
    this.rootView = rootView;
    this.imgCommonBack = imgCommonBack;
    this.imgCommonRight = imgCommonRight;
    this.layoutTopBar = layoutTopBar;
    this.tvCommonTitle = tvCommonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonInclBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInclBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Used standalone, the bar is inflated unattached and added to parent only on request; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.common_incl_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInclBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view is reported by name.
    int id;
    missingId: {
      // When bound from an include, rootView is the include's root, so these lookups only see the
      // bar's own subtree.
      id = R.id.img_common_back;
      ImageView imgCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (imgCommonBack == null) {
        break missingId;
      }

      id = R.id.img_common_right;
      ImageView imgCommonRight = ViewBindings.findChildViewById(rootView, id);
      if (imgCommonRight == null) {
        break missingId;
      }

      // This cast takes the root as the top bar itself, since the root cannot be found by a child
      // lookup.
      ConstraintLayout layoutTopBar = (ConstraintLayout) rootView;

      id = R.id.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      // Only reached when the back icon, right icon and title have all been found.
      return new CommonInclBarBinding((ConstraintLayout) rootView, imgCommonBack, imgCommonRight,
          layoutTopBar, tvCommonTitle);
    }
    // An exception from here reaches callers that bind an included bar, such as
    // BallActivityShareBinding.bind, and names the bar's inner ID, not the include's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
