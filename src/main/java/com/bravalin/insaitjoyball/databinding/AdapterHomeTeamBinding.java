/*
 * Wraps the inflated adapter_home_team layout and keeps typed references to its logo ImageView and
 * name TextView, so an adapter can fill a row without searching the view tree again. Callers get
 * an instance from inflate, which inflates the layout and then delegates to bind, or from bind on
 * a view they already hold. bind checks every required child and throws if one is absent.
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

import com.bravalin.insaitjoyball.R;

public final class AdapterHomeTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTeamLogo;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Private, so every instance comes through bind after both children have been found.
   */
  private AdapterHomeTeamBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTeamLogo,
      @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.imgTeamLogo = imgTeamLogo;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call always passes false for attach, so the parent only supplies layout params.
    // Attaching happens by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_home_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeTeamBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.img_team_logo;
      ImageView imgTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamLogo == null) {
        break missingId;
      }

      // Example: if the logo is found but tv_team_name is absent, id still holds R.id.tv_team_name
      // at the break, and the message names that entry.
      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The cast makes a root of any other type fail with ClassCastException, not the missing-view
      // error.
      return new AdapterHomeTeamBinding((LinearLayout) rootView, imgTeamLogo, tvTeamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
