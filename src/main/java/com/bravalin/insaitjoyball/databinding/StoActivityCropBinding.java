/*
 * Binds the sto_activity_crop layout: inflate creates the tree and hands its root to bind. bind
 * resolves six required children in a fixed order, one of them the included title bar wrapped in
 * its own binding, and then builds the immutable holder. cropView is typed as the app's
 * ImageCropView, so the layout must use that class (or a subclass) for the cropView ID, or the
 * assignment in bind throws ClassCastException.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.sto.board.ImageCropView;

public final class StoActivityCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageButton btnCamera;

  @NonNull
  public final Button btnDone;

  /**
   * Custom view type; its cropping behaviour lives in ImageCropView, and this binding only holds
   * the reference.
   */
  @NonNull
  public final ImageCropView cropView;

  @NonNull
  public final CommonInclBarBinding titleBar;

  @NonNull
  public final TextView tvPayDiscount;

  private StoActivityCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageButton btnCamera,
      @NonNull Button btnDone, @NonNull ImageCropView cropView,
      @NonNull CommonInclBarBinding titleBar, @NonNull TextView tvPayDiscount) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCamera = btnCamera;
    this.btnDone = btnDone;
    this.cropView = cropView;
    this.titleBar = titleBar;
    this.tvPayDiscount = tvPayDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is always the layout root that bind
    // expects; a supplied parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.sto_activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoActivityCropBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its ID.
    int id;
    // id keeps the value of whichever lookup failed, so the first missing view in this order is
    // the one named in the exception; for example, if btn_camera and tv_pay_discount are both
    // absent, btn_camera is reported.
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      ImageButton btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.cropView;
      ImageCropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The include is found as a generic View and only then wrapped, so a missing title bar is
      // reported here by its own ID like the other children.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonInclBarBinding binding_titleBar = CommonInclBarBinding.bind(titleBar);

      id = R.id.tv_pay_discount;
      TextView tvPayDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDiscount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type fails at this cast even after
      // all six lookups pass.
      return new StoActivityCropBinding((ConstraintLayout) rootView, bottomLayout, btnCamera,
          btnDone, cropView, binding_titleBar, tvPayDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
