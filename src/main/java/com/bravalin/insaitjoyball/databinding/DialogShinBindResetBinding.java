/*
 * Binds the reset dialog layout: a LinearLayout root with cancel and confirm buttons plus title
 * and message text views. Both inflate overloads inflate dialog_shin_bind_reset and delegate to
 * bind. bind resolves the four children in a fixed order and builds the binding only when all are
 * present; otherwise it throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class DialogShinBindResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogConfirm;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogShinBindResetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogCancel, @NonNull Button btnDialogConfirm,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogConfirm = btnDialogConfirm;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShinBindResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards a null parent and false, so the inflated root stays detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShinBindResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; the root is added to parent by hand, which requires parent to
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_shin_bind_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShinBindResetBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction and goes to the throw with id still set to the
    // current lookup; for example, if tv_dialog_message is absent, id is R.id.tv_dialog_message
    // and tv_dialog_title is never searched.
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

      // Reached after four successful lookups; the LinearLayout cast fails with ClassCastException
      // if the layout root is a different type.
      return new DialogShinBindResetBinding((LinearLayout) rootView, btnDialogCancel,
          btnDialogConfirm, tvDialogMessage, tvDialogTitle);
    }
    // The resource name is read only on failure, from the id left by the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
