/*
 * Binds the schedule-group creation form layout to typed references for its back, cancel and
 * create buttons, name field, team selection row and label, and navigation bar. Callers either
 * inflate, which builds the tree from the layout resource and passes it to bind, or call bind on
 * an existing tree. bind checks the required children in a fixed order and throws naming the first
 * one absent, so every public field of a returned binding is non-null. The root LinearLayout
 * serves both as the private rootView behind getRoot and as the public layoutPerformanceRoot.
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

public final class ActivityScheduleGroupCreateBinding implements ViewBinding {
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
   * References the same LinearLayout as rootView; bind casts the root into this field instead of
   * searching for it, so it has no lookup that can fail.
   */
  @NonNull
  public final LinearLayout layoutPerformanceRoot;

  @NonNull
  public final RelativeLayout layoutScheduleName;

  @NonNull
  public final RelativeLayout layoutSelectTeam;

  @NonNull
  public final RelativeLayout layoutTopNavigation;

  @NonNull
  public final TextView tvSelectTeam;

  private ActivityScheduleGroupCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnCancel, @NonNull Button btnScheduleCreate,
      @NonNull EditText edtScheduleName, @NonNull LinearLayout layoutPerformanceRoot,
      @NonNull RelativeLayout layoutScheduleName, @NonNull RelativeLayout layoutSelectTeam,
      @NonNull RelativeLayout layoutTopNavigation, @NonNull TextView tvSelectTeam) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnScheduleCreate = btnScheduleCreate;
    this.edtScheduleName = edtScheduleName;
    this.layoutPerformanceRoot = layoutPerformanceRoot;
    this.layoutScheduleName = layoutScheduleName;
    this.layoutSelectTeam = layoutSelectTeam;
    this.layoutTopNavigation = layoutTopNavigation;
    this.tvSelectTeam = tvSelectTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleGroupCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent layout params and is not attached
    // until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleGroupCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is deferred to the explicit addView
    // below so that the caller's flag alone decides it.
    View root = inflater.inflate(R.layout.activity_schedule_group_create, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because the view is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleGroupCreateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run top to bottom; the first null breaks out of this labeled block to the throw,
    // with id naming that view, and no later view is checked.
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

      // The root itself carries this reference, so id is not updated; a root that is not a
      // LinearLayout fails here with ClassCastException, not with the missing-view message.
      LinearLayout layoutPerformanceRoot = (LinearLayout) rootView;

      id = R.id.layout_schedule_name;
      RelativeLayout layoutScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (layoutScheduleName == null) {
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

      id = R.id.tv_select_team;
      TextView tvSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTeam == null) {
        break missingId;
      }

      // Casting rootView again is certain to succeed, because the same cast already passed for
      // layoutPerformanceRoot earlier in this block.
      return new ActivityScheduleGroupCreateBinding((LinearLayout) rootView, btnBack, btnCancel,
          btnScheduleCreate, edtScheduleName, layoutPerformanceRoot, layoutScheduleName,
          layoutSelectTeam, layoutTopNavigation, tvSelectTeam);
    }
    // For example, with btn_back found but btn_cancel absent, id is left at btn_cancel and the
    // message ends with com.bravalin.insaitjoyball:id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
