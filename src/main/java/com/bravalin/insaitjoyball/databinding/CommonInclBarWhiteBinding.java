/*
 * Binds the common_incl_bar_white title bar, exposing the same four view fields, under the same
 * names, as CommonInclBarBinding. The two classes share no type beyond ViewBinding, so code that
 * must handle either bar has to take each type separately. inflate creates the tree from
 * common_incl_bar_white, and bind checks the back icon, right icon and title in that order.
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

public final class CommonInclBarWhiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCommonBack;

  @NonNull
  public final ImageView imgCommonRight;

  /**
   * The root view itself, so layoutTopBar and getRoot return the same instance.
   */
  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final TextView tvCommonTitle;

  private CommonInclBarWhiteBinding(@NonNull ConstraintLayout rootView,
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
  public static CommonInclBarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInclBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Differs from CommonInclBarBinding only in the layout resource inflated here; lookups and
    // fields are the same.
    View root = inflater.inflate(R.layout.common_incl_bar_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInclBarWhiteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view is reported by name.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so at a break id names the view that was not
      // found.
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

      // Cast of the root rather than a lookup, because findChildViewById searches only below
      // rootView; a root of another type throws ClassCastException here.
      ConstraintLayout layoutTopBar = (ConstraintLayout) rootView;

      id = R.id.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      // Constructed only after the three child lookups succeed, so every non-null field is set.
      return new CommonInclBarWhiteBinding((ConstraintLayout) rootView, imgCommonBack,
          imgCommonRight, layoutTopBar, tvCommonTitle);
    }
    // With the back and right icons present but tv_common_title absent, id is R.id.tv_common_title
    // and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
