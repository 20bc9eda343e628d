/*
 * Gives typed access to the view_sensor_calibration layout, whose root is a CalibrationGuideView,
 * and to eleven views found inside it by id. These include a skip Button, a next control bound
 * both as a TextView and as a CircularLoadingButton under separate ids, two ImageViews, a
 * RelativeLayout, three step-number text views and two line views. inflate creates the tree
 * detached, adds it to a parent when asked and hands it to bind. bind checks the children in a
 * fixed order and builds the object only when all eleven are present; otherwise it throws a
 * NullPointerException naming the first missing id. guideRoot and the private rootView are the
 * same root object.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.ui.CalibrationGuideView;
import com.bravalin.insaitjoyball.modules.ble.ui.CircularLoadingButton;
import com.bravalin.insaitjoyball.view.fonts.MyriadProRegularTextView;

public final class ViewSensorCalibrationBinding implements ViewBinding {
  @NonNull
  private final CalibrationGuideView rootView;

  @NonNull
  public final Button btnSensorCalibrationSkip;

  /**
   * Declared as TextView, so any TextView subclass under this id binds. It is a separate view from
   * loadingbuttonCalibrationNext, which is looked up by its own id.
   */
  @NonNull
  public final TextView buttonCalibrationNext;

  /**
   * This is the same object as the root returned by getRoot; bind fills it by a cast, not by a
   * lookup.
   */
  @NonNull
  public final CalibrationGuideView guideRoot;

  @NonNull
  public final ImageView imgCalibrationStateStep;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * The field has a custom widget type, so if the view under this id is of another class, the
   * assignment in bind fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CircularLoadingButton loadingbuttonCalibrationNext;

  /**
   * The three step-number fields share one text view type but are looked up separately, and any
   * one of them missing stops binding.
   */
  @NonNull
  public final MyriadProRegularTextView tvNumberStep1;

  @NonNull
  public final MyriadProRegularTextView tvNumberStep2;

  @NonNull
  public final MyriadProRegularTextView tvNumberStep3;

  @NonNull
  public final View viewLineStep2;

  @NonNull
  public final View viewLineStep3;

  private ViewSensorCalibrationBinding(@NonNull CalibrationGuideView rootView,
      @NonNull Button btnSensorCalibrationSkip, @NonNull TextView buttonCalibrationNext,
      @NonNull CalibrationGuideView guideRoot, @NonNull ImageView imgCalibrationStateStep,
      @NonNull ImageView imgLoading, @NonNull RelativeLayout layoutTop,
      @NonNull CircularLoadingButton loadingbuttonCalibrationNext,
      @NonNull MyriadProRegularTextView tvNumberStep1,
      @NonNull MyriadProRegularTextView tvNumberStep2,
      @NonNull MyriadProRegularTextView tvNumberStep3, @NonNull View viewLineStep2,
      @NonNull View viewLineStep3) {
    this.rootView = rootView;
    this.btnSensorCalibrationSkip = btnSensorCalibrationSkip;
    this.buttonCalibrationNext = buttonCalibrationNext;
    this.guideRoot = guideRoot;
    this.imgCalibrationStateStep = imgCalibrationStateStep;
    this.imgLoading = imgLoading;
    this.layoutTop = layoutTop;
    this.loadingbuttonCalibrationNext = loadingbuttonCalibrationNext;
    this.tvNumberStep1 = tvNumberStep1;
    this.tvNumberStep2 = tvNumberStep2;
    this.tvNumberStep3 = tvNumberStep3;
    this.viewLineStep2 = viewLineStep2;
    this.viewLineStep3 = viewLineStep3;
  }

  @Override
  @NonNull
  public CalibrationGuideView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSensorCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the calibration view comes back detached and its root
    // layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSensorCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the CalibrationGuideView root that bind casts.
    // Attaching goes through addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_sensor_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSensorCalibrationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it on the view that failed. For
    // example, if tv_number_step2 is absent, the lookups from the skip button through
    // tv_number_step1 succeed and the error names tv_number_step2.
    missingId: {
      id = R.id.btn_sensor_calibration_skip;
      Button btnSensorCalibrationSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSensorCalibrationSkip == null) {
        break missingId;
      }

      id = R.id.button_calibration_next;
      TextView buttonCalibrationNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonCalibrationNext == null) {
        break missingId;
      }

      // The root is cast between the button_calibration_next and img_calibration_state_step
      // lookups, so a root that is not a CalibrationGuideView throws ClassCastException after the
      // first two lookups have already run.
      CalibrationGuideView guideRoot = (CalibrationGuideView) rootView;

      id = R.id.img_calibration_state_step;
      ImageView imgCalibrationStateStep = ViewBindings.findChildViewById(rootView, id);
      if (imgCalibrationStateStep == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loadingbutton_calibration_next;
      CircularLoadingButton loadingbuttonCalibrationNext = ViewBindings.findChildViewById(rootView, id);
      if (loadingbuttonCalibrationNext == null) {
        break missingId;
      }

      id = R.id.tv_number_step1;
      MyriadProRegularTextView tvNumberStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberStep1 == null) {
        break missingId;
      }

      id = R.id.tv_number_step2;
      MyriadProRegularTextView tvNumberStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberStep2 == null) {
        break missingId;
      }

      id = R.id.tv_number_step3;
      MyriadProRegularTextView tvNumberStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberStep3 == null) {
        break missingId;
      }

      id = R.id.view_line_step2;
      View viewLineStep2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLineStep2 == null) {
        break missingId;
      }

      id = R.id.view_line_step3;
      View viewLineStep3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLineStep3 == null) {
        break missingId;
      }

      // The cast is repeated for rootView, so guideRoot and getRoot() return the same view.
      return new ViewSensorCalibrationBinding((CalibrationGuideView) rootView,
          btnSensorCalibrationSkip, buttonCalibrationNext, guideRoot, imgCalibrationStateStep,
          imgLoading, layoutTop, loadingbuttonCalibrationNext, tvNumberStep1, tvNumberStep2,
          tvNumberStep3, viewLineStep2, viewLineStep3);
    }
    // Reached only through a break. The message gives the resource name, e.g.
    // "com.bravalin.insaitjoyball:id/view_line_step3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
