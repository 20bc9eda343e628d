/*
 * Binds the home_football_view layout, whose root is a ScrollView, to fifteen child views: a
 * battery bar, four ButtonFrameLayout buttons, a FrameLayout section and nine text views, plus the
 * root again as layoutAboutRoot. bind looks the fifteen children up one at a time in a fixed order
 * and stops at the first one missing, so an instance exists only when every view was found.
 * inflate is the usual entry point and always finishes by calling bind.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.BatteryBar;
import com.bravalin.insaitjoyball.view.ButtonFrameLayout;

public final class HomeFootballViewBinding implements ViewBinding {
  /**
   * This is the same ScrollView object as layoutAboutRoot, and getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BatteryBar homeFootballBattery;

  @NonNull
  public final ButtonFrameLayout homeFootballButtonLevel1;

  @NonNull
  public final ButtonFrameLayout homeFootballButtonLevel2;

  @NonNull
  public final ButtonFrameLayout homeFootballButtonLevel3;

  @NonNull
  public final ButtonFrameLayout homeFootballButtonVideo;

  @NonNull
  public final FrameLayout homeFootballSection;

  @NonNull
  public final TextView homeFootballStateDisconnect;

  @NonNull
  public final TextView homeFootballTvLevel1;

  @NonNull
  public final TextView homeFootballTvLevel2;

  @NonNull
  public final TextView homeFootballTvLevel3;

  @NonNull
  public final TextView homeFootballViewButton;

  @NonNull
  public final TextView homeFootballViewTvName;

  /**
   * This field is not looked up by id: bind sets it to the root view itself, so it and rootView
   * are one object and changes made through either field affect the same scroll container.
   */
  @NonNull
  public final ScrollView layoutAboutRoot;

  @NonNull
  public final TextView tvAdvanced;

  @NonNull
  public final TextView tvBeginner;

  @NonNull
  public final TextView tvExpert;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked to be non-null. The argument order in bind must match this list, because many
   * parameters share a type and a swap would still compile.
   */
  private HomeFootballViewBinding(@NonNull ScrollView rootView,
      @NonNull BatteryBar homeFootballBattery, @NonNull ButtonFrameLayout homeFootballButtonLevel1,
      @NonNull ButtonFrameLayout homeFootballButtonLevel2,
      @NonNull ButtonFrameLayout homeFootballButtonLevel3,
      @NonNull ButtonFrameLayout homeFootballButtonVideo, @NonNull FrameLayout homeFootballSection,
      @NonNull TextView homeFootballStateDisconnect, @NonNull TextView homeFootballTvLevel1,
      @NonNull TextView homeFootballTvLevel2, @NonNull TextView homeFootballTvLevel3,
      @NonNull TextView homeFootballViewButton, @NonNull TextView homeFootballViewTvName,
      @NonNull ScrollView layoutAboutRoot, @NonNull TextView tvAdvanced,
      @NonNull TextView tvBeginner, @NonNull TextView tvExpert) {
    this.rootView = rootView;
    this.homeFootballBattery = homeFootballBattery;
    this.homeFootballButtonLevel1 = homeFootballButtonLevel1;
    this.homeFootballButtonLevel2 = homeFootballButtonLevel2;
    this.homeFootballButtonLevel3 = homeFootballButtonLevel3;
    this.homeFootballButtonVideo = homeFootballButtonVideo;
    this.homeFootballSection = homeFootballSection;
    this.homeFootballStateDisconnect = homeFootballStateDisconnect;
    this.homeFootballTvLevel1 = homeFootballTvLevel1;
    this.homeFootballTvLevel2 = homeFootballTvLevel2;
    this.homeFootballTvLevel3 = homeFootballTvLevel3;
    this.homeFootballViewButton = homeFootballViewButton;
    this.homeFootballViewTvName = homeFootballViewTvName;
    this.layoutAboutRoot = layoutAboutRoot;
    this.tvAdvanced = tvAdvanced;
    this.tvBeginner = tvBeginner;
    this.tvExpert = tvExpert;
  }

@NonNull
@Override
public ScrollView getRoot() {
  return rootView;
}

