/*
 * Binds the shin_view_attribute_speed layout: an ImageView, a FrameLayout, a
 * ShinShareAttributeTopView and three ShinAttributeView children, all under a LinearLayout root.
 * The inflate overloads inflate the layout detached, add it to a parent only when asked, and pass
 * the root to bind. bind resolves six IDs in a fixed order and stops at the first missing one,
 * throwing a NullPointerException with its resource name. Otherwise it builds the binding with a
 * final reference to each view.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.ShinShareAttributeTopView;
import com.bravalin.insaitjoyball.R;

public final class ShinViewAttributeSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSpeedValue;

  @NonNull
  public final ShinShareAttributeTopView layoutAttributeTop;

  @NonNull
  public final ShinAttributeView savSpeedHighCount;

  @NonNull
  public final ShinAttributeView savSpeedMaxCount;

  @NonNull
  public final ShinAttributeView savSpeedSprintCount;

  @NonNull
  public final FrameLayout speedRoundLayout;

  /**
   * Private, so every instance has passed bind's six null checks first.
   */
  private ShinViewAttributeSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSpeedValue, @NonNull ShinShareAttributeTopView layoutAttributeTop,
      @NonNull ShinAttributeView savSpeedHighCount, @NonNull ShinAttributeView savSpeedMaxCount,
      @NonNull ShinAttributeView savSpeedSprintCount, @NonNull FrameLayout speedRoundLayout) {
    this.rootView = rootView;
    this.imgSpeedValue = imgSpeedValue;
    this.layoutAttributeTop = layoutAttributeTop;
    this.savSpeedHighCount = savSpeedHighCount;
    this.savSpeedMaxCount = savSpeedMaxCount;
    this.savSpeedSprintCount = savSpeedSprintCount;
    this.speedRoundLayout = speedRoundLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewAttributeSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are derived from a container at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewAttributeSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView, not by the inflater. A true value with a null parent
    // throws at that addView call.
    View root = inflater.inflate(R.layout.shin_view_attribute_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewAttributeSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, with id updated before each one. If only speedRoundLayout
    // is missing, the five earlier views resolve and the message names speedRoundLayout, the last
    // ID.
    missingId: {
      id = R.id.img_speed_value;
      ImageView imgSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeedValue == null) {
        break missingId;
      }

      id = R.id.layout_attribute_top;
      ShinShareAttributeTopView layoutAttributeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributeTop == null) {
        break missingId;
      }

      id = R.id.sav_speed_high_count;
      ShinAttributeView savSpeedHighCount = ViewBindings.findChildViewById(rootView, id);
      if (savSpeedHighCount == null) {
        break missingId;
      }

      id = R.id.sav_speed_max_count;
      ShinAttributeView savSpeedMaxCount = ViewBindings.findChildViewById(rootView, id);
      if (savSpeedMaxCount == null) {
        break missingId;
      }

      id = R.id.sav_speed_sprint_count;
      ShinAttributeView savSpeedSprintCount = ViewBindings.findChildViewById(rootView, id);
      if (savSpeedSprintCount == null) {
        break missingId;
      }

      id = R.id.speedRoundLayout;
      FrameLayout speedRoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedRoundLayout == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a LinearLayout.
      return new ShinViewAttributeSpeedBinding((LinearLayout) rootView, imgSpeedValue,
          layoutAttributeTop, savSpeedHighCount, savSpeedMaxCount, savSpeedSprintCount,
          speedRoundLayout);
    }
    // Reached only through a break. getResourceName converts id to its package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
