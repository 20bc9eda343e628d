/*
 * Inflates shin_activity_my_sensor and exposes fifteen fields: a button, three image views, three
 * RelativeLayout rows, a ScrollView, five text views, the top-bar include, and the root itself
 * under a second name. bind resolves them one by one in a fixed order and wraps the top bar in
 * CommonInclBarBinding. At the first missing id, it stops with a NullPointerException that names
 * that id. getRoot and layoutSenorInfoRoot return the same ConstraintLayout, so either one stands
 * for the whole screen.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ShinActivityMySensorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogConfirm;

  @NonNull
  public final ImageView imgBall2;

  @NonNull
  public final ImageView imgShinNameEdit;

  @NonNull
  public final ImageView imgUpgradeError;

  /**
   * Holds the root view itself, not a child; bind assigns it by cast, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutSenorInfoRoot;

  @NonNull
  public final RelativeLayout layoutShinInfoCalibration;

  @NonNull
  public final ScrollView layoutShinInfoContent;

  @NonNull
  public final RelativeLayout layoutShinInfoName;

  @NonNull
  public final RelativeLayout layoutShinReset;

  /**
   * A binding, not a view: the included top bar's children are reached through this object.
   */
  @NonNull
  public final CommonInclBarBinding layoutTopBar;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvHardwareVersion;

  @NonNull
  public final TextView tvSensorVersionTip;

  @NonNull
  public final TextView tvShinInfoName;

  @NonNull
  public final TextView tvVersionTitle;

  /**
   * Private and called only at the end of bind, after every lookup succeeded, so no argument
   * reaches it as null.
   */
  private ShinActivityMySensorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogConfirm, @NonNull ImageView imgBall2,
      @NonNull ImageView imgShinNameEdit, @NonNull ImageView imgUpgradeError,
      @NonNull ConstraintLayout layoutSenorInfoRoot,
      @NonNull RelativeLayout layoutShinInfoCalibration, @NonNull ScrollView layoutShinInfoContent,
      @NonNull RelativeLayout layoutShinInfoName, @NonNull RelativeLayout layoutShinReset,
      @NonNull CommonInclBarBinding layoutTopBar, @NonNull TextView tvFirmwareVersion,
      @NonNull TextView tvHardwareVersion, @NonNull TextView tvSensorVersionTip,
      @NonNull TextView tvShinInfoName, @NonNull TextView tvVersionTitle) {
    this.rootView = rootView;
    this.btnDialogConfirm = btnDialogConfirm;
    this.imgBall2 = imgBall2;
    this.imgShinNameEdit = imgShinNameEdit;
    this.imgUpgradeError = imgUpgradeError;
    this.layoutSenorInfoRoot = layoutSenorInfoRoot;
    this.layoutShinInfoCalibration = layoutShinInfoCalibration;
    this.layoutShinInfoContent = layoutShinInfoContent;
    this.layoutShinInfoName = layoutShinInfoName;
    this.layoutShinReset = layoutShinReset;
    this.layoutTopBar = layoutTopBar;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvHardwareVersion = tvHardwareVersion;
    this.tvSensorVersionTip = tvSensorVersionTip;
    this.tvShinInfoName = tvShinInfoName;
    this.tvVersionTitle = tvVersionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinActivityMySensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinActivityMySensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout params; attaching, if requested, is an
    // explicit addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.shin_activity_my_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinActivityMySensorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so a null result leaves the failing id behind for
      // the error message. The local's declared type decides the cast, so a view of another class
      // under the id throws ClassCastException instead.
      id = R.id.btn_dialog_confirm;
      Button btnDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogConfirm == null) {
        break missingId;
      }

      id = R.id.img_ball2;
      ImageView imgBall2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBall2 == null) {
        break missingId;
      }

      id = R.id.img_shin_name_edit;
      ImageView imgShinNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgShinNameEdit == null) {
        break missingId;
      }

      id = R.id.img_upgrade_error;
      ImageView imgUpgradeError = ViewBindings.findChildViewById(rootView, id);
      if (imgUpgradeError == null) {
        break missingId;
      }

      // This cast sits between lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the four views above were already found.
      ConstraintLayout layoutSenorInfoRoot = (ConstraintLayout) rootView;

      id = R.id.layout_shin_info_calibration;
      RelativeLayout layoutShinInfoCalibration = ViewBindings.findChildViewById(rootView, id);
      if (layoutShinInfoCalibration == null) {
        break missingId;
      }

      id = R.id.layout_shin_info_content;
      ScrollView layoutShinInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutShinInfoContent == null) {
        break missingId;
      }

      id = R.id.layout_shin_info_name;
      RelativeLayout layoutShinInfoName = ViewBindings.findChildViewById(rootView, id);
      if (layoutShinInfoName == null) {
        break missingId;
      }

      id = R.id.layout_shin_reset;
      RelativeLayout layoutShinReset = ViewBindings.findChildViewById(rootView, id);
      if (layoutShinReset == null) {
        break missingId;
      }

      // Searched by its include id, then passed to CommonInclBarBinding.bind, which gets the
      // included view rather than this screen's root.
      id = R.id.layout_top_bar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      CommonInclBarBinding binding_layoutTopBar = CommonInclBarBinding.bind(layoutTopBar);

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_hardware_version;
      TextView tvHardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_sensor_version_tip;
      TextView tvSensorVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorVersionTip == null) {
        break missingId;
      }

      id = R.id.tv_shin_info_name;
      TextView tvShinInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvShinInfoName == null) {
        break missingId;
      }

      id = R.id.tv_version_title;
      TextView tvVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      // The first argument and layoutSenorInfoRoot are the same rootView, so the binding stores
      // the root twice.
      return new ShinActivityMySensorBinding((ConstraintLayout) rootView, btnDialogConfirm,
          imgBall2, imgShinNameEdit, imgUpgradeError, layoutSenorInfoRoot,
          layoutShinInfoCalibration, layoutShinInfoContent, layoutShinInfoName, layoutShinReset,
          binding_layoutTopBar, tvFirmwareVersion, tvHardwareVersion, tvSensorVersionTip,
          tvShinInfoName, tvVersionTitle);
    }
    // For example, if tv_hardware_version is absent, id was last set to R.id.tv_hardware_version
    // before the break, so the message names it and not tv_sensor_version_tip or later ids, which
    // were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
