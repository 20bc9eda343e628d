/*
 * Inflates the shin_activity_ble_debug layout, whose RelativeLayout root holds a check box, a list
 * view, a SwitchView, an image button and seven buttons, and exposes each of them as a final
 * field. Either inflate overload ends in bind. bind checks the eleven ids one after another in a
 * fixed order. It either builds the binding with every reference non-null or throws, naming the
 * first id it did not find. No field is the root under a second name, and no included layout is
 * wrapped.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.SwitchView;

public final class ShinActivityBleDebugBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the inflated view, so that view must be a
   * RelativeLayout or construction throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox commandCheck;

  @NonNull
  public final Button shinDebugBind;

  @NonNull
  public final Button shinDebugClear;

  @NonNull
  public final ImageButton shinDebugClose;

  @NonNull
  public final Button shinDebugClose30;

  @NonNull
  public final ListView shinDebugListView;

  @NonNull
  public final Button shinDebugOpen30;

  @NonNull
  public final Button shinDebugPaired;

  @NonNull
  public final SwitchView shinDebugSwitch;

  @NonNull
  public final Button shinDebugUnbind;

  @NonNull
  public final Button shinDebugUnpaired;

  private ShinActivityBleDebugBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox commandCheck, @NonNull Button shinDebugBind, @NonNull Button shinDebugClear,
      @NonNull ImageButton shinDebugClose, @NonNull Button shinDebugClose30,
      @NonNull ListView shinDebugListView, @NonNull Button shinDebugOpen30,
      @NonNull Button shinDebugPaired, @NonNull SwitchView shinDebugSwitch,
      @NonNull Button shinDebugUnbind, @NonNull Button shinDebugUnpaired) {
    this.rootView = rootView;
    this.commandCheck = commandCheck;
    this.shinDebugBind = shinDebugBind;
    this.shinDebugClear = shinDebugClear;
    this.shinDebugClose = shinDebugClose;
    this.shinDebugClose30 = shinDebugClose30;
    this.shinDebugListView = shinDebugListView;
    this.shinDebugOpen30 = shinDebugOpen30;
    this.shinDebugPaired = shinDebugPaired;
    this.shinDebugSwitch = shinDebugSwitch;
    this.shinDebugUnbind = shinDebugUnbind;
    this.shinDebugUnpaired = shinDebugUnpaired;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinActivityBleDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no layout params to give the root; use the three-argument
    // overload to supply a parent for them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinActivityBleDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching, when asked for, is a plain addView on parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.shin_activity_ble_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinActivityBleDebugBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order below; if several ids are absent, only the first in this order is
      // reported.
      id = R.id.command_check;
      // findChildViewById is generic, so the local's declared type picks the cast; a view of
      // another class under this id throws ClassCastException here instead of breaking out.
      CheckBox commandCheck = ViewBindings.findChildViewById(rootView, id);
      if (commandCheck == null) {
        break missingId;
      }

      id = R.id.shin_debug_bind;
      Button shinDebugBind = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugBind == null) {
        break missingId;
      }

      id = R.id.shin_debug_clear;
      Button shinDebugClear = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugClear == null) {
        break missingId;
      }

      id = R.id.shin_debug_close;
      ImageButton shinDebugClose = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugClose == null) {
        break missingId;
      }

      id = R.id.shin_debug_close_30;
      Button shinDebugClose30 = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugClose30 == null) {
        break missingId;
      }

      id = R.id.shin_debug_listView;
      ListView shinDebugListView = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugListView == null) {
        break missingId;
      }

      id = R.id.shin_debug_open_30;
      Button shinDebugOpen30 = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugOpen30 == null) {
        break missingId;
      }

      id = R.id.shin_debug_paired;
      Button shinDebugPaired = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugPaired == null) {
        break missingId;
      }

      id = R.id.shin_debug_switch;
      SwitchView shinDebugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugSwitch == null) {
        break missingId;
      }

      id = R.id.shin_debug_unbind;
      Button shinDebugUnbind = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugUnbind == null) {
        break missingId;
      }

      id = R.id.shin_debug_unpaired;
      Button shinDebugUnpaired = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugUnpaired == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every field of the new binding is
      // non-null, matching its @NonNull annotation.
      return new ShinActivityBleDebugBinding((RelativeLayout) rootView, commandCheck, shinDebugBind,
          shinDebugClear, shinDebugClose, shinDebugClose30, shinDebugListView, shinDebugOpen30,
          shinDebugPaired, shinDebugSwitch, shinDebugUnbind, shinDebugUnpaired);
    }
    // id still holds the failing lookup's id; getResourceName turns it into the package:type/name
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
