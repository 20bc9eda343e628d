/*
 * Holds typed references to the title bar and the frame that hosts the device fragments. bind
 * looks up the container, then the included bar, and binds the bar through CommonInclBarBinding.
 * It throws with the resource name of the first id it cannot find.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

/**
 * Binds R.layout.activity_shin_device: the title bar and the container of the device fragments.
 */
public final class ActivityShinDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CommonInclBarBinding topBar;

  private ActivityShinDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull CommonInclBarBinding topBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShinDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShinDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout's own root, which bind needs; the
    // parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_shin_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShinDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming that view, so the message below
    // reports exactly which one was missing.
    missingId: {
      // The field name is the camel-case form of the XML id fragment_container.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

      // Reached only when both views exist; the root is cast to ConstraintLayout here.
      return new ActivityShinDeviceBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
