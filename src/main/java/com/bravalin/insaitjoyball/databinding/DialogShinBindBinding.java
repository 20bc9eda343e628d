/*
 * Binds a three-child dialog whose root is a LinearLayout: cancel and confirm buttons and a
 * message text view. The inflate methods inflate dialog_shin_bind and pass the root to bind, which
 * finds each child in order and throws on the first one it cannot find.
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

public final class DialogShinBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogConfirm;

  @NonNull
  public final TextView tvDialogMessage;

  private DialogShinBindBinding(@NonNull LinearLayout rootView, @NonNull Button btnDialogCancel,
      @NonNull Button btnDialogConfirm, @NonNull TextView tvDialogMessage) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogConfirm = btnDialogConfirm;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShinBindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShinBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView afterwards rather than by inflate, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_shin_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShinBindBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so a break leaves the failing one in id; with only
    // btn_dialog_cancel present, id stops at R.id.btn_dialog_confirm and tv_dialog_message is
    // skipped.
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

      // The root must be a LinearLayout here; any other root type makes this cast throw
      // ClassCastException.
      return new DialogShinBindBinding((LinearLayout) rootView, btnDialogCancel, btnDialogConfirm,
          tvDialogMessage);
    }
    // Only break statements reach this line, and id then holds the id of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
