/*
 * Holds typed references into the view_schedule_more layout: a ConstraintLayout root and six
 * LinearLayout children found by id. inflate builds the layout without attaching it, adds it to a
 * parent if asked, and passes the root to bind. bind looks up the six children one by one and
 * returns a new instance only when every one is found. On the first absent child it throws a
 * NullPointerException carrying that child's resource name, so it never returns a partly filled
 * object. The root appears twice: as the private rootView behind getRoot and as the public
 * layoutScheduleMore.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewScheduleMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutCreateSchedule;

  @NonNull
  public final LinearLayout layoutCreateScheduleGroup;

  @NonNull
  public final LinearLayout layoutInvitation;

  @NonNull
  public final LinearLayout layoutJoinGroup;

  @NonNull
  public final LinearLayout layoutQuit;

  /**
   * This refers to the root itself, the same object getRoot returns; bind fills it by casting
   * rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutScheduleMore;

  private ViewScheduleMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutCreateSchedule,
      @NonNull LinearLayout layoutCreateScheduleGroup, @NonNull LinearLayout layoutInvitation,
      @NonNull LinearLayout layoutJoinGroup, @NonNull LinearLayout layoutQuit,
      @NonNull ConstraintLayout layoutScheduleMore) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutCreateSchedule = layoutCreateSchedule;
    this.layoutCreateScheduleGroup = layoutCreateScheduleGroup;
    this.layoutInvitation = layoutInvitation;
    this.layoutJoinGroup = layoutJoinGroup;
    this.layoutQuit = layoutQuit;
    this.layoutScheduleMore = layoutScheduleMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScheduleMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and the root's XML layout params
    // are not applied until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScheduleMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the layout root rather than the parent,
    // which is what bind expects. A true attachToParent needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.view_schedule_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduleMoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is written
    // before each lookup so it names the view that was not found; for example, with
    // layout_invitation and layout_quit both absent, the error names layout_invitation because it
    // is checked first.
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_create_schedule;
      LinearLayout layoutCreateSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateSchedule == null) {
        break missingId;
      }

      id = R.id.layout_create_schedule_group;
      LinearLayout layoutCreateScheduleGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateScheduleGroup == null) {
        break missingId;
      }

      id = R.id.layout_invitation;
      LinearLayout layoutInvitation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvitation == null) {
        break missingId;
      }

      id = R.id.layout_join_group;
      LinearLayout layoutJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoinGroup == null) {
        break missingId;
      }

      id = R.id.layout_quit;
      LinearLayout layoutQuit = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuit == null) {
        break missingId;
      }

      // This cast runs only after all six lookups succeed, so a root of the wrong type yields
      // ClassCastException here rather than a missing-view error. The constructor call repeats the
      // same cast for rootView.
      ConstraintLayout layoutScheduleMore = (ConstraintLayout) rootView;

      return new ViewScheduleMoreBinding((ConstraintLayout) rootView, layoutContent,
          layoutCreateSchedule, layoutCreateScheduleGroup, layoutInvitation, layoutJoinGroup,
          layoutQuit, layoutScheduleMore);
    }
    // Reached only through a break. The message carries the resource name, e.g.
    // "com.bravalin.insaitjoyball:id/layout_quit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
