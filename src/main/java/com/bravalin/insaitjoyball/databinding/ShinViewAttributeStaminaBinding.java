/*
 * Binds the stamina attribute layout. inflate builds the view tree from
 * R.layout.shin_view_attribute_stamina and hands its root to bind. bind finds each of the nine
 * required children by id and passes them, with the root cast to LinearLayout, to the private
 * constructor. Callers get either a binding with every field set or a NullPointerException naming
 * the first missing child. The fields are final and set once, so holders can read them without
 * null checks.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.ShinShareAttributeTopView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.HarmonyBoldTextView;

/**
 * 属性能力之耐力视图
 */
public final class ShinViewAttributeStaminaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShinShareAttributeTopView layoutAttributeTop;

  @NonNull
  public final ProgressBar progressStaminaRunning;

  @NonNull
  public final ShinAttributeView savHighSpeedDistance;

  @NonNull
  public final ShinAttributeView savSprintDistance;

  @NonNull
  public final ShinAttributeView savStaminaDistance;

  @NonNull
  public final ShinAttributeView savStaminaKcal;

  @NonNull
  public final ShinAttributeView savStaminaSprint;

  @NonNull
  public final TextView tvStaminaRunningTitle;

  @NonNull
  public final HarmonyBoldTextView tvStaminaRunningUnit;

  @NonNull
  public final HarmonyBoldTextView tvStaminaRunningValue;

  /**
   * Private, so instances come only from bind, after every child has been checked as non-null.
   */
  private ShinViewAttributeStaminaBinding(@NonNull LinearLayout rootView,
      @NonNull ShinShareAttributeTopView layoutAttributeTop,
      @NonNull ProgressBar progressStaminaRunning,
      @NonNull ShinAttributeView savHighSpeedDistance,
      @NonNull ShinAttributeView savSprintDistance,
      @NonNull ShinAttributeView savStaminaDistance, @NonNull ShinAttributeView savStaminaKcal,
      @NonNull ShinAttributeView savStaminaSprint, @NonNull TextView tvStaminaRunningTitle,
      @NonNull HarmonyBoldTextView tvStaminaRunningUnit,
      @NonNull HarmonyBoldTextView tvStaminaRunningValue) {
    this.rootView = rootView;
    this.layoutAttributeTop = layoutAttributeTop;
    this.progressStaminaRunning = progressStaminaRunning;
    this.savHighSpeedDistance = savHighSpeedDistance;
    this.savSprintDistance = savSprintDistance;
    this.savStaminaDistance = savStaminaDistance;
    this.savStaminaKcal = savStaminaKcal;
    this.savStaminaSprint = savStaminaSprint;
    this.tvStaminaRunningTitle = tvStaminaRunningTitle;
    this.tvStaminaRunningUnit = tvStaminaRunningUnit;
    this.tvStaminaRunningValue = tvStaminaRunningValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewAttributeStaminaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewAttributeStaminaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive LayoutParams from it
    // without attaching. Attaching is done in the next step only when asked, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.shin_view_attribute_stamina, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ShinViewAttributeStaminaBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups run in a fixed order and stop at the first null, so the id reported is the earliest
    // missing one. If layout_attribute_top is found but progress_stamina_running is not, id holds
    // R.id.progress_stamina_running when the block is left, and the other eight lookups never run.
    missingId: {
      id = R.id.layout_attribute_top;
      ShinShareAttributeTopView layoutAttributeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributeTop == null) {
        break missingId;
      }

      id = R.id.progress_stamina_running;
      ProgressBar progressStaminaRunning = ViewBindings.findChildViewById(rootView, id);
      if (progressStaminaRunning == null) {
        break missingId;
      }

      id = R.id.sav_high_speed_distance;
      ShinAttributeView savHighSpeedDistance = ViewBindings.findChildViewById(rootView, id);
      if (savHighSpeedDistance == null) {
        break missingId;
      }

      id = R.id.sav_sprint_distance;
      ShinAttributeView savSprintDistance = ViewBindings.findChildViewById(rootView, id);
      if (savSprintDistance == null) {
        break missingId;
      }

      id = R.id.sav_stamina_distance;
      ShinAttributeView savStaminaDistance = ViewBindings.findChildViewById(rootView, id);
      if (savStaminaDistance == null) {
        break missingId;
      }

      id = R.id.sav_stamina_kcal;
      ShinAttributeView savStaminaKcal = ViewBindings.findChildViewById(rootView, id);
      if (savStaminaKcal == null) {
        break missingId;
      }

      id = R.id.sav_stamina_sprint;
      ShinAttributeView savStaminaSprint = ViewBindings.findChildViewById(rootView, id);
      if (savStaminaSprint == null) {
        break missingId;
      }

      id = R.id.tv_stamina_running_title;
      TextView tvStaminaRunningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStaminaRunningTitle == null) {
        break missingId;
      }

      id = R.id.tv_stamina_running_unit;
      HarmonyBoldTextView tvStaminaRunningUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStaminaRunningUnit == null) {
        break missingId;
      }

      id = R.id.tv_stamina_running_value;
      HarmonyBoldTextView tvStaminaRunningValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStaminaRunningValue == null) {
        break missingId;
      }

      return new ShinViewAttributeStaminaBinding((LinearLayout) rootView, layoutAttributeTop,
          progressStaminaRunning, savHighSpeedDistance, savSprintDistance, savStaminaDistance,
          savStaminaKcal, savStaminaSprint, tvStaminaRunningTitle, tvStaminaRunningUnit,
          tvStaminaRunningValue);
    }
    // getResourceName turns the numeric id back into its "package:id/name" form for the message;
    // for the case above it ends in id/progress_stamina_running.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
