/*
 * Binds fragment_star_card_career_list, whose root is itself a RecyclerView, so there are no child
 * lookups. bind checks for null and casts the root, and list and getRoot() refer to the same view.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravalin.insaitjoyball.R;

public final class FragmentStarCardCareerListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, because the layout has no separate child to look up.
   */
  @NonNull
  public final RecyclerView list;

  private FragmentStarCardCareerListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarCardCareerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStarCardCareerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView below runs on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_star_card_career_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarCardCareerListBinding bind(@NonNull View rootView) {
    // The casts below accept null, so without this check a binding holding null views would be
    // returned to callers that ignore the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentStarCardCareerListBinding((RecyclerView) rootView, list);
  }
}
