/*
 * Binds the activity_event_webview layout: a ConstraintLayout root holding a LinearLayout content
 * area and an included top bar wrapped in CommonInclBarBinding. activityActive is the root itself,
 * so it and getRoot return the same view. bind casts the root first, then checks the two children
 * in order. It throws a NullPointerException with the id of the first child that is absent.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivityEventWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the root rather than found by a child lookup.
   */
  @NonNull
  public final ConstraintLayout activityActive;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final CommonInclBarBinding topBar;

  private ActivityEventWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityActive, @NonNull LinearLayout layoutContent,
      @NonNull CommonInclBarBinding topBar) {
    this.rootView = rootView;
    this.activityActive = activityActive;
    this.layoutContent = layoutContent;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. Attaching then needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_event_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventWebviewBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException before a
      // missing child could be reported.
      ConstraintLayout activityActive = (ConstraintLayout) rootView;

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Wrapped in a nested binding, so the bar's views are reached through topBar instead of this
      // raw view.
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

      return new ActivityEventWebviewBinding((ConstraintLayout) rootView, activityActive,
          layoutContent, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
