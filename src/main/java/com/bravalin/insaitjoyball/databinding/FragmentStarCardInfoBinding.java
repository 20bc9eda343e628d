/*
 * Binds fragment_star_card_info, the star card screen with a background image, a share bar and
 * three custom sections for user info, composite and performance data, to typed fields. inflate
 * builds the tree and passes it to bind, which resolves the children in field order and throws
 * naming the first id it cannot find. The share bar is an included layout, so it is wrapped in a
 * ShinShareBottomClearBinding rather than exposed as a raw view. nestedScrollView is not looked
 * up; it holds the root, the same object getRoot() returns.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.datainfo.layout.SCCompositeView;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCPerformanceView;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCUserInfoView;
import com.bravalin.insaitjoyball.R;

public final class FragmentStarCardInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgStarCardBg;

  /**
   * A nested binding; its getRoot() gives the included share bar view.
   */
  @NonNull
  public final ShinShareBottomClearBinding layoutShareBottom;

  /**
   * Same object as rootView, filled by a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout nestedScrollView;

  @NonNull
  public final SCCompositeView viewComposite;

  @NonNull
  public final SCPerformanceView viewPerformance;

  @NonNull
  public final SCUserInfoView viewUserInfo;

  private FragmentStarCardInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgStarCardBg, @NonNull ShinShareBottomClearBinding layoutShareBottom,
      @NonNull ConstraintLayout nestedScrollView, @NonNull SCCompositeView viewComposite,
      @NonNull SCPerformanceView viewPerformance, @NonNull SCUserInfoView viewUserInfo) {
    this.rootView = rootView;
    this.imgStarCardBg = imgStarCardBg;
    this.layoutShareBottom = layoutShareBottom;
    this.nestedScrollView = nestedScrollView;
    this.viewComposite = viewComposite;
    this.viewPerformance = viewPerformance;
    this.viewUserInfo = viewUserInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStarCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; the root is attached below only when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_star_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarCardInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_star_card_bg;
      ImageView imgStarCardBg = ViewBindings.findChildViewById(rootView, id);
      if (imgStarCardBg == null) {
        break missingId;
      }

      id = R.id.layout_share_bottom;
      // Typed as a plain View because the included layout's own binding does the casting of its
      // children.
      View layoutShareBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareBottom == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate from here, before the three custom sections are
      // checked.
      ShinShareBottomClearBinding binglayoutShareBottom = ShinShareBottomClearBinding.bind(layoutShareBottom);

      // The root cast happens mid-sequence, so a root that is not a ConstraintLayout throws
      // ClassCastException here even if later children are missing.
      ConstraintLayout nestedScrollView = (ConstraintLayout) rootView;

      id = R.id.view_composite;
      SCCompositeView viewComposite = ViewBindings.findChildViewById(rootView, id);
      if (viewComposite == null) {
        break missingId;
      }

      id = R.id.view_performance;
      SCPerformanceView viewPerformance = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformance == null) {
        break missingId;
      }

      id = R.id.view_user_info;
      SCUserInfoView viewUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfo == null) {
        break missingId;
      }

      return new FragmentStarCardInfoBinding((ConstraintLayout) rootView, imgStarCardBg,
          binglayoutShareBottom, nestedScrollView, viewComposite, viewPerformance, viewUserInfo);
    }
    // For example, if the share bar and composite view are found but view_performance is missing,
    // id holds R.id.view_performance and the message names it, while view_user_info is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
