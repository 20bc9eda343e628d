/*
 * Wraps the challenge popup layout and holds typed references to its ConstraintLayout root and
 * five named child views. Callers either inflate the layout with one of the two inflate methods or
 * pass an existing view tree to bind. Both paths end in bind, which finds every child by id before
 * the constructor runs, so a built instance never has a null field.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class DialogPopupChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView contentImgV;

  @NonNull
  public final ImageView imgIgnoreType;

  @NonNull
  public final LinearLayout layoutIgnore;

  @NonNull
  public final TextView tvIgnore;

  private DialogPopupChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView contentImgV,
      @NonNull ImageView imgIgnoreType, @NonNull LinearLayout layoutIgnore,
      @NonNull TextView tvIgnore) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentImgV = contentImgV;
    this.imgIgnoreType = imgIgnoreType;
    this.layoutIgnore = layoutIgnore;
    this.tvIgnore = tvIgnore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params here
    // and attaching is done by hand afterwards; if attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.dialog_popup_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupChallengeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so when a break leaves this block id names
    // the first missing view; for example, if closeBtn and contentImgV are found but
    // img_ignore_type is not, the exception names img_ignore_type and layout_ignore and tv_ignore
    // are never searched.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.contentImgV;
      ImageView contentImgV = ViewBindings.findChildViewById(rootView, id);
      if (contentImgV == null) {
        break missingId;
      }

      id = R.id.img_ignore_type;
      ImageView imgIgnoreType = ViewBindings.findChildViewById(rootView, id);
      if (imgIgnoreType == null) {
        break missingId;
      }

      id = R.id.layout_ignore;
      LinearLayout layoutIgnore = ViewBindings.findChildViewById(rootView, id);
      if (layoutIgnore == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new DialogPopupChallengeBinding((ConstraintLayout) rootView, closeBtn, contentImgV,
          imgIgnoreType, layoutIgnore, tvIgnore);
    }
    // Reached only through a break; getResourceName turns the failing numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
