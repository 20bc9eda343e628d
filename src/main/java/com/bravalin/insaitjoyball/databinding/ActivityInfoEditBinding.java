/*
 * Gives typed access to the views of the activity_info_edit layout. inflate builds the view tree
 * and passes its root to bind. bind checks the one required child and builds the holder, or throws
 * a NullPointerException that names the missing id.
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

public final class ActivityInfoEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is not looked up. bind sets it to the root itself, so it and getRoot() return the
   * same FrameLayout object.
   */
  @NonNull
  public final FrameLayout activityLogin;

  @NonNull
  public final FrameLayout layoutContent;

  private ActivityInfoEditBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityLogin, @NonNull FrameLayout layoutContent) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make layout params for that container, while false keeps
    // the root detached. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast here rather than searched for, so a root of any other type fails with
      // ClassCastException before the child lookup.
      FrameLayout activityLogin = (FrameLayout) rootView;

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      return new ActivityInfoEditBinding((FrameLayout) rootView, activityLogin, layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
