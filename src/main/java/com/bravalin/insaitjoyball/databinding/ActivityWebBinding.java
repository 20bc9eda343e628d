/*
 * Binds the activity_web layout: a WebView, a video container, two buttons in a bottom row, bar
 * views and an included title bar. Callers either inflate through one of the two overloads or pass
 * an existing root to bind. bind looks up all eight children in order and turns the included title
 * bar into its own CommonInclBarBinding. It throws NullPointerException naming the first id it
 * cannot find, so a returned binding never holds a null field.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout barLayout;

  /**
   * Typed as plain View because that is the type looked up in bind; any view class under that id
   * is accepted.
   */
  @NonNull
  public final View barView;

  @NonNull
  public final LinearLayout bottomLinear;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnSync;

  @NonNull
  public final FrameLayout flVideoContainer;

  /**
   * The included bar is exposed as its own binding, built in bind from the include's root view.
   */
  @NonNull
  public final CommonInclBarBinding titleBar;

  @NonNull
  public final WebView webActivity;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout barLayout,
      @NonNull View barView, @NonNull LinearLayout bottomLinear, @NonNull Button btnSubmit,
      @NonNull Button btnSync, @NonNull FrameLayout flVideoContainer,
      @NonNull CommonInclBarBinding titleBar, @NonNull WebView webActivity) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.barView = barView;
    this.bottomLinear = bottomLinear;
    this.btnSubmit = btnSubmit;
    this.btnSync = btnSync;
    this.flVideoContainer = flVideoContainer;
    this.titleBar = titleBar;
    this.webActivity = webActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller places getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets it supply layout params while inflate still returns the
    // new root for bind. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters only for which id is reported: id is set before each search, and the block is
    // left at the first miss.
    missingId: {
      id = R.id.barLayout;
      LinearLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.barView;
      View barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.bottomLinear;
      LinearLayout bottomLinear = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinear == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_sync;
      Button btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Created only after the include root is confirmed non-null; the remaining lookup of
      // web_activity runs after this nested bind.
      CommonInclBarBinding binding_titleBar = CommonInclBarBinding.bind(titleBar);

      id = R.id.web_activity;
      WebView webActivity = ViewBindings.findChildViewById(rootView, id);
      if (webActivity == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every lookup
      // has succeeded.
      return new ActivityWebBinding((ConstraintLayout) rootView, barLayout, barView, bottomLinear,
          btnSubmit, btnSync, flVideoContainer, binding_titleBar, webActivity);
    }
    // Maps the int id to its full resource name, for example ending in id/btn_sync when btn_sync
    // is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
