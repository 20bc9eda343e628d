/*
 * Binds the view_train_time layout, a ConstraintLayout root holding one AlternateBoldTextView, to
 * a typed field. Either inflate overload inflates the layout, adds it to the parent only when
 * asked, and hands the root to bind for the single lookup.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ViewTrainTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlternateBoldTextView traintimeviewValue;

  private ViewTrainTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlternateBoldTextView traintimeviewValue) {
    this.rootView = rootView;
    this.traintimeviewValue = traintimeviewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrainTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrainTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_train_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrainTimeBinding bind(@NonNull View rootView) {
    int id = R.id.traintimeview_value;
    // A missing traintimeview_value gives NullPointerException with the id's resource name; a view
    // under that id of another class gives ClassCastException at this assignment instead.
    AlternateBoldTextView traintimeviewValue = ViewBindings.findChildViewById(rootView, id);
    if (traintimeviewValue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // getRoot returns this same ConstraintLayout, which is the view to add to a container.
    return new ViewTrainTimeBinding((ConstraintLayout) rootView, traintimeviewValue);
  }
}
