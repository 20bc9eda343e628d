/*
 * Binds the view_acc_continuous layout, a LinearLayout root with four required children: three
 * AlternateBoldTextView fields and the TextView weekText. inflate builds the layout and passes its
 * root to bind. bind resolves the children in the order experience, gold, stamina, week and throws
 * naming the first id it cannot find, so a returned binding has every field set.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ViewAccContinuousBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found under accExperienceText is assigned to AlternateBoldTextView in bind, so a view
   * of another class under that id fails with a ClassCastException.
   */
  @NonNull
  public final AlternateBoldTextView accExperienceText;

  @NonNull
  public final AlternateBoldTextView accGoldText;

  @NonNull
  public final AlternateBoldTextView accStaminaText;

  @NonNull
  public final TextView weekText;

  private ViewAccContinuousBinding(@NonNull LinearLayout rootView,
      @NonNull AlternateBoldTextView accExperienceText,
      @NonNull AlternateBoldTextView accGoldText,
      @NonNull AlternateBoldTextView accStaminaText,
      @NonNull TextView weekText) {
    this.rootView = rootView;
    this.accExperienceText = accExperienceText;
    this.accGoldText = accGoldText;
    this.accStaminaText = accStaminaText;
    this.weekText = weekText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccContinuousBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and adds the view itself, so bind always receives the layout
   * root; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ViewAccContinuousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_acc_continuous, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccContinuousBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one jumps to the error below.
    int id;
    // If only weekText is missing, the first three lookups succeed, id is left at R.id.weekText at
    // the break, and the message names that id.
    missingId: {
      id = R.id.accExperienceText;
      AlternateBoldTextView accExperienceText = ViewBindings.findChildViewById(rootView, id);
      if (accExperienceText == null) {
        break missingId;
      }

      id = R.id.accGoldText;
      AlternateBoldTextView accGoldText = ViewBindings.findChildViewById(rootView, id);
      if (accGoldText == null) {
        break missingId;
      }

      id = R.id.accStaminaText;
      AlternateBoldTextView accStaminaText = ViewBindings.findChildViewById(rootView, id);
      if (accStaminaText == null) {
        break missingId;
      }

      id = R.id.weekText;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      // The root cast needs the layout root to be a LinearLayout, matching the type getRoot
      // returns.
      return new ViewAccContinuousBinding((LinearLayout) rootView, accExperienceText, accGoldText,
          accStaminaText, weekText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
