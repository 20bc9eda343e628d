/*
 * Holds typed references to the views of the shin_item_trian_record_list layout, so callers can
 * reach them without repeated lookups. Callers get an instance through inflate, which inflates the
 * layout and hands its root to bind, or by calling bind directly on a root that is already
 * inflated. bind resolves the five child ids in a fixed order. It either builds the object with
 * every field non-null or throws, naming the first id it could not find.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ShinItemTrianRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTrainRecordScore;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by looking up a child.
   */
  @NonNull
  public final ConstraintLayout layoutConnectTitleTop;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AlternateBoldTextView tvTrainRecordDuration;

  @NonNull
  public final TextView tvTrainRecordTime;

  @NonNull
  public final AlternateBoldTextView tvTrainRecordValue;

  private ShinItemTrianRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTrainRecordScore, @NonNull ConstraintLayout layoutConnectTitleTop,
      @NonNull LinearLayout linearLayout, @NonNull AlternateBoldTextView tvTrainRecordDuration,
      @NonNull TextView tvTrainRecordTime, @NonNull AlternateBoldTextView tvTrainRecordValue) {
    this.rootView = rootView;
    this.imgTrainRecordScore = imgTrainRecordScore;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.linearLayout = linearLayout;
    this.tvTrainRecordDuration = tvTrainRecordDuration;
    this.tvTrainRecordTime = tvTrainRecordTime;
    this.tvTrainRecordValue = tvTrainRecordValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root: there is no parent, so the root gets no parent-derived layout params
   * and nothing is attached.
   */
  @NonNull
  public static ShinItemTrianRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinItemTrianRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but when parent is non-null it
    // still builds layout params from parent. The addView below does the attaching, so
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.shin_item_trian_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinItemTrianRecordListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id on the first view
    // that is absent. For example, if tv_train_record_time is missing, the three earlier lookups
    // succeed and the message names that id. The cast of rootView throws ClassCastException if the
    // root is not a ConstraintLayout.
    missingId: {
      id = R.id.img_train_record_score;
      ImageView imgTrainRecordScore = ViewBindings.findChildViewById(rootView, id);
      if (imgTrainRecordScore == null) {
        break missingId;
      }

      ConstraintLayout layoutConnectTitleTop = (ConstraintLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_train_record_duration;
      AlternateBoldTextView tvTrainRecordDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainRecordDuration == null) {
        break missingId;
      }

      id = R.id.tv_train_record_time;
      TextView tvTrainRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_train_record_value;
      AlternateBoldTextView tvTrainRecordValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainRecordValue == null) {
        break missingId;
      }

      return new ShinItemTrianRecordListBinding((ConstraintLayout) rootView, imgTrainRecordScore,
          layoutConnectTitleTop, linearLayout, tvTrainRecordDuration, tvTrainRecordTime,
          tvTrainRecordValue);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
