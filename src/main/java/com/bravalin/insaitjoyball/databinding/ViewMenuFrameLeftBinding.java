/*
 * Binds the view_menu_frame_left layout, whose root is itself the FrameLayout exposed as
 * menuFrame, so bind performs no child lookup.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravalin.insaitjoyball.R;

public final class ViewMenuFrameLeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() == menuFrame holds for every instance.
   */
  @NonNull
  public final FrameLayout menuFrame;

  private ViewMenuFrameLeftBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout menuFrame) {
    this.rootView = rootView;
    this.menuFrame = menuFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuFrameLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuFrameLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_menu_frame_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuFrameLeftBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java. Without this check, a null root would yield a binding whose
    // root and menuFrame are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the given root is not a FrameLayout.
    FrameLayout menuFrame = (FrameLayout) rootView;

    return new ViewMenuFrameLeftBinding((FrameLayout) rootView, menuFrame);
  }
}
