/*
 * Binds the share card layout foot_share_contain to typed fields, giving callers its camera
 * button, background and user images, text labels, count text and four score item layouts without
 * doing id lookups themselves. Both inflate methods build the view tree and pass it to bind. bind
 * finds each required child by id in a fixed order and only then calls the private constructor. A
 * missing child or a root that is not a CardView ends binding with an exception, so a returned
 * binding has every field set.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.ui.view.TrainScoreItemLayout;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

/**
 * Created only through bind, so holding an instance means all of its views were found.
 */
public final class FootShareContainBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnShareCamera;

  /**
   * Not found by id: bind puts the cast root here, so cardView and getRoot() are one object.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgShareBg;

  @NonNull
  public final LinearLayout layoutShareBottom;

  @NonNull
  public final LinearLayout layoutShareNumber;

  @NonNull
  public final FrameLayout layoutShareTopContain;

  @NonNull
  public final TrainScoreItemLayout layoutTrainResultScore1;

  @NonNull
  public final TrainScoreItemLayout layoutTrainResultScore2;

  @NonNull
  public final TrainScoreItemLayout layoutTrainResultScore3;

  @NonNull
  public final TrainScoreItemLayout layoutTrainResultScore4;

  @NonNull
  public final ImageView sivShareUserIcon;

  @NonNull
  public final AlternateBoldTextView tvShareCount;

  @NonNull
  public final TextView tvShareTrainTime;

  @NonNull
  public final TextView tvShareTrainTimeType;

  @NonNull
  public final TextView tvShareTrainType;

  @NonNull
  public final TextView tvShareUserName;

  @NonNull
  public final View view;

  /**
   * Stores each argument as given. The order must match the single call in bind, since same-typed
   * neighbours such as the four score layouts would swap without any error.
   */
  private FootShareContainBinding(@NonNull CardView rootView, @NonNull ImageButton btnShareCamera,
      @NonNull CardView cardView, @NonNull ImageView imgShareBg,
      @NonNull LinearLayout layoutShareBottom, @NonNull LinearLayout layoutShareNumber,
      @NonNull FrameLayout layoutShareTopContain,
      @NonNull TrainScoreItemLayout layoutTrainResultScore1,
      @NonNull TrainScoreItemLayout layoutTrainResultScore2,
      @NonNull TrainScoreItemLayout layoutTrainResultScore3,
      @NonNull TrainScoreItemLayout layoutTrainResultScore4, @NonNull ImageView sivShareUserIcon,
      @NonNull AlternateBoldTextView tvShareCount, @NonNull TextView tvShareTrainTime,
      @NonNull TextView tvShareTrainTimeType, @NonNull TextView tvShareTrainType,
      @NonNull TextView tvShareUserName, @NonNull View view) {
    this.rootView = rootView;
    this.btnShareCamera = btnShareCamera;
    this.cardView = cardView;
    this.imgShareBg = imgShareBg;
    this.layoutShareBottom = layoutShareBottom;
    this.layoutShareNumber = layoutShareNumber;
    this.layoutShareTopContain = layoutShareTopContain;
    this.layoutTrainResultScore1 = layoutTrainResultScore1;
    this.layoutTrainResultScore2 = layoutTrainResultScore2;
    this.layoutTrainResultScore3 = layoutTrainResultScore3;
    this.layoutTrainResultScore4 = layoutTrainResultScore4;
    this.sivShareUserIcon = sivShareUserIcon;
    this.tvShareCount = tvShareCount;
    this.tvShareTrainTime = tvShareTrainTime;
    this.tvShareTrainTimeType = tvShareTrainTimeType;
    this.tvShareTrainType = tvShareTrainType;
    this.tvShareUserName = tvShareUserName;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params from the XML are not applied and nothing is
   * attached.
   */
  @NonNull
  public static FootShareContainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootShareContainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the returned root is the layout's root
    // rather than the parent; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.foot_share_contain, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere from this layout; it never inflates anything itself.
   */
  @NonNull
  public static FootShareContainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Checks run in this order and the first absent view is reported: if img_share_bg and
    // tv_share_count are both missing, the message names img_share_bg.
    missingId: {
      id = R.id.btn_share_camera;
      // The generic lookup casts to the declared type, so a view of another class under this id
      // throws ClassCastException here rather than taking the break.
      ImageButton btnShareCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnShareCamera == null) {
        break missingId;
      }

      // This cast runs after the camera button check, so a missing button is reported before a
      // root of the wrong type. A root of the wrong type throws ClassCastException instead.
      CardView cardView = (CardView) rootView;

      id = R.id.img_share_bg;
      ImageView imgShareBg = ViewBindings.findChildViewById(rootView, id);
      if (imgShareBg == null) {
        break missingId;
      }

      id = R.id.layout_share_bottom;
      LinearLayout layoutShareBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareBottom == null) {
        break missingId;
      }

      id = R.id.layout_share_number;
      LinearLayout layoutShareNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareNumber == null) {
        break missingId;
      }

      id = R.id.layout_share_top_contain;
      FrameLayout layoutShareTopContain = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareTopContain == null) {
        break missingId;
      }

      id = R.id.layout_train_result_score1;
      TrainScoreItemLayout layoutTrainResultScore1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainResultScore1 == null) {
        break missingId;
      }

      id = R.id.layout_train_result_score2;
      TrainScoreItemLayout layoutTrainResultScore2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainResultScore2 == null) {
        break missingId;
      }

      id = R.id.layout_train_result_score3;
      TrainScoreItemLayout layoutTrainResultScore3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainResultScore3 == null) {
        break missingId;
      }

      id = R.id.layout_train_result_score4;
      TrainScoreItemLayout layoutTrainResultScore4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainResultScore4 == null) {
        break missingId;
      }

      id = R.id.siv_share_user_icon;
      ImageView sivShareUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivShareUserIcon == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      AlternateBoldTextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.tv_share_train_time;
      TextView tvShareTrainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTrainTime == null) {
        break missingId;
      }

      id = R.id.tv_share_train_time_type;
      TextView tvShareTrainTimeType = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTrainTimeType == null) {
        break missingId;
      }

      id = R.id.tv_share_train_type;
      TextView tvShareTrainType = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTrainType == null) {
        break missingId;
      }

      id = R.id.tv_share_user_name;
      TextView tvShareUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUserName == null) {
        break missingId;
      }

      // The child with id view is kept as a plain View, so callers cast it for anything beyond the
      // View API.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every check passed; the root fills both the rootView and cardView slots.
      return new FootShareContainBinding((CardView) rootView, btnShareCamera, cardView, imgShareBg,
          layoutShareBottom, layoutShareNumber, layoutShareTopContain, layoutTrainResultScore1,
          layoutTrainResultScore2, layoutTrainResultScore3, layoutTrainResultScore4, sivShareUserIcon,
          tvShareCount, tvShareTrainTime, tvShareTrainTimeType, tvShareTrainType, tvShareUserName,
          view);
    }
    // id still holds the failed lookup's id. getResourceName renders it as package:id/name, so a
    // missing tv_share_count gives a message ending in :id/tv_share_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
