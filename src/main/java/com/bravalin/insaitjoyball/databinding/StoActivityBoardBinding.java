/*
 * Holds typed references to the views of the sto_activity_board layout so callers need no repeated
 * lookups. Either inflate overload builds the view tree and passes its root to bind, and bind can
 * also be called directly on a tree inflated elsewhere. bind looks up the sixteen required
 * children by ID and builds the instance through the private constructor. Every reference is final
 * and set once, and a single missing child aborts binding with a NullPointerException naming it.
 * The title bar is an included layout, so it is held as a nested CommonInclBarBinding rather than
 * as a raw view.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class StoActivityBoardBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; it is typed as
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView btnDiyLeft;

  @NonNull
  public final TextView btnDiyRight;

  @NonNull
  public final TextView btnMirrorLeft;

  @NonNull
  public final TextView btnMirrorRight;

  @NonNull
  public final ImageView leftMask;

  @NonNull
  public final ConstraintLayout linearL;

  @NonNull
  public final ConstraintLayout linearR;

  @NonNull
  public final ImageView rightMask;

  @NonNull
  public final ImageView stoLeftImgView;

  @NonNull
  public final ImageView stoRightImgView;

  @NonNull
  public final TextView submitBtn;

  /**
   * Wraps the included title bar layout, so its own child views are reached through this nested
   * binding rather than through fields here.
   */
  @NonNull
  public final CommonInclBarBinding titleBar;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleRight;

  @NonNull
  public final TextView tvMessageTipDiy;

  /**
   * Private so that instances come only from bind, which has null-checked every argument before
   * calling it.
   */
  private StoActivityBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView btnDiyLeft,
      @NonNull TextView btnDiyRight, @NonNull TextView btnMirrorLeft,
      @NonNull TextView btnMirrorRight, @NonNull ImageView leftMask,
      @NonNull ConstraintLayout linearL, @NonNull ConstraintLayout linearR,
      @NonNull ImageView rightMask, @NonNull ImageView stoLeftImgView,
      @NonNull ImageView stoRightImgView, @NonNull TextView submitBtn,
      @NonNull CommonInclBarBinding titleBar, @NonNull TextView titleLeft,
      @NonNull TextView titleRight, @NonNull TextView tvMessageTipDiy) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnDiyLeft = btnDiyLeft;
    this.btnDiyRight = btnDiyRight;
    this.btnMirrorLeft = btnMirrorLeft;
    this.btnMirrorRight = btnMirrorRight;
    this.leftMask = leftMask;
    this.linearL = linearL;
    this.linearR = linearR;
    this.rightMask = rightMask;
    this.stoLeftImgView = stoLeftImgView;
    this.stoRightImgView = stoRightImgView;
    this.submitBtn = submitBtn;
    this.titleBar = titleBar;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.tvMessageTipDiy = tvMessageTipDiy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoActivityBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached; the
    // caller must add getRoot() somewhere or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoActivityBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent, which is what bind needs; attaching is done separately below. A supplied parent
    // still lets the inflater build layout params suited to that parent.
    View root = inflater.inflate(R.layout.sto_activity_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoActivityBoardBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its ID.
    int id;
    // id is reassigned just before every lookup, so when a lookup returns null and the block is
    // left, id still holds that view's ID. Checks run in a fixed order: if btn_diy_left and
    // submit_btn were both absent, only btn_diy_left would be reported.
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_diy_left;
      TextView btnDiyLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnDiyLeft == null) {
        break missingId;
      }

      id = R.id.btn_diy_right;
      TextView btnDiyRight = ViewBindings.findChildViewById(rootView, id);
      if (btnDiyRight == null) {
        break missingId;
      }

      id = R.id.btn_mirror_left;
      TextView btnMirrorLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnMirrorLeft == null) {
        break missingId;
      }

      id = R.id.btn_mirror_right;
      TextView btnMirrorRight = ViewBindings.findChildViewById(rootView, id);
      if (btnMirrorRight == null) {
        break missingId;
      }

      id = R.id.leftMask;
      ImageView leftMask = ViewBindings.findChildViewById(rootView, id);
      if (leftMask == null) {
        break missingId;
      }

      id = R.id.linear_l;
      ConstraintLayout linearL = ViewBindings.findChildViewById(rootView, id);
      if (linearL == null) {
        break missingId;
      }

      id = R.id.linear_r;
      ConstraintLayout linearR = ViewBindings.findChildViewById(rootView, id);
      if (linearR == null) {
        break missingId;
      }

      id = R.id.rightMask;
      ImageView rightMask = ViewBindings.findChildViewById(rootView, id);
      if (rightMask == null) {
        break missingId;
      }

      id = R.id.stoLeftImgView;
      ImageView stoLeftImgView = ViewBindings.findChildViewById(rootView, id);
      if (stoLeftImgView == null) {
        break missingId;
      }

      id = R.id.stoRightImgView;
      ImageView stoRightImgView = ViewBindings.findChildViewById(rootView, id);
      if (stoRightImgView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The include is looked up as a plain View first, so a missing include is reported with its
      // ID like any other child; only then is it wrapped by CommonInclBarBinding.bind.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonInclBarBinding binding_titleBar = CommonInclBarBinding.bind(titleBar);

      id = R.id.title_left;
      TextView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_right;
      TextView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.tv_message_tip_diy;
      TextView tvMessageTipDiy = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTipDiy == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast requires the passed root to be a
      // ConstraintLayout; any other root type throws ClassCastException here even though every
      // child was found.
      return new StoActivityBoardBinding((ConstraintLayout) rootView, bottomLayout, btnDiyLeft,
          btnDiyRight, btnMirrorLeft, btnMirrorRight, leftMask, linearL, linearR, rightMask,
          stoLeftImgView, stoRightImgView, submitBtn, binding_titleBar, titleLeft, titleRight,
          tvMessageTipDiy);
    }
    // Turns the numeric ID into its package-qualified resource name, such as
    // com.bravalin.insaitjoyball:id/submit_btn, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
