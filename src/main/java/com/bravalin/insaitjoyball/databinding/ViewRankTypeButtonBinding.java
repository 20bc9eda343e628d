/*
 * Binds the rank type button layout: a LinearLayout root holding a title TextView and a bottom
 * line kept as a plain View. Both inflate overloads end in bind, which resolves the two children
 * in order and throws naming the first one that is missing.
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

public final class ViewRankTypeButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRankTypeButtonTitle;

  @NonNull
  public final View viewRankTypeBottomLine;

  private ViewRankTypeButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRankTypeButtonTitle, @NonNull View viewRankTypeBottomLine) {
    this.rootView = rootView;
    this.tvRankTypeButtonTitle = tvRankTypeButtonTitle;
    this.viewRankTypeBottomLine = viewRankTypeBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankTypeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRankTypeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when requested, happens after inflation and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_rank_type_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRankTypeButtonBinding bind(@NonNull View rootView) {
    // On a missing child, `id` holds its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_rank_type_button_title;
      // The title is checked first, so if both children are absent the message names
      // tv_rank_type_button_title.
      TextView tvRankTypeButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTypeButtonTitle == null) {
        break missingId;
      }

      id = R.id.view_rank_type_bottom_line;
      // Typed as plain View, so any view class with this id is accepted; only its absence fails.
      View viewRankTypeBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewRankTypeBottomLine == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout top element, otherwise it throws ClassCastException.
      return new ViewRankTypeButtonBinding((LinearLayout) rootView, tvRankTypeButtonTitle,
          viewRankTypeBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
