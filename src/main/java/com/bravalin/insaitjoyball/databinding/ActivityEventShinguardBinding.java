/*
 * Binds the activity_event_shinguard layout: a CoordinatorLayout root holding an AppBarLayout and
 * a ListView. The root is exposed twice, through getRoot and through layoutPerformanceRoot, which
 * are the same object. bind checks the two children in order and builds the holder. A missing
 * child raises a NullPointerException naming its id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityEventShinguardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayoutPerformance;

  /**
   * The same object as rootView. It is taken from the root in bind, not found by a child lookup.
   */
  @NonNull
  public final CoordinatorLayout layoutPerformanceRoot;

  @NonNull
  public final ListView listEvent;

  private ActivityEventShinguardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayoutPerformance,
      @NonNull CoordinatorLayout layoutPerformanceRoot, @NonNull ListView listEvent) {
    this.rootView = rootView;
    this.appbarLayoutPerformance = appbarLayoutPerformance;
    this.layoutPerformanceRoot = layoutPerformanceRoot;
    this.listEvent = listEvent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventShinguardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventShinguardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, since attachToRoot is false. addView
    // attaches the root afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_event_shinguard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventShinguardBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appbarLayout_performance;
      AppBarLayout appbarLayoutPerformance = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutPerformance == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root itself can never be found by
      // id and is cast directly instead. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the app bar check but before the list check.
      CoordinatorLayout layoutPerformanceRoot = (CoordinatorLayout) rootView;

      id = R.id.list_event;
      ListView listEvent = ViewBindings.findChildViewById(rootView, id);
      if (listEvent == null) {
        break missingId;
      }

      return new ActivityEventShinguardBinding((CoordinatorLayout) rootView,
          appbarLayoutPerformance, layoutPerformanceRoot, listEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
