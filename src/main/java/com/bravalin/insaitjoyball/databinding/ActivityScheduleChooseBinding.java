/*
 * Binds the schedule-choose screen layout to typed view references, so callers do not need
 * repeated findViewById calls. Callers can inflate, which builds the view tree from the layout
 * resource and hands it to bind, or they can call bind on a tree they already hold. bind looks up
 * each required child in a fixed order. It either returns a binding whose final fields all point
 * into that tree, or it throws and names the first ID it could not find. getRoot returns the same
 * root view that bind was given.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityScheduleChooseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from the View
   * that ViewBinding declares to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button buttonUpload;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout layoutActivityNone;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutScreen;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The lookup in bind is generic and casts without checking, so if the view at switch_schedule is
   * not a SwitchButton, the assignment fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final SwitchButton switchSchedule;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvEmptyData;

  @NonNull
  public final TextView tvScreen;

  private ActivityScheduleChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button buttonUpload, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout layoutActivityNone, @NonNull RelativeLayout layoutBottom,
      @NonNull LinearLayout layoutScreen, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SwitchButton switchSchedule,
      @NonNull ConstraintLayout topBar, @NonNull TextView tvActivityTitle,
      @NonNull TextView tvEmptyData, @NonNull TextView tvScreen) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.buttonUpload = buttonUpload;
    this.imageView2 = imageView2;
    this.layoutActivityNone = layoutActivityNone;
    this.layoutBottom = layoutBottom;
    this.layoutScreen = layoutScreen;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.switchSchedule = switchSchedule;
    this.topBar = topBar;
    this.tvActivityTitle = tvActivityTitle;
    this.tvEmptyData = tvEmptyData;
    this.tvScreen = tvScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add getRoot() itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater build the root's layout
    // params from that parent without adding the root yet; the root is attached by hand just
    // below.
    View root = inflater.inflate(R.layout.activity_schedule_choose, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleChooseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup below sets id first and breaks out of this labeled block on null. Control then
    // skips the return and reaches the throw with id still naming the absent view. Checking stops
    // at the first absence, so at most one ID is reported even if several are missing.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.button_upload;
      Button buttonUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpload == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.layout_activity_none;
      ConstraintLayout layoutActivityNone = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityNone == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_screen;
      LinearLayout layoutScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutScreen == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.switch_schedule;
      SwitchButton switchSchedule = ViewBindings.findChildViewById(rootView, id);
      if (switchSchedule == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      id = R.id.tv_screen;
      TextView tvScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvScreen == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; a root of another type
      // throws ClassCastException here once every lookup has succeeded.
      return new ActivityScheduleChooseBinding((ConstraintLayout) rootView, btnBack, buttonUpload,
          imageView2, layoutActivityNone, layoutBottom, layoutScreen, recyclerView, refreshLayout,
          switchSchedule, topBar, tvActivityTitle, tvEmptyData, tvScreen);
    }
    // getResourceName gives the package:type/entry form, so if tv_screen is absent, the message
    // ends with com.bravalin.insaitjoyball:id/tv_screen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
