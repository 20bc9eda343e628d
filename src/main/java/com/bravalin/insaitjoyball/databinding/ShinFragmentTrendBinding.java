/*
 * Binds the shin_fragment_trend layout, whose ScrollView root holds an empty-state
 * RoundedImageView and ConstraintLayout, a CompositeAttributeView, a chart LinearLayout with a
 * TrendLineChartView, a ButtonFrameLayout and an AlternateBoldTextView. inflate builds the tree
 * and hands it to bind. bind finds the seven children by id in a fixed order and throws on the
 * first one absent, so the private constructor only ever receives a full set.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insait.modules.home.views.TrendLineChartView;
import com.bravalin.insaitjoy.modules.train.ui.CompositeAttributeView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.ButtonFrameLayout;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ShinFragmentTrendBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundedImageView imgShinTrendEmpty;

  @NonNull
  public final ButtonFrameLayout layoutRecentMainContent;

  @NonNull
  public final CompositeAttributeView layoutShinHomeComposite;

  @NonNull
  public final LinearLayout layoutShinTrendChart;

  @NonNull
  public final ConstraintLayout layoutShinTrendEmpty;

  /**
   * The field and its id R.id.myLinecahrtView are spelled this way; the layout must use exactly
   * this id or bind throws.
   */
  @NonNull
  public final TrendLineChartView myLinecahrtView;

  @NonNull
  public final AlternateBoldTextView tvShinHomeBest;

  /**
   * Private; bind is its only caller and has already checked every argument.
   */
  private ShinFragmentTrendBinding(@NonNull ScrollView rootView,
      @NonNull RoundedImageView imgShinTrendEmpty,
      @NonNull ButtonFrameLayout layoutRecentMainContent,
      @NonNull CompositeAttributeView layoutShinHomeComposite,
      @NonNull LinearLayout layoutShinTrendChart,
      @NonNull ConstraintLayout layoutShinTrendEmpty,
      @NonNull TrendLineChartView myLinecahrtView,
      @NonNull AlternateBoldTextView tvShinHomeBest) {
    this.rootView = rootView;
    this.imgShinTrendEmpty = imgShinTrendEmpty;
    this.layoutRecentMainContent = layoutRecentMainContent;
    this.layoutShinHomeComposite = layoutShinHomeComposite;
    this.layoutShinTrendChart = layoutShinTrendChart;
    this.layoutShinTrendEmpty = layoutShinTrendEmpty;
    this.myLinecahrtView = myLinecahrtView;
    this.tvShinHomeBest = tvShinHomeBest;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root, the same object each call.
    return rootView;
  }

  @NonNull
  public static ShinFragmentTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinFragmentTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a given parent only supplies layout params, and the root returned is the
    // layout's own ScrollView.
    View root = inflater.inflate(R.layout.shin_fragment_trend, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinFragmentTrendBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: if layout_shin_trend_chart is absent, three lookups pass, id stays at
      // R.id.layout_shin_trend_chart, and myLinecahrtView and tv_shin_home_best are never
      // searched.
      id = R.id.img_shin_trend_empty;
      RoundedImageView imgShinTrendEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgShinTrendEmpty == null) {
        break missingId;
      }

      id = R.id.layout_recent_main_content;
      ButtonFrameLayout layoutRecentMainContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentMainContent == null) {
        break missingId;
      }

      id = R.id.layout_shin_home_composite;
      CompositeAttributeView layoutShinHomeComposite = ViewBindings.findChildViewById(rootView, id);
      if (layoutShinHomeComposite == null) {
        break missingId;
      }

      id = R.id.layout_shin_trend_chart;
      LinearLayout layoutShinTrendChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutShinTrendChart == null) {
        break missingId;
      }

      id = R.id.layout_shin_trend_empty;
      ConstraintLayout layoutShinTrendEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutShinTrendEmpty == null) {
        break missingId;
      }

      id = R.id.myLinecahrtView;
      TrendLineChartView myLinecahrtView = ViewBindings.findChildViewById(rootView, id);
      if (myLinecahrtView == null) {
        break missingId;
      }

      id = R.id.tv_shin_home_best;
      AlternateBoldTextView tvShinHomeBest = ViewBindings.findChildViewById(rootView, id);
      if (tvShinHomeBest == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ScrollView for this cast.
      return new ShinFragmentTrendBinding((ScrollView) rootView, imgShinTrendEmpty,
          layoutRecentMainContent, layoutShinHomeComposite, layoutShinTrendChart,
          layoutShinTrendEmpty, myLinecahrtView, tvShinHomeBest);
    }
    // id holds the failing lookup, which getResourceName turns into a package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
