/*
 * Provides typed fields for the five required child views of the activity_location_search layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind. bind fetches the children in a
 * fixed order and either returns a fully populated holder or throws a NullPointerException naming
 * the first view it could not find.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ActivityLocationSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * In this layout the view under layout_top_bar is a RelativeLayout. Each binding class casts the
   * id to its own layout's type.
   */
  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final Button searchBtnCancel;

  @NonNull
  public final Button searchBtnComplete;

  @NonNull
  public final ListView searchList;

  /**
   * This is the appcompat SearchView, not the platform class. A layout that uses
   * android.widget.SearchView under this id would fail the cast in bind.
   */
  @NonNull
  public final SearchView searchView;

  /**
   * Private, so only bind creates instances, and it does so only after every argument has been
   * checked for null.
   */
  private ActivityLocationSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutTopBar, @NonNull Button searchBtnCancel,
      @NonNull Button searchBtnComplete, @NonNull ListView searchList,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.layoutTopBar = layoutTopBar;
    this.searchBtnCancel = searchBtnCancel;
    this.searchBtnComplete = searchBtnComplete;
    this.searchList = searchList;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the root, for example
    // with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that the return value stays this layout's root.
    // The optional attach happens next, through parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Any lookup that finds nothing breaks out of this block with id still set to the view it was
    // looking for.
    missingId: {
      id = R.id.layout_top_bar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.search_btn_cancel;
      Button searchBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnCancel == null) {
        break missingId;
      }

      id = R.id.search_btn_complete;
      Button searchBtnComplete = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnComplete == null) {
        break missingId;
      }

      id = R.id.search_list;
      // The ListView is only bound here. Nothing in this class sets an adapter or listeners on it.
      ListView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups pass. A root of another type
      // throws ClassCastException here rather than the missing-view error.
      return new ActivityLocationSearchBinding((LinearLayout) rootView, layoutTopBar,
          searchBtnCancel, searchBtnComplete, searchList, searchView);
    }
    // Turns the failing numeric id into its resource name so the exception message identifies
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
