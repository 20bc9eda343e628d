/*
 * Binds the activity_home_football layout, whose ConstraintLayout root is exposed both through
 * getRoot and as layoutAboutRoot. inflate builds the tree and hands it to bind. bind performs
 * twenty-two lookups by id, in the alphabetical order of the fields, then constructs the immutable
 * holder. Six of the found views are wrapped in nested bindings: five BtnSettingMeBinding items
 * and one CommonInclBarBinding top bar. Any absent view ends the sequence with a
 * NullPointerException naming its id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.BatteryBar;

public final class ActivityHomeFootballBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields, so callers read views directly but none can be reassigned after bind.
   */
  @NonNull
  public final TextView advanceCountTv;

  @NonNull
  public final ConstraintLayout advancedLayout;

  @NonNull
  public final TextView ballNameTv;

  /**
   * A custom BatteryBar. The lookup's result is cast to it, so a view of another class carrying
   * this id fails with ClassCastException.
   */
  @NonNull
  public final BatteryBar batteryView;

  @NonNull
  public final TextView beginCountTv;

  @NonNull
  public final ConstraintLayout beginLayout;

  /**
   * btnItem1 to btnItem5 share one binding type. Each is built from a separate view found under
   * its own id, so each item's children are reached through its own nested object.
   */
  @NonNull
  public final BtnSettingMeBinding btnItem1;

  @NonNull
  public final BtnSettingMeBinding btnItem2;

  @NonNull
  public final BtnSettingMeBinding btnItem3;

  @NonNull
  public final BtnSettingMeBinding btnItem4;

  @NonNull
  public final BtnSettingMeBinding btnItem5;

  @NonNull
  public final TextView connectBtn;

  @NonNull
  public final FrameLayout connectSection;

  @NonNull
  public final TextView disconnectTv;

  @NonNull
  public final TextView expertCountTv;

  @NonNull
  public final ConstraintLayout expertLayout;

  @NonNull
  public final LinearLayout handleLayout;

  /**
   * The same object as rootView, taken by cast from the root rather than found below it.
   */
  @NonNull
  public final ConstraintLayout layoutAboutRoot;

  @NonNull
  public final TextView titleTv;

  /**
   * A nested binding over the included bar, not the bar view itself.
   */
  @NonNull
  public final CommonInclBarBinding topBar;

  @NonNull
  public final TextView tvAdvanced;

  @NonNull
  public final TextView tvBeginner;

  @NonNull
  public final TextView tvExpert;

  /**
   * Private: only bind calls it, after every argument has been found non-null. The argument order
   * follows the field order.
   */
  private ActivityHomeFootballBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advanceCountTv, @NonNull ConstraintLayout advancedLayout,
      @NonNull TextView ballNameTv, @NonNull BatteryBar batteryView,
      @NonNull TextView beginCountTv, @NonNull ConstraintLayout beginLayout,
      @NonNull BtnSettingMeBinding btnItem1, @NonNull BtnSettingMeBinding btnItem2,
      @NonNull BtnSettingMeBinding btnItem3, @NonNull BtnSettingMeBinding btnItem4,
      @NonNull BtnSettingMeBinding btnItem5, @NonNull TextView connectBtn,
      @NonNull FrameLayout connectSection, @NonNull TextView disconnectTv,
      @NonNull TextView expertCountTv, @NonNull ConstraintLayout expertLayout,
      @NonNull LinearLayout handleLayout, @NonNull ConstraintLayout layoutAboutRoot,
      @NonNull TextView titleTv, @NonNull CommonInclBarBinding topBar,
      @NonNull TextView tvAdvanced, @NonNull TextView tvBeginner, @NonNull TextView tvExpert) {
    this.rootView = rootView;
    this.advanceCountTv = advanceCountTv;
    this.advancedLayout = advancedLayout;
    this.ballNameTv = ballNameTv;
    this.batteryView = batteryView;
    this.beginCountTv = beginCountTv;
    this.beginLayout = beginLayout;
    this.btnItem1 = btnItem1;
    this.btnItem2 = btnItem2;
    this.btnItem3 = btnItem3;
    this.btnItem4 = btnItem4;
    this.btnItem5 = btnItem5;
    this.connectBtn = connectBtn;
    this.connectSection = connectSection;
    this.disconnectTv = disconnectTv;
    this.expertCountTv = expertCountTv;
    this.expertLayout = expertLayout;
    this.handleLayout = handleLayout;
    this.layoutAboutRoot = layoutAboutRoot;
    this.titleTv = titleTv;
    this.topBar = topBar;
    this.tvAdvanced = tvAdvanced;
    this.tvBeginner = tvBeginner;
    this.tvExpert = tvExpert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeFootballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeFootballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, since attachToRoot is false. The later
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home_football, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeFootballBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // The success path returns inside this block, and each break falls through to the throw with
    // id naming the failed lookup. With several views absent only the earliest in this order is
    // reported. For example, if both ballNameTv and tv_expert are missing, the message names
    // ballNameTv.
    missingId: {
      id = R.id.advanceCountTv;
      // findChildViewById searches below rootView only, and its result is cast to the declared
      // type, so this id must sit on a TextView or a subclass.
      TextView advanceCountTv = ViewBindings.findChildViewById(rootView, id);
      if (advanceCountTv == null) {
        break missingId;
      }

      id = R.id.advancedLayout;
      ConstraintLayout advancedLayout = ViewBindings.findChildViewById(rootView, id);
      if (advancedLayout == null) {
        break missingId;
      }

      id = R.id.ballNameTv;
      TextView ballNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ballNameTv == null) {
        break missingId;
      }

      id = R.id.batteryView;
      BatteryBar batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.beginCountTv;
      TextView beginCountTv = ViewBindings.findChildViewById(rootView, id);
      if (beginCountTv == null) {
        break missingId;
      }

      id = R.id.beginLayout;
      ConstraintLayout beginLayout = ViewBindings.findChildViewById(rootView, id);
      if (beginLayout == null) {
        break missingId;
      }

      id = R.id.btn_item_1;
      View btnItem1 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem1 == null) {
        break missingId;
      }
      // The nested bind runs on the found view immediately, before btn_item_2 is looked up, so any
      // exception it throws propagates before the later ids are checked.
      BtnSettingMeBinding binding_btnItem1 = BtnSettingMeBinding.bind(btnItem1);

      id = R.id.btn_item_2;
      View btnItem2 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem2 == null) {
        break missingId;
      }
      BtnSettingMeBinding binding_btnItem2 = BtnSettingMeBinding.bind(btnItem2);

      id = R.id.btn_item_3;
      View btnItem3 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem3 == null) {
        break missingId;
      }
      BtnSettingMeBinding binding_btnItem3 = BtnSettingMeBinding.bind(btnItem3);

      id = R.id.btn_item_4;
      View btnItem4 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem4 == null) {
        break missingId;
      }
      BtnSettingMeBinding binding_btnItem4 = BtnSettingMeBinding.bind(btnItem4);

      id = R.id.btn_item_5;
      View btnItem5 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem5 == null) {
        break missingId;
      }
      BtnSettingMeBinding binding_btnItem5 = BtnSettingMeBinding.bind(btnItem5);

      id = R.id.connectBtn;
      TextView connectBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectBtn == null) {
        break missingId;
      }

      id = R.id.connectSection;
      FrameLayout connectSection = ViewBindings.findChildViewById(rootView, id);
      if (connectSection == null) {
        break missingId;
      }

      id = R.id.disconnectTv;
      TextView disconnectTv = ViewBindings.findChildViewById(rootView, id);
      if (disconnectTv == null) {
        break missingId;
      }

      id = R.id.expertCountTv;
      TextView expertCountTv = ViewBindings.findChildViewById(rootView, id);
      if (expertCountTv == null) {
        break missingId;
      }

      id = R.id.expertLayout;
      ConstraintLayout expertLayout = ViewBindings.findChildViewById(rootView, id);
      if (expertLayout == null) {
        break missingId;
      }

      id = R.id.handleLayout;
      LinearLayout handleLayout = ViewBindings.findChildViewById(rootView, id);
      if (handleLayout == null) {
        break missingId;
      }

      // findChildViewById never returns the root itself, so the root is taken by cast. A root that
      // is not a ConstraintLayout throws ClassCastException here, after handleLayout has been
      // found.
      ConstraintLayout layoutAboutRoot = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Wrapped like the button items but in CommonInclBarBinding, the same type the definition
      // and event webview bindings use for their top bars.
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

      id = R.id.tv_advanced;
      TextView tvAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanced == null) {
        break missingId;
      }

      id = R.id.tv_beginner;
      TextView tvBeginner = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginner == null) {
        break missingId;
      }

      id = R.id.tv_expert;
      TextView tvExpert = ViewBindings.findChildViewById(rootView, id);
      if (tvExpert == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, and it is the same object as
      // layoutAboutRoot.
      return new ActivityHomeFootballBinding((ConstraintLayout) rootView, advanceCountTv,
          advancedLayout, ballNameTv, batteryView, beginCountTv, beginLayout, binding_btnItem1,
          binding_btnItem2, binding_btnItem3, binding_btnItem4, binding_btnItem5, connectBtn,
          connectSection, disconnectTv, expertCountTv, expertLayout, handleLayout, layoutAboutRoot,
          titleTv, binding_topBar, tvAdvanced, tvBeginner, tvExpert);
    }
    // Resolves the failed id to its package:type/name form, so a missing tv_beginner gives a
    // message ending in id/tv_beginner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
