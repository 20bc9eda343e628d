/*
 * Ties the guide_shin_home_1 layout, rooted in a ConstraintLayout, to its single ImageView under
 * img_shin_home. Both inflate overloads inflate the layout and call bind, which throws a
 * NullPointerException naming img_shin_home if no such view lies below the root.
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

public final class GuideShinHome1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * GuideShinHome2Binding looks up the same id, img_shin_home, in guide_shin_home_2. The layout
   * that was inflated or bound decides which view this field holds.
   */
  @NonNull
  public final ImageView imgShinHome;

  private GuideShinHome1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgShinHome) {
    this.rootView = rootView;
    this.imgShinHome = imgShinHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideShinHome1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideShinHome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates guide_shin_home_1 with the flag left false, so bind receives the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.guide_shin_home_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideShinHome1Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.img_shin_home;
      ImageView imgShinHome = ViewBindings.findChildViewById(rootView, id);
      if (imgShinHome == null) {
        break missingId;
      }

      // The root is cast only after the image is found, so a root of the wrong type throws a
      // ClassCastException here rather than the missing-view error.
      return new GuideShinHome1Binding((ConstraintLayout) rootView, imgShinHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
