/*
 * Binds the dialog_input layout: a title and message text, a text input field, and cancel and
 * confirm buttons under a ConstraintLayout root. inflate creates the views and hands the root to
 * bind, and bind alone can wrap a root inflated elsewhere. bind looks up all five children by id
 * in order and throws on the first one it cannot find, so callers can use every field without null
 * checks.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogConfirm;

  @NonNull
  public final TextInputEditText editDialogInput;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Only stores the five children and the root; all null checks happen in bind before it is
   * called.
   */
  private DialogInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogCancel, @NonNull Button btnDialogConfirm,
      @NonNull TextInputEditText editDialogInput, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogConfirm = btnDialogConfirm;
    this.editDialogInput = editDialogInput;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always with attachToRoot false. When attachToParent is true
   * it calls addView itself before bind runs, so a missing child throws after the root is already
   * in parent.
   */
  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is cancel, confirm, input, message, then title, so a failure in an earlier one
   * hides any later missing id. The root must be a ConstraintLayout, the type cast in the
   * constructor call.
   */
  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup breaks out with the missing id.
    int id;
    missingId: {
      id = R.id.btn_dialog_cancel;
      Button btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_confirm;
      Button btnDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogConfirm == null) {
        break missingId;
      }

      id = R.id.edit_dialog_input;
      TextInputEditText editDialogInput = ViewBindings.findChildViewById(rootView, id);
      if (editDialogInput == null) {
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

      // The only cast happens here, after all five lookups succeed, so a wrong root type shows up
      // as ClassCastException only when every child exists.
      return new DialogInputBinding((ConstraintLayout) rootView, btnDialogCancel, btnDialogConfirm,
          editDialogInput, tvDialogMessage, tvDialogTitle);
    }
    // For example, if tv_dialog_message is absent, id holds R.id.tv_dialog_message at the break
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
