/*
 * Binds the home_shin_close_record layout, a ConstraintLayout root holding two HarmonyBoldTextView
 * score labels, a TrendLineChartView, a more Button with its ImageView icon, and title and
 * subtitle TextViews. bind looks up the seven children in a fixed order and takes containerView
 * from the root itself partway through. It returns a binding only once all the children are found.
 * Any missing child ends the block early and produces a NullPointerException naming that child's
 * id. inflate always delegates to bind, so it fails the same way.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insait.modules.home.views.TrendLineChartView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.HarmonyBoldTextView;

public final class HomeShinCloseRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HarmonyBoldTextView bestScoreTv;

  @NonNull
  public final TrendLineChartView chartView;

  /**
   * This field refers to the same object as rootView, because bind assigns it from the root rather
   * than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final HarmonyBoldTextView gradeTv;

  @NonNull
  public final Button moreButton;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor is private, and bind is its only caller shown. The argument order in that call
   * must follow this parameter list, because bestScoreTv and gradeTv share a type, as do
   * subTitleTv and titleTv.
   */
  private HomeShinCloseRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull HarmonyBoldTextView bestScoreTv, @NonNull TrendLineChartView chartView,
      @NonNull ConstraintLayout containerView, @NonNull HarmonyBoldTextView gradeTv,
      @NonNull Button moreButton, @NonNull ImageView moreIcon, @NonNull TextView subTitleTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bestScoreTv = bestScoreTv;
    this.chartView = chartView;
    this.containerView = containerView;
    this.gradeTv = gradeTv;
    this.moreButton = moreButton;
    this.moreIcon = moreIcon;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

public static HomeShinCloseRecordBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static HomeShinCloseRecordBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.home_shin_close_record, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static HomeShinCloseRecordBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.bestScoreTv;
    HarmonyBoldTextView bestScoreTv = ViewBindings.findChildViewById(rootView, id);
    if (bestScoreTv == null) {
      break missingId;
    }

    id = R.id.chartView;
    TrendLineChartView chartView = ViewBindings.findChildViewById(rootView, id);
    if (chartView == null) {
      break missingId;
    }

    // This cast sits between the chartView and gradeTv lookups. If the root is not a
    // ConstraintLayout, the ClassCastException is raised here, after the first two lookups have
    // already succeeded.
    ConstraintLayout containerView = (ConstraintLayout) rootView;

    id = R.id.gradeTv;
    HarmonyBoldTextView gradeTv = ViewBindings.findChildViewById(rootView, id);
    if (gradeTv == null) {
      break missingId;
    }

    id = R.id.moreButton;
    Button moreButton = ViewBindings.findChildViewById(rootView, id);
    if (moreButton == null) {
      break missingId;
    }

    id = R.id.moreIcon;
    ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
    if (moreIcon == null) {
      break missingId;
    }

    id = R.id.subTitleTv;
    TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
    if (subTitleTv == null) {
      break missingId;
    }

    id = R.id.titleTv;
    TextView titleTv = ViewBindings.findChildViewById(rootView, id);
    if (titleTv == null) {
      break missingId;
    }

    // This line is reached only when all seven lookups returned non-null, which is what makes the
    // @NonNull field annotations hold.
    return new HomeShinCloseRecordBinding((ConstraintLayout) rootView, bestScoreTv, chartView,
        containerView, gradeTv, moreButton, moreIcon, subTitleTv, titleTv);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
