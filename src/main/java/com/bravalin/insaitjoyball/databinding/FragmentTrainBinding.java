/*
 * Binds the training layout to twelve typed child views plus its RelativeLayout root, which is
 * exposed a second time as layoutTrainRoot. Most children are platform widgets; four are the app's
 * own view classes. inflate loads fragment_train and hands its root to bind, which resolves each
 * child by id in field order into one immutable holder. The root alias is taken by a cast partway
 * through the lookups rather than found by id. The first id that finds no view ends bind with a
 * NullPointerException naming that resource, so every field of a returned holder is set.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.recorder.RecorderView;
import com.bravalin.insaitjoyball.modules.train.ui.view.TrainContaintView;
import com.bravalin.insaitjoyball.view.CameraButtonView;
import com.bravalin.insaitjoyball.view.CountdownView;

public final class FragmentTrainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind only checks that some view exists under each id. The assignment then casts it to the
   * declared class, so a different class under the id throws ClassCastException.
   */
  @NonNull
  public final CameraButtonView buttonTrainVideoRecord;

  @NonNull
  public final ImageView buttonTrainingClose;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final ImageView imgTrainVideoChange;

  @NonNull
  public final ImageView imgTrainVideoThumbnail;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout layoutTrainRoot;

  @NonNull
  public final RelativeLayout layoutTrainingTop;

  @NonNull
  public final RecorderView liveWindowTrain;

  @NonNull
  public final TrainContaintView trainViewContent;

  @NonNull
  public final TextView tvTrainVideoRecordRemake;

  @NonNull
  public final TextView tvTrainVideoRecordTip;

  @NonNull
  public final TextView tvTrainingTitle;

  @NonNull
  public final FrameLayout videoViewTrainingContent;

  /**
   * Private, so the only way to get a holder is through bind, after every argument has passed its
   * null check.
   */
  private FragmentTrainBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraButtonView buttonTrainVideoRecord, @NonNull ImageView buttonTrainingClose,
      @NonNull CountdownView countdownView, @NonNull ImageView imgTrainVideoChange,
      @NonNull ImageView imgTrainVideoThumbnail, @NonNull RelativeLayout layoutTrainRoot,
      @NonNull RelativeLayout layoutTrainingTop, @NonNull RecorderView liveWindowTrain,
      @NonNull TrainContaintView trainViewContent, @NonNull TextView tvTrainVideoRecordRemake,
      @NonNull TextView tvTrainVideoRecordTip, @NonNull TextView tvTrainingTitle,
      @NonNull FrameLayout videoViewTrainingContent) {
    this.rootView = rootView;
    this.buttonTrainVideoRecord = buttonTrainVideoRecord;
    this.buttonTrainingClose = buttonTrainingClose;
    this.countdownView = countdownView;
    this.imgTrainVideoChange = imgTrainVideoChange;
    this.imgTrainVideoThumbnail = imgTrainVideoThumbnail;
    this.layoutTrainRoot = layoutTrainRoot;
    this.layoutTrainingTop = layoutTrainingTop;
    this.liveWindowTrain = liveWindowTrain;
    this.trainViewContent = trainViewContent;
    this.tvTrainVideoRecordRemake = tvTrainVideoRecordRemake;
    this.tvTrainVideoRecordTip = tvTrainVideoRecordTip;
    this.tvTrainingTitle = tvTrainingTitle;
    this.videoViewTrainingContent = videoViewTrainingContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params, since attachToRoot is false. The
    // manual addView below attaches the view and throws if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order. For example, with countdown_view and liveWindow_train both
    // absent, id still holds countdown_view when the break fires, so that is the id reported.
    missingId: {
      id = R.id.button_train_video_record;
      // findChildViewById searches only below rootView, so it never returns the root itself, and
      // its generic result is cast to the declared type at this assignment.
      CameraButtonView buttonTrainVideoRecord = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrainVideoRecord == null) {
        break missingId;
      }

      id = R.id.button_training_close;
      ImageView buttonTrainingClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrainingClose == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.img_train_video_change;
      ImageView imgTrainVideoChange = ViewBindings.findChildViewById(rootView, id);
      if (imgTrainVideoChange == null) {
        break missingId;
      }

      id = R.id.img_train_video_thumbnail;
      ImageView imgTrainVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgTrainVideoThumbnail == null) {
        break missingId;
      }

      // The root is cast here, after five lookups. If one of those lookups fails, the error is the
      // missing-view exception; a root that is not a RelativeLayout throws ClassCastException only
      // once all five are found.
      RelativeLayout layoutTrainRoot = (RelativeLayout) rootView;

      id = R.id.layout_training_top;
      RelativeLayout layoutTrainingTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainingTop == null) {
        break missingId;
      }

      id = R.id.liveWindow_train;
      RecorderView liveWindowTrain = ViewBindings.findChildViewById(rootView, id);
      if (liveWindowTrain == null) {
        break missingId;
      }

      id = R.id.trainView_content;
      TrainContaintView trainViewContent = ViewBindings.findChildViewById(rootView, id);
      if (trainViewContent == null) {
        break missingId;
      }

      id = R.id.tv_train_video_record_remake;
      TextView tvTrainVideoRecordRemake = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainVideoRecordRemake == null) {
        break missingId;
      }

      id = R.id.tv_train_video_record_tip;
      TextView tvTrainVideoRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainVideoRecordTip == null) {
        break missingId;
      }

      id = R.id.tv_training_title;
      TextView tvTrainingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingTitle == null) {
        break missingId;
      }

      id = R.id.videoView_training_content;
      FrameLayout videoViewTrainingContent = ViewBindings.findChildViewById(rootView, id);
      if (videoViewTrainingContent == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so this field is the same object as
      // layoutTrainRoot.
      return new FragmentTrainBinding((RelativeLayout) rootView, buttonTrainVideoRecord,
          buttonTrainingClose, countdownView, imgTrainVideoChange, imgTrainVideoThumbnail,
          layoutTrainRoot, layoutTrainingTop, liveWindowTrain, trainViewContent,
          tvTrainVideoRecordRemake, tvTrainVideoRecordTip, tvTrainingTitle,
          videoViewTrainingContent);
    }
    // This line is reached only through a break. getResourceName gives the package:type/name form
    // of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
