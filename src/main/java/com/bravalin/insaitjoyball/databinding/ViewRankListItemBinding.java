/*
 * Binds the ranking list item layout: a LinearLayout root with an ImageView, a SimpleDraweeView
 * icon, an AlternateBoldTextView rank and four TextViews, seven children in all. It matches the
 * activity list item binding except that an image and a plain score TextView take the place of the
 * progress bar and activity score. Inflation always ends in bind, which resolves the children
 * before constructing anything, so a partly bound instance is never returned.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ViewRankListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRankListActive;

  @NonNull
  public final SimpleDraweeView sivRankListIcon;

  @NonNull
  public final TextView tvRankListCity;

  @NonNull
  public final TextView tvRankListName;

  @NonNull
  public final AlternateBoldTextView tvRankListRank;

  @NonNull
  public final TextView tvRankListScore;

  @NonNull
  public final TextView viewRankListActive;

  private ViewRankListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgRankListActive, @NonNull SimpleDraweeView sivRankListIcon,
      @NonNull TextView tvRankListCity, @NonNull TextView tvRankListName,
      @NonNull AlternateBoldTextView tvRankListRank, @NonNull TextView tvRankListScore,
      @NonNull TextView viewRankListActive) {
    this.rootView = rootView;
    this.imgRankListActive = imgRankListActive;
    this.sivRankListIcon = sivRankListIcon;
    this.tvRankListCity = tvRankListCity;
    this.tvRankListName = tvRankListName;
    this.tvRankListRank = tvRankListRank;
    this.tvRankListScore = tvRankListScore;
    this.viewRankListActive = viewRankListActive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while never attaching here keeps inflation and attachment apart, so the
    // same bind path runs whether or not the view is added below.
    View root = inflater.inflate(R.layout.view_rank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRankListItemBinding bind(@NonNull View rootView) {
    // On a missing child, `id` holds its id for the error message.
    int id;
    // Each lookup sets id before the search, so on a break it names exactly the child that failed;
    // a missing img_rank_list_active is reported even if later children are missing too.
    missingId: {
      id = R.id.img_rank_list_active;
      ImageView imgRankListActive = ViewBindings.findChildViewById(rootView, id);
      if (imgRankListActive == null) {
        break missingId;
      }

      id = R.id.siv_rank_list_icon;
      SimpleDraweeView sivRankListIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivRankListIcon == null) {
        break missingId;
      }

      id = R.id.tv_rank_list_city;
      TextView tvRankListCity = ViewBindings.findChildViewById(rootView, id);
      if (tvRankListCity == null) {
        break missingId;
      }

      id = R.id.tv_rank_list_name;
      TextView tvRankListName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankListName == null) {
        break missingId;
      }

      id = R.id.tv_rank_list_rank;
      // A found view of another class fails here with ClassCastException, since the generic result
      // is cast on assignment.
      AlternateBoldTextView tvRankListRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRankListRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_list_score;
      TextView tvRankListScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRankListScore == null) {
        break missingId;
      }

      id = R.id.view_rank_list_active;
      TextView viewRankListActive = ViewBindings.findChildViewById(rootView, id);
      if (viewRankListActive == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the root must be a LinearLayout for this
      // cast.
      return new ViewRankListItemBinding((LinearLayout) rootView, imgRankListActive, sivRankListIcon,
          tvRankListCity, tvRankListName, tvRankListRank, tvRankListScore, viewRankListActive);
    }
    // For example, a missing tv_rank_list_score gives "Missing required view with ID:
    // com.bravalin.insaitjoyball:id/tv_rank_list_score".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
