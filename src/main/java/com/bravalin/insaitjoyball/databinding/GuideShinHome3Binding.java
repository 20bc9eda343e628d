/*
 * Binds the guide_shin_home_3 layout, a ConstraintLayout root holding one ImageView, to typed
 * fields. Callers either inflate the layout through inflate, which always ends in bind, or pass an
 * already inflated view to bind. bind looks up img_shin_home and throws if it is absent, so a
 * returned instance always holds both views.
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

public final class GuideShinHome3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgShinHome;

  private GuideShinHome3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgShinHome) {
    this.rootView = rootView;
    this.imgShinHome = imgShinHome;
  }

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

public static GuideShinHome3Binding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static GuideShinHome3Binding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating with the parent but without attaching lets the parent supply layout params for the
  // root, while the call still returns the inflated view itself rather than the parent.
  View root = inflater.inflate(R.layout.guide_shin_home_3, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

public static GuideShinHome3Binding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.img_shin_home;
    ImageView imgShinHome = ViewBindings.findChildViewById(rootView, id);
    if (imgShinHome == null) {
      break missingId;
    }

    return new GuideShinHome3Binding((ConstraintLayout) rootView, imgShinHome);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
