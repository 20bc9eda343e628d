/*
 * Binds an item_train_introduce_top layout to its ConstraintLayout root and five descendants,
 * including an ImageButton and a plain View. inflate turns the layout resource into a view tree
 * and calls bind. bind finds each view by ID, breaking out at the first absent one to throw with
 * that view's resource name.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ItemTrainIntroduceTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnTrainVideo;

  @NonNull
  public final ImageView imgTrainType;

  @NonNull
  public final TextView tvTrainDetail;

  @NonNull
  public final TextView tvTrainTitle;

  /**
   * Typed as View, so whatever class the layout uses for view_train_bg is accepted.
   */
  @NonNull
  public final View viewTrainBg;

  private ItemTrainIntroduceTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnTrainVideo, @NonNull ImageView imgTrainType,
      @NonNull TextView tvTrainDetail, @NonNull TextView tvTrainTitle, @NonNull View viewTrainBg) {
    this.rootView = rootView;
    this.btnTrainVideo = btnTrainVideo;
    this.imgTrainType = imgTrainType;
    this.tvTrainDetail = tvTrainDetail;
    this.tvTrainTitle = tvTrainTitle;
    this.viewTrainBg = viewTrainBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainIntroduceTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainIntroduceTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens through addView, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_train_introduce_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainIntroduceTopBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, which after a break is the missing one.
    int id;
    // The five lookups run in order and stop at the first null. For example, a layout lacking only
    // tv_train_title gets through three lookups and leaves with id equal to R.id.tv_train_title.
    missingId: {
      id = R.id.btn_train_video;
      ImageButton btnTrainVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnTrainVideo == null) {
        break missingId;
      }

      id = R.id.img_train_type;
      ImageView imgTrainType = ViewBindings.findChildViewById(rootView, id);
      if (imgTrainType == null) {
        break missingId;
      }

      id = R.id.tv_train_detail;
      TextView tvTrainDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainDetail == null) {
        break missingId;
      }

      id = R.id.tv_train_title;
      TextView tvTrainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainTitle == null) {
        break missingId;
      }

      id = R.id.view_train_bg;
      View viewTrainBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTrainBg == null) {
        break missingId;
      }

      // The root cast is the last check; a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than the missing-view error.
      return new ItemTrainIntroduceTopBinding((ConstraintLayout) rootView, btnTrainVideo,
          imgTrainType, tvTrainDetail, tvTrainTitle, viewTrainBg);
    }
    // Turns the stored numeric ID into a resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
