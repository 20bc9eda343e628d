/*
 * Binds fragment_star_card_achievement, a NestedScrollView holding one SCAchievementView, to typed
 * fields. inflate creates the tree and calls bind, which finds view_achievement beneath the root
 * and throws with its resource name if it is missing.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.datainfo.layout.SCAchievementView;
import com.bravalin.insaitjoyball.R;

public final class FragmentStarCardAchievementBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A custom view from the datainfo module; this binding only finds it and does not configure it.
   */
  @NonNull
  public final SCAchievementView viewAchievement;

  private FragmentStarCardAchievementBinding(@NonNull NestedScrollView rootView,
      @NonNull SCAchievementView viewAchievement) {
    this.rootView = rootView;
    this.viewAchievement = viewAchievement;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarCardAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStarCardAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params; attaching is done separately when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_star_card_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarCardAchievementBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.view_achievement;
      SCAchievementView viewAchievement = ViewBindings.findChildViewById(rootView, id);
      if (viewAchievement == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; another root type fails this cast after the
      // achievement view was found.
      return new FragmentStarCardAchievementBinding((NestedScrollView) rootView, viewAchievement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
