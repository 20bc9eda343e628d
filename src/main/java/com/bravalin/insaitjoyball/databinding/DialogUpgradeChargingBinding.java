/*
 * Binds the dialog_upgrade_charging layout, which has a confirm button, a logo image and a message
 * text, to typed fields. Both inflate overloads end in bind, and bind resolves the three views in
 * a fixed order under one labeled block. Any missing view aborts the block, and a
 * NullPointerException naming that view's resource is thrown instead of returning a partly filled
 * binding.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class DialogUpgradeChargingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogConfirm;

  @NonNull
  public final ImageView imgDialogLogo;

  @NonNull
  public final TextView tvDialogMessage;

  private DialogUpgradeChargingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogConfirm, @NonNull ImageView imgDialogLogo,
      @NonNull TextView tvDialogMessage) {
    this.rootView = rootView;
    this.btnDialogConfirm = btnDialogConfirm;
    this.imgDialogLogo = imgDialogLogo;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeChargingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; it is added by hand
    // afterwards, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_upgrade_charging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeChargingBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the constructor and falls through to the error path, with
    // id still holding the last id tried.
    missingId: {
      // Lookups run button, logo, message; if the button and the message are both missing, only
      // btn_dialog_confirm is reported.
      id = R.id.btn_dialog_confirm;
      // The lookup's generic result is cast to the declared type, so a view of another class under
      // this id throws ClassCastException rather than being skipped.
      Button btnDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogConfirm == null) {
        break missingId;
      }

      id = R.id.img_dialog_logo;
      ImageView imgDialogLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogLogo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      return new DialogUpgradeChargingBinding((ConstraintLayout) rootView, btnDialogConfirm,
          imgDialogLogo, tvDialogMessage);
    }
    // Converts the numeric id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
