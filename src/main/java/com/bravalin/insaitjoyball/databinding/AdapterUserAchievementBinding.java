/*
 * Gives typed access to the achievement icon and achievement name in the adapter_user_achievement
 * layout. Both views are resolved once, either through inflate, which inflates the layout and
 * calls bind, or through bind on an existing view. The references are then kept in final fields
 * for the life of the binding, and a missing child aborts construction with a
 * NullPointerException.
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

public final class AdapterUserAchievementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The non-null annotations on the fields hold because bind only constructs an instance after
   * both lookups return a view.
   */
  @NonNull
  public final ImageView iconAchievement;

  @NonNull
  public final TextView nameAchievement;

  private AdapterUserAchievementBinding(@NonNull LinearLayout rootView,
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
  public static AdapterUserAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUserAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false; attachToParent only controls the later addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_user_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUserAchievementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view is reported by name.
    int id;
    missingId: {
      // findChildViewById returns null when no descendant has the ID, and that null result is what
      // triggers the break.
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

      // The root is cast to LinearLayout, so a different root type surfaces as ClassCastException
      // here.
      return new AdapterUserAchievementBinding((LinearLayout) rootView, iconAchievement,
          nameAchievement);
    }
    // getResourceName turns the stored int ID back into its package-qualified resource name for
    // the message. It can itself throw if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
