/*
 * Binds fragment_shin_team_list to typed fields: a join button, a bottom bar, a no-data tip, a
 * SmartRefreshLayout pull-to-refresh container and a SwipeRecyclerView list. inflate builds the
 * tree and passes it to bind, which resolves each child by id in field order and throws with the
 * first id not found. frameLayout2 is not looked up at all; it is the root view itself, so it and
 * getRoot() return the same object. A child whose layout type differs from its field type fails
 * with ClassCastException at its assignment.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentShinTeamListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnJoin;

  /**
   * Same object as rootView, so settings applied through this field apply to the view returned by
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTipNodata;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  private FragmentShinTeamListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnJoin,
      @NonNull ConstraintLayout frameLayout2, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutTipNodata, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SwipeRecyclerView swipeRecyclerView) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.frameLayout2 = frameLayout2;
    this.layoutBottom = layoutBottom;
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
  public static FragmentShinTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShinTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params; the root is attached below only on request, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_shin_team_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShinTeamListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_join;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      // No lookup here: the root itself fills frameLayout2, so this step cannot break out, but it
      // throws ClassCastException if the root is not a ConstraintLayout, before the remaining
      // children are checked.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_tip_nodata;
      LinearLayout layoutTipNodata = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipNodata == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The third-party views are found the same way as framework ones: only the id is checked,
      // and a view of another class under this id fails at the assignment with ClassCastException.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.swipe_recycler_view;
      SwipeRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      return new FragmentShinTeamListBinding((ConstraintLayout) rootView, btnJoin, frameLayout2,
          layoutBottom, layoutTipNodata, refreshLayout, swipeRecyclerView);
    }
    // For example, if btn_join and layout_bottom exist but layout_tip_nodata does not, id holds
    // R.id.layout_tip_nodata when this line runs and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
