/*
 * Binds the view_level_pop layout, whose FrameLayout root contains a Button, an ImageView, an
 * inner ConstraintLayout and two TextViews, each found by id. Inflation and binding are split so
 * bind can also be applied to a tree already in place. In both paths the constructor is reached
 * only after all five lookups succeed, and getRoot returns the FrameLayout for display.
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

public final class ViewLevelPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonframelayoutConfirmBtn;

  @NonNull
  public final ImageView imgLevelType;

  @NonNull
  public final ConstraintLayout layoutRecordPopContent;

  @NonNull
  public final TextView tvPopTip;

  @NonNull
  public final TextView tvPopTipContent;

  /**
   * Parameter order mirrors the lookup order in bind. The two TextView parameters are adjacent and
   * interchangeable to the compiler, so tvPopTip and tvPopTipContent must stay in this order.
   */
  private ViewLevelPopBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonframelayoutConfirmBtn, @NonNull ImageView imgLevelType,
      @NonNull ConstraintLayout layoutRecordPopContent, @NonNull TextView tvPopTip,
      @NonNull TextView tvPopTipContent) {
    this.rootView = rootView;
    this.buttonframelayoutConfirmBtn = buttonframelayoutConfirmBtn;
    this.imgLevelType = imgLevelType;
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
  public static ViewLevelPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLevelPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The adding is done explicitly below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_level_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLevelPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups go in the order the constructor takes its arguments. If the button is absent, id
      // stays at buttonframelayout_confirm_btn and none of the later views are checked.
      id = R.id.buttonframelayout_confirm_btn;
      Button buttonframelayoutConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (buttonframelayoutConfirmBtn == null) {
        break missingId;
      }

      id = R.id.img_level_type;
      ImageView imgLevelType = ViewBindings.findChildViewById(rootView, id);
      if (imgLevelType == null) {
        break missingId;
      }

      id = R.id.layout_record_pop_content;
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

      return new ViewLevelPopBinding((FrameLayout) rootView, buttonframelayoutConfirmBtn,
          imgLevelType, layoutRecordPopContent, tvPopTip, tvPopTipContent);
    }
    // Reached only through a break, with id naming the first view not found. For example, a
    // missing tv_pop_tip gives "Missing required view with ID:
    // com.bravalin.insaitjoyball:id/tv_pop_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
