/*
 * Wraps the rank select button layout in a binding that exposes only its LinearLayout root, since
 * no required child views are looked up.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravalin.insaitjoyball.R;

public final class ViewRankSelectBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewRankSelectBtnBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankSelectBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRankSelectBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_rank_select_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRankSelectBtnBinding bind(@NonNull View rootView) {
    // A cast of null would pass silently, so this check turns a null root into an immediate
    // exception named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewRankSelectBtnBinding((LinearLayout) rootView);
  }
}
