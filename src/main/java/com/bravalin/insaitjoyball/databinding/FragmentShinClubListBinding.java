/*
 * Holds typed references to the club-list screen: add and bottom containers, a no-data tip and a
 * list. bind searches for four children in order. The root is taken as a field by casting it, not
 * by searching for it. A missing child ends the search with its resource name.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class FragmentShinClubListBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addClub;

  @NonNull
  public final LinearLayout bottomClub;

  /**
   * This is the same object as the root, set by casting in bind.
   */
  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final LinearLayout layoutTipNodata;

  @NonNull
  public final ListView listClub;

  private FragmentShinClubListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addClub, @NonNull LinearLayout bottomClub,
      @NonNull ConstraintLayout frameLayout2, @NonNull LinearLayout layoutTipNodata,
      @NonNull ListView listClub) {
    this.rootView = rootView;
    this.addClub = addClub;
    this.bottomClub = bottomClub;
    this.frameLayout2 = frameLayout2;
    this.layoutTipNodata = layoutTipNodata;
    this.listClub = listClub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShinClubListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShinClubListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_shin_club_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShinClubListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first child that is not found stops the block, and id names that child.
    missingId: {
      id = R.id.add_club;
      LinearLayout addClub = ViewBindings.findChildViewById(rootView, id);
      if (addClub == null) {
        break missingId;
      }

      id = R.id.bottom_club;
      LinearLayout bottomClub = ViewBindings.findChildViewById(rootView, id);
      if (bottomClub == null) {
        break missingId;
      }

      // No id is stored and no break can happen here. A root of another type throws
      // ClassCastException.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.layout_tip_nodata;
      LinearLayout layoutTipNodata = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipNodata == null) {
        break missingId;
      }

      id = R.id.list_club;
      ListView listClub = ViewBindings.findChildViewById(rootView, id);
      if (listClub == null) {
        break missingId;
      }

      // The root is passed twice: once as the root and once as frameLayout2.
      return new FragmentShinClubListBinding((ConstraintLayout) rootView, addClub, bottomClub,
          frameLayout2, layoutTipNodata, listClub);
    }
    // This runs only after a break, so id holds the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
