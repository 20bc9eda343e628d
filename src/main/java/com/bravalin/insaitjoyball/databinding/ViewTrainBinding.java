/*
 * Binds the view_train layout, a ConstraintLayout root, to eight typed child views: four
 * AnimDataView widgets, an ImageView, a RelativeLayout, an AlternateBoldTextView and a
 * MyriadProBoldTextView. The inflate overloads inflate the layout, optionally attach it to a
 * parent, and pass the root to bind, which is the single place where child lookups happen. bind
 * walks the ids in the same order as the fields and stops at the first one that is absent,
 * throwing NullPointerException with its resource name; a returned binding therefore has every
 * field set. The fields are public and final, so callers read the views directly and the binding
 * holds no other state.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.ui.view.AnimDataView;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;
import com.bravalin.insaitjoyball.view.fonts.MyriadProBoldTextView;

public final class ViewTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four AnimDataView fields map one-to-one to the ids animDataView_train_1 through
   * animDataView_train_4.
   */
  @NonNull
  public final AnimDataView animDataViewTrain1;

  @NonNull
  public final AnimDataView animDataViewTrain2;

  @NonNull
  public final AnimDataView animDataViewTrain3;

  @NonNull
  public final AnimDataView animDataViewTrain4;

  @NonNull
  public final ImageView imgRotateProcess1;

  @NonNull
  public final RelativeLayout layoutProcessContent;

  @NonNull
  public final AlternateBoldTextView tvTrainCount;

  @NonNull
  public final MyriadProBoldTextView tvTrainCountdownTime;

  private ViewTrainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimDataView animDataViewTrain1, @NonNull AnimDataView animDataViewTrain2,
      @NonNull AnimDataView animDataViewTrain3, @NonNull AnimDataView animDataViewTrain4,
      @NonNull ImageView imgRotateProcess1, @NonNull RelativeLayout layoutProcessContent,
      @NonNull AlternateBoldTextView tvTrainCount,
      @NonNull MyriadProBoldTextView tvTrainCountdownTime) {
    this.rootView = rootView;
    this.animDataViewTrain1 = animDataViewTrain1;
    this.animDataViewTrain2 = animDataViewTrain2;
    this.animDataViewTrain3 = animDataViewTrain3;
    this.animDataViewTrain4 = animDataViewTrain4;
    this.imgRotateProcess1 = imgRotateProcess1;
    this.layoutProcessContent = layoutProcessContent;
    this.tvTrainCount = tvTrainCount;
    this.tvTrainCountdownTime = tvTrainCountdownTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attachment waits for the check below so that
    // bind always gets the inflated ConstraintLayout, not the parent.
    View root = inflater.inflate(R.layout.view_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrainBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Eight lookups run in sequence inside this block; reaching its end without a break means all
    // eight were found. Example: a layout that lacks layout_process_content passes the first five
    // checks, breaks at the sixth with id set to R.id.layout_process_content, and the two text
    // views after it are never searched.
    missingId: {
      id = R.id.animDataView_train_1;
      AnimDataView animDataViewTrain1 = ViewBindings.findChildViewById(rootView, id);
      if (animDataViewTrain1 == null) {
        break missingId;
      }

      id = R.id.animDataView_train_2;
      AnimDataView animDataViewTrain2 = ViewBindings.findChildViewById(rootView, id);
      if (animDataViewTrain2 == null) {
        break missingId;
      }

      id = R.id.animDataView_train_3;
      AnimDataView animDataViewTrain3 = ViewBindings.findChildViewById(rootView, id);
      if (animDataViewTrain3 == null) {
        break missingId;
      }

      id = R.id.animDataView_train_4;
      AnimDataView animDataViewTrain4 = ViewBindings.findChildViewById(rootView, id);
      if (animDataViewTrain4 == null) {
        break missingId;
      }

      id = R.id.img_rotate_process1;
      ImageView imgRotateProcess1 = ViewBindings.findChildViewById(rootView, id);
      if (imgRotateProcess1 == null) {
        break missingId;
      }

      id = R.id.layout_process_content;
      RelativeLayout layoutProcessContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutProcessContent == null) {
        break missingId;
      }

      id = R.id.tv_train_count;
      // The typed assignment casts the found view; if tv_train_count were declared on a plain
      // TextView in the XML, this line would throw ClassCastException rather than the missing-view
      // error.
      AlternateBoldTextView tvTrainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainCount == null) {
        break missingId;
      }

      id = R.id.tv_train_countdown_time;
      MyriadProBoldTextView tvTrainCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainCountdownTime == null) {
        break missingId;
      }

      // The root cast succeeds only when view_train's top element is a ConstraintLayout.
      return new ViewTrainBinding((ConstraintLayout) rootView, animDataViewTrain1,
          animDataViewTrain2, animDataViewTrain3, animDataViewTrain4, imgRotateProcess1,
          layoutProcessContent, tvTrainCount, tvTrainCountdownTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
