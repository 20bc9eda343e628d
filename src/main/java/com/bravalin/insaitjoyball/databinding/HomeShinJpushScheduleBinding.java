/*
 * Binds the home_shin_jpush_schedule layout: two image views and two text views under a
 * ButtonConstraintLayout root, returned by getRoot(). inflate creates the tree, optionally adds it
 * to a parent, then calls bind. bind looks up img_left, img_right, tv_schedule_name and
 * tv_schedule_time_team in that order. The first one not found ends the search with a
 * NullPointerException that names it, so a successful return means all four fields are non-null.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.ButtonConstraintLayout;

public final class HomeShinJpushScheduleBinding implements ViewBinding {
  @NonNull
  private final ButtonConstraintLayout rootView;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView tvScheduleName;

  @NonNull
  public final TextView tvScheduleTimeTeam;

  private HomeShinJpushScheduleBinding(@NonNull ButtonConstraintLayout rootView,
      @NonNull ImageView imgLeft, @NonNull ImageView imgRight, @NonNull TextView tvScheduleName,
      @NonNull TextView tvScheduleTimeTeam) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.tvScheduleName = tvScheduleName;
    this.tvScheduleTimeTeam = tvScheduleTimeTeam;
  }

  @Override
  @NonNull
  public ButtonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShinJpushScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShinJpushScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the new root; passing parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.home_shin_jpush_schedule, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShinJpushScheduleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after any break, it identifies the view that was
    // not found.
    missingId: {
      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name;
      TextView tvScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleName == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time_team;
      TextView tvScheduleTimeTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTimeTeam == null) {
        break missingId;
      }

      // The root is cast only here, after all four children are found. A root of another type
      // throws ClassCastException instead of the NullPointerException below.
      return new HomeShinJpushScheduleBinding((ButtonConstraintLayout) rootView, imgLeft, imgRight,
          tvScheduleName, tvScheduleTimeTeam);
    }
    // For example, if both image views are found but tv_schedule_name is not, the message ends
    // with id/tv_schedule_name and tv_schedule_time_team is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
