/*
 * Binds the view_definition layout, which exposes no child views, only its LinearLayout root
 * through getRoot. inflate builds the tree detached and attaches it on request before calling
 * bind, which checks the root for null and casts it.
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

public final class ViewDefinitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewDefinitionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when attachToParent is true, the addView call below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_definition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefinitionBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check on the root is the only validation; a non-null
    // root that is not a LinearLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDefinitionBinding((LinearLayout) rootView);
  }
}
