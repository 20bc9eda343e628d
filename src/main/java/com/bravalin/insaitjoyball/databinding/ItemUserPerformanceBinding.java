/*
 * Binds the item_user_performance layout to typed fields: a ConstraintLayout root holding ten
 * SCPerformanceItemView entries, a LinearLayout and a title TextView. inflate expands the layout
 * and always routes its root through bind. bind resolves the twelve ids one after another and
 * either returns a fully populated instance or throws a NullPointerException naming the first
 * missing id. The fields are public and final, set once in the private constructor, so callers
 * read them directly after binding.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.datainfo.layout.SCPerformanceItemView;
import com.bravalin.insaitjoyball.R;

public final class ItemUserPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCPerformanceItemView itemAcceleration;

  @NonNull
  public final SCPerformanceItemView itemDistance;

  @NonNull
  public final SCPerformanceItemView itemFootLeft;

  @NonNull
  public final SCPerformanceItemView itemFootRight;

  @NonNull
  public final SCPerformanceItemView itemHighSpeedDis;

  @NonNull
  public final SCPerformanceItemView itemJumpHeight;

  @NonNull
  public final SCPerformanceItemView itemPowerKick;

  @NonNull
  public final SCPerformanceItemView itemSharp;

  @NonNull
  public final SCPerformanceItemView itemSpeed;

  @NonNull
  public final SCPerformanceItemView itemSprintSpeedDis;

  @NonNull
  public final LinearLayout linearPerformance;

  @NonNull
  public final TextView tvItemTitle;

  private ItemUserPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCPerformanceItemView itemAcceleration, @NonNull SCPerformanceItemView itemDistance,
      @NonNull SCPerformanceItemView itemFootLeft, @NonNull SCPerformanceItemView itemFootRight,
      @NonNull SCPerformanceItemView itemHighSpeedDis, @NonNull SCPerformanceItemView itemJumpHeight,
      @NonNull SCPerformanceItemView itemPowerKick, @NonNull SCPerformanceItemView itemSharp,
      @NonNull SCPerformanceItemView itemSpeed, @NonNull SCPerformanceItemView itemSprintSpeedDis,
      @NonNull LinearLayout linearPerformance, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.itemAcceleration = itemAcceleration;
    this.itemDistance = itemDistance;
    this.itemFootLeft = itemFootLeft;
    this.itemFootRight = itemFootRight;
    this.itemHighSpeedDis = itemHighSpeedDis;
    this.itemJumpHeight = itemJumpHeight;
    this.itemPowerKick = itemPowerKick;
    this.itemSharp = itemSharp;
    this.itemSpeed = itemSpeed;
    this.itemSprintSpeedDis = itemSprintSpeedDis;
    this.linearPerformance = linearPerformance;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, so the root gets no layout params from a
    // container and the caller must add getRoot to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so that inflate returns the layout root rather than
    // parent; the optional addView below then does the attaching.
    View root = inflater.inflate(R.layout.item_user_performance, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserPerformanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.item_acceleration;
      // Each lookup first stores its constant in id so that, if it returns null, the code after
      // the block reports exactly this id.
      SCPerformanceItemView itemAcceleration = ViewBindings.findChildViewById(rootView, id);
      if (itemAcceleration == null) {
        break missingId;
      }

      id = R.id.item_distance;
      SCPerformanceItemView itemDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemDistance == null) {
        break missingId;
      }

      id = R.id.item_foot_left;
      SCPerformanceItemView itemFootLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemFootLeft == null) {
        break missingId;
      }

      id = R.id.item_foot_right;
      SCPerformanceItemView itemFootRight = ViewBindings.findChildViewById(rootView, id);
      if (itemFootRight == null) {
        break missingId;
      }

      id = R.id.item_high_speed_dis;
      SCPerformanceItemView itemHighSpeedDis = ViewBindings.findChildViewById(rootView, id);
      if (itemHighSpeedDis == null) {
        break missingId;
      }

      id = R.id.item_jump_height;
      SCPerformanceItemView itemJumpHeight = ViewBindings.findChildViewById(rootView, id);
      if (itemJumpHeight == null) {
        break missingId;
      }

      id = R.id.item_power_kick;
      SCPerformanceItemView itemPowerKick = ViewBindings.findChildViewById(rootView, id);
      if (itemPowerKick == null) {
        break missingId;
      }

      id = R.id.item_sharp;
      SCPerformanceItemView itemSharp = ViewBindings.findChildViewById(rootView, id);
      if (itemSharp == null) {
        break missingId;
      }

      id = R.id.item_speed;
      SCPerformanceItemView itemSpeed = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeed == null) {
        break missingId;
      }

      id = R.id.item_sprint_speed_dis;
      SCPerformanceItemView itemSprintSpeedDis = ViewBindings.findChildViewById(rootView, id);
      if (itemSprintSpeedDis == null) {
        break missingId;
      }

      id = R.id.linear_performance;
      LinearLayout linearPerformance = ViewBindings.findChildViewById(rootView, id);
      if (linearPerformance == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      // R.id.tv_item_title is also looked up by ItemUserInfoBinding; because the search is
      // confined to the views under rootView, this finds the title inside this layout only.
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is given a view that is not a
      // ConstraintLayout, even if all twelve children are present.
      return new ItemUserPerformanceBinding((ConstraintLayout) rootView, itemAcceleration,
          itemDistance, itemFootLeft, itemFootRight, itemHighSpeedDis, itemJumpHeight,
          itemPowerKick, itemSharp, itemSpeed, itemSprintSpeedDis, linearPerformance, tvItemTitle);
    }
    // The ids are tried in the order written, so if item_speed and tv_item_title were both absent,
    // the message would name item_speed in the package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
