/*
 * Binds the view_connect_result layout to typed fields, including a nested binding for the
 * included top bar. inflate always builds the tree detached, adds it to the parent only on
 * request, and then calls bind; bind can also be called directly on an existing root. bind finds
 * eight children by id in a fixed order and builds the instance only when all of them exist;
 * otherwise it throws an exception that names the first missing id. The root must be a
 * ConstraintLayout, and it serves both as getRoot and as activityBleConnect.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewConnectResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself, not a child: bind fills it by casting rootView, so it is the same
   * object that getRoot returns.
   */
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
  public final LinearLayout layoutConnectResult;

  @NonNull
  public final ListView list;

  /**
   * Holds the CommonInclBarBinding built from the view with id topBar, not the raw view that was
   * found.
   */
  @NonNull
  public final CommonInclBarBinding topBar;

  @NonNull
  public final TextView tvConnectListTip;

  /**
   * The constructor is private, so only bind creates instances, and it does so only after every
   * lookup has returned a non-null view.
   */
  private ViewConnectResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityBleConnect, @NonNull Button btnGoBuy,
      @NonNull ImageView imgBallBg, @NonNull ImageView imgRotateBall, @NonNull ImageView imgScaleBg,
      @NonNull LinearLayout layoutConnectResult, @NonNull ListView list,
      @NonNull CommonInclBarBinding topBar, @NonNull TextView tvConnectListTip) {
    this.rootView = rootView;
    this.activityBleConnect = activityBleConnect;
    this.btnGoBuy = btnGoBuy;
    this.imgBallBg = imgBallBg;
    this.imgRotateBall = imgRotateBall;
    this.imgScaleBg = imgScaleBg;
    this.layoutConnectResult = layoutConnectResult;
    this.list = list;
    this.topBar = topBar;
    this.tvConnectListTip = tvConnectListTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConnectResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConnectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params from that parent without
    // attaching it; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.view_connect_result, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConnectResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked.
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

      id = R.id.layout_connect_result;
      LinearLayout layoutConnectResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectResult == null) {
        break missingId;
      }

      // This id comes from the platform's android.R rather than the app's R, so the layout must
      // declare the list with the framework id for this lookup to find it.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The included view is passed to CommonInclBarBinding.bind right after it is found, and only
      // the resulting binding is kept, before the tv_connect_list_tip lookup runs.
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

      id = R.id.tv_connect_list_tip;
      TextView tvConnectListTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectListTip == null) {
        break missingId;
      }

      // rootView is cast again for the private root, so getRoot and activityBleConnect return one
      // object.
      return new ViewConnectResultBinding((ConstraintLayout) rootView, activityBleConnect, btnGoBuy,
          imgBallBg, imgRotateBall, imgScaleBg, layoutConnectResult, list, binding_topBar,
          tvConnectListTip);
    }
    // For example, if img_rotate_ball and list are both absent, the pass breaks at
    // img_rotate_ball, and only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
