/*
 * Binds the view_acc_share layout: a LinearLayout root with accExperienceText and accGoldText as
 * AlternateBoldTextView and shareCountText as a plain TextView. Construction always goes through
 * bind, either directly or via inflate. bind either returns a binding with all three children set
 * or throws a NullPointerException naming the first id it could not resolve.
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

public final class ViewAccShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlternateBoldTextView accExperienceText;

  @NonNull
  public final AlternateBoldTextView accGoldText;

  @NonNull
  public final TextView shareCountText;

  /**
   * Arguments are matched by position; accExperienceText and accGoldText share a type, so swapping
   * them in the call from bind would still compile.
   */
  private ViewAccShareBinding(@NonNull LinearLayout rootView,
      @NonNull AlternateBoldTextView accExperienceText,
      @NonNull AlternateBoldTextView accGoldText, @NonNull TextView shareCountText) {
    this.rootView = rootView;
    this.accExperienceText = accExperienceText;
    this.accGoldText = accGoldText;
    this.shareCountText = shareCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, the parent, if any, only shapes layout params and the caller
   * must add getRoot to a container; when it is true, parent must be non-null.
   */
  @NonNull
  public static ViewAccShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_acc_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccShareBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one jumps to the error below.
    int id;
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

      id = R.id.shareCountText;
      TextView shareCountText = ViewBindings.findChildViewById(rootView, id);
      if (shareCountText == null) {
        break missingId;
      }

      return new ViewAccShareBinding((LinearLayout) rootView, accExperienceText, accGoldText,
          shareCountText);
    }
    // id holds the failed lookup here; for a missing shareCountText the message ends in
    // id/shareCountText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
