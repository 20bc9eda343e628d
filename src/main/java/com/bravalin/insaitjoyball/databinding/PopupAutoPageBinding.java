/*
 * Binds the popup_auto_page layout to typed references: a confirm Button, a close ImageView, a
 * LinearLayout, three ConstraintLayouts each matched by suffix with an ImageView, and a title
 * TextView. inflate expands the layout and hands the root to bind. bind resolves the ten ids in
 * order and either returns a binding holding all of them or throws with the first missing id's
 * name. Callers read the public fields, and the root, reached through getRoot, must be a
 * ConstraintLayout.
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

public final class PopupAutoPageBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; the three time layouts are separate
   * ConstraintLayouts found below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogConfirm;

  @NonNull
  public final ImageView closeImgV;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final ImageView selectImg10;

  @NonNull
  public final ImageView selectImg2;

  @NonNull
  public final ImageView selectImg5;

  @NonNull
  public final ConstraintLayout timeLayout10;

  @NonNull
  public final ConstraintLayout timeLayout2;

  @NonNull
  public final ConstraintLayout timeLayout5;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Reached only from bind after all ten lookups succeeded, so each field is non-null for the life
   * of the binding.
   */
  private PopupAutoPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogConfirm, @NonNull ImageView closeImgV,
      @NonNull LinearLayout linearLayout11, @NonNull ImageView selectImg10,
      @NonNull ImageView selectImg2, @NonNull ImageView selectImg5,
      @NonNull ConstraintLayout timeLayout10, @NonNull ConstraintLayout timeLayout2,
      @NonNull ConstraintLayout timeLayout5, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogConfirm = btnDialogConfirm;
    this.closeImgV = closeImgV;
    this.linearLayout11 = linearLayout11;
    this.selectImg10 = selectImg10;
    this.selectImg2 = selectImg2;
    this.selectImg5 = selectImg5;
    this.timeLayout10 = timeLayout10;
    this.timeLayout2 = timeLayout2;
    this.timeLayout5 = timeLayout5;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAutoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAutoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fixing attachToRoot at false keeps the returned view as this layout's root, which bind
    // expects; parent, if non-null, only provides the layout params.
    View root = inflater.inflate(R.layout.popup_auto_page, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAutoPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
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

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.select_img_10;
      // The three select images and three time layouts are each looked up separately, and any one
      // missing aborts the whole bind.
      ImageView selectImg10 = ViewBindings.findChildViewById(rootView, id);
      if (selectImg10 == null) {
        break missingId;
      }

      id = R.id.select_img_2;
      ImageView selectImg2 = ViewBindings.findChildViewById(rootView, id);
      if (selectImg2 == null) {
        break missingId;
      }

      id = R.id.select_img_5;
      ImageView selectImg5 = ViewBindings.findChildViewById(rootView, id);
      if (selectImg5 == null) {
        break missingId;
      }

      // Order matters for the message: the _10 id is checked before _2 and _5, so with
      // time_layout_10 and time_layout_5 both absent only time_layout_10 is reported.
      id = R.id.time_layout_10;
      ConstraintLayout timeLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout10 == null) {
        break missingId;
      }

      id = R.id.time_layout_2;
      ConstraintLayout timeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout2 == null) {
        break missingId;
      }

      id = R.id.time_layout_5;
      ConstraintLayout timeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout5 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind was given a root of another
      // type.
      return new PopupAutoPageBinding((ConstraintLayout) rootView, btnDialogConfirm, closeImgV,
          linearLayout11, selectImg10, selectImg2, selectImg5, timeLayout10, timeLayout2,
          timeLayout5, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
