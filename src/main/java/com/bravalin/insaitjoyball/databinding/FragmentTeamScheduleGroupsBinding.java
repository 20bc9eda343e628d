/*
 * Binds the schedule-groups layout. inflate loads it and passes its root to bind, which finds a
 * no-data LinearLayout, the refresh layout and the swipe list by id and returns an immutable
 * holder. The root fills both rootView and frameLayout2, so both fields hold the same
 * ConstraintLayout. If any child is absent, bind ends with a NullPointerException naming its id.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentTeamScheduleGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final LinearLayout layoutTipNodata;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  private FragmentTeamScheduleGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout2, @NonNull LinearLayout layoutTipNodata,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SwipeRecyclerView swipeRecyclerView) {
    this.rootView = rootView;
    this.frameLayout2 = frameLayout2;
    this.layoutTipNodata = layoutTipNodata;
    this.refreshLayout = refreshLayout;
    this.swipeRecyclerView = swipeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamScheduleGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamScheduleGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_team_schedule_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamScheduleGroupsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root is taken by cast because findChildViewById searches only its descendants. A root
      // of another class throws ClassCastException before any lookup runs.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      // Lookup order decides which id the error names: with both the tip layout and the list
      // absent, the message names layout_tip_nodata.
      id = R.id.layout_tip_nodata;
      LinearLayout layoutTipNodata = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipNodata == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.swipe_recycler_view;
      SwipeRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      return new FragmentTeamScheduleGroupsBinding((ConstraintLayout) rootView, frameLayout2,
          layoutTipNodata, refreshLayout, swipeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
