/*
 * Binds the training child-type selection layout, whose root is a LinearLayout. The layout can be
 * inflated through either inflate overload or wrapped from an existing root through bind. bind
 * resolves ten child views by id in a fixed order and stops at the first one that is absent. A
 * binding is only built once every lookup has succeeded, so each public field of a returned
 * instance refers to a view inside this one tree.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.CustomButton;
import com.bravalin.insaitjoyball.view.SwitchButton;

/**
 * A ViewBinding implementation for R.layout.incl_train_child_type_select.
 */
@SuppressWarnings("unused")
public final class InclTrainChildTypeSelectBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout so callers can use it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFacingBack;

  @NonNull
  public final Button btnFacingFront;

  @NonNull
  public final ImageView imgTrainMenuDetail;

  @NonNull
  public final SwitchButton layoutTrainChildTypeSwitchButton;

  @NonNull
  public final LinearLayout layoutTrainMenuDetail;

  @NonNull
  public final CustomButton layoutTrainVideoNormal;

  @NonNull
  public final ConstraintLayout layoutVideoType;

  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final TextView tvTrainMenuDetail;

  @NonNull
  public final CardView viewCameraFacing;

  /**
   * Private so that instances can only come from bind, after every view has been found.
   */
  private InclTrainChildTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFacingBack, @NonNull Button btnFacingFront,
      @NonNull ImageView imgTrainMenuDetail, @NonNull SwitchButton layoutTrainChildTypeSwitchButton,
      @NonNull LinearLayout layoutTrainMenuDetail, @NonNull CustomButton layoutTrainVideoNormal,
      @NonNull ConstraintLayout layoutVideoType, @NonNull ConstraintLayout linearLayout3,
      @NonNull TextView tvTrainMenuDetail, @NonNull CardView viewCameraFacing) {
    this.rootView = rootView;
    this.btnFacingBack = btnFacingBack;
    this.btnFacingFront = btnFacingFront;
    this.imgTrainMenuDetail = imgTrainMenuDetail;
    this.layoutTrainChildTypeSwitchButton = layoutTrainChildTypeSwitchButton;
    this.layoutTrainMenuDetail = layoutTrainMenuDetail;
    this.layoutTrainVideoNormal = layoutTrainVideoNormal;
    this.layoutVideoType = layoutVideoType;
    this.linearLayout3 = linearLayout3;
    this.tvTrainMenuDetail = tvTrainMenuDetail;
    this.viewCameraFacing = viewCameraFacing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InclTrainChildTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes get no container to be resolved against, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InclTrainChildTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout root, not the parent, comes back. The
    // optional attach is then done by hand, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.incl_train_child_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InclTrainChildTypeSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit: each failed lookup breaks out with id still set to
    // the view it was seeking. For example, if btn_facing_back is found but btn_facing_front is
    // not, the loop stops there and the exception names btn_facing_front. The eight lookups after
    // it are never tried.
    missingId: {
      id = R.id.btn_facing_back;
      Button btnFacingBack = ViewBindings.findChildViewById(rootView, id);
      if (btnFacingBack == null) {
        break missingId;
      }

      id = R.id.btn_facing_front;
      Button btnFacingFront = ViewBindings.findChildViewById(rootView, id);
      if (btnFacingFront == null) {
        break missingId;
      }

      id = R.id.img_train_menu_detail;
      ImageView imgTrainMenuDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgTrainMenuDetail == null) {
        break missingId;
      }

      id = R.id.layout_train_child_type_switch_button;
      SwitchButton layoutTrainChildTypeSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainChildTypeSwitchButton == null) {
        break missingId;
      }

      id = R.id.layout_train_menu_detail;
      LinearLayout layoutTrainMenuDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainMenuDetail == null) {
        break missingId;
      }

      id = R.id.layout_train_video_normal;
      CustomButton layoutTrainVideoNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainVideoNormal == null) {
        break missingId;
      }

      id = R.id.layout_video_type;
      ConstraintLayout layoutVideoType = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoType == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      // The field is declared as a ConstraintLayout, and the lookup's generic result is cast on
      // assignment. If a view of another type carries this id, this line throws ClassCastException
      // instead of taking the missing-view path.
      ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.tv_train_menu_detail;
      TextView tvTrainMenuDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainMenuDetail == null) {
        break missingId;
      }

      id = R.id.view_camera_facing;
      CardView viewCameraFacing = ViewBindings.findChildViewById(rootView, id);
      if (viewCameraFacing == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, matching the return type of getRoot.
      return new InclTrainChildTypeSelectBinding((LinearLayout) rootView, btnFacingBack,
          btnFacingFront, imgTrainMenuDetail, layoutTrainChildTypeSwitchButton, layoutTrainMenuDetail,
          layoutTrainVideoNormal, layoutVideoType, linearLayout3, tvTrainMenuDetail,
          viewCameraFacing);
    }
    // Reached only through a break. The resource name lets the message say which id is missing
    // rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
