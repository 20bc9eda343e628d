/*
 * Binds the view_acc_other layout, whose LinearLayout root holds two required children,
 * accGoldText and accNameText. inflate creates the layout and delegates to bind. bind resolves
 * both children by id and throws a NullPointerException on the first one missing, so no binding
 * exists with a null field.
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

public final class ViewAccOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlternateBoldTextView accGoldText;

  @NonNull
  public final TextView accNameText;

  private ViewAccOtherBinding(@NonNull LinearLayout rootView,
      @NonNull AlternateBoldTextView accGoldText, @NonNull TextView accNameText) {
    this.rootView = rootView;
    this.accGoldText = accGoldText;
    this.accNameText = accNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params; attaching, if requested, is done
   * with addView so the view handed to bind stays the layout root that it casts to LinearLayout.
   */
  @NonNull
  public static ViewAccOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_acc_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccOtherBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one jumps to the error below.
    int id;
    // accGoldText is looked up first, so when both children are missing the error names its id,
    // not accNameText's.
    missingId: {
      id = R.id.accGoldText;
      AlternateBoldTextView accGoldText = ViewBindings.findChildViewById(rootView, id);
      if (accGoldText == null) {
        break missingId;
      }

      id = R.id.accNameText;
      TextView accNameText = ViewBindings.findChildViewById(rootView, id);
      if (accNameText == null) {
        break missingId;
      }

      return new ViewAccOtherBinding((LinearLayout) rootView, accGoldText, accNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
