/*
 * Binds the dialog_acc_explain layout: a close button, three custom content views, a top image and
 * a LinearLayout container, all found under a ConstraintLayout root. Both inflate overloads funnel
 * into bind, which looks up each child by id. It either builds the binding or throws naming the
 * first missing id. accExplainView is the root itself rather than a looked-up child.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insait.common.dialog.acc.AccContinuousView;
import com.bravalin.insait.common.dialog.acc.AccOtherView;
import com.bravalin.insait.common.dialog.acc.AccShareView;
import com.bravalin.insaitjoyball.R;

public final class DialogAccExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton accClose;

  @NonNull
  public final AccContinuousView accContinuousView;

  /**
   * Holds the root view, the same object as rootView; bind sets it by casting the root, without an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout accExplainView;

  @NonNull
  public final AccOtherView accOtherView;

  @NonNull
  public final AccShareView accShareView;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final LinearLayout linearAcc;

  /**
   * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
   * accExplainView.
   */
  private DialogAccExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton accClose, @NonNull AccContinuousView accContinuousView,
      @NonNull ConstraintLayout accExplainView, @NonNull AccOtherView accOtherView,
      @NonNull AccShareView accShareView, @NonNull ImageView imgTop,
      @NonNull LinearLayout linearAcc) {
    this.rootView = rootView;
    this.accClose = accClose;
    this.accContinuousView = accContinuousView;
    this.accExplainView = accExplainView;
    this.accOtherView = accOtherView;
    this.accShareView = accShareView;
    this.imgTop = imgTop;
    this.linearAcc = linearAcc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached, so parent only supplies layout params. The root is added to parent
   * afterwards when attachToParent is true, which then requires a non-null parent, and this
   * happens before bind can throw.
   */
  @NonNull
  public static DialogAccExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_acc_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing child and reports only that one. The order is the close button,
   * then the continuous, other and share views, then the top image and the container. The root
   * must be a ConstraintLayout for the casts to succeed.
   */
  @NonNull
  public static DialogAccExplainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup breaks out with the missing id.
    int id;
    missingId: {
      id = R.id.acc_close;
      ImageButton accClose = ViewBindings.findChildViewById(rootView, id);
      if (accClose == null) {
        break missingId;
      }

      id = R.id.accContinuousView;
      AccContinuousView accContinuousView = ViewBindings.findChildViewById(rootView, id);
      if (accContinuousView == null) {
        break missingId;
      }

      // No lookup for the root, so it cannot take the missing-id path. A root of another type
      // throws ClassCastException here, provided acc_close and accContinuousView were found first.
      ConstraintLayout accExplainView = (ConstraintLayout) rootView;

      id = R.id.accOtherView;
      AccOtherView accOtherView = ViewBindings.findChildViewById(rootView, id);
      if (accOtherView == null) {
        break missingId;
      }

      id = R.id.accShareView;
      AccShareView accShareView = ViewBindings.findChildViewById(rootView, id);
      if (accShareView == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.linear_acc;
      LinearLayout linearAcc = ViewBindings.findChildViewById(rootView, id);
      if (linearAcc == null) {
        break missingId;
      }

      return new DialogAccExplainBinding((ConstraintLayout) rootView, accClose, accContinuousView,
          accExplainView, accOtherView, accShareView, imgTop, linearAcc);
    }
    // id still holds the last id tried, which is the one whose lookup returned null; for example,
    // a missing linear_acc gives a resource name ending in id/linear_acc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
