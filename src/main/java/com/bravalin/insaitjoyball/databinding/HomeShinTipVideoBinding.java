/*
 * Binds the home_shin_tip_video layout: a buy image, left and right images, a loading image, a
 * sound button, a CardView and a VideoView under a ConstraintLayout root. The root is also exposed
 * as layoutShinToBuy. inflate creates the tree and calls bind. bind checks the seven children in
 * declaration order and throws a NullPointerException naming the first ID not found, so a returned
 * binding has every field set. The binding only holds references; playback and the sound button's
 * behaviour are left to the code that uses it.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class HomeShinTipVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buyImgV;

  /**
   * The same view as rootView. bind takes it from the root rather than searching the children.
   */
  @NonNull
  public final ConstraintLayout layoutShinToBuy;

  @NonNull
  public final ImageView leftImgView;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final ImageView rightImgView;

  @NonNull
  public final ImageButton soundBtn;

  @NonNull
  public final CardView videoCardView;

  @NonNull
  public final VideoView videoView;

  private HomeShinTipVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buyImgV,
      @NonNull ConstraintLayout layoutShinToBuy, @NonNull ImageView leftImgView,
      @NonNull ImageView loadingView, @NonNull ImageView rightImgView,
      @NonNull ImageButton soundBtn, @NonNull CardView videoCardView,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.buyImgV = buyImgV;
    this.layoutShinToBuy = layoutShinToBuy;
    this.leftImgView = leftImgView;
    this.loadingView = loadingView;
    this.rightImgView = rightImgView;
    this.soundBtn = soundBtn;
    this.videoCardView = videoCardView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShinTipVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShinTipVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the layout's root as the returned view while
    // still giving it parent-based layout params.
    View root = inflater.inflate(R.layout.home_shin_tip_video, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShinTipVideoBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each of the seven lookups, the code after the block always
    // knows which one failed.
    missingId: {
      id = R.id.buyImgV;
      ImageView buyImgV = ViewBindings.findChildViewById(rootView, id);
      if (buyImgV == null) {
        break missingId;
      }

      // Taken between the lookups with no check. If the root is not a ConstraintLayout, this
      // throws ClassCastException even when every child is present.
      ConstraintLayout layoutShinToBuy = (ConstraintLayout) rootView;

      id = R.id.leftImgView;
      ImageView leftImgView = ViewBindings.findChildViewById(rootView, id);
      if (leftImgView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rightImgView;
      ImageView rightImgView = ViewBindings.findChildViewById(rootView, id);
      if (rightImgView == null) {
        break missingId;
      }

      id = R.id.soundBtn;
      ImageButton soundBtn = ViewBindings.findChildViewById(rootView, id);
      if (soundBtn == null) {
        break missingId;
      }

      id = R.id.videoCardView;
      CardView videoCardView = ViewBindings.findChildViewById(rootView, id);
      if (videoCardView == null) {
        break missingId;
      }

      // videoView is searched last. For example, a layout lacking only this view still passes the
      // six earlier checks and then reports id/videoView.
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as layoutShinToBuy.
      return new HomeShinTipVideoBinding((ConstraintLayout) rootView, buyImgV, layoutShinToBuy,
          leftImgView, loadingView, rightImgView, soundBtn, videoCardView, videoView);
    }
    // getResourceName converts the failed int ID into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
