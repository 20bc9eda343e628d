/*
 * Binds the view_battery layout: a ConstraintLayout root holding imgBattery and barBatteryValue,
 * which is the project's own ProgressBar class per the import, not the platform widget. inflate
 * delegates to bind. bind finds both children by id and throws a NullPointerException naming the
 * first one missing, so a returned binding has both fields set.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.ProgressBar;

public final class ViewBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view under bar_battery_value that is not of the imported ProgressBar class fails the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final ProgressBar barBatteryValue;

  @NonNull
  public final ImageView imgBattery;

  private ViewBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar barBatteryValue, @NonNull ImageView imgBattery) {
    this.rootView = rootView;
    this.barBatteryValue = barBatteryValue;
    this.imgBattery = imgBattery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view; addView is used instead so bind gets the
   * ConstraintLayout root itself, and parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ViewBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatteryBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.bar_battery_value;
      ProgressBar barBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (barBatteryValue == null) {
        break missingId;
      }

      id = R.id.img_battery;
      ImageView imgBattery = ViewBindings.findChildViewById(rootView, id);
      if (imgBattery == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, the type getRoot returns.
      return new ViewBatteryBinding((ConstraintLayout) rootView, barBatteryValue, imgBattery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
