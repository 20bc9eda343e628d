/*
 * Binds the view_train_count layout, a ConstraintLayout root, to a TextView title and an
 * AlternateBoldTextView value. The two inflate overloads differ only in whether a parent is
 * supplied, and both finish by calling bind on the inflated root. bind finds trainvalueview_title
 * before trainvalueview_value, so when both are absent the exception names the title id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ViewTrainCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView trainvalueviewTitle;

  @NonNull
  public final AlternateBoldTextView trainvalueviewValue;

  private ViewTrainCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView trainvalueviewTitle, @NonNull AlternateBoldTextView trainvalueviewValue) {
    this.rootView = rootView;
    this.trainvalueviewTitle = trainvalueviewTitle;
    this.trainvalueviewValue = trainvalueviewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrainCountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped; when the root is later
    // added with addView(View), the container's default layout params apply unless others are set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrainCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_train_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrainCountBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.trainvalueview_title;
      // findChildViewById skips the root view itself and searches only its descendants, so an id
      // that exists only on the root is not found here.
      TextView trainvalueviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (trainvalueviewTitle == null) {
        break missingId;
      }

      id = R.id.trainvalueview_value;
      AlternateBoldTextView trainvalueviewValue = ViewBindings.findChildViewById(rootView, id);
      if (trainvalueviewValue == null) {
        break missingId;
      }

      return new ViewTrainCountBinding((ConstraintLayout) rootView, trainvalueviewTitle,
          trainvalueviewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
