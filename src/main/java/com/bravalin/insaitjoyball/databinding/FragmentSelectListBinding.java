/*
 * Holds typed references to a selection-list screen: a back image, a top navigation bar, a list
 * and two text views. The inflate overloads produce the view tree and hand it to bind. bind checks
 * each of the five children in turn, and the holder exists only when all of them were found. Any
 * failure names the first missing id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class FragmentSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCommonBack;

  @NonNull
  public final RelativeLayout layoutSelectTopNavigation;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView tvSelectListNext;

  @NonNull
  public final TextView tvSelectListTitle;

  private FragmentSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCommonBack, @NonNull RelativeLayout layoutSelectTopNavigation,
      @NonNull ListView list, @NonNull TextView tvSelectListNext,
      @NonNull TextView tvSelectListTitle) {
    this.rootView = rootView;
    this.imgCommonBack = imgCommonBack;
    this.layoutSelectTopNavigation = layoutSelectTopNavigation;
    this.list = list;
    this.tvSelectListNext = tvSelectListNext;
    this.tvSelectListTitle = tvSelectListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens below, and only when asked, so
    // a null parent requires attachToParent to be false.
    View root = inflater.inflate(R.layout.fragment_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, and the first child that is not found ends the block.
    missingId: {
      id = R.id.img_common_back;
      ImageView imgCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (imgCommonBack == null) {
        break missingId;
      }

      id = R.id.layout_select_top_navigation;
      RelativeLayout layoutSelectTopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectTopNavigation == null) {
        break missingId;
      }

      // This id comes from the platform's android.R, not the app's R. The layout therefore has to
      // give the list the framework id, and a failure reports the platform's resource name.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_select_list_next;
      TextView tvSelectListNext = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectListNext == null) {
        break missingId;
      }

      id = R.id.tv_select_list_title;
      TextView tvSelectListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectListTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; all five children have been found by the time
      // it runs.
      return new FragmentSelectListBinding((LinearLayout) rootView, imgCommonBack,
          layoutSelectTopNavigation, list, tvSelectListNext, tvSelectListTitle);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns that
    // one id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
