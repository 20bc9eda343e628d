/*
 * Binds the item_home_sign layout. inflate builds the view tree from the layout resource, attaches
 * it to a parent only on request, and passes the root to bind. bind requires four child views and
 * wraps them with the root in an immutable holder. It checks the children in a fixed order and
 * stops at the first absent one, throwing a NullPointerException that carries that view's resource
 * name.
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

public final class ItemHomeSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImgView;

  @NonNull
  public final ImageView imgStart;

  @NonNull
  public final TextView signTv;

  @NonNull
  public final ImageView signedImgV;

  private ItemHomeSignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImgView,
      @NonNull ImageView imgStart, @NonNull TextView signTv, @NonNull ImageView signedImgV) {
    this.rootView = rootView;
    this.bgImgView = bgImgView;
    this.imgStart = imgStart;
    this.signTv = signTv;
    this.signedImgV = signedImgV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately, so the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_home_sign, parent, false);
    // Requires a non-null parent; the one-argument inflate always passes false here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSignBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and falling through to
    // the error path with id still set to the failing lookup.
    missingId: {
      id = R.id.bgImgView;
      ImageView bgImgView = ViewBindings.findChildViewById(rootView, id);
      if (bgImgView == null) {
        break missingId;
      }

      id = R.id.img_start;
      ImageView imgStart = ViewBindings.findChildViewById(rootView, id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.id.signTv;
      TextView signTv = ViewBindings.findChildViewById(rootView, id);
      if (signTv == null) {
        break missingId;
      }

      id = R.id.signedImgV;
      ImageView signedImgV = ViewBindings.findChildViewById(rootView, id);
      if (signedImgV == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new ItemHomeSignBinding((ConstraintLayout) rootView, bgImgView, imgStart, signTv,
          signedImgV);
    }
    // getResourceName turns the numeric id into its package-qualified name; for example, a missing
    // signTv yields a message ending in id/signTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
