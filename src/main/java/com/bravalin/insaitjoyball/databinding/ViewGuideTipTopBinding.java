/*
 * Holds typed references to the root LinearLayout of the view_guide_tip_top layout and to its
 * image, button and title children. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing view tree to bind. In both cases bind checks every child before
 * the private constructor runs, so a binding never exists with a missing view.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewGuideTipTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView tipTitleTv;

  private ViewGuideTipTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull Button nextBtn, @NonNull TextView tipTitleTv) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nextBtn = nextBtn;
    this.tipTitleTv = tipTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideTipTopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent from which to build LayoutParams for the
    // root, so the layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideTipTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams, and attaching is
    // done separately below. If attachToParent is true, parent must be non-null, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.view_guide_tip_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideTipTopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out to the error path while id still holds that lookup's resource
    // ID. For example, if nextBtn is absent, tipTitleTv is never searched for and the message
    // names the nextBtn ID.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.tipTitleTv;
      TextView tipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other type throws
      // ClassCastException here, after all children were found.
      return new ViewGuideTipTopBinding((LinearLayout) rootView, imageView, nextBtn, tipTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
