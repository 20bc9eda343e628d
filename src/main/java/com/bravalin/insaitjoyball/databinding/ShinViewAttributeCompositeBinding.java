/*
 * Binds the views of the shin_view_attribute_composite layout to typed fields, so callers can
 * reach a radar chart, score and time rows and several text views without doing their own lookups.
 * Every instance is created by bind, and both inflate overloads end there. bind looks up ten child
 * IDs in a fixed order and throws a NullPointerException naming the first ID it cannot find. The
 * root must be a ConstraintLayout, because bind casts it to that type. After construction the
 * binding holds only final references and does no further lookups.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.widget.RadarChartView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.HarmonyBoldTextView;

public final class ShinViewAttributeCompositeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadarChartView chartShinComposite;

  @NonNull
  public final HarmonyBoldTextView gradeTv;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final LinearLayout scoreRow;

  @NonNull
  public final LinearLayout timeRow;

  @NonNull
  public final TextView tvShinCompositeDuration;

  @NonNull
  public final HarmonyBoldTextView tvShinCompositeScore;

  @NonNull
  public final TextView tvShinCompositeTime;

  @NonNull
  public final TextView tvShinCompositeTitle;

  /**
   * Private, so bind is the only way to create an instance. bind calls it only after all ten
   * lookups have returned non-null views, which is what the NonNull markers on the fields depend
   * on.
   */
  private ShinViewAttributeCompositeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadarChartView chartShinComposite, @NonNull HarmonyBoldTextView gradeTv,
      @NonNull ImageView imgMore, @NonNull Guideline leftGuide, @NonNull LinearLayout scoreRow,
      @NonNull LinearLayout timeRow, @NonNull TextView tvShinCompositeDuration,
      @NonNull HarmonyBoldTextView tvShinCompositeScore, @NonNull TextView tvShinCompositeTime,
      @NonNull TextView tvShinCompositeTitle) {
    this.rootView = rootView;
    this.chartShinComposite = chartShinComposite;
    this.gradeTv = gradeTv;
    this.imgMore = imgMore;
    this.leftGuide = leftGuide;
    this.scoreRow = scoreRow;
    this.timeRow = timeRow;
    this.tvShinCompositeDuration = tvShinCompositeDuration;
    this.tvShinCompositeScore = tvShinCompositeScore;
    this.tvShinCompositeTime = tvShinCompositeTime;
    this.tvShinCompositeTitle = tvShinCompositeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewAttributeCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewAttributeCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so the parent only supplies layout params and the
    // actual attach is done by addView below. When attachToParent is true, parent must be
    // non-null, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.shin_view_attribute_composite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewAttributeCompositeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves id holding the first missing
    // view. For example, if chart_shin_composite is found but gradeTv is absent, the block exits
    // with id set to R.id.gradeTv and the remaining eight lookups never run.
    missingId: {
      id = R.id.chart_shin_composite;
      RadarChartView chartShinComposite = ViewBindings.findChildViewById(rootView, id);
      if (chartShinComposite == null) {
        break missingId;
      }

      id = R.id.gradeTv;
      HarmonyBoldTextView gradeTv = ViewBindings.findChildViewById(rootView, id);
      if (gradeTv == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.leftGuide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.scoreRow;
      LinearLayout scoreRow = ViewBindings.findChildViewById(rootView, id);
      if (scoreRow == null) {
        break missingId;
      }

      id = R.id.timeRow;
      LinearLayout timeRow = ViewBindings.findChildViewById(rootView, id);
      if (timeRow == null) {
        break missingId;
      }

      id = R.id.tv_shin_composite_duration;
      TextView tvShinCompositeDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvShinCompositeDuration == null) {
        break missingId;
      }

      id = R.id.tv_shin_composite_score;
      HarmonyBoldTextView tvShinCompositeScore = ViewBindings.findChildViewById(rootView, id);
      if (tvShinCompositeScore == null) {
        break missingId;
      }

      id = R.id.tv_shin_composite_time;
      TextView tvShinCompositeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShinCompositeTime == null) {
        break missingId;
      }

      id = R.id.tv_shin_composite_title;
      TextView tvShinCompositeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShinCompositeTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout, even when all
      // ten children were found.
      return new ShinViewAttributeCompositeBinding((ConstraintLayout) rootView, chartShinComposite,
          gradeTv, imgMore, leftGuide, scoreRow, timeRow, tvShinCompositeDuration,
          tvShinCompositeScore, tvShinCompositeTime, tvShinCompositeTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
