/*
 * Binds an item_team_schedule layout to thirteen typed references to its descendants plus the
 * ConstraintLayout root. inflate creates the view tree and always delegates to bind. bind resolves
 * every child by ID before anything is constructed. The result is therefore either a binding with
 * all fields set or a NullPointerException naming the first absent view.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyball.R;

public final class ItemTeamScheduleBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and assigned only in the constructor, so a binding keeps pointing
   * at the views of the tree it was built from.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final SimpleDraweeView creatorIconImgV;

  @NonNull
  public final TextView creatorNameTv;

  @NonNull
  public final SimpleDraweeView imgAvatar;

  @NonNull
  public final SimpleDraweeView imgLogo;

  @NonNull
  public final TextView itemActivityState;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final LinearLayout teamLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView tvScheduleName;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Typed as plain View, so the layout may use any view class for view_select without the lookup
   * failing.
   */
  @NonNull
  public final View viewSelect;

  private ItemTeamScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull SimpleDraweeView creatorIconImgV,
      @NonNull TextView creatorNameTv, @NonNull SimpleDraweeView imgAvatar,
      @NonNull SimpleDraweeView imgLogo, @NonNull TextView itemActivityState,
      @NonNull TextView locationTv, @NonNull LinearLayout teamLayout,
      @NonNull LinearLayout timeLayout, @NonNull TextView tvScheduleName,
      @NonNull TextView tvScheduleTime, @NonNull TextView tvTeamName, @NonNull View viewSelect) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.creatorIconImgV = creatorIconImgV;
    this.creatorNameTv = creatorNameTv;
    this.imgAvatar = imgAvatar;
    this.imgLogo = imgLogo;
    this.itemActivityState = itemActivityState;
    this.locationTv = locationTv;
    this.teamLayout = teamLayout;
    this.timeLayout = timeLayout;
    this.tvScheduleName = tvScheduleName;
    this.tvScheduleTime = tvScheduleTime;
    this.tvTeamName = tvTeamName;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout parameters from any container
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the root itself; attaching is done by addView below,
    // so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_team_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamScheduleBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it identifies which view was missing.
    int id;
    // Views are resolved in the listed order and the first missing one stops the search. For
    // example, if everything up to locationTv exists but teamLayout does not, id is
    // R.id.teamLayout at the break and the last five lookups never run.
    missingId: {
      id = R.id.addressLayout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.creatorIconImgV;
      SimpleDraweeView creatorIconImgV = ViewBindings.findChildViewById(rootView, id);
      if (creatorIconImgV == null) {
        break missingId;
      }

      id = R.id.creatorNameTv;
      TextView creatorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (creatorNameTv == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      SimpleDraweeView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_logo;
      SimpleDraweeView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.item_activity_state;
      TextView itemActivityState = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityState == null) {
        break missingId;
      }

      id = R.id.locationTv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.teamLayout;
      LinearLayout teamLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamLayout == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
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

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // Constructing only here means no binding object exists unless all thirteen lookups returned
      // non-null. The cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new ItemTeamScheduleBinding((ConstraintLayout) rootView, addressLayout, creatorIconImgV,
          creatorNameTv, imgAvatar, imgLogo, itemActivityState, locationTv, teamLayout, timeLayout,
          tvScheduleName, tvScheduleTime, tvTeamName, viewSelect);
    }
    // Converts the stored ID to its resource name for the message; a missing view is reported as
    // NullPointerException rather than a custom exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
