/*
 * Binds fragment_shin_star_card, which holds a bottom bar with edit and share buttons and an
 * embedded star card item, to typed fields. inflate builds the tree and passes it to bind, which
 * resolves bottomLinear, editBtn, itemView and shareBtn in that order. The item is a nested
 * layout, so instead of exposing the raw view, bind wraps it in a ViewItemStarCardBinding. Any
 * missing child aborts with the id of the first one not found.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class FragmentShinStarCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLinear;

  @NonNull
  public final LinearLayout editBtn;

  /**
   * A binding of its own rather than a view; reach the included view through itemView.getRoot().
   */
  @NonNull
  public final ViewItemStarCardBinding itemView;

  @NonNull
  public final LinearLayout shareBtn;

  private FragmentShinStarCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLinear, @NonNull LinearLayout editBtn,
      @NonNull ViewItemStarCardBinding itemView, @NonNull LinearLayout shareBtn) {
    this.rootView = rootView;
    this.bottomLinear = bottomLinear;
    this.editBtn = editBtn;
    this.itemView = itemView;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShinStarCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShinStarCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind searches the layout's own root; attaching happens
    // next only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_shin_star_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShinStarCardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomLinear;
      LinearLayout bottomLinear = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinear == null) {
        break missingId;
      }

      id = R.id.editBtn;
      LinearLayout editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.itemView;
      // Taken as a plain View because its concrete type belongs to the nested layout, whose
      // binding does the casting.
      View itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here, before shareBtn is looked
      // up.
      ViewItemStarCardBinding binditemView = ViewItemStarCardBinding.bind(itemView);

      id = R.id.shareBtn;
      LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      return new FragmentShinStarCardBinding((ConstraintLayout) rootView, bottomLinear, editBtn,
          binditemView, shareBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
