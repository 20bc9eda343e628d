/*
 * Provides typed references to the views of the foot_fragment_trend layout, including a nested
 * binding for the included top bar. The inflate overloads build the tree and call bind. bind
 * resolves nine children by ID in a fixed order and fails fast, naming the first one that is
 * absent. Three of the fields share the AlternateBoldTextView type, so they differ only by ID, and
 * the lookup order decides which one is reported when several are missing.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.history.ui.TrendCurveView;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Instances are created only through bind via the private constructor, and each final field is
 * non-null once built.
 */
public final class FootFragmentTrendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TrendCurveView curveView;

  @NonNull
  public final RoundedImageView imgTrendEmpty;

  @NonNull
  public final AlternateBoldTextView oneValueTv;

  @NonNull
  public final FrameLayout starLayout;

  @NonNull
  public final AlternateBoldTextView threeValueTv;

  @NonNull
  public final CommonInclBarBinding topBar;

  @NonNull
  public final ConstraintLayout trendEmptyLayout;

  @NonNull
  public final AlternateBoldTextView twoValueTv;

  @NonNull
  public final View view5;

  private FootFragmentTrendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TrendCurveView curveView, @NonNull RoundedImageView imgTrendEmpty,
      @NonNull AlternateBoldTextView oneValueTv, @NonNull FrameLayout starLayout,
      @NonNull AlternateBoldTextView threeValueTv, @NonNull CommonInclBarBinding topBar,
      @NonNull ConstraintLayout trendEmptyLayout, @NonNull AlternateBoldTextView twoValueTv,
      @NonNull View view5) {
    this.rootView = rootView;
    this.curveView = curveView;
    this.imgTrendEmpty = imgTrendEmpty;
    this.oneValueTv = oneValueTv;
    this.starLayout = starLayout;
    this.threeValueTv = threeValueTv;
    this.topBar = topBar;
    this.trendEmptyLayout = trendEmptyLayout;
    this.twoValueTv = twoValueTv;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootFragmentTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootFragmentTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only contributes layout parameters; the
    // explicit addView below does any attaching and throws if the flag is true with a null parent.
    View root = inflater.inflate(R.layout.foot_fragment_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootFragmentTrendBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // For example, if curveView and img_trend_empty are both present but oneValueTv is missing, id
    // equals R.id.oneValueTv at the break and the remaining six children are never searched.
    missingId: {
      id = R.id.curveView;
      TrendCurveView curveView = ViewBindings.findChildViewById(rootView, id);
      if (curveView == null) {
        break missingId;
      }

      id = R.id.img_trend_empty;
      RoundedImageView imgTrendEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgTrendEmpty == null) {
        break missingId;
      }

      id = R.id.oneValueTv;
      AlternateBoldTextView oneValueTv = ViewBindings.findChildViewById(rootView, id);
      if (oneValueTv == null) {
        break missingId;
      }

      id = R.id.starLayout;
      FrameLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.threeValueTv;
      AlternateBoldTextView threeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (threeValueTv == null) {
        break missingId;
      }

      id = R.id.topBar;
      // This ID marks the include's root, so the lookup returns the included layout's top view,
      // and the nested binding below resolves its children.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Creating the nested binding happens mid-sequence, so any exception it throws comes before
      // the lookups of trendEmptyLayout, twoValueTv and view5.
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

      id = R.id.trendEmptyLayout;
      ConstraintLayout trendEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendEmptyLayout == null) {
        break missingId;
      }

      id = R.id.twoValueTv;
      AlternateBoldTextView twoValueTv = ViewBindings.findChildViewById(rootView, id);
      if (twoValueTv == null) {
        break missingId;
      }

      id = R.id.view5;
      // Held as a plain View, so only its presence is checked.
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached after all nine lookups return views; the ConstraintLayout cast of the root is
      // checked only here.
      return new FootFragmentTrendBinding((ConstraintLayout) rootView, curveView, imgTrendEmpty,
          oneValueTv, starLayout, threeValueTv, binding_topBar, trendEmptyLayout, twoValueTv, view5);
    }
    // Resolves the held ID to its resource name so the message identifies the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
