/*
 * Holds a selected-team cell from adapter_home_team_selected, with its close icon and team logo
 * bound as fields under a ConstraintLayout root. inflate builds the view tree and passes it to
 * bind, and bind looks up both children in a fixed order before constructing the object. A caller
 * that already has the inflated view can call bind directly.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class AdapterHomeTeamSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImgV;

  @NonNull
  public final ImageView imgTeamLogo;

  private AdapterHomeTeamSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImgV, @NonNull ImageView imgTeamLogo) {
    this.rootView = rootView;
    this.closeImgV = closeImgV;
    this.imgTeamLogo = imgTeamLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeTeamSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeTeamSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView lets parent's layout params apply while
    // keeping the returned root as the layout's own view rather than parent.
    View root = inflater.inflate(R.layout.adapter_home_team_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeTeamSelectedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view is reported by name.
    int id;
    missingId: {
      // closeImgV is checked first, so when both views are absent the exception names closeImgV,
      // not img_team_logo.
      id = R.id.closeImgV;
      ImageView closeImgV = ViewBindings.findChildViewById(rootView, id);
      if (closeImgV == null) {
        break missingId;
      }

      id = R.id.img_team_logo;
      ImageView imgTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamLogo == null) {
        break missingId;
      }

      // Only reached when both lookups succeed. If the layout's root is not a ConstraintLayout,
      // the cast throws ClassCastException.
      return new AdapterHomeTeamSelectedBinding((ConstraintLayout) rootView, closeImgV, imgTeamLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
