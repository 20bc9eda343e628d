/*
 * Binds the home_item_layout layout, a ConstraintLayout root holding a title text, an icon and a
 * badge made of a badge ConstraintLayout and a badge TextView. bind finds the four children in the
 * order badgeTv, badgeView, item_icon, titleTv and builds the binding only when all are present.
 * Otherwise it throws NullPointerException naming the first id it could not find. inflate routes
 * through bind, so both entry points give the same guarantee.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class HomeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeTv;

  /**
   * This is a ConstraintLayout nested inside the root ConstraintLayout and is a different view
   * from rootView. Each of the two badge fields is its own view, found by its own id.
   */
  @NonNull
  public final ConstraintLayout badgeView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this constructor. badgeTv and titleTv share the TextView type, so swapping
   * them in that call would still compile.
   */
  private HomeItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badgeTv,
      @NonNull ConstraintLayout badgeView, @NonNull ImageView itemIcon,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.badgeTv = badgeTv;
    this.badgeView = badgeView;
    this.itemIcon = itemIcon;
    this.titleTv = titleTv;
  }

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

public static HomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static HomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.home_item_layout, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static HomeItemLayoutBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.badgeTv;
    TextView badgeTv = ViewBindings.findChildViewById(rootView, id);
    if (badgeTv == null) {
      break missingId;
    }

    id = R.id.badgeView;
    ConstraintLayout badgeView = ViewBindings.findChildViewById(rootView, id);
    if (badgeView == null) {
      break missingId;
    }

    id = R.id.item_icon;
    ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
    if (itemIcon == null) {
      break missingId;
    }

    id = R.id.titleTv;
    TextView titleTv = ViewBindings.findChildViewById(rootView, id);
    if (titleTv == null) {
      break missingId;
    }

    return new HomeItemLayoutBinding((ConstraintLayout) rootView, badgeTv, badgeView, itemIcon,
        titleTv);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
