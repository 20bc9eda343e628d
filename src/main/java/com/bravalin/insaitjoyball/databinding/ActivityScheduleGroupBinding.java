/*
 * Binds the schedule-group screen layout to typed references: a background image, a group-info
 * section, name and time labels, a FrameLayout container and an included top bar. inflate creates
 * the tree and passes it to bind, which resolves each required child in order and throws on the
 * first one missing. The top bar is stored as a nested CommonInclBarBinding built from the found
 * view, rather than as a raw view. frameLayout2 and rootView refer to the same root
 * ConstraintLayout.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivityScheduleGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgGroup;

  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final ConstraintLayout layoutGroupInfo;

  @NonNull
  public final FrameLayout scheduleListFragment;

  /**
   * Holds the nested binding rather than the include's root view; that view is reached through
   * this binding's own getRoot.
   */
  @NonNull
  public final CommonInclBarBinding topBar;

  @NonNull
  public final TextView tvScheduleName;

  @NonNull
  public final TextView tvScheduleTime;

  private ActivityScheduleGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgGroup, @NonNull ConstraintLayout frameLayout2,
      @NonNull ConstraintLayout layoutGroupInfo, @NonNull FrameLayout scheduleListFragment,
      @NonNull CommonInclBarBinding topBar, @NonNull TextView tvScheduleName,
      @NonNull TextView tvScheduleTime) {
    this.rootView = rootView;
    this.bgGroup = bgGroup;
    this.frameLayout2 = frameLayout2;
    this.layoutGroupInfo = layoutGroupInfo;
    this.scheduleListFragment = scheduleListFragment;
    this.topBar = topBar;
    this.tvScheduleName = tvScheduleName;
    this.tvScheduleTime = tvScheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and gets no container layout params; the caller
    // attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_schedule_group, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup breaks to the throw after this block, leaving id set to the view that was
    // not found; lookups after the first failure are skipped.
    missingId: {
      id = R.id.bg_group;
      ImageView bgGroup = ViewBindings.findChildViewById(rootView, id);
      if (bgGroup == null) {
        break missingId;
      }

      // Taken by casting the root, not looked up, so it is the same object as rootView. A root
      // that is not a ConstraintLayout fails here with ClassCastException before the later lookups
      // run.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.layout_group_info;
      ConstraintLayout layoutGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupInfo == null) {
        break missingId;
      }

      id = R.id.scheduleListFragment;
      FrameLayout scheduleListFragment = ViewBindings.findChildViewById(rootView, id);
      if (scheduleListFragment == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Fetched as a plain View and null-checked before being handed on, so an absent include
      // yields this method's missing-ID message and not a failure inside the nested bind.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Not inside any try block, so an exception thrown by this call propagates unchanged and
      // bypasses the missing-ID message built below.
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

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

      return new ActivityScheduleGroupBinding((ConstraintLayout) rootView, bgGroup, frameLayout2,
          layoutGroupInfo, scheduleListFragment, binding_topBar, tvScheduleName, tvScheduleTime);
    }
    // If tv_schedule_time is the only absent view, every earlier lookup passes and the message
    // ends with com.bravalin.insaitjoyball:id/tv_schedule_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
