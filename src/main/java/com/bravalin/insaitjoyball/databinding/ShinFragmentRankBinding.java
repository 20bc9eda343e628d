/*
 * Binds the shin_fragment_rank layout, rooted in a ConstraintLayout, exposing two RankTypeButton
 * views, a CoordinatorScrollview, a ShinRankItemView with its LinearLayout, a tab LinearLayout, a
 * top ConstraintLayout and a ViewPager. inflate builds the tree, and bind resolves each child id
 * in a fixed order, throwing on the first one that is absent. rankView is not looked up: it is the
 * root itself, so rankView and getRoot return the same object.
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
import androidx.viewpager.widget.ViewPager;

import com.bravalin.insait.common.ui.CoordinatorScrollview;
import com.bravalin.insaitjoy.modules.rank.ui.ShinRankItemView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.rank.RankTypeButton;

public final class ShinFragmentRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RankTypeButton areaBtn;

  @NonNull
  public final CoordinatorScrollview coordinatorScrollView;

  @NonNull
  public final ShinRankItemView curItemView;

  @NonNull
  public final LinearLayout curLinear;

  @NonNull
  public final RankTypeButton friendBtn;

  /**
   * The same object as the private root; no separate id backs this field, so it cannot be missing.
   */
  @NonNull
  public final ConstraintLayout rankView;

  @NonNull
  public final LinearLayout tabLinear;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ViewPager viewPager;

  private ShinFragmentRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull RankTypeButton areaBtn, @NonNull CoordinatorScrollview coordinatorScrollView,
      @NonNull ShinRankItemView curItemView, @NonNull LinearLayout curLinear,
      @NonNull RankTypeButton friendBtn, @NonNull ConstraintLayout rankView,
      @NonNull LinearLayout tabLinear, @NonNull ConstraintLayout topLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.areaBtn = areaBtn;
    this.coordinatorScrollView = coordinatorScrollView;
    this.curItemView = curItemView;
    this.curLinear = curLinear;
    this.friendBtn = friendBtn;
    this.rankView = rankView;
    this.tabLinear = tabLinear;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout, identical to rankView.
    return rootView;
  }

  @NonNull
  public static ShinFragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinFragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned View is the layout root that bind casts; a given parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.shin_fragment_rank, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinFragmentRankBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: if friendBtn is missing, areaBtn through curLinear are found, id stays at
      // R.id.friendBtn, and the root cast and later lookups never run.
      id = R.id.areaBtn;
      RankTypeButton areaBtn = ViewBindings.findChildViewById(rootView, id);
      if (areaBtn == null) {
        break missingId;
      }

      id = R.id.coordinatorScrollView;
      CoordinatorScrollview coordinatorScrollView = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorScrollView == null) {
        break missingId;
      }

      id = R.id.curItemView;
      ShinRankItemView curItemView = ViewBindings.findChildViewById(rootView, id);
      if (curItemView == null) {
        break missingId;
      }

      id = R.id.curLinear;
      LinearLayout curLinear = ViewBindings.findChildViewById(rootView, id);
      if (curLinear == null) {
        break missingId;
      }

      id = R.id.friendBtn;
      RankTypeButton friendBtn = ViewBindings.findChildViewById(rootView, id);
      if (friendBtn == null) {
        break missingId;
      }

      // Casts the root directly instead of searching; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the first five lookups have passed, not the missing-view
      // error.
      ConstraintLayout rankView = (ConstraintLayout) rootView;

      id = R.id.tabLinear;
      LinearLayout tabLinear = ViewBindings.findChildViewById(rootView, id);
      if (tabLinear == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so both references end up pointing at
      // one object.
      return new ShinFragmentRankBinding((ConstraintLayout) rootView, areaBtn,
          coordinatorScrollView, curItemView, curLinear, friendBtn, rankView, tabLinear, topLayout,
          viewPager);
    }
    // id still names the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
