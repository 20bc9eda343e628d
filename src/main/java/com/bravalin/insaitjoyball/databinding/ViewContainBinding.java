/*
 * Binds the view_contain layout, a FrameLayout root that holds a child FrameLayout and a
 * FlutterView, to typed fields. inflate builds the tree detached, attaches it to the parent only
 * on request, and then calls bind. bind looks up the two children by id and throws an exception
 * that names the first one missing.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

import io.flutter.embedding.android.FlutterView;

public final class ViewContainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a child FrameLayout found by the container id, distinct from the root that flContainer
   * and getRoot return.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FlutterView flutterView;

  private ViewContainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout flContainer, @NonNull FlutterView flutterView) {
    this.rootView = rootView;
    this.container = container;
    this.flContainer = flContainer;
    this.flutterView = flutterView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; false keeps the inflater from attaching, and
    // the attach step below runs only when asked.
    View root = inflater.inflate(R.layout.view_contain, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so flContainer and getRoot return the same
      // FrameLayout.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.flutter_view;
      // The FlutterView type comes from this assignment, so a view with this id but of another
      // type would throw ClassCastException here rather than the missing-view exception.
      FlutterView flutterView = ViewBindings.findChildViewById(rootView, id);
      if (flutterView == null) {
        break missingId;
      }

      return new ViewContainBinding((FrameLayout) rootView, container, flContainer, flutterView);
    }
    // If container is missing, the pass stops at once: flutter_view is never checked and the
    // message names container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
