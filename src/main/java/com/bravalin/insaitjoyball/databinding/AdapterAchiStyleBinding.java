/*
 * Binds the adapter_achi_style item layout: an icon, a name, a level label and a MyProgressBar
 * under a LinearLayout root. Both inflate overloads end in bind. bind resolves the four children
 * in order and throws NullPointerException naming the first one missing, so every field of a
 * returned binding is set.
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
import com.bravalin.insaitjoyball.view.MyProgressBar;

public final class AdapterAchiStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconAchievement;

  @NonNull
  public final TextView nameAchievement;

  /**
   * A custom progress view; its type is checked only by the cast in bind's assignment.
   */
  @NonNull
  public final MyProgressBar progressBar;

  @NonNull
  public final TextView tvLevel;

  private AdapterAchiStyleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconAchievement, @NonNull TextView nameAchievement,
      @NonNull MyProgressBar progressBar, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.iconAchievement = iconAchievement;
    this.nameAchievement = nameAchievement;
    this.progressBar = progressBar;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAchiStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAchiStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the root is added manually when asked; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.adapter_achi_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAchiStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id of the missing
    // view.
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

      id = R.id.progress_bar;
      // The result type is inferred from this variable, so a view with this id that is not a
      // MyProgressBar throws ClassCastException here.
      MyProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      return new AdapterAchiStyleBinding((LinearLayout) rootView, iconAchievement, nameAchievement,
          progressBar, tvLevel);
    }
    // Converts the int id to its full resource name, for example one ending in id/tv_level when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
