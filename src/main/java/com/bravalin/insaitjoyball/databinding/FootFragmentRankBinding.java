/*
 * Binds the foot_fragment_rank layout, whose root is a LinearLayout, to typed fields. The fields
 * hold rank-specific custom views, a ListView, a plain View and a nested FragmentRankEmptyBinding
 * for an included layout. The inflate overloads produce the view tree and pass it to bind, which
 * resolves every child in declaration order. bind throws for the first child it can't find, so an
 * instance exists only when all nine lookups succeed.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.rank.RankTypeButton;
import com.bravalin.insaitjoyball.modules.rank.view.AchievementRankItemView;
import com.bravalin.insaitjoyball.modules.rank.view.ActivenessRankItemView;
import com.bravalin.insaitjoyball.view.SwitchButton;

/**
 * Every field is final and set once by the private constructor, which is called only from bind, so
 * each reference stays non-null for the life of the holder.
 */
public final class FootFragmentRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RankTypeButton footRankAgeBtn;

  @NonNull
  public final RankTypeButton footRankAreaBtn;

  @NonNull
  public final LinearLayout footRankContain;

  @NonNull
  public final ListView footRankContentLv;

  @NonNull
  public final FragmentRankEmptyBinding footRankEmptyLayout;

  @NonNull
  public final ActivenessRankItemView rankActivenessCurrent;

  @NonNull
  public final AchievementRankItemView rankArchievementCurrent;

  @NonNull
  public final View rankSeptalLine;

  @NonNull
  public final SwitchButton tlRankTypeTab;

  private FootFragmentRankBinding(@NonNull LinearLayout rootView,
      @NonNull RankTypeButton footRankAgeBtn, @NonNull RankTypeButton footRankAreaBtn,
      @NonNull LinearLayout footRankContain, @NonNull ListView footRankContentLv,
      @NonNull FragmentRankEmptyBinding footRankEmptyLayout,
      @NonNull ActivenessRankItemView rankActivenessCurrent,
      @NonNull AchievementRankItemView rankArchievementCurrent, @NonNull View rankSeptalLine,
      @NonNull SwitchButton tlRankTypeTab) {
    this.rootView = rootView;
    this.footRankAgeBtn = footRankAgeBtn;
    this.footRankAreaBtn = footRankAreaBtn;
    this.footRankContain = footRankContain;
    this.footRankContentLv = footRankContentLv;
    this.footRankEmptyLayout = footRankEmptyLayout;
    this.rankActivenessCurrent = rankActivenessCurrent;
    this.rankArchievementCurrent = rankArchievementCurrent;
    this.rankSeptalLine = rankSeptalLine;
    this.tlRankTypeTab = tlRankTypeTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootFragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no parent layout parameters are applied and the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootFragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is handled by the addView below, which needs a
    // non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.foot_fragment_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootFragmentRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Nine lookups run in field order. For example, if both rank_septal_line and tl_rank_type_tab
    // are missing, the break at rank_septal_line happens first, so only that ID appears in the
    // exception.
    missingId: {
      id = R.id.foot_rank_age_btn;
      // The result is assigned straight to RankTypeButton, so a view with this ID of another type
      // fails with a ClassCastException rather than the missing-view exception.
      RankTypeButton footRankAgeBtn = ViewBindings.findChildViewById(rootView, id);
      if (footRankAgeBtn == null) {
        break missingId;
      }

      id = R.id.foot_rank_area_btn;
      RankTypeButton footRankAreaBtn = ViewBindings.findChildViewById(rootView, id);
      if (footRankAreaBtn == null) {
        break missingId;
      }

      id = R.id.foot_rank_contain;
      LinearLayout footRankContain = ViewBindings.findChildViewById(rootView, id);
      if (footRankContain == null) {
        break missingId;
      }

      id = R.id.foot_rank_content_lv;
      ListView footRankContentLv = ViewBindings.findChildViewById(rootView, id);
      if (footRankContentLv == null) {
        break missingId;
      }

      id = R.id.foot_rank_empty_layout;
      // Only the included layout's root is found here; its children are checked by the nested
      // binding, not by this block.
      View footRankEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (footRankEmptyLayout == null) {
        break missingId;
      }
      // Built as soon as its root is found, before the remaining lookups, so an exception from
      // FragmentRankEmptyBinding.bind would surface ahead of any missing view further down the
      // list.
      FragmentRankEmptyBinding binding_footRankEmptyLayout = FragmentRankEmptyBinding.bind(footRankEmptyLayout);

      id = R.id.rank_activeness_current;
      ActivenessRankItemView rankActivenessCurrent = ViewBindings.findChildViewById(rootView, id);
      if (rankActivenessCurrent == null) {
        break missingId;
      }

      id = R.id.rank_archievement_current;
      AchievementRankItemView rankArchievementCurrent = ViewBindings.findChildViewById(rootView, id);
      if (rankArchievementCurrent == null) {
        break missingId;
      }

      id = R.id.rank_septal_line;
      // Kept as a plain View, so it needs no cast and only its presence is checked.
      View rankSeptalLine = ViewBindings.findChildViewById(rootView, id);
      if (rankSeptalLine == null) {
        break missingId;
      }

      id = R.id.tl_rank_type_tab;
      SwitchButton tlRankTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (tlRankTypeTab == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all lookups; a root of another type fails
      // only at this point.
      return new FootFragmentRankBinding((LinearLayout) rootView, footRankAgeBtn, footRankAreaBtn,
          footRankContain, footRankContentLv, binding_footRankEmptyLayout, rankActivenessCurrent,
          rankArchievementCurrent, rankSeptalLine, tlRankTypeTab);
    }
    // Converts the held ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
