/*
 * Binds a top bar with back and right images and a title, built on a ConstraintLayout root.
 * inflate turns the layout resource into views and passes the root to bind. bind finds each
 * required child by ID, stores it in a final field, and fails with the ID's resource name at the
 * first one absent. The layoutTopBar field is the root view itself, so it and getRoot return one
 * object.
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

public final class CommonInclConstraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCommonBack;

  @NonNull
  public final ImageView imgCommonRight;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final TextView tvCommonTitle;

  private CommonInclConstraintBinding(@NonNull ConstraintLayout rootView,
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
  public static CommonInclConstraintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInclConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_incl_constraint, parent, false);
    // A true flag with a null parent throws NullPointerException here, so callers must supply a
    // parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInclConstraintBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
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

      // No lookup here, because the top bar is the root. A root that is not a ConstraintLayout
      // fails with ClassCastException.
      ConstraintLayout layoutTopBar = (ConstraintLayout) rootView;

      id = R.id.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      return new CommonInclConstraintBinding((ConstraintLayout) rootView, imgCommonBack,
          imgCommonRight, layoutTopBar, tvCommonTitle);
    }
    // id still holds the ID that came back null. getResourceName turns it into package:id/name
    // form, so a missing title yields "...:id/tv_common_title" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
