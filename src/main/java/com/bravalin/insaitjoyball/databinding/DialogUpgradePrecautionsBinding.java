/*
 * Binds the dialog_upgrade_precautions layout to one button, one image and three text views.
 * inflate creates the tree and bind finds each required child by id, in declaration order, before
 * constructing the binding. Callers read the public final fields after either factory returns;
 * getRoot gives the ConstraintLayout to use as dialog content. A layout missing any of the five
 * ids makes bind throw rather than return.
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

public final class DialogUpgradePrecautionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogConfirm;

  @NonNull
  public final ImageView imgDialogLogo;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogMessage2;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogUpgradePrecautionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogConfirm, @NonNull ImageView imgDialogLogo,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogMessage2,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogConfirm = btnDialogConfirm;
    this.imgDialogLogo = imgDialogLogo;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogMessage2 = tvDialogMessage2;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradePrecautionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradePrecautionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater never adds the view itself; the flag below
    // decides, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_upgrade_precautions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradePrecautionsBinding bind(@NonNull View rootView) {
    int id;
    // Each block below repeats one step: record the id, look it up, break on null; reaching the
    // constructor proves all five views were found.
    missingId: {
      id = R.id.btn_dialog_confirm;
      Button btnDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogConfirm == null) {
        break missingId;
      }

      id = R.id.img_dialog_logo;
      ImageView imgDialogLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogLogo == null) {
        break missingId;
      }

      // The two message views are bound separately, tv_dialog_message and tv_dialog_message2, and
      // each must be present on its own.
      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // If only tv_dialog_message2 is absent, the three earlier lookups succeed and the exception
      // reports tv_dialog_message2.
      id = R.id.tv_dialog_message2;
      TextView tvDialogMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Casting the root means the layout's top element must be a ConstraintLayout; another root
      // type throws ClassCastException even when every child was found.
      return new DialogUpgradePrecautionsBinding((ConstraintLayout) rootView, btnDialogConfirm,
          imgDialogLogo, tvDialogMessage, tvDialogMessage2, tvDialogTitle);
    }
    // Only reached through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
