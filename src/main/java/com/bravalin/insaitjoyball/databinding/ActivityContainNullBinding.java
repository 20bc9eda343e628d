/*
 * Holds typed references to the activity_contain_null layout's ConstraintLayout root and its two
 * ConstraintLayout children, containt and topBar. inflate builds the tree, and bind checks that
 * both children exist before constructing the holder.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivityContainNullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containt;

  @NonNull
  public final ConstraintLayout topBar;

  private ActivityContainNullBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containt, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.containt = containt;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects. Attaching
    // happens afterwards through addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contain_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainNullBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // containt is checked before topBar, so if both are absent the exception names containt.
    missingId: {
      id = R.id.containt;
      ConstraintLayout containt = ViewBindings.findChildViewById(rootView, id);
      if (containt == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, and
      // it runs only after both children are found.
      return new ActivityContainNullBinding((ConstraintLayout) rootView, containt, topBar);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
