/*
 * Binds the item_user_composite layout, rooted at a ConstraintLayout, to eight typed children.
 * These are an ImageView, a RadarChartView, three AlternateBoldTextViews and three plain
 * TextViews. Both inflate overloads end in bind, which resolves the ids in field order and returns
 * a fully populated binding. If any id is not found, bind throws a NullPointerException naming the
 * first such id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.widget.RadarChartView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ItemUserCompositeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCompositeScore;

  @NonNull
  public final RadarChartView radarChart;

  @NonNull
  public final AlternateBoldTextView tvCompositeScore;

  @NonNull
  public final AlternateBoldTextView tvDistance;

  @NonNull
  public final AlternateBoldTextView tvGames;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvTitleDistance;

  @NonNull
  public final TextView tvTitleGames;

  /**
   * Private, so every instance comes from bind with all eight children already found; the fields
   * are final and never null afterwards.
   */
  private ItemUserCompositeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCompositeScore, @NonNull RadarChartView radarChart,
      @NonNull AlternateBoldTextView tvCompositeScore, @NonNull AlternateBoldTextView tvDistance,
      @NonNull AlternateBoldTextView tvGames, @NonNull TextView tvItemTitle,
      @NonNull TextView tvTitleDistance, @NonNull TextView tvTitleGames) {
    this.rootView = rootView;
    this.imgCompositeScore = imgCompositeScore;
    this.radarChart = radarChart;
    this.tvCompositeScore = tvCompositeScore;
    this.tvDistance = tvDistance;
    this.tvGames = tvGames;
    this.tvItemTitle = tvItemTitle;
    this.tvTitleDistance = tvTitleDistance;
    this.tvTitleGames = tvTitleGames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, for callers that have no container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root rather than the parent.
    // Attaching is done afterwards, only when the caller asks for it.
    View root = inflater.inflate(R.layout.item_user_composite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCompositeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if radar_chart is absent, id stays R.id.radar_chart and the six later lookups
    // are skipped. The message then reads "Missing required view with ID:" followed by that id's
    // full resource name.
    missingId: {
      id = R.id.img_composite_score;
      ImageView imgCompositeScore = ViewBindings.findChildViewById(rootView, id);
      if (imgCompositeScore == null) {
        break missingId;
      }

      id = R.id.radar_chart;
      // The custom chart type is enforced by the assignment's implicit cast, so an id bound to
      // some other view class fails here with ClassCastException, not with the missing-view
      // exception.
      RadarChartView radarChart = ViewBindings.findChildViewById(rootView, id);
      if (radarChart == null) {
        break missingId;
      }

      id = R.id.tv_composite_score;
      AlternateBoldTextView tvCompositeScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCompositeScore == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      AlternateBoldTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_games;
      AlternateBoldTextView tvGames = ViewBindings.findChildViewById(rootView, id);
      if (tvGames == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_distance;
      TextView tvTitleDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDistance == null) {
        break missingId;
      }

      id = R.id.tv_title_games;
      TextView tvTitleGames = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGames == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a wrong root type is reported
      // only once every child has been found.
      return new ItemUserCompositeBinding((ConstraintLayout) rootView, imgCompositeScore,
          radarChart, tvCompositeScore, tvDistance, tvGames, tvItemTitle, tvTitleDistance,
          tvTitleGames);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
