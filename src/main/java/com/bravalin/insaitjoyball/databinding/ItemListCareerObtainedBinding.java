/*
 * Binds item_list_career_obtained, a ConstraintLayout root with a badge image and four text views.
 * inflate produces the root, adds it to a parent only when asked, and hands it to bind. bind
 * resolves the children in a fixed order, reuses the root as linearLayout8, and returns an
 * immutable holder. If any child is absent, bind throws a NullPointerException naming the first
 * absent one.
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

/**
 * The constructor is private and called only at the end of bind, so each field refers to a view
 * that was found.
 */
public final class ItemListCareerObtainedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCareerBadge;

  /**
   * Refers to the root view itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout8;

  @NonNull
  public final TextView tvCareerMessage;

  @NonNull
  public final TextView tvCareerName;

  @NonNull
  public final TextView tvCareerTime;

  @NonNull
  public final TextView tvCareerTitle;

  private ItemListCareerObtainedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCareerBadge, @NonNull ConstraintLayout linearLayout8,
      @NonNull TextView tvCareerMessage, @NonNull TextView tvCareerName,
      @NonNull TextView tvCareerTime, @NonNull TextView tvCareerTitle) {
    this.rootView = rootView;
    this.imgCareerBadge = imgCareerBadge;
    this.linearLayout8 = linearLayout8;
    this.tvCareerMessage = tvCareerMessage;
    this.tvCareerName = tvCareerName;
    this.tvCareerTime = tvCareerTime;
    this.tvCareerTitle = tvCareerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCareerObtainedBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCareerObtainedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is done below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_list_career_obtained, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCareerObtainedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still naming it; success returns from inside the block
    // and never reaches the throw.
    missingId: {
      id = R.id.img_career_badge;
      ImageView imgCareerBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgCareerBadge == null) {
        break missingId;
      }

      // linearLayout8 is a cast of the root, not a lookup, so it cannot trigger the missing-view
      // path. A root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout linearLayout8 = (ConstraintLayout) rootView;

      id = R.id.tv_career_message;
      TextView tvCareerMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCareerMessage == null) {
        break missingId;
      }

      id = R.id.tv_career_name;
      TextView tvCareerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCareerName == null) {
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

      // Runs only after all four child lookups succeed; the root is passed both as rootView and,
      // through linearLayout8, a second time.
      return new ItemListCareerObtainedBinding((ConstraintLayout) rootView, imgCareerBadge,
          linearLayout8, tvCareerMessage, tvCareerName, tvCareerTime, tvCareerTitle);
    }
    // For example, if tv_career_message is found but tv_career_name is not, id is
    // R.id.tv_career_name and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
