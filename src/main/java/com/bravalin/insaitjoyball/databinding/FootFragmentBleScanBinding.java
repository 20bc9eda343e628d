/*
 * Gives typed access to the views of the foot_fragment_ble_scan layout, including a nested binding
 * for its included top bar. The inflate overloads create the layout and delegate to bind. bind
 * resolves each required child in a fixed order and throws for the first one that is absent,
 * naming it by resource name. The root ConstraintLayout is stored twice, as the private root
 * returned by getRoot and as the public activityBleConnect field.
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

public final class FootFragmentBleScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityBleConnect;

  @NonNull
  public final Button btnGoBuy;

  @NonNull
  public final ImageView imgBallBg;

  @NonNull
  public final ImageView imgRotateBall;

  @NonNull
  public final ImageView imgScaleBg;

  @NonNull
  public final ConstraintLayout layoutConnectAnimation;

  @NonNull
  public final CommonInclBarBinding topBar;

  @NonNull
  public final TextView tvConnectGuide1;

  private FootFragmentBleScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityBleConnect, @NonNull Button btnGoBuy,
      @NonNull ImageView imgBallBg, @NonNull ImageView imgRotateBall,
      @NonNull ImageView imgScaleBg, @NonNull ConstraintLayout layoutConnectAnimation,
      @NonNull CommonInclBarBinding topBar, @NonNull TextView tvConnectGuide1) {
    this.rootView = rootView;
    this.activityBleConnect = activityBleConnect;
    this.btnGoBuy = btnGoBuy;
    this.imgBallBg = imgBallBg;
    this.imgRotateBall = imgRotateBall;
    this.imgScaleBg = imgScaleBg;
    this.layoutConnectAnimation = layoutConnectAnimation;
    this.topBar = topBar;
    this.tvConnectGuide1 = tvConnectGuide1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootFragmentBleScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootFragmentBleScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below rather than to the inflater; a true flag
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.foot_fragment_ble_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootFragmentBleScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run in the order listed here, and that order decides which ID is reported when more
    // than one view is missing.
    missingId: {
      // The root itself is the activityBleConnect view, so no lookup is needed; this cast runs
      // before any lookup, so a root of another type fails with ClassCastException before any
      // missing view is reported.
      ConstraintLayout activityBleConnect = (ConstraintLayout) rootView;

      id = R.id.btn_go_buy;
      Button btnGoBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBuy == null) {
        break missingId;
      }

      id = R.id.img_ball_bg;
      ImageView imgBallBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBallBg == null) {
        break missingId;
      }

      id = R.id.img_rotate_ball;
      ImageView imgRotateBall = ViewBindings.findChildViewById(rootView, id);
      if (imgRotateBall == null) {
        break missingId;
      }

      id = R.id.img_scale_bg;
      ImageView imgScaleBg = ViewBindings.findChildViewById(rootView, id);
      if (imgScaleBg == null) {
        break missingId;
      }

      id = R.id.layout_connect_animation;
      ConstraintLayout layoutConnectAnimation = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectAnimation == null) {
        break missingId;
      }

      id = R.id.topBar;
      // The included layout is found as a plain View because only its root carries this ID; its
      // inner views are reached through the nested binding built next.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Any failure inside CommonInclBarBinding.bind comes from that class, not from this block's
      // missing-ID report.
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

      id = R.id.tv_connect_guide_1;
      TextView tvConnectGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectGuide1 == null) {
        break missingId;
      }

      // The same rootView is cast again and passed both as the root and as activityBleConnect, so
      // both fields refer to one object.
      return new FootFragmentBleScanBinding((ConstraintLayout) rootView, activityBleConnect,
          btnGoBuy, imgBallBg, imgRotateBall, imgScaleBg, layoutConnectAnimation, binding_topBar,
          tvConnectGuide1);
    }
    // id still holds the ID that was being looked up when the break happened, so the exception
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
