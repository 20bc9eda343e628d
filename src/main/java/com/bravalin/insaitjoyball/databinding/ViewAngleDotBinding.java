/*
 * Wraps the view_angle_dot layout, whose root is itself the single TextView, so the binding
 * exposes one view under two names and looks nothing up by id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravalin.insaitjoyball.R;

public final class ViewAngleDotBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAngleDot;

  private ViewAngleDotBinding(@NonNull TextView rootView, @NonNull TextView tvAngleDot) {
    this.rootView = rootView;
    this.tvAngleDot = tvAngleDot;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAngleDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAngleDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_angle_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAngleDotBinding bind(@NonNull View rootView) {
    // With no child lookups, this check gives the only failure with a message; a root that is not
    // a TextView fails at the casts below with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvAngleDot = (TextView) rootView;

    // Both arguments are the same object, so getRoot() and tvAngleDot refer to one view.
    return new ViewAngleDotBinding((TextView) rootView, tvAngleDot);
  }
}
