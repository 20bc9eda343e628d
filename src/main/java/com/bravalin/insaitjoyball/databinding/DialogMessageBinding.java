/*
 * Binds the dialog_message layout into fields for the title and message texts and the cancel and
 * confirm buttons. It also holds images for close, logo and ignore type, the layout_ignore and
 * linearLayout11 containers, and the tvIgnore text. inflate builds the view tree and passes its
 * root to bind, which looks up ten children by id in turn. The first failed lookup ends binding
 * with a NullPointerException naming that id, so a binding that is returned has every field set.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogConfirm;

  @NonNull
  public final ImageView closeImgV;

  @NonNull
  public final ImageView imgDialogLogo;

  @NonNull
  public final ImageView imgIgnoreType;

  @NonNull
  public final LinearLayout layoutIgnore;

  /**
   * Looked up by its own id R.id.linearLayout11, so it is a child of the root, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvIgnore;

  /**
   * Private; reached only from bind once all ten lookups have returned non-null views.
   */
  private DialogMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogCancel, @NonNull Button btnDialogConfirm,
      @NonNull ImageView closeImgV, @NonNull ImageView imgDialogLogo,
      @NonNull ImageView imgIgnoreType, @NonNull LinearLayout layoutIgnore,
      @NonNull LinearLayout linearLayout11, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvIgnore) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogConfirm = btnDialogConfirm;
    this.closeImgV = closeImgV;
    this.imgDialogLogo = imgDialogLogo;
    this.imgIgnoreType = imgIgnoreType;
    this.layoutIgnore = layoutIgnore;
    this.linearLayout11 = linearLayout11;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
    this.tvIgnore = tvIgnore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false); the caller receives a detached root with no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params, because attachToRoot is always false.
   * When attachToParent is true the root is added to parent before bind, so parent must be
   * non-null and a later missing-id failure leaves the root attached.
   */
  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from btn_dialog_cancel to tv_ignore, and only the first one missing is reported.
   * rootView must be a ConstraintLayout, which is cast when the binding is built.
   */
  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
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

      id = R.id.closeImgV;
      ImageView closeImgV = ViewBindings.findChildViewById(rootView, id);
      if (closeImgV == null) {
        break missingId;
      }

      id = R.id.img_dialog_logo;
      ImageView imgDialogLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogLogo == null) {
        break missingId;
      }

      id = R.id.img_ignore_type;
      ImageView imgIgnoreType = ViewBindings.findChildViewById(rootView, id);
      if (imgIgnoreType == null) {
        break missingId;
      }

      id = R.id.layout_ignore;
      LinearLayout layoutIgnore = ViewBindings.findChildViewById(rootView, id);
      if (layoutIgnore == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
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

      id = R.id.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast of rootView here is the only type
      // check on the root, so a root of another type throws ClassCastException at this point.
      return new DialogMessageBinding((ConstraintLayout) rootView, btnDialogCancel,
          btnDialogConfirm, closeImgV, imgDialogLogo, imgIgnoreType, layoutIgnore, linearLayout11,
          tvDialogMessage, tvDialogTitle, tvIgnore);
    }
    // id keeps the value set just before the failed lookup; for instance, if only tv_ignore is
    // absent, nine lookups succeed and the reported name ends in id/tv_ignore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