public static HomeFootballViewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * With attachToParent true, the root is added to parent after inflation. The inflate call itself
 * never attaches, so the returned binding always wraps the inflated ScrollView and not the parent.
 */
public static HomeFootballViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.home_football_view, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static HomeFootballViewBinding bind(@NonNull View rootView) {
  // id holds the id of the lookup in progress, so when a break leaves the block, the exception can
  // name the view that was missing.
  int id;
  missingId: {
    // Worked example: if home_football_button_level2 is absent, the battery and level1 lookups
    // succeed, then id is set to the level2 id and the null check breaks out. The message then
    // ends in that id's resource name, for example ...:id/home_football_button_level2, and the
    // later views are never looked up.
    id = R.id.home_football_battery;
    BatteryBar homeFootballBattery = ViewBindings.findChildViewById(rootView, id);
    if (homeFootballBattery == null) {
      break missingId;
    }

    id = R.id.home_football_button_level1;
    ButtonFrameLayout homeFootballButtonLevel1 = ViewBindings.findChildViewById(rootView, id);
    if (homeFootballButtonLevel1 == null) {
      break missingId;
    }

    id = R.id.home_football_button_level2;
    ButtonFrameLayout homeFootballButtonLevel2 = ViewBindings.findChildViewById(rootView, id);
    if (homeFootballButtonLevel2 == null) {
      break missingId;
    }

    id = R.id.home_football_button_level3;
    ButtonFrameLayout homeFootballButtonLevel3 = ViewBindings.findChildViewById(rootView, id);
    if (homeFootballButtonLevel3 == null) {
      break missingId;
    }

    id = R.id.home_football_button_video;
    ButtonFrameLayout homeFootballButtonVideo = ViewBindings.findChildViewById(rootView, id);
    if (homeFootballButtonVideo == null) {
      break missingId;
    }

    id = R.id.home_football_section;
    FrameLayout homeFootballSection = ViewBindings.findChildViewById(rootView, id);
    if (homeFootballSection == null) {
      break missingId;
    }

    id = R.id.home_football_state_disconnect;
    TextView homeFootballStateDisconnect = ViewBindings.findChildViewById(rootView, id);
    if (homeFootballStateDisconnect == null) {
      break missingId;
    }

    id = R.id.home_football_tv_level1;
    TextView homeFootballTvLevel1 = ViewBindings.findChildViewById(rootView, id);
    if (homeFootballTvLevel1 == null) {
      break missingId;
    }

    id = R.id.home_football_tv_level2;
    TextView homeFootballTvLevel2 = ViewBindings.findChildViewById(rootView, id);
    if (homeFootballTvLevel2 == null) {
      break missingId;
    }

    id = R.id.home_football_tv_level3;
    TextView homeFootballTvLevel3 = ViewBindings.findChildViewById(rootView, id);
    if (homeFootballTvLevel3 == null) {
      break missingId;
    }

    id = R.id.home_football_view_button;
    TextView homeFootballViewButton = ViewBindings.findChildViewById(rootView, id);
    if (homeFootballViewButton == null) {
      break missingId;
    }

    id = R.id.home_football_view_tv_name;
    TextView homeFootballViewTvName = ViewBindings.findChildViewById(rootView, id);
    if (homeFootballViewTvName == null) {
      break missingId;
    }

    // The root is the view this field stands for, so it is taken by a cast instead of a child
    // search. A root that is not a ScrollView throws ClassCastException here, before the last
    // three lookups run.
    ScrollView layoutAboutRoot = (ScrollView) rootView;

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

    // The root is cast again for the rootView parameter, so both it and layoutAboutRoot point to
    // the same object.
    return new HomeFootballViewBinding((ScrollView) rootView, homeFootballBattery,
        homeFootballButtonLevel1, homeFootballButtonLevel2, homeFootballButtonLevel3,
        homeFootballButtonVideo, homeFootballSection, homeFootballStateDisconnect,
        homeFootballTvLevel1, homeFootballTvLevel2, homeFootballTvLevel3, homeFootballViewButton,
        homeFootballViewTvName, layoutAboutRoot, tvAdvanced, tvBeginner, tvExpert);
  }
  // getResourceName converts the numeric id into its package:type/entry name, so the exception
  // identifies the missing view by name.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
