/*
 * Binds the activity_location_search_map layout, which holds a maps2d MapView, a keyword input, a
 * result list and two top bars, to nine typed fields. inflate creates the tree without attaching
 * it through the inflater, optionally adds it to parent, then calls bind. bind resolves each child
 * id in field order and throws a NullPointerException naming the first one absent. Only a complete
 * set reaches the private constructor, so the fields are never null.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps2d.MapView;
import com.bravalin.insaitjoyball.R;

public final class ActivityLocationSearchMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AutoCompleteTextView, so the layout's view with this id must be that class or a subclass of
   * it.
   */
  @NonNull
  public final AutoCompleteTextView keyWord;

  /**
   * The same layout_top_bar id is a RelativeLayout in another layout but a ConstraintLayout here.
   * The type comes from the cast in this class's bind.
   */
  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final ImageView locationImgView;

  /**
   * bind only fetches the map view. Nothing in this class forwards activity lifecycle calls to it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final Button searchBtnCancel;

  @NonNull
  public final Button searchBtnComplete;

  @NonNull
  public final ListView searchList;

  /**
   * Looked up by R.id.topBar, which is a different id from layout_top_bar. The layout must contain
   * both for bind to succeed.
   */
  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvTitleName;

  /**
   * The argument order here must match the call in bind. The two Button parameters share a type,
   * so swapping them would compile silently.
   */
  private ActivityLocationSearchMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView keyWord, @NonNull ConstraintLayout layoutTopBar,
      @NonNull ImageView locationImgView, @NonNull MapView mapView,
      @NonNull Button searchBtnCancel, @NonNull Button searchBtnComplete,
      @NonNull ListView searchList, @NonNull LinearLayout topBar, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.keyWord = keyWord;
    this.layoutTopBar = layoutTopBar;
    this.locationImgView = locationImgView;
    this.mapView = mapView;
    this.searchBtnCancel = searchBtnCancel;
    this.searchBtnComplete = searchBtnComplete;
    this.searchList = searchList;
    this.topBar = topBar;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationSearchMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching. The root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationSearchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the return value this layout's root rather
    // than the parent. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_location_search_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationSearchMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before every lookup so that a break leaves it naming the absent view. Example:
      // if keyWord and layout_top_bar are found but locationImgView is not, the message names
      // locationImgView.
      id = R.id.keyWord;
      AutoCompleteTextView keyWord = ViewBindings.findChildViewById(rootView, id);
      if (keyWord == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      ConstraintLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.locationImgView;
      ImageView locationImgView = ViewBindings.findChildViewById(rootView, id);
      if (locationImgView == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The MapView class comes from the maps2d package. A map view of another class under this id
      // fails here with ClassCastException.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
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
      ListView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // This is the final required lookup. Passing it means all nine children were found.
      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, after every child lookup has passed.
      return new ActivityLocationSearchMapBinding((ConstraintLayout) rootView, keyWord,
          layoutTopBar, locationImgView, mapView, searchBtnCancel, searchBtnComplete, searchList,
          topBar, tvTitleName);
    }
    // Reached only by a break. getResourceName gives the readable id name used in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
