/*
 * Wraps the record footer layout in a binding whose only reference is its LinearLayout root; the
 * layout has no required children to look up.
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

public final class ViewRecordFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewRecordFootBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the optional attach below needs it non-null.
    View root = inflater.inflate(R.layout.view_record_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordFootBinding bind(@NonNull View rootView) {
    // Because a cast of null would succeed, this check is what rejects a null root with an
    // exception named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewRecordFootBinding((LinearLayout) rootView);
  }
}
