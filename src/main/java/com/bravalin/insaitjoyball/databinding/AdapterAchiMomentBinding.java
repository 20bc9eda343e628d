/*
 * Binds the adapter_achi_moment layout, which places two copies of one item layout side by side.
 * bind finds each included item's root and hands it to AdapterAchiMomentItemBinding.bind. That
 * call resolves the item's icon, name, count and x views, so the outer binding exposes two
 * complete item bindings.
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

public final class AdapterAchiMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * itemLeft and itemRight share one binding type; each holds only the views found under its own
   * include root.
   */
  @NonNull
  public final AdapterAchiMomentItemBinding itemLeft;

  @NonNull
  public final AdapterAchiMomentItemBinding itemRight;

  private AdapterAchiMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdapterAchiMomentItemBinding itemLeft,
      @NonNull AdapterAchiMomentItemBinding itemRight) {
    this.rootView = rootView;
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAchiMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching; the caller places getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAchiMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is manual so that bind receives the new
    // root. A null parent with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.adapter_achi_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAchiMomentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_left;
      View itemLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemLeft == null) {
        break missingId;
      }
      // The item's bind searches only below itemLeft, so the ids repeated in both items do not
      // clash. If a child inside the item is missing, the exception names that child, such as
      // tv_count, not item_left.
      AdapterAchiMomentItemBinding binding_itemLeft = AdapterAchiMomentItemBinding.bind(itemLeft);

      id = R.id.item_right;
      View itemRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRight == null) {
        break missingId;
      }
      // Same as the left item, but scoped to the right include root. It runs only after the left
      // item has been fully bound.
      AdapterAchiMomentItemBinding binding_itemRight = AdapterAchiMomentItemBinding.bind(itemRight);

      return new AdapterAchiMomentBinding((ConstraintLayout) rootView, binding_itemLeft,
          binding_itemRight);
    }
    // Reached only when item_left or item_right itself is absent; a missing view inside an item
    // throws from the item's own bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
