/*
 * Gives typed access to the views of the activity_shin_user_data layout. These include a scroll
 * container, a tab layout, a view pager, title bar widgets and an included header held as its own
 * binding. inflate creates the tree and passes it to bind, and bind can also be used on a tree
 * inflated elsewhere. bind resolves each child by id in a fixed order, wraps the header include,
 * and returns a holder with every field non-null or else throws naming the first missing id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bravalin.insait.common.ui.CoordinatorScrollview;
import com.bravalin.insaitjoyball.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityShinUserDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImgBtn;

  /**
   * Custom CoordinatorScrollview type, so the lookup in bind casts to it and a different view
   * under this id throws ClassCastException.
   */
  @NonNull
  public final CoordinatorScrollview coordinatorScrollView;

  @NonNull
  public final ImageButton editImgBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ConstraintLayout titleBarBg;

  /**
   * Binding for the included header, not its root view; its inner views are reached through this
   * object.
   */
  @NonNull
  public final StubStarCardHeadBinding topLayout;

  @NonNull
  public final TextView tvProfileTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so only bind builds instances, after every argument has passed its null check.
   */
  private ActivityShinUserDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImgBtn, @NonNull CoordinatorScrollview coordinatorScrollView,
      @NonNull ImageButton editImgBtn, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout titleBar, @NonNull ConstraintLayout titleBarBg,
      @NonNull StubStarCardHeadBinding topLayout, @NonNull TextView tvProfileTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backImgBtn = backImgBtn;
    this.coordinatorScrollView = coordinatorScrollView;
    this.editImgBtn = editImgBtn;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.titleBarBg = titleBarBg;
    this.topLayout = topLayout;
    this.tvProfileTitle = tvProfileTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShinUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShinUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params, with attaching
    // done separately below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shin_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShinUserDataBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each lookup stores its id before searching. A null breaks out of this block, and the code
    // after it reports that id, so only the first missing view in field order is named.
    missingId: {
      id = R.id.backImgBtn;
      ImageButton backImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (backImgBtn == null) {
        break missingId;
      }

      id = R.id.coordinatorScrollView;
      CoordinatorScrollview coordinatorScrollView = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorScrollView == null) {
        break missingId;
      }

      id = R.id.editImgBtn;
      ImageButton editImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (editImgBtn == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleBarBg;
      ConstraintLayout titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.topLayout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The include is wrapped only after its null check, so StubStarCardHeadBinding.bind always
      // gets an existing view.
      StubStarCardHeadBinding binding_topLayout = StubStarCardHeadBinding.bind(topLayout);

      id = R.id.tv_profile_title;
      TextView tvProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every child was found, so only the root cast can still fail, with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityShinUserDataBinding((ConstraintLayout) rootView, backImgBtn,
          coordinatorScrollView, editImgBtn, tabLayout, titleBar, titleBarBg, binding_topLayout,
          tvProfileTitle, viewPager);
    }
    // For example, if tabLayout is missing, id is R.id.tabLayout, and the message ends with that
    // id's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
