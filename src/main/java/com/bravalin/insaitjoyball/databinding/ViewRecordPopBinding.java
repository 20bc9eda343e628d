/*
 * Binds the record popup layout: a FrameLayout root with two Buttons, an ImageView, a
 * ConstraintLayout content container and two TextViews. Both inflate overloads pass the inflated
 * root to bind, which resolves all six children in a fixed order before constructing the binding
 * and otherwise throws naming the first missing one. The tv_pop_tip_content id also appears in the
 * tips popup binding; each binding looks it up only below the root it is given.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewRecordPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPopShare;

  @NonNull
  public final Button buttonframelayoutConfirmBtn;

  @NonNull
  public final ImageView imgPopType;

  @NonNull
  public final ConstraintLayout layoutRecordPopContent;

  @NonNull
  public final TextView tvPopTip;

  @NonNull
  public final TextView tvPopTipContent;

  private ViewRecordPopBinding(@NonNull FrameLayout rootView, @NonNull Button btnPopShare,
      @NonNull Button buttonframelayoutConfirmBtn, @NonNull ImageView imgPopType,
      @NonNull ConstraintLayout layoutRecordPopContent, @NonNull TextView tvPopTip,
      @NonNull TextView tvPopTipContent) {
    this.rootView = rootView;
    this.btnPopShare = btnPopShare;
    this.buttonframelayoutConfirmBtn = buttonframelayoutConfirmBtn;
    this.imgPopType = imgPopType;
    this.layoutRecordPopContent = layoutRecordPopContent;
    this.tvPopTip = tvPopTip;
    this.tvPopTipContent = tvPopTipContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds the returned FrameLayout to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, sets layout params only; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_record_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordPopBinding bind(@NonNull View rootView) {
    // On a missing child, `id` holds its id for the error message.
    int id;
    // The six lookups run share button, confirm button, type image, content container, tip, then
    // tip content; a break leaves id on the first that failed.
    missingId: {
      id = R.id.btn_pop_share;
      Button btnPopShare = ViewBindings.findChildViewById(rootView, id);
      if (btnPopShare == null) {
        break missingId;
      }

      id = R.id.buttonframelayout_confirm_btn;
      Button buttonframelayoutConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (buttonframelayoutConfirmBtn == null) {
        break missingId;
      }

      id = R.id.img_pop_type;
      ImageView imgPopType = ViewBindings.findChildViewById(rootView, id);
      if (imgPopType == null) {
        break missingId;
      }

      id = R.id.layout_record_pop_content;
      // A layout container is required just like the leaf views; a view with this id that is not a
      // ConstraintLayout throws ClassCastException on this assignment.
      ConstraintLayout layoutRecordPopContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordPopContent == null) {
        break missingId;
      }

      id = R.id.tv_pop_tip;
      TextView tvPopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPopTip == null) {
        break missingId;
      }

      id = R.id.tv_pop_tip_content;
      TextView tvPopTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPopTipContent == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout.
      return new ViewRecordPopBinding((FrameLayout) rootView, btnPopShare,
          buttonframelayoutConfirmBtn, imgPopType, layoutRecordPopContent, tvPopTip, tvPopTipContent);
    }
    // For example, a missing share button gives "Missing required view with ID:
    // com.bravalin.insaitjoyball:id/btn_pop_share".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
