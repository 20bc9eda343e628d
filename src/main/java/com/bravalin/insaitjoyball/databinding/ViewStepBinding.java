/*
 * Binds the view_step layout, whose root is a ConstraintLayout, to an ImageView and two TextViews
 * held as public final fields. Inflation goes through the two inflate overloads, the shorter one
 * defaulting to no parent and no attachment, and both end in bind. bind resolves img_step_type,
 * tv_step_number and tv_step_title in that order; one missing view makes it throw
 * NullPointerException with that view's resource name instead of returning a partial binding.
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

public final class ViewStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgStepType;

  @NonNull
  public final TextView tvStepNumber;

  @NonNull
  public final TextView tvStepTitle;

  private ViewStepBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgStepType,
      @NonNull TextView tvStepNumber, @NonNull TextView tvStepTitle) {
    this.rootView = rootView;
    this.imgStepType = imgStepType;
    this.tvStepNumber = tvStepNumber;
    this.tvStepTitle = tvStepTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView below means the returned root is the inflated layout
    // itself, not the parent, so bind always receives the ConstraintLayout.
    View root = inflater.inflate(R.layout.view_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStepBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // If tv_step_number alone is missing, id was set to R.id.tv_step_number just before the failed
    // check, so the break reports that name and tv_step_title is never looked up.
    missingId: {
      id = R.id.img_step_type;
      ImageView imgStepType = ViewBindings.findChildViewById(rootView, id);
      if (imgStepType == null) {
        break missingId;
      }

      id = R.id.tv_step_number;
      TextView tvStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber == null) {
        break missingId;
      }

      id = R.id.tv_step_title;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      return new ViewStepBinding((ConstraintLayout) rootView, imgStepType, tvStepNumber,
          tvStepTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
