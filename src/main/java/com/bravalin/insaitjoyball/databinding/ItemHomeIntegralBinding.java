/*
 * Binds the item_home_integral layout to typed fields. inflate builds the view tree unattached,
 * adds it to a parent only on request, and hands the root to bind. bind looks up each required
 * child by id and builds an immutable holder. The root ConstraintLayout also serves as
 * containerView, so getRoot() and containerView return the same object. A missing child ends
 * binding with a NullPointerException that names its id.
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
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

/**
 * Instances come only from bind, so every field is non-null once a caller holds one.
 */
public final class ItemHomeIntegralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ImageView goldImgV;

  @NonNull
  public final View lineStart;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AlternateBoldTextView valueTv;

  @NonNull
  public final AlternateBoldTextView zeroTv;

  private ItemHomeIntegralBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull ImageView goldImgV,
      @NonNull View lineStart, @NonNull TextView titleTv, @NonNull AlternateBoldTextView valueTv,
      @NonNull AlternateBoldTextView zeroTv) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.goldImgV = goldImgV;
    this.lineStart = lineStart;
    this.titleTv = titleTv;
    this.valueTv = valueTv;
    this.zeroTv = zeroTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given: the parent only supplies layout
    // params, and addView below does the attaching, so bind always receives the layout's own root.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeIntegralBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // containerView is the root itself, cast rather than looked up. A root that is not a
      // ConstraintLayout throws ClassCastException before any child is checked.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.goldImgV;
      ImageView goldImgV = ViewBindings.findChildViewById(rootView, id);
      if (goldImgV == null) {
        break missingId;
      }

      id = R.id.line_start;
      View lineStart = ViewBindings.findChildViewById(rootView, id);
      if (lineStart == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.valueTv;
      AlternateBoldTextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      id = R.id.zeroTv;
      AlternateBoldTextView zeroTv = ViewBindings.findChildViewById(rootView, id);
      if (zeroTv == null) {
        break missingId;
      }

      return new ItemHomeIntegralBinding((ConstraintLayout) rootView, containerView, goldImgV,
          lineStart, titleTv, valueTv, zeroTv);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null. For
    // example, if goldImgV is found but line_start is not, the message names line_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
