/*
 * Collects the views of the fragment_trend_main layout, whose root must be a LinearLayout, into
 * typed fields: a TrendCurveView, three MPBoldWhiteTextView values, the LinearLayout under
 * trendEmptyLayout, and the root itself. Both inflate overloads inflate the layout and delegate to
 * bind. bind looks up each required child below the root and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.history.ui.TrendCurveView;
import com.bravalin.insaitjoyball.view.fonts.MPBoldWhiteTextView;

public final class FragmentTrendMainBinding implements ViewBinding {
  /**
   * The same object is also exposed publicly as layoutRecordContentRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TrendCurveView curveView;

  /**
   * Not looked up: bind sets it to the root itself, so it always equals what getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutRecordContentRoot;

  @NonNull
  public final MPBoldWhiteTextView oneValueTv;

  @NonNull
  public final MPBoldWhiteTextView threeValueTv;

  @NonNull
  public final LinearLayout trendEmptyLayout;

  @NonNull
  public final MPBoldWhiteTextView twoValueTv;

  private FragmentTrendMainBinding(@NonNull LinearLayout rootView,
      @NonNull TrendCurveView curveView, @NonNull LinearLayout layoutRecordContentRoot,
      @NonNull MPBoldWhiteTextView oneValueTv, @NonNull MPBoldWhiteTextView threeValueTv,
      @NonNull LinearLayout trendEmptyLayout, @NonNull MPBoldWhiteTextView twoValueTv) {
    this.rootView = rootView;
    this.curveView = curveView;
    this.layoutRecordContentRoot = layoutRecordContentRoot;
    this.oneValueTv = oneValueTv;
    this.threeValueTv = threeValueTv;
    this.trendEmptyLayout = trendEmptyLayout;
    this.twoValueTv = twoValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root. A parent, if given, only supplies
    // LayoutParams; attaching happens on the next line.
    View root = inflater.inflate(R.layout.fragment_trend_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be this layout's root LinearLayout, since bind casts it to that type
   * twice.
   */
  @NonNull
  public static FragmentTrendMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.curveView;
      TrendCurveView curveView = ViewBindings.findChildViewById(rootView, id);
      if (curveView == null) {
        break missingId;
      }

      // The root needs no lookup or null check. If the root is not a LinearLayout, this cast
      // throws a ClassCastException before any of the later lookups run.
      LinearLayout layoutRecordContentRoot = (LinearLayout) rootView;

      // The value views are fetched in the order one, three, two, with trendEmptyLayout between
      // the last two. That order alone decides which missing id is reported first.
      id = R.id.oneValueTv;
      MPBoldWhiteTextView oneValueTv = ViewBindings.findChildViewById(rootView, id);
      if (oneValueTv == null) {
        break missingId;
      }

      id = R.id.threeValueTv;
      MPBoldWhiteTextView threeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (threeValueTv == null) {
        break missingId;
      }

      id = R.id.trendEmptyLayout;
      LinearLayout trendEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendEmptyLayout == null) {
        break missingId;
      }

      id = R.id.twoValueTv;
      MPBoldWhiteTextView twoValueTv = ViewBindings.findChildViewById(rootView, id);
      if (twoValueTv == null) {
        break missingId;
      }

      return new FragmentTrendMainBinding((LinearLayout) rootView, curveView,
          layoutRecordContentRoot, oneValueTv, threeValueTv, trendEmptyLayout, twoValueTv);
    }
    // Reached only from a break. The id it holds is mapped to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
