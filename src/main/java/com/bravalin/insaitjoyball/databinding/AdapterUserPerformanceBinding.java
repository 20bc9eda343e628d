/*
 * Binds the adapter_user_performance item: a title, a pair of SubjectProgressBar views and a pair
 * of AlternateBoldTextView values, plus the LinearLayout that holds the progress bars. inflate
 * produces the view tree from the layout and passes it to bind. bind walks the six IDs in
 * declaration order and stops at the first missing one, so a successful binding always has all six
 * references set. The left and right views are separate fields, and nothing in the binding ties a
 * bar to its value text.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.widget.SubjectProgressBar;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class AdapterUserPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * barLeft and barRight are both SubjectProgressBar, a custom widget from another package; the
   * layout must declare that exact class or a subclass for the lookups to work.
   */
  @NonNull
  public final SubjectProgressBar barLeft;

  @NonNull
  public final SubjectProgressBar barRight;

  @NonNull
  public final LinearLayout linearProgress;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final AlternateBoldTextView tvValueLeft;

  @NonNull
  public final AlternateBoldTextView tvValueRight;

  private AdapterUserPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubjectProgressBar barLeft, @NonNull SubjectProgressBar barRight,
      @NonNull LinearLayout linearProgress, @NonNull TextView tvItemTitle,
      @NonNull AlternateBoldTextView tvValueLeft, @NonNull AlternateBoldTextView tvValueRight) {
    this.rootView = rootView;
    this.barLeft = barLeft;
    this.barRight = barRight;
    this.linearProgress = linearProgress;
    this.tvItemTitle = tvItemTitle;
    this.tvValueLeft = tvValueLeft;
    this.tvValueRight = tvValueRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUserPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUserPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached first and only added to parent when asked, so the binding
    // and the addView see the same root.
    View root = inflater.inflate(R.layout.adapter_user_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUserPerformanceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, so a missing view is reported by name.
    int id;
    missingId: {
      // findChildViewById is generic, so each result is cast to the variable's type at assignment.
      // A view with this ID of another class throws ClassCastException instead of breaking out.
      id = R.id.bar_left;
      SubjectProgressBar barLeft = ViewBindings.findChildViewById(rootView, id);
      if (barLeft == null) {
        break missingId;
      }

      id = R.id.bar_right;
      SubjectProgressBar barRight = ViewBindings.findChildViewById(rootView, id);
      if (barRight == null) {
        break missingId;
      }

      // linear_progress is looked up only after both bars. A layout missing both a bar and this
      // container reports the bar.
      id = R.id.linear_progress;
      LinearLayout linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The value texts come last. With all earlier views present and tv_value_left absent, id
      // ends at R.id.tv_value_left and that name appears in the exception.
      id = R.id.tv_value_left;
      AlternateBoldTextView tvValueLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLeft == null) {
        break missingId;
      }

      id = R.id.tv_value_right;
      AlternateBoldTextView tvValueRight = ViewBindings.findChildViewById(rootView, id);
      if (tvValueRight == null) {
        break missingId;
      }

      // The constructor receives the views in the same order they were found, after all six null
      // checks have passed.
      return new AdapterUserPerformanceBinding((ConstraintLayout) rootView, barLeft, barRight,
          linearProgress, tvItemTitle, tvValueLeft, tvValueRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
