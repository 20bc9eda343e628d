/*
 * Gives typed access to the view_shin_data layout: a LinearLayout root, an ImageView, two
 * TextViews and a score view. The inflate overloads create the hierarchy and pass its root to
 * bind. bind finds each required child in a fixed order and throws on the first one missing, so a
 * returned holder always has all four fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.common.ShinComprehensiveScoreView;
import com.bravalin.insaitjoyball.R;

/**
 * Binds view_shin_data. viewShinComprehensiveScore has the type ShinComprehensiveScoreView from
 * com.bravalin.insaitjoy.common, so the layout must use that class under this id.
 */
public final class ViewShinDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgShinHomeData;

  @NonNull
  public final TextView tvShinHomeDate;

  @NonNull
  public final TextView tvShinHomeDuration;

  @NonNull
  public final ShinComprehensiveScoreView viewShinComprehensiveScore;

  private ViewShinDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgShinHomeData,
      @NonNull TextView tvShinHomeDate, @NonNull TextView tvShinHomeDuration,
      @NonNull ShinComprehensiveScoreView viewShinComprehensiveScore) {
    this.rootView = rootView;
    this.imgShinHomeData = imgShinHomeData;
    this.tvShinHomeDate = tvShinHomeDate;
    this.tvShinHomeDuration = tvShinHomeDuration;
    this.viewShinComprehensiveScore = viewShinComprehensiveScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShinDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving layout params and placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShinDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's own root for bind; attaching is
    // done through addView only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_shin_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShinDataBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id, so leaving the block by break keeps the id of the lookup
    // that returned null.
    missingId: {
      id = R.id.img_shin_home_data;
      ImageView imgShinHomeData = ViewBindings.findChildViewById(rootView, id);
      if (imgShinHomeData == null) {
        break missingId;
      }

      id = R.id.tv_shin_home_date;
      TextView tvShinHomeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShinHomeDate == null) {
        break missingId;
      }

      id = R.id.tv_shin_home_duration;
      TextView tvShinHomeDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvShinHomeDuration == null) {
        break missingId;
      }

      id = R.id.view_shin_comprehensive_score;
      // A view of another class under view_shin_comprehensive_score fails the cast here with
      // ClassCastException instead of reaching the null check.
      ShinComprehensiveScoreView viewShinComprehensiveScore =
          ViewBindings.findChildViewById(rootView, id);
      if (viewShinComprehensiveScore == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ViewShinDataBinding((LinearLayout) rootView, imgShinHomeData, tvShinHomeDate,
          tvShinHomeDuration, viewShinComprehensiveScore);
    }
    // For example, if tv_shin_home_duration is missing, the score view is never searched and the
    // message ends in :id/tv_shin_home_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
