/*
 * Holds typed references to the views of the fragment_shin_guard layout, including bindings for
 * three different included layout types. The inflate overloads create the layout and pass its root
 * to bind. bind resolves each child by ID in a fixed order, wraps included layouts in their own
 * binding classes, and then calls the private constructor. The first child that cannot be found
 * ends bind with a NullPointerException naming that resource, so a partly filled binding is never
 * returned.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class FragmentShinGuardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot. bind requires it to be a
   * ConstraintLayout because of the cast before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindBtn;

  @NonNull
  public final LinearLayout layoutDevice;

  @NonNull
  public final ConstraintLayout linear1;

  /**
   * rankView and scheduleView share one binding class: the same item layout appears under two
   * different IDs, and each instance refers to its own copy of the views.
   */
  @NonNull
  public final ItemKickCenterItemBinding rankView;

  @NonNull
  public final HomeShinRecordsBinding recordsView;

  @NonNull
  public final ItemKickCenterItemBinding scheduleView;

  @NonNull
  public final ImageView shinInfoType;

  @NonNull
  public final TextView shinNameTv;

  /**
   * Holds the stub itself. Once inflated, the stub replaces itself in the hierarchy, so the
   * inflated content must be taken from the return value of ViewStub.inflate, not from this field.
   */
  @NonNull
  public final ViewStub stubVideo;

  @NonNull
  public final ImageButton syncBtn;

  @NonNull
  public final ItemKickTopInfoBinding topInfoView;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Typed as a plain View, so callers get only the base View API for it.
   */
  @NonNull
  public final View unreadView;

  /**
   * Reached only from bind after every lookup and nested bind has succeeded, so no argument is
   * null.
   */
  private FragmentShinGuardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bindBtn,
      @NonNull LinearLayout layoutDevice, @NonNull ConstraintLayout linear1,
      @NonNull ItemKickCenterItemBinding rankView, @NonNull HomeShinRecordsBinding recordsView,
      @NonNull ItemKickCenterItemBinding scheduleView, @NonNull ImageView shinInfoType,
      @NonNull TextView shinNameTv, @NonNull ViewStub stubVideo, @NonNull ImageButton syncBtn,
      @NonNull ItemKickTopInfoBinding topInfoView, @NonNull ConstraintLayout topLayout,
      @NonNull View unreadView) {
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.layoutDevice = layoutDevice;
    this.linear1 = linear1;
    this.rankView = rankView;
    this.recordsView = recordsView;
    this.scheduleView = scheduleView;
    this.shinInfoType = shinInfoType;
    this.shinNameTv = shinNameTv;
    this.stubVideo = stubVideo;
    this.syncBtn = syncBtn;
    this.topInfoView = topInfoView;
    this.topLayout = topLayout;
    this.unreadView = unreadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShinGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShinGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand below. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_shin_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShinGuardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Thirteen lookups run in field order. A break skips the constructor call and leaves id set to
    // the ID that failed, which the code after the block reports.
    missingId: {
      id = R.id.bindBtn;
      TextView bindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.layout_device;
      LinearLayout layoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.linear_1;
      ConstraintLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.rankView;
      // Includes are fetched as plain Views first, so a missing include is reported under this
      // layout's own ID before the nested binding's bind runs.
      View rankView = ViewBindings.findChildViewById(rootView, id);
      if (rankView == null) {
        break missingId;
      }
      ItemKickCenterItemBinding binding_rankView = ItemKickCenterItemBinding.bind(rankView);

      id = R.id.recordsView;
      View recordsView = ViewBindings.findChildViewById(rootView, id);
      if (recordsView == null) {
        break missingId;
      }
      HomeShinRecordsBinding binding_recordsView = HomeShinRecordsBinding.bind(recordsView);

      id = R.id.scheduleView;
      View scheduleView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleView == null) {
        break missingId;
      }
      ItemKickCenterItemBinding binding_scheduleView = ItemKickCenterItemBinding.bind(scheduleView);

      id = R.id.shin_info_type;
      ImageView shinInfoType = ViewBindings.findChildViewById(rootView, id);
      if (shinInfoType == null) {
        break missingId;
      }

      id = R.id.shin_name_tv;
      TextView shinNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shinNameTv == null) {
        break missingId;
      }

      id = R.id.stub_video;
      // An already inflated ViewStub has left the hierarchy, so calling bind on a root after its
      // stub was inflated fails at this lookup.
      ViewStub stubVideo = ViewBindings.findChildViewById(rootView, id);
      if (stubVideo == null) {
        break missingId;
      }

      id = R.id.syncBtn;
      ImageButton syncBtn = ViewBindings.findChildViewById(rootView, id);
      if (syncBtn == null) {
        break missingId;
      }

      id = R.id.topInfoView;
      View topInfoView = ViewBindings.findChildViewById(rootView, id);
      if (topInfoView == null) {
        break missingId;
      }
      ItemKickTopInfoBinding binding_topInfoView = ItemKickTopInfoBinding.bind(topInfoView);

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.unreadView;
      View unreadView = ViewBindings.findChildViewById(rootView, id);
      if (unreadView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a ConstraintLayout,
      // even though every child lookup passed.
      return new FragmentShinGuardBinding((ConstraintLayout) rootView, bindBtn, layoutDevice,
          linear1, binding_rankView, binding_recordsView, binding_scheduleView, shinInfoType,
          shinNameTv, stubVideo, syncBtn, binding_topInfoView, topLayout, unreadView);
    }
    // Converts the ID kept from the failed step into its full resource name. For example, a
    // missing syncBtn is reported as package:id/syncBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
