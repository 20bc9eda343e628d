/*
 * Holds typed references to the home screen's views inside a NestedScrollView. These are image
 * views, the quiz list and its header, an unread marker, and three included sections bound through
 * their own classes: the integral card, the sign card and the activity section. bind checks the
 * ids one by one, binding each included section as soon as it is found, and throws naming the
 * first missing id. inflate inflates and calls bind, and every field of a built instance is
 * non-null.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

/**
 * Binds R.layout.fragment_home: the sign-in, points and activity cards, the quiz list and the ad image.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView rather than a ConstraintLayout, so getRoot returns that type
   * and bind casts to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final ImageView homeAdView;

  @NonNull
  public final ImageView integralImgV;

  @NonNull
  public final ItemHomeIntegralBinding integralView;

  @NonNull
  public final ImageView moreImgView;

  @NonNull
  public final ImageView prizeImgV;

  @NonNull
  public final ImageView rankingImgV;

  @NonNull
  public final TextView recyclerHeaderView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ItemHomeSignBinding signView;

  /**
   * Typed as the binding of the included activity layout; its views are reached through this
   * binding rather than directly.
   */
  @NonNull
  public final HomeShinJpushActivityBinding stubActivity;

  /**
   * A plain View, so only generic View calls such as changing visibility are available without a
   * cast.
   */
  @NonNull
  public final View unreadView;

  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull ImageView emptyView,
      @NonNull ImageView homeAdView, @NonNull ImageView integralImgV,
      @NonNull ItemHomeIntegralBinding integralView, @NonNull ImageView moreImgView,
      @NonNull ImageView prizeImgV, @NonNull ImageView rankingImgV,
      @NonNull TextView recyclerHeaderView, @NonNull RecyclerView recyclerView,
      @NonNull ItemHomeSignBinding signView, @NonNull HomeShinJpushActivityBinding stubActivity,
      @NonNull View unreadView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.homeAdView = homeAdView;
    this.integralImgV = integralImgV;
    this.integralView = integralView;
    this.moreImgView = moreImgView;
    this.prizeImgV = prizeImgV;
    this.rankingImgV = rankingImgV;
    this.recyclerHeaderView = recyclerHeaderView;
    this.recyclerView = recyclerView;
    this.signView = signView;
    this.stubActivity = stubActivity;
    this.unreadView = unreadView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters but is not attached to during inflation,
    // so the call returns the fragment's own root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it names the missing view for the exception.
    int id;
    missingId: {
      id = R.id.emptyView;
      ImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.homeAdView;
      ImageView homeAdView = ViewBindings.findChildViewById(rootView, id);
      if (homeAdView == null) {
        break missingId;
      }

      id = R.id.integralImgV;
      ImageView integralImgV = ViewBindings.findChildViewById(rootView, id);
      if (integralImgV == null) {
        break missingId;
      }

      id = R.id.integralView;
      View integralView = ViewBindings.findChildViewById(rootView, id);
      if (integralView == null) {
        break missingId;
      }
      // Each included section is bound right after its view is found, and its own bind throws if
      // one of its views is missing, before the remaining ids are checked.
      ItemHomeIntegralBinding binding_integralView = ItemHomeIntegralBinding.bind(integralView);

      id = R.id.moreImgView;
      ImageView moreImgView = ViewBindings.findChildViewById(rootView, id);
      if (moreImgView == null) {
        break missingId;
      }

      id = R.id.prizeImgV;
      ImageView prizeImgV = ViewBindings.findChildViewById(rootView, id);
      if (prizeImgV == null) {
        break missingId;
      }

      id = R.id.rankingImgV;
      ImageView rankingImgV = ViewBindings.findChildViewById(rootView, id);
      if (rankingImgV == null) {
        break missingId;
      }

      id = R.id.recyclerHeaderView;
      TextView recyclerHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHeaderView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.signView;
      View signView = ViewBindings.findChildViewById(rootView, id);
      if (signView == null) {
        break missingId;
      }
      ItemHomeSignBinding binding_signView = ItemHomeSignBinding.bind(signView);

      id = R.id.stubActivity;
      View stubActivity = ViewBindings.findChildViewById(rootView, id);
      if (stubActivity == null) {
        break missingId;
      }
      HomeShinJpushActivityBinding binding_stubActivity = HomeShinJpushActivityBinding.bind(stubActivity);

      id = R.id.unreadView;
      View unreadView = ViewBindings.findChildViewById(rootView, id);
      if (unreadView == null) {
        break missingId;
      }

      // Built only after all twelve views and sections are found; the arguments follow the
      // constructor's order.
      return new FragmentHomeBinding((NestedScrollView) rootView, emptyView, homeAdView,
          integralImgV, binding_integralView, moreImgView, prizeImgV, rankingImgV,
          recyclerHeaderView, recyclerView, binding_signView, binding_stubActivity, unreadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing id's resource, so a layout that drops or renames one of these
    // views fails at bind time rather than later with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
