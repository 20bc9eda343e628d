/*
 * Binds the view_dialog_invitation layout, a ConstraintLayout root, to a close button, a Material
 * text input, two labels and four numbered TextViews. inflate creates the tree and delegates to
 * bind, which looks up all eight children in a fixed order. A failed lookup breaks out of the
 * labelled block to a single throw, which names the id of that child. The holder is created only
 * when every view is present, and each field then refers to one view from the same tree.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ViewDialogInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseInvitation;

  /**
   * This field is declared as the Material TextInputEditText type. If the view with this id is a
   * different class, the generic lookup in bind fails at assignment with ClassCastException rather
   * than returning null.
   */
  @NonNull
  public final TextInputEditText etvInputInvitation;

  @NonNull
  public final TextView tipInvitation;

  @NonNull
  public final TextView title;

  /**
   * The four numbered TextViews each have their own id and are checked in order 1 to 4; all four
   * must exist.
   */
  @NonNull
  public final TextView tvInputNum1;

  @NonNull
  public final TextView tvInputNum2;

  @NonNull
  public final TextView tvInputNum3;

  @NonNull
  public final TextView tvInputNum4;

  private ViewDialogInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseInvitation, @NonNull TextInputEditText etvInputInvitation,
      @NonNull TextView tipInvitation, @NonNull TextView title, @NonNull TextView tvInputNum1,
      @NonNull TextView tvInputNum2, @NonNull TextView tvInputNum3, @NonNull TextView tvInputNum4) {
    this.rootView = rootView;
    this.btnCloseInvitation = btnCloseInvitation;
    this.etvInputInvitation = etvInputInvitation;
    this.tipInvitation = tipInvitation;
    this.title = title;
    this.tvInputNum1 = tvInputNum1;
    this.tvInputNum2 = tvInputNum2;
    this.tvInputNum3 = tvInputNum3;
    this.tvInputNum4 = tvInputNum4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps root as the inflated view rather than
    // the parent. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dialog_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogInvitationBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.btn_close_invitation;
      ImageButton btnCloseInvitation = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseInvitation == null) {
        break missingId;
      }

      id = R.id.etv_input_invitation;
      TextInputEditText etvInputInvitation = ViewBindings.findChildViewById(rootView, id);
      if (etvInputInvitation == null) {
        break missingId;
      }

      id = R.id.tip_invitation;
      TextView tipInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tipInvitation == null) {
        break missingId;
      }

      // If both tip_invitation and title are missing, the exception names tip_invitation, because
      // it is checked first.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_inputNum1;
      TextView tvInputNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum1 == null) {
        break missingId;
      }

      id = R.id.tv_inputNum2;
      TextView tvInputNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum2 == null) {
        break missingId;
      }

      id = R.id.tv_inputNum3;
      TextView tvInputNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum3 == null) {
        break missingId;
      }

      id = R.id.tv_inputNum4;
      TextView tvInputNum4 = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum4 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ViewDialogInvitationBinding((ConstraintLayout) rootView, btnCloseInvitation,
          etvInputInvitation, tipInvitation, title, tvInputNum1, tvInputNum2, tvInputNum3,
          tvInputNum4);
    }
    // The id is resolved to its resource name, such as tv_inputNum3, so the message identifies the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
