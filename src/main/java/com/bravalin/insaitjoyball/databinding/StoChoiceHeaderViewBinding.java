/*
 * Binds the sto_choice_header_view layout, a LinearLayout root holding two required text views for
 * title and cost. inflate builds the tree and calls bind. bind looks up both children in order and
 * creates the holder, or stops at the first absent one.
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

public final class StoChoiceHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvTitle;

  private StoChoiceHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCost,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCost = tvCost;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoChoiceHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoChoiceHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the header root itself, which bind needs; any
    // attaching happens afterwards.
    View root = inflater.inflate(R.layout.sto_choice_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoChoiceHeaderViewBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its ID.
    int id;
    // id is set just before each lookup, so if tv_cost is missing the report names tv_cost even
    // when tv_title is missing too.
    missingId: {
      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after both lookups pass.
      return new StoChoiceHeaderViewBinding((LinearLayout) rootView, tvCost, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
