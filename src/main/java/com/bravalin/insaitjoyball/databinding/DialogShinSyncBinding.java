/*
 * Binds the sync dialog layout: a LinearLayout root holding cancel and retry buttons, a
 * ConstraintLayout failure panel, title and message text views, and two custom step views from the
 * ble view package. The inflate overloads inflate dialog_shin_sync and pass the root to bind. bind
 * finds the seven children in order, builds the binding only once all are present, and otherwise
 * throws naming the first missing id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.ble.view.ShinSyncStepAnimView;
import com.bravalin.insaitjoy.modules.ble.view.ShinSyncStepView;
import com.bravalin.insaitjoyball.R;

public final class DialogShinSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ConstraintLayout layoutFail;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final ShinSyncStepAnimView viewStepAnim;

  @NonNull
  public final ShinSyncStepView viewStepLine;

  private DialogShinSyncBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnRetry, @NonNull ConstraintLayout layoutFail,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle,
      @NonNull ShinSyncStepAnimView viewStepAnim, @NonNull ShinSyncStepView viewStepLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.layoutFail = layoutFail;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
    this.viewStepAnim = viewStepAnim;
    this.viewStepLine = viewStepLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShinSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller gets a free-standing root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShinSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards by addView, not by inflate; a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_shin_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShinSyncBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the failure path can report it; if the first five views
    // exist but view_step_anim does not, the exception names view_step_anim and view_step_line is
    // never looked up.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.layout_fail;
      // The failure panel's type is ConstraintLayout while the root is a LinearLayout; each
      // assigned type must match the view class actually inflated for that id, or the assignment
      // throws ClassCastException.
      ConstraintLayout layoutFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFail == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.view_step_anim;
      // The custom step views follow the same typed lookup: the result must be a
      // ShinSyncStepAnimView or ShinSyncStepView instance, or the assignment throws
      // ClassCastException.
      ShinSyncStepAnimView viewStepAnim = ViewBindings.findChildViewById(rootView, id);
      if (viewStepAnim == null) {
        break missingId;
      }

      id = R.id.view_step_line;
      ShinSyncStepView viewStepLine = ViewBindings.findChildViewById(rootView, id);
      if (viewStepLine == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed; the root must be a LinearLayout for this cast.
      return new DialogShinSyncBinding((LinearLayout) rootView, btnCancel, btnRetry, layoutFail,
          tvDialogMessage, tvDialogTitle, viewStepAnim, viewStepLine);
    }
    // id holds the lookup that broke out of the block, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
