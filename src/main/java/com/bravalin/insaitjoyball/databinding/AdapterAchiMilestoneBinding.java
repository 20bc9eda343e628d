/*
 * Binds the adapter_achi_milestone item layout, an icon and a name under a LinearLayout root. Both
 * inflate overloads and bind return a binding only when both children are present; otherwise they
 * throw with the missing id.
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

public final class AdapterAchiMilestoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconAchievement;

  @NonNull
  public final TextView nameAchievement;

  private AdapterAchiMilestoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconAchievement, @NonNull TextView nameAchievement) {
    this.rootView = rootView;
    this.iconAchievement = iconAchievement;
    this.nameAchievement = nameAchievement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAchiMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAchiMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For list items, the parent is usually passed with attachToParent false, so its layout params
    // apply while the item stays detached. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.adapter_achi_milestone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAchiMilestoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // icon_achievement is checked first, so if both children are missing, that is the id reported.
    missingId: {
      id = R.id.icon_achievement;
      ImageView iconAchievement = ViewBindings.findChildViewById(rootView, id);
      if (iconAchievement == null) {
        break missingId;
      }

      id = R.id.name_achievement;
      TextView nameAchievement = ViewBindings.findChildViewById(rootView, id);
      if (nameAchievement == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new AdapterAchiMilestoneBinding((LinearLayout) rootView, iconAchievement,
          nameAchievement);
    }
    // Gives the full resource name of the missing id, for example one ending in
    // id/name_achievement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
