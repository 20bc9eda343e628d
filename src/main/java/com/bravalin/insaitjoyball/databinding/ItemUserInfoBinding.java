/*
 * Binds the item_user_info layout to typed view references. inflate expands the layout and passes
 * its root to bind, which looks up each required child by id and either builds an instance holding
 * them all or throws naming the first id it could not find. Callers read the public final fields
 * and place getRoot on screen. bind casts the root, so the layout must have a ConstraintLayout at
 * its top.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.datainfo.layout.CourtPositionView;
import com.bravalin.insaitjoyball.R;

public final class ItemUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearInfo;

  @NonNull
  public final CourtPositionView positionCourt;

  @NonNull
  public final TextView tvFoot;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTeam;

  @NonNull
  public final TextView tvTitleFoot;

  @NonNull
  public final TextView tvTitlePosition;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after every
   * lookup succeeded, so no field is ever null.
   */
  private ItemUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat linearInfo, @NonNull CourtPositionView positionCourt,
      @NonNull TextView tvFoot, @NonNull TextView tvItemTitle, @NonNull TextView tvPosition,
      @NonNull TextView tvTeam, @NonNull TextView tvTitleFoot, @NonNull TextView tvTitlePosition) {
    this.rootView = rootView;
    this.linearInfo = linearInfo;
    this.positionCourt = positionCourt;
    this.tvFoot = tvFoot;
    this.tvItemTitle = tvItemTitle;
    this.tvPosition = tvPosition;
    this.tvTeam = tvTeam;
    this.tvTitleFoot = tvTitleFoot;
    this.tvTitlePosition = tvTitlePosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params suited
    // to parent while keeping it detached, so bind always receives the layout's own root instead
    // of the parent.
    View root = inflater.inflate(R.layout.item_user_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.linear_info;
      // findChildViewById searches only below rootView, so the root itself never matches an id.
      LinearLayoutCompat linearInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearInfo == null) {
        break missingId;
      }

      id = R.id.position_court;
      CourtPositionView positionCourt = ViewBindings.findChildViewById(rootView, id);
      if (positionCourt == null) {
        break missingId;
      }

      id = R.id.tv_foot;
      TextView tvFoot = ViewBindings.findChildViewById(rootView, id);
      if (tvFoot == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_team;
      TextView tvTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam == null) {
        break missingId;
      }

      id = R.id.tv_title_foot;
      TextView tvTitleFoot = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFoot == null) {
        break missingId;
      }

      id = R.id.tv_title_position;
      TextView tvTitlePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePosition == null) {
        break missingId;
      }

      return new ItemUserInfoBinding((ConstraintLayout) rootView, linearInfo, positionCourt, tvFoot,
          tvItemTitle, tvPosition, tvTeam, tvTitleFoot, tvTitlePosition);
    }
    // For example, with tv_foot and tv_team both absent the checks stop at tv_foot, and the
    // message ends with a resource name like package:id/tv_foot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
