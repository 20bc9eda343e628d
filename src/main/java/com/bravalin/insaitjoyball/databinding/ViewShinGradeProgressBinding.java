/*
 * Binds the view_shin_grade_progress layout, a LinearLayout root holding a MyProgressBar, a
 * TextView title and two AlternateBoldTextView labels. inflate builds the hierarchy and calls
 * bind. bind searches for levelProgress, levelTitleTv, levelTv and upgradeLevelTv in that order
 * and returns a holder only when all four are present.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.MyProgressBar;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ViewShinGradeProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyProgressBar levelProgress;

  @NonNull
  public final TextView levelTitleTv;

  @NonNull
  public final AlternateBoldTextView levelTv;

  @NonNull
  public final AlternateBoldTextView upgradeLevelTv;

  private ViewShinGradeProgressBinding(@NonNull LinearLayout rootView,
      @NonNull MyProgressBar levelProgress, @NonNull TextView levelTitleTv,
      @NonNull AlternateBoldTextView levelTv, @NonNull AlternateBoldTextView upgradeLevelTv) {
    this.rootView = rootView;
    this.levelProgress = levelProgress;
    this.levelTitleTv = levelTitleTv;
    this.levelTv = levelTv;
    this.upgradeLevelTv = upgradeLevelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShinGradeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShinGradeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself for bind; addView attaches
    // it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_shin_grade_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShinGradeProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it pointing at the first view not found.
    missingId: {
      id = R.id.levelProgress;
      // These ids are camelCase in R.id, unlike the snake_case ids of the other layouts bound
      // here, so the field names match them directly.
      MyProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.levelTitleTv;
      TextView levelTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTitleTv == null) {
        break missingId;
      }

      id = R.id.levelTv;
      AlternateBoldTextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.upgradeLevelTv;
      AlternateBoldTextView upgradeLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLevelTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root of view_shin_grade_progress must be
      // a LinearLayout for this cast.
      return new ViewShinGradeProgressBinding((LinearLayout) rootView, levelProgress, levelTitleTv,
          levelTv, upgradeLevelTv);
    }
    // For example, a layout lacking levelTv stops the chain there, upgradeLevelTv is never
    // searched, and the message ends in :id/levelTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
