/*
 * Binds the linear_share_save layout, a LinearLayout root with two LinearLayout children, so
 * callers get both as fields. inflate expands the layout and passes its root to bind, which
 * returns a binding only if both ids resolve.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class LinearShareSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearBtnSave;

  @NonNull
  public final LinearLayout linearBtnShare;

  /**
   * Only bind constructs this, after both lookups succeeded.
   */
  private LinearShareSaveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearBtnSave, @NonNull LinearLayout linearBtnShare) {
    this.rootView = rootView;
    this.linearBtnSave = linearBtnSave;
    this.linearBtnShare = linearBtnShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearShareSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearShareSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here so bind receives the layout root; parent, if given, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.linear_share_save, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearShareSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.linear_btn_save;
      LinearLayout linearBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (linearBtnSave == null) {
        break missingId;
      }

      id = R.id.linear_btn_share;
      LinearLayout linearBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (linearBtnShare == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; otherwise it throws ClassCastException.
      return new LinearShareSaveBinding((LinearLayout) rootView, linearBtnSave, linearBtnShare);
    }
    // If linear_btn_save is absent, linear_btn_share is never checked, so the message names
    // linear_btn_save even when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
