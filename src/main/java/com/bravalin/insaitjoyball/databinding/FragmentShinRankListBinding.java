/*
 * Binds fragment_shin_rank_list, a LinearLayout root with a single RecyclerView, to typed fields.
 * inflate creates the tree, and bind locates rcData beneath the root, throwing with its resource
 * name if absent, then casts the root to LinearLayout.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class FragmentShinRankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list found under the root by id rcData; adapters and layout managers are set by the
   * caller, not by this binding.
   */
  @NonNull
  public final RecyclerView rcData;

  private FragmentShinRankListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcData) {
    this.rootView = rootView;
    this.rcData = rcData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShinRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShinRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding to it is done below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shin_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShinRankListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rcData;
      RecyclerView rcData = ViewBindings.findChildViewById(rootView, id);
      if (rcData == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type fails this cast.
      return new FragmentShinRankListBinding((LinearLayout) rootView, rcData);
    }
    // With a single lookup, the message can only name rcData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
