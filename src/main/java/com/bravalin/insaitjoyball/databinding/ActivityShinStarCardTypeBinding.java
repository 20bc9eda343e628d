/*
 * Gives typed access to the views of the activity_shin_star_card_type layout: a list, two buttons
 * in a bottom container, and an included top bar held as its own binding. inflate builds the tree
 * and hands it to bind, which looks up each child by id and throws, naming the first missing one,
 * instead of returning a partial holder.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivityShinStarCardTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLinear;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  /**
   * Only the list view is bound here; its adapter and layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the included bar, whose views are reached through it.
   */
  @NonNull
  public final CommonInclBarBinding topBar;

  private ActivityShinStarCardTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLinear, @NonNull Button cancelBtn, @NonNull Button confirmBtn,
      @NonNull RecyclerView recyclerView, @NonNull CommonInclBarBinding topBar) {
    this.rootView = rootView;
    this.bottomLinear = bottomLinear;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShinStarCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShinStarCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The attach step below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shin_star_card_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShinStarCardTypeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in field order. Any null breaks out with id still set, so the error below names
    // the first missing view.
    missingId: {
      id = R.id.bottomLinear;
      LinearLayout bottomLinear = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinear == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Wrapped only after its null check, so the nested bind always receives a real view.
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityShinStarCardTypeBinding((ConstraintLayout) rootView, bottomLinear,
          cancelBtn, confirmBtn, recyclerView, binding_topBar);
    }
    // For example, if confirmBtn is missing, the message ends with the resource name of
    // R.id.confirmBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
