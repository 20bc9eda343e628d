/*
 * Holds typed references to the views of the shin_activity_player_pk layout, which has a
 * CoordinatorLayout root. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up twelve required children by id in a fixed order and hands them, with the root, to the
 * private constructor. bind can also be called directly on a view tree inflated elsewhere, and it
 * throws instead of returning a partly filled binding.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoy.widget.RadarChartPKView;
import com.bravalin.insaitjoyball.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Every field is final and is set once by the private constructor, and only bind calls that
 * constructor. bind checks each child for null first, so no field of a built binding is null.
 */
public final class ShinActivityPlayerPkBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayoutPlayerPk;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayoutPlayerPk;

  @NonNull
  public final ImageView imgPlayerPkBack;

  @NonNull
  public final RadarChartPKView radarChartPlayerPkContent;

  @NonNull
  public final SimpleDraweeView sivPlayerPkIcon1;

  @NonNull
  public final SimpleDraweeView sivPlayerPkIcon2;

  @NonNull
  public final TextView tvPlayerInfoScoreType;

  @NonNull
  public final TextView tvPlayerPkName1;

  @NonNull
  public final TextView tvPlayerPkName2;

  @NonNull
  public final TextView tvPlayerPkScore1;

  @NonNull
  public final TextView tvPlayerPkScore2;

  @NonNull
  public final TextView tvPlayerPkTitle;

  private ShinActivityPlayerPkBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayoutPlayerPk,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayoutPlayerPk,
      @NonNull ImageView imgPlayerPkBack, @NonNull RadarChartPKView radarChartPlayerPkContent,
      @NonNull SimpleDraweeView sivPlayerPkIcon1, @NonNull SimpleDraweeView sivPlayerPkIcon2,
      @NonNull TextView tvPlayerInfoScoreType, @NonNull TextView tvPlayerPkName1,
      @NonNull TextView tvPlayerPkName2, @NonNull TextView tvPlayerPkScore1,
      @NonNull TextView tvPlayerPkScore2, @NonNull TextView tvPlayerPkTitle) {
    this.rootView = rootView;
    this.appbarLayoutPlayerPk = appbarLayoutPlayerPk;
    this.collapsingToolbarLayoutPlayerPk = collapsingToolbarLayoutPlayerPk;
    this.imgPlayerPkBack = imgPlayerPkBack;
    this.radarChartPlayerPkContent = radarChartPlayerPkContent;
    this.sivPlayerPkIcon1 = sivPlayerPkIcon1;
    this.sivPlayerPkIcon2 = sivPlayerPkIcon2;
    this.tvPlayerInfoScoreType = tvPlayerInfoScoreType;
    this.tvPlayerPkName1 = tvPlayerPkName1;
    this.tvPlayerPkName2 = tvPlayerPkName2;
    this.tvPlayerPkScore1 = tvPlayerPkScore1;
    this.tvPlayerPkScore2 = tvPlayerPkScore2;
    this.tvPlayerPkTitle = tvPlayerPkTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinActivityPlayerPkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is built without a parent's layout parameters
    // and left detached. The caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinActivityPlayerPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach. The
    // inflater then returns the layout's own top view rather than the parent, and bind needs that
    // top view. Passing the parent still lets the inflater build layout parameters that fit it.
    View root = inflater.inflate(R.layout.shin_activity_player_pk, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      // parent may only be null when not attaching.
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to the parent when attaching was
    // requested.
    return bind(root);
  }

  @NonNull
  public static ShinActivityPlayerPkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // The labeled block is the success path. Each failed lookup breaks out to the throw after the
    // block, and the block itself can only exit by returning.
    missingId: {
      id = R.id.appbarLayout_player_pk;
      // findChildViewById searches the views below rootView, and null means no such view carries
      // this id. The generic result is cast on assignment, so a view of the wrong type throws
      // ClassCastException instead.
      AppBarLayout appbarLayoutPlayerPk = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutPlayerPk == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout_player_pk;
      CollapsingToolbarLayout collapsingToolbarLayoutPlayerPk = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayoutPlayerPk == null) {
        break missingId;
      }

      id = R.id.img_player_pk_back;
      ImageView imgPlayerPkBack = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerPkBack == null) {
        break missingId;
      }

      id = R.id.radarChart_player_pk_content;
      RadarChartPKView radarChartPlayerPkContent = ViewBindings.findChildViewById(rootView, id);
      if (radarChartPlayerPkContent == null) {
        break missingId;
      }

      id = R.id.siv_player_pk_icon1;
      SimpleDraweeView sivPlayerPkIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (sivPlayerPkIcon1 == null) {
        break missingId;
      }

      id = R.id.siv_player_pk_icon2;
      SimpleDraweeView sivPlayerPkIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (sivPlayerPkIcon2 == null) {
        break missingId;
      }

      id = R.id.tv_player_info_score_type;
      TextView tvPlayerInfoScoreType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerInfoScoreType == null) {
        break missingId;
      }

      id = R.id.tv_player_pk_name1;
      TextView tvPlayerPkName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerPkName1 == null) {
        break missingId;
      }

      id = R.id.tv_player_pk_name2;
      TextView tvPlayerPkName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerPkName2 == null) {
        break missingId;
      }

      id = R.id.tv_player_pk_score1;
      TextView tvPlayerPkScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerPkScore1 == null) {
        break missingId;
      }

      id = R.id.tv_player_pk_score2;
      TextView tvPlayerPkScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerPkScore2 == null) {
        break missingId;
      }

      id = R.id.tv_player_pk_title;
      TextView tvPlayerPkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerPkTitle == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed. A root that is not a
      // CoordinatorLayout throws ClassCastException here, not the missing-view exception.
      return new ShinActivityPlayerPkBinding((CoordinatorLayout) rootView, appbarLayoutPlayerPk,
          collapsingToolbarLayoutPlayerPk, imgPlayerPkBack, radarChartPlayerPkContent,
          sivPlayerPkIcon1, sivPlayerPkIcon2, tvPlayerInfoScoreType, tvPlayerPkName1,
          tvPlayerPkName2, tvPlayerPkScore1, tvPlayerPkScore2, tvPlayerPkTitle);
    }
    // Reached only through a break, with id holding the last id tried. For example, if
    // tv_player_pk_name2 is absent, the first eight lookups pass and the message ends with the
    // resource name in package:id/tv_player_pk_name2 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
