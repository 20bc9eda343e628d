/*
 * Binds the guide_shin_home_4 layout to its root ConstraintLayout and its single img_shin_home
 * ImageView. inflate builds the view tree and hands it to bind, and bind can also be used on its
 * own for a tree inflated elsewhere. Either way bind returns a populated instance or throws, never
 * null.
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

import com.bravalin.insaitjoyball.R;

public final class GuideShinHome4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgShinHome;

  private GuideShinHome4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgShinHome) {
    this.rootView = rootView;
    this.imgShinHome = imgShinHome;
  }

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

public static GuideShinHome4Binding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static GuideShinHome4Binding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.guide_shin_home_4, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static GuideShinHome4Binding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.img_shin_home;
    ImageView imgShinHome = ViewBindings.findChildViewById(rootView, id);
    if (imgShinHome == null) {
      break missingId;
    }

    return new GuideShinHome4Binding((ConstraintLayout) rootView, imgShinHome);
  }
  // At this point id still holds the lookup that failed, and getResourceName turns it into a
  // readable resource name, so the message points at img_shin_home rather than at a bare integer.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
