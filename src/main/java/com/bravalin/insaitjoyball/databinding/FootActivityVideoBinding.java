/*
 * Keeps typed references to the views of the foot_activity_video layout so callers don't have to
 * look them up again. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required child by ID, stops at the first one it can't find and throws with
 * that view's resource name, or else builds the holder. getRoot then returns the ConstraintLayout
 * root.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class FootActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button editBtn;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView imgCommonBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvCommonTitle;

  private FootActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull Button editBtn,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView imgCommonBack,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout topBar,
      @NonNull TextView tvCommonTitle) {
    this.rootView = rootView;
    this.editBtn = editBtn;
    this.emptyLayout = emptyLayout;
    this.imgCommonBack = imgCommonBack;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvCommonTitle = tvCommonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without a parent's layout parameters
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so a given parent only supplies layout parameters;
    // attaching is done separately below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.foot_activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootActivityVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step sets id before its lookup, so a null result breaks out with that ID still held: if
    // editBtn is found but emptyLayout is not, id is R.id.emptyLayout, the message names it, and
    // the later views are never searched.
    missingId: {
      id = R.id.editBtn;
      Button editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.img_common_back;
      ImageView imgCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (imgCommonBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups return views; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new FootActivityVideoBinding((ConstraintLayout) rootView, editBtn, emptyLayout,
          imgCommonBack, recyclerView, topBar, tvCommonTitle);
    }
    // Turns the numeric ID into its full resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
