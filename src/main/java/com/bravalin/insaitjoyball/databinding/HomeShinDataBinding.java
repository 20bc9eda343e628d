/*
 * Binds the home_shin_data layout, whose root is a CardView, to its single ShinSyncDataView child.
 * inflate produces the tree and passes it to bind. bind finds view_shin_sync_data among the root's
 * children, casts the root to CardView and returns the pair, or throws NullPointerException naming
 * view_shin_sync_data when that child is absent.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.home.ui.ShinSyncDataView;
import com.bravalin.insaitjoyball.R;

public final class HomeShinDataBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShinSyncDataView viewShinSyncData;

  private HomeShinDataBinding(@NonNull CardView rootView,
      @NonNull ShinSyncDataView viewShinSyncData) {
    this.rootView = rootView;
    this.viewShinSyncData = viewShinSyncData;
  }

@NonNull
@Override
public CardView getRoot() {
  return rootView;
}

public static HomeShinDataBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Passing parent to the inflater with attachment off means the layout params come from parent, yet
 * the result is the CardView itself. Attachment, when asked for, is done afterwards with addView.
 */
public static HomeShinDataBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.home_shin_data, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static HomeShinDataBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.view_shin_sync_data;
    ShinSyncDataView viewShinSyncData = ViewBindings.findChildViewById(rootView, id);
    if (viewShinSyncData == null) {
      break missingId;
    }

    return new HomeShinDataBinding((CardView) rootView, viewShinSyncData);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
