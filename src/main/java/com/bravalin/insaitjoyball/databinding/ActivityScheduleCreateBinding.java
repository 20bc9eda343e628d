/*
 * Binds the schedule-create form layout to typed references for its back and action buttons, name
 * field, selection rows and their labels. inflate builds the tree from the layout resource and
 * passes it to bind, and bind can also be called on an existing tree. bind resolves the required
 * children one by one and throws on the first it cannot find, so a returned binding never holds a
 * null field. The root LinearLayout is held twice: privately as rootView behind getRoot, and
 * publicly as layoutPerformanceRoot.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivityScheduleCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnScheduleCreate;

  @NonNull
  public final EditText edtScheduleName;

  /**
   * Same object as rootView: bind takes it by casting the root rather than by a child lookup, so
   * it can never be the cause of a missing-view error.
   */
  @NonNull
  public final LinearLayout layoutPerformanceRoot;

  @NonNull
  public final RelativeLayout layoutScheduleName;

  @NonNull
  public final RelativeLayout layoutSelectDate;

  @NonNull
  public final RelativeLayout layoutSelectGroup;

  @NonNull
  public final RelativeLayout layoutSelectTeam;

  @NonNull
  public final RelativeLayout layoutTopNavigation;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvSelectGroup;

  @NonNull
  public final TextView tvSelectTeam;

  private ActivityScheduleCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnCancel, @NonNull Button btnScheduleCreate,
      @NonNull EditText edtScheduleName, @NonNull LinearLayout layoutPerformanceRoot,
      @NonNull RelativeLayout layoutScheduleName, @NonNull RelativeLayout layoutSelectDate,
      @NonNull RelativeLayout layoutSelectGroup, @NonNull RelativeLayout layoutSelectTeam,
      @NonNull RelativeLayout layoutTopNavigation, @NonNull TextView tvSelectDate,
      @NonNull TextView tvSelectGroup, @NonNull TextView tvSelectTeam) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnScheduleCreate = btnScheduleCreate;
    this.edtScheduleName = edtScheduleName;
    this.layoutPerformanceRoot = layoutPerformanceRoot;
    this.layoutScheduleName = layoutScheduleName;
    this.layoutSelectDate = layoutSelectDate;
    this.layoutSelectGroup = layoutSelectGroup;
    this.layoutSelectTeam = layoutSelectTeam;
    this.layoutTopNavigation = layoutTopNavigation;
    this.tvSelectDate = tvSelectDate;
    this.tvSelectGroup = tvSelectGroup;
    this.tvSelectTeam = tvSelectTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and remains detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce the root's layout params; attach is forced to false so
    // that attaching happens in one place, below, under the caller's flag.
    View root = inflater.inflate(R.layout.activity_schedule_create, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView, so
    // callers asking for attachment must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleCreateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // On a null lookup, the break jumps past the return to the throw after this block, with id
    // still holding the ID that failed. Later lookups never run, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_schedule_create;
      Button btnScheduleCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleCreate == null) {
        break missingId;
      }

      id = R.id.edt_schedule_name;
      EditText edtScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (edtScheduleName == null) {
        break missingId;
      }

      // Neither a lookup nor an id update happens here: the root itself is this view. A root that
      // is not a LinearLayout fails with ClassCastException at this cast, before the remaining
      // lookups run.
      LinearLayout layoutPerformanceRoot = (LinearLayout) rootView;

      id = R.id.layout_schedule_name;
      RelativeLayout layoutScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (layoutScheduleName == null) {
        break missingId;
      }

      id = R.id.layout_select_date;
      RelativeLayout layoutSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectDate == null) {
        break missingId;
      }

      id = R.id.layout_select_group;
      RelativeLayout layoutSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectGroup == null) {
        break missingId;
      }

      id = R.id.layout_select_team;
      RelativeLayout layoutSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectTeam == null) {
        break missingId;
      }

      id = R.id.layout_top_navigation;
      RelativeLayout layoutTopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopNavigation == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_select_group;
      TextView tvSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGroup == null) {
        break missingId;
      }

      id = R.id.tv_select_team;
      TextView tvSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTeam == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one taken for layoutPerformanceRoot, so it cannot
      // fail here, and both constructor arguments reference the same view.
      return new ActivityScheduleCreateBinding((LinearLayout) rootView, btnBack, btnCancel,
          btnScheduleCreate, edtScheduleName, layoutPerformanceRoot, layoutScheduleName,
          layoutSelectDate, layoutSelectGroup, layoutSelectTeam, layoutTopNavigation, tvSelectDate,
          tvSelectGroup, tvSelectTeam);
    }
    // If btn_cancel is absent, the btn_back lookup succeeds, id is left at btn_cancel, and the
    // message ends with com.bravalin.insaitjoyball:id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
