/*
 * Inflates shin_activity_performance2 and holds its bottom ConstraintLayout, two buttons, a
 * SwipeRecyclerView, and the white top-bar include found under the appbarLayout_performance id.
 * Both inflate overloads end in bind. bind resolves the ids in order and throws, naming the first
 * one that is missing. The root is cast to ConstraintLayout only after all lookups pass.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ShinActivityPerformance2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the view found under appbarLayout_performance; because it is a
   * CommonInclBarWhiteBinding, the include's own views are read through it, not from this binding.
   */
  @NonNull
  public final CommonInclBarWhiteBinding appbarLayoutPerformance;

  @NonNull
  public final Button buttonCampaign;

  @NonNull
  public final Button buttonDynamic;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * Typed as the library's SwipeRecyclerView, so callers get that subclass directly without
   * casting.
   */
  @NonNull
  public final SwipeRecyclerView recyclerPerformanceView;

  private ShinActivityPerformance2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CommonInclBarWhiteBinding appbarLayoutPerformance, @NonNull Button buttonCampaign,
      @NonNull Button buttonDynamic, @NonNull ConstraintLayout layoutBottom,
      @NonNull SwipeRecyclerView recyclerPerformanceView) {
    this.rootView = rootView;
    this.appbarLayoutPerformance = appbarLayoutPerformance;
    this.buttonCampaign = buttonCampaign;
    this.buttonDynamic = buttonDynamic;
    this.layoutBottom = layoutBottom;
    this.recyclerPerformanceView = recyclerPerformanceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinActivityPerformance2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinActivityPerformance2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params here; attaching is a separate addView that requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shin_activity_performance2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinActivityPerformance2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appbarLayout_performance;
      View appbarLayoutPerformance = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutPerformance == null) {
        break missingId;
      }
      // The included layout is bound from the view just found, not from rootView, so the include's
      // id must be present before this runs.
      CommonInclBarWhiteBinding binding_appbarLayoutPerformance = CommonInclBarWhiteBinding.bind(appbarLayoutPerformance);

      id = R.id.button_campaign;
      Button buttonCampaign = ViewBindings.findChildViewById(rootView, id);
      if (buttonCampaign == null) {
        break missingId;
      }

      id = R.id.button_dynamic;
      Button buttonDynamic = ViewBindings.findChildViewById(rootView, id);
      if (buttonDynamic == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      // layout_bottom is a child ConstraintLayout distinct from the root, so it is found by id
      // rather than cast from rootView.
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.recycler_performance_view;
      SwipeRecyclerView recyclerPerformanceView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPerformanceView == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup passed, so a root of the wrong type
      // throws ClassCastException rather than the missing-id error.
      return new ShinActivityPerformance2Binding((ConstraintLayout) rootView,
          binding_appbarLayoutPerformance, buttonCampaign, buttonDynamic, layoutBottom,
          recyclerPerformanceView);
    }
    // id holds the first lookup that returned null; for example, it is R.id.button_dynamic when
    // the app bar and button_campaign were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
