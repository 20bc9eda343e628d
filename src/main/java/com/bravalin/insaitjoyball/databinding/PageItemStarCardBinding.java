/*
 * Binds a star-card page item, a ConstraintLayout root holding one ShinStarCardItemView. inflate
 * creates the view tree from the layout and passes it to bind, which finds the item view by ID or
 * throws a NullPointerException naming that ID. The binding then exposes both views through final
 * fields.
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
import com.bravalin.insaitjoyball.modules.setting.starcard.ShinStarCardItemView;

public final class PageItemStarCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShinStarCardItemView itemView;

  private PageItemStarCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShinStarCardItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageItemStarCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageItemStarCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root receives fitting layout params; attachToParent decides
    // separately whether it is added.
    View root = inflater.inflate(R.layout.page_item_star_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageItemStarCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.itemView;
      ShinStarCardItemView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new PageItemStarCardBinding((ConstraintLayout) rootView, itemView);
    }
    // Reached only when the lookup returned null; the resource name of that ID goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
