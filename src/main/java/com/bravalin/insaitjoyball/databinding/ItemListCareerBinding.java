/*
 * Binds item_list_career, whose ConstraintLayout root holds a badge image and three text views.
 * inflate creates the root, optionally adds it to a parent and calls bind. bind finds the
 * children, reuses the root itself as linearLayout8 and returns an immutable holder. An absent
 * child ends in a NullPointerException naming it.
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
 * Instances exist only through bind, so all six fields are set and non-null.
 */
public final class ItemListCareerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCareerBadge;

  /**
   * Same object as the root, so changes made through linearLayout8 and through getRoot() affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout linearLayout8;

  @NonNull
  public final AlternateBoldTextView tvCareerLevel;

  @NonNull
  public final TextView tvCareerTime;

  @NonNull
  public final TextView tvCareerTitle;

  private ItemListCareerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCareerBadge, @NonNull ConstraintLayout linearLayout8,
      @NonNull AlternateBoldTextView tvCareerLevel, @NonNull TextView tvCareerTime,
      @NonNull TextView tvCareerTitle) {
    this.rootView = rootView;
    this.imgCareerBadge = imgCareerBadge;
    this.linearLayout8 = linearLayout8;
    this.tvCareerLevel = tvCareerLevel;
    this.tvCareerTime = tvCareerTime;
    this.tvCareerTitle = tvCareerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCareerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCareerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_career, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCareerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id holding the failed lookup, skipping the constructor
    // call at its end.
    missingId: {
      id = R.id.img_career_badge;
      ImageView imgCareerBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgCareerBadge == null) {
        break missingId;
      }

      // linearLayout8 is the root cast to ConstraintLayout, not a child lookup, so id stays at
      // img_career_badge and no null check applies. A root of another type throws
      // ClassCastException here, after the badge is found.
      ConstraintLayout linearLayout8 = (ConstraintLayout) rootView;

      id = R.id.tv_career_level;
      AlternateBoldTextView tvCareerLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCareerLevel == null) {
        break missingId;
      }

      id = R.id.tv_career_time;
      TextView tvCareerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCareerTime == null) {
        break missingId;
      }

      id = R.id.tv_career_title;
      TextView tvCareerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCareerTitle == null) {
        break missingId;
      }

      return new ItemListCareerBinding((ConstraintLayout) rootView, imgCareerBadge, linearLayout8,
          tvCareerLevel, tvCareerTime, tvCareerTitle);
    }
    // For example, if the badge and tv_career_level exist but tv_career_time does not, id is
    // R.id.tv_career_time and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
