/*
 * Binds the adapter_team_club row layout, exposing its team logo image and team name text. inflate
 * turns the layout into a view tree and hands it to bind, and bind finds each child by ID inside
 * that tree. It reports the first absent one by resource name before any instance exists.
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

public final class AdapterTeamClubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTeamLogo;

  @NonNull
  public final TextView tvTeamName;

  private AdapterTeamClubBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTeamLogo,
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
  public static AdapterTeamClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeamClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached whatever attachToParent says; the flag only decides the
    // addView call, which fails on a null parent.
    View root = inflater.inflate(R.layout.adapter_team_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeamClubBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view is reported by name.
    int id;
    missingId: {
      // These IDs also appear in adapter_home_team, but each lookup only searches the subtree
      // under rootView, so the same ID in other layouts does not clash.
      id = R.id.img_team_logo;
      ImageView imgTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamLogo == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The root view itself is stored as the binding's root, so getRoot returns the view that was
      // passed in.
      return new AdapterTeamClubBinding((LinearLayout) rootView, imgTeamLogo, tvTeamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
