/*
 * Binds the item_user_achievement layout, whose root is a ConstraintLayout holding a RecyclerView
 * and a title TextView. inflate creates the tree and hands it to bind, which finds the two
 * children by id and throws a NullPointerException naming the first one that is missing. The root
 * itself is exposed twice, through getRoot and through layoutAchievement.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ItemUserAchievementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind sets both fields from the root.
   */
  @NonNull
  public final ConstraintLayout layoutAchievement;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvItemTitle;

  private ItemUserAchievementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutAchievement, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.layoutAchievement = layoutAchievement;
    this.recyclerView = recyclerView;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's own root even when a parent is given.
    // That root is the view bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_user_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAchievementBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast directly instead of being looked up, because findChildViewById only
      // searches below the root and would never find an id placed on the root element. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutAchievement = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      // The RecyclerView is only located here; nothing in this binding sets its adapter or layout
      // manager.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutAchievement, so the two
      // fields are always the same object.
      return new ItemUserAchievementBinding((ConstraintLayout) rootView, layoutAchievement,
          recyclerView, tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
