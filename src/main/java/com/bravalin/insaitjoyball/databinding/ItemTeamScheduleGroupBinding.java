/*
 * Binds an item_team_schedule_group layout to its ConstraintLayout root and three descendant
 * views. The views are found by ID in bind, which either returns a fully populated binding or
 * throws for the first ID with no matching view.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ItemTeamScheduleGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgGroup;

  @NonNull
  public final TextView tvScheduleName;

  @NonNull
  public final TextView tvScheduleTime;

  private ItemTeamScheduleGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgGroup, @NonNull TextView tvScheduleName,
      @NonNull TextView tvScheduleTime) {
    this.rootView = rootView;
    this.bgGroup = bgGroup;
    this.tvScheduleName = tvScheduleName;
    this.tvScheduleTime = tvScheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamScheduleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamScheduleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself, so a non-null parent only supplies layout
    // parameters; when attachToParent is true the root is added to parent here, and parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_team_schedule_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamScheduleGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. For example, if bg_group is found but
    // tv_schedule_name is not, the block is left with id set to R.id.tv_schedule_name.
    missingId: {
      id = R.id.bg_group;
      ImageView bgGroup = ViewBindings.findChildViewById(rootView, id);
      if (bgGroup == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name;
      TextView tvScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleName == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ItemTeamScheduleGroupBinding((ConstraintLayout) rootView, bgGroup, tvScheduleName,
          tvScheduleTime);
    }
    // The exception message carries the resource name of the missing view, taken from the ID left
    // in id by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
