/*
 * Binds the foot_activity_train_main layout: a FrameLayout that serves as the content area and an
 * included title bar wrapped in its own binding. inflate creates the tree and passes its root to
 * bind, which checks content_frame first and topBar second. Both are required, and the first one
 * not found is named in the NullPointerException bind throws.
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

public final class FootActivityTrainMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Stores the nested InclTitleBarBinding for the included bar, so title bar views are accessed as
   * topBar's fields.
   */
  @NonNull
  public final InclTitleBarBinding topBar;

  private FootActivityTrainMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull InclTitleBarBinding topBar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootActivityTrainMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootActivityTrainMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the flag below; with attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.foot_activity_train_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootActivityTrainMainBinding bind(@NonNull View rootView) {
    int id;
    // If content_frame is missing the scan stops there, so topBar is never checked and the message
    // names content_frame.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.topBar;
      // The include is looked up as a plain View; only after it is found is it handed to
      // InclTitleBarBinding.bind.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      InclTitleBarBinding binding_topBar = InclTitleBarBinding.bind(topBar);

      // The root is cast to ConstraintLayout, so the layout's top element must be one or this line
      // throws ClassCastException.
      return new FootActivityTrainMainBinding((ConstraintLayout) rootView, contentFrame,
          binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
