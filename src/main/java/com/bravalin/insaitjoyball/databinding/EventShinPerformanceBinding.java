/*
 * Binds the event_shin_performance layout, a ConstraintLayout holding a CoordinatorLayout with an
 * app bar, a SwipeRecyclerView list and a bottom area with a button. inflate produces the tree and
 * delegates to bind, which resolves the five required descendants and wraps them with the root.
 * The recycler comes from the SwipeRecyclerView library, so the layout must declare that class
 * under its id. No state is kept beyond the references fixed at construction.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.google.android.material.appbar.AppBarLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class EventShinPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayoutPerformance;

  @NonNull
  public final Button buttonCampaign;

  @NonNull
  public final RelativeLayout layoutBottom;

  /**
   * A CoordinatorLayout nested inside the ConstraintLayout root; it is a separate view from
   * rootView, not an alias of it.
   */
  @NonNull
  public final CoordinatorLayout layoutPerformanceRoot;

  /**
   * Declared as SwipeRecyclerView, so the layout element for this id must be that class or a
   * subclass.
   */
  @NonNull
  public final SwipeRecyclerView recyclerPerformanceView;

  private EventShinPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayoutPerformance, @NonNull Button buttonCampaign,
      @NonNull RelativeLayout layoutBottom, @NonNull CoordinatorLayout layoutPerformanceRoot,
      @NonNull SwipeRecyclerView recyclerPerformanceView) {
    this.rootView = rootView;
    this.appbarLayoutPerformance = appbarLayoutPerformance;
    this.buttonCampaign = buttonCampaign;
    this.layoutBottom = layoutBottom;
    this.layoutPerformanceRoot = layoutPerformanceRoot;
    this.recyclerPerformanceView = recyclerPerformanceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventShinPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventShinPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.event_shin_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventShinPerformanceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order: app bar, button, bottom layout, coordinator, recycler; the
    // first one not found ends the block.
    missingId: {
      id = R.id.appbarLayout_performance;
      // findChildViewById is generic, so the declared AppBarLayout type drives the cast; a
      // different view class with this id throws ClassCastException here.
      AppBarLayout appbarLayoutPerformance = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutPerformance == null) {
        break missingId;
      }

      id = R.id.button_campaign;
      Button buttonCampaign = ViewBindings.findChildViewById(rootView, id);
      if (buttonCampaign == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_performance_root;
      CoordinatorLayout layoutPerformanceRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutPerformanceRoot == null) {
        break missingId;
      }

      // If the recycler id is missing, the four earlier views were already found but are discarded
      // when the exception is thrown.
      id = R.id.recycler_performance_view;
      SwipeRecyclerView recyclerPerformanceView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPerformanceView == null) {
        break missingId;
      }

      // The root is cast without a lookup, so the layout's top element must itself be a
      // ConstraintLayout.
      return new EventShinPerformanceBinding((ConstraintLayout) rootView, appbarLayoutPerformance,
          buttonCampaign, layoutBottom, layoutPerformanceRoot, recyclerPerformanceView);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
