/*
 * Binds an activity list item with a ConstraintLayout root that contains top and bottom sections.
 * Its children are text views for the title, name, detail, state, time and time type, plus state
 * and type images. Callers obtain a binding through inflate or bind. bind looks up ten children by
 * id in field order and builds the binding only when all of them exist, throwing otherwise with
 * the first absent id. The fields are final and set once in the private constructor, so a binding
 * always points at the tree it was built from.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

/**
 * A ViewBinding implementation for R.layout.item_activity.
 */
@SuppressWarnings("unused")
public final class ItemActivityBinding implements ViewBinding {
  /**
   * The root is held privately, and getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final TextView itemActivityDetail;

  @NonNull
  public final TextView itemActivityName;

  @NonNull
  public final TextView itemActivityState;

  @NonNull
  public final ImageView itemActivityStateImg;

  @NonNull
  public final TextView itemActivityTime;

  @NonNull
  public final TextView itemActivityTimeType;

  @NonNull
  public final AlternateBoldTextView itemActivityTitle;

  @NonNull
  public final ImageView itemActivityTypeImg;

  @NonNull
  public final ConstraintLayout top;

  /**
   * Private, so the only path to an instance is bind's successful branch.
   */
  private ItemActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottom,
      @NonNull TextView itemActivityDetail, @NonNull TextView itemActivityName,
      @NonNull TextView itemActivityState, @NonNull ImageView itemActivityStateImg,
      @NonNull TextView itemActivityTime, @NonNull TextView itemActivityTimeType,
      @NonNull AlternateBoldTextView itemActivityTitle, @NonNull ImageView itemActivityTypeImg,
      @NonNull ConstraintLayout top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.itemActivityDetail = itemActivityDetail;
    this.itemActivityName = itemActivityName;
    this.itemActivityState = itemActivityState;
    this.itemActivityStateImg = itemActivityStateImg;
    this.itemActivityTime = itemActivityTime;
    this.itemActivityTimeType = itemActivityTimeType;
    this.itemActivityTitle = itemActivityTitle;
    this.itemActivityTypeImg = itemActivityTypeImg;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this call returns the item root. Any requested attach happens
    // in the next step and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break exits with id naming the view that failed.
    // For example, if bottom and item_activity_detail are found but item_activity_name is not, the
    // exception names item_activity_name, and the seven later ids are never searched.
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.item_activity_detail;
      TextView itemActivityDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityDetail == null) {
        break missingId;
      }

      id = R.id.item_activity_name;
      TextView itemActivityName = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityName == null) {
        break missingId;
      }

      id = R.id.item_activity_state;
      TextView itemActivityState = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityState == null) {
        break missingId;
      }

      id = R.id.item_activity_state_img;
      ImageView itemActivityStateImg = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityStateImg == null) {
        break missingId;
      }

      id = R.id.item_activity_time;
      TextView itemActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityTime == null) {
        break missingId;
      }

      id = R.id.item_activity_time_type;
      TextView itemActivityTimeType = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityTimeType == null) {
        break missingId;
      }

      id = R.id.item_activity_title;
      // The title is typed as AlternateBoldTextView. If the view with this id is a plain TextView,
      // the assignment throws ClassCastException rather than breaking to the missing-id path.
      AlternateBoldTextView itemActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityTitle == null) {
        break missingId;
      }

      id = R.id.item_activity_type_img;
      ImageView itemActivityTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityTypeImg == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemActivityBinding((ConstraintLayout) rootView, bottom, itemActivityDetail,
          itemActivityName, itemActivityState, itemActivityStateImg, itemActivityTime,
          itemActivityTimeType, itemActivityTitle, itemActivityTypeImg, top);
    }
    // Only the first missing id is reported, even if several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
