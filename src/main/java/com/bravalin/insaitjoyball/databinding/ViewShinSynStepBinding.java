/*
 * Binds the view_shin_syn_step layout, a LinearLayout root, to typed fields for two plain View
 * children and three ShinStepView children. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, and hand the root to bind. bind resolves the five
 * ids in a fixed order, line_1, line_2 and then view_step_1 to view_step_3, and throws
 * NullPointerException naming the first one that is absent, so no binding is ever returned with a
 * null field.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.ble.view.ShinStepView;
import com.bravalin.insaitjoyball.R;

public final class ViewShinSynStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ShinStepView viewStep1;

  @NonNull
  public final ShinStepView viewStep2;

  @NonNull
  public final ShinStepView viewStep3;

  private ViewShinSynStepBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull ShinStepView viewStep1, @NonNull ShinStepView viewStep2,
      @NonNull ShinStepView viewStep3) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.viewStep1 = viewStep1;
    this.viewStep2 = viewStep2;
    this.viewStep3 = viewStep3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShinSynStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShinSynStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_shin_syn_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShinSynStepBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Example: if view_step_2 is missing, line_1, line_2 and view_step_1 are found, the break at
    // the fourth check leaves id as R.id.view_step_2, and the message carries that resource's
    // name.
    missingId: {
      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.view_step_1;
      ShinStepView viewStep1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep1 == null) {
        break missingId;
      }

      id = R.id.view_step_2;
      ShinStepView viewStep2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep2 == null) {
        break missingId;
      }

      id = R.id.view_step_3;
      ShinStepView viewStep3 = ViewBindings.findChildViewById(rootView, id);
      if (viewStep3 == null) {
        break missingId;
      }

      // Reached only after all five lookups are non-null; the cast requires the inflated root to
      // be a LinearLayout.
      return new ViewShinSynStepBinding((LinearLayout) rootView, line1, line2, viewStep1, viewStep2,
          viewStep3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
