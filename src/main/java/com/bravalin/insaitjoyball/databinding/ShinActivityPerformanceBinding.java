/*
 * Binds the performance screen, a CoordinatorLayout root holding an app bar, six attribute views
 * and two LinearLayout containers, layoutPerformanceChartContent and layoutPerformancePk. inflate
 * builds the view tree from the layout resource and passes its root to bind. bind looks up the
 * nine children by ID in a fixed order, stores them and the root in final fields, and throws at
 * the first child it cannot find. layoutPerformanceRoot is the root itself, so it and getRoot
 * return one object.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.train.ui.BalanceAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.CompositeAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.ExplosivenessAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.SpeedAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.StaminaAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.StrengthAttributeView;
import com.bravalin.insaitjoyball.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ShinActivityPerformanceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayoutPerformance;

  @NonNull
  public final BalanceAttributeView attributeLayoutBalance;

  @NonNull
  public final CompositeAttributeView attributeLayoutComposite;

  @NonNull
  public final ExplosivenessAttributeView attributeLayoutExplosiveness;

  @NonNull
  public final SpeedAttributeView attributeLayoutSpeed;

  @NonNull
  public final StaminaAttributeView attributeLayoutStamina;

  @NonNull
  public final StrengthAttributeView attributeLayoutStrength;

  @NonNull
  public final LinearLayout layoutPerformanceChartContent;

  @NonNull
  public final LinearLayout layoutPerformancePk;

  /**
   * Holds the same object as rootView; bind sets both from the one root view.
   */
  @NonNull
  public final CoordinatorLayout layoutPerformanceRoot;

  private ShinActivityPerformanceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayoutPerformance,
      @NonNull BalanceAttributeView attributeLayoutBalance,
      @NonNull CompositeAttributeView attributeLayoutComposite,
      @NonNull ExplosivenessAttributeView attributeLayoutExplosiveness,
      @NonNull SpeedAttributeView attributeLayoutSpeed,
      @NonNull StaminaAttributeView attributeLayoutStamina,
      @NonNull StrengthAttributeView attributeLayoutStrength,
      @NonNull LinearLayout layoutPerformanceChartContent, @NonNull LinearLayout layoutPerformancePk,
      @NonNull CoordinatorLayout layoutPerformanceRoot) {
    this.rootView = rootView;
    this.appbarLayoutPerformance = appbarLayoutPerformance;
    this.attributeLayoutBalance = attributeLayoutBalance;
    this.attributeLayoutComposite = attributeLayoutComposite;
    this.attributeLayoutExplosiveness = attributeLayoutExplosiveness;
    this.attributeLayoutSpeed = attributeLayoutSpeed;
    this.attributeLayoutStamina = attributeLayoutStamina;
    this.attributeLayoutStrength = attributeLayoutStrength;
    this.layoutPerformanceChartContent = layoutPerformanceChartContent;
    this.layoutPerformancePk = layoutPerformancePk;
    this.layoutPerformanceRoot = layoutPerformanceRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinActivityPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinActivityPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root layout params from that
    // parent, while attachment is left to the explicit addView below. So attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.shin_activity_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ShinActivityPerformanceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // Each lookup assigns id before searching, so when a check breaks out, id names exactly the
    // view that was missing and later views are never searched. For example, if
    // attributeLayout_speed is absent, the app bar and the three attribute views before it are
    // found, then the break leaves id at R.id.attributeLayout_speed.
    missingId: {
      id = R.id.appbarLayout_performance;
      AppBarLayout appbarLayoutPerformance = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutPerformance == null) {
        break missingId;
      }

      id = R.id.attributeLayout_balance;
      BalanceAttributeView attributeLayoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (attributeLayoutBalance == null) {
        break missingId;
      }

      id = R.id.attributeLayout_composite;
      CompositeAttributeView attributeLayoutComposite = ViewBindings.findChildViewById(rootView, id);
      if (attributeLayoutComposite == null) {
        break missingId;
      }

      id = R.id.attributeLayout_explosiveness;
      ExplosivenessAttributeView attributeLayoutExplosiveness = ViewBindings.findChildViewById(rootView, id);
      if (attributeLayoutExplosiveness == null) {
        break missingId;
      }

      id = R.id.attributeLayout_speed;
      SpeedAttributeView attributeLayoutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (attributeLayoutSpeed == null) {
        break missingId;
      }

      id = R.id.attributeLayout_stamina;
      StaminaAttributeView attributeLayoutStamina = ViewBindings.findChildViewById(rootView, id);
      if (attributeLayoutStamina == null) {
        break missingId;
      }

      id = R.id.attributeLayout_strength;
      StrengthAttributeView attributeLayoutStrength = ViewBindings.findChildViewById(rootView, id);
      if (attributeLayoutStrength == null) {
        break missingId;
      }

      id = R.id.layout_performance_chart_content;
      LinearLayout layoutPerformanceChartContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPerformanceChartContent == null) {
        break missingId;
      }

      id = R.id.layout_performance_pk;
      LinearLayout layoutPerformancePk = ViewBindings.findChildViewById(rootView, id);
      if (layoutPerformancePk == null) {
        break missingId;
      }

      // Not a lookup: the root doubles as this field. A root that is not a CoordinatorLayout makes
      // this cast, and the one below, throw ClassCastException.
      CoordinatorLayout layoutPerformanceRoot = (CoordinatorLayout) rootView;

      return new ShinActivityPerformanceBinding((CoordinatorLayout) rootView,
          appbarLayoutPerformance, attributeLayoutBalance, attributeLayoutComposite,
          attributeLayoutExplosiveness, attributeLayoutSpeed, attributeLayoutStamina,
          attributeLayoutStrength, layoutPerformanceChartContent, layoutPerformancePk,
          layoutPerformanceRoot);
    }
    // getResourceName gives the package-qualified entry name, such as
    // "...:id/attributeLayout_speed". The message therefore shows the XML name of the missing view
    // rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
