/*
 * Binds the home_shin_records layout: a title text, a "more" image, a RecyclerView and an
 * empty-tip text, all under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * resolves the four children in the order emptyTipView, moreImgView, recyclerView, titleTv and
 * throws a NullPointerException naming the first ID it cannot find. The returned object only holds
 * references and takes no part in filling the list or toggling the empty tip.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class HomeShinRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyTipView;

  @NonNull
  public final ImageView moreImgView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  private HomeShinRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyTipView, @NonNull ImageView moreImgView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.emptyTipView = emptyTipView;
    this.moreImgView = moreImgView;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShinRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShinRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root itself, which is what bind
    // needs. Passing parent still lets the root get matching layout params.
    View root = inflater.inflate(R.layout.home_shin_records, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShinRecordsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup. id records which lookup was
    // running when the break happened.
    missingId: {
      id = R.id.emptyTipView;
      TextView emptyTipView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipView == null) {
        break missingId;
      }

      id = R.id.moreImgView;
      ImageView moreImgView = ViewBindings.findChildViewById(rootView, id);
      if (moreImgView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // titleTv is checked last, so its ID is reported only when the three earlier views are all
      // present.
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after every lookup succeeds. A root of another type
      // raises ClassCastException here.
      return new HomeShinRecordsBinding((ConstraintLayout) rootView, emptyTipView, moreImgView, recyclerView,
          titleTv);
    }
    // The resource name gives a readable ID, such as one ending in id/recyclerView, in place of
    // the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
