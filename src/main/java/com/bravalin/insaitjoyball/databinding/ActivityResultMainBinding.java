/*
 * Provides typed references for the activity_result_main layout. The ConstraintLayout root is
 * exposed both through getRoot() and as containerView, alongside two required ConstraintLayout
 * children, content_frame and topBar. inflate builds the tree and calls bind, which stops at the
 * first missing child and throws with its name.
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

public final class ActivityResultMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ConstraintLayout contentFrame;

  /**
   * A plain ConstraintLayout here, unlike the topBar field of ActivityOrderListBinding, which
   * wraps an included bar in its own binding.
   */
  @NonNull
  public final ConstraintLayout topBar;

  private ActivityResultMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull ConstraintLayout contentFrame,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.contentFrame = contentFrame;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to inflate so the parent only supplies layout params; the explicit addView
    // follows when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_result_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast, not looked up: a root of any other type throws ClassCastException before any child
      // is checked.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.content_frame;
      ConstraintLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityResultMainBinding((ConstraintLayout) rootView, containerView, contentFrame,
          topBar);
    }
    // Only the break reaches here; the id of the failed lookup becomes its resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
