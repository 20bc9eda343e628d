/*
 * Binds the home_shin_close_data layout, a ConstraintLayout root containing a ShinDataView and a
 * title TextView. bind exposes the root twice, as the private rootView returned by getRoot and as
 * the public containerView. It then looks up dataView and titleTv, and throws NullPointerException
 * with the resource name of the first one missing.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.shin.ShinDataView;

public final class HomeShinCloseDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ShinDataView dataView;

  @NonNull
  public final TextView titleTv;

  private HomeShinCloseDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull ShinDataView dataView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.dataView = dataView;
    this.titleTv = titleTv;
  }

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

public static HomeShinCloseDataBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static HomeShinCloseDataBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.home_shin_close_data, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static HomeShinCloseDataBinding bind(@NonNull View rootView) {
  // id is assigned only before each lookup, not for the cast below, so a failure message always
  // names either dataView or titleTv.
  int id;
  missingId: {
    // containerView is the root itself, so it is taken by a cast rather than by a child search.
    // This cast runs before any lookup, so a root of another type fails here with
    // ClassCastException.
    ConstraintLayout containerView = (ConstraintLayout) rootView;

    id = R.id.dataView;
    ShinDataView dataView = ViewBindings.findChildViewById(rootView, id);
    if (dataView == null) {
      break missingId;
    }

    id = R.id.titleTv;
    TextView titleTv = ViewBindings.findChildViewById(rootView, id);
    if (titleTv == null) {
      break missingId;
    }

    return new HomeShinCloseDataBinding((ConstraintLayout) rootView, containerView, dataView,
        titleTv);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
