/*
 * Binds the view_train_list_header layout, a FrameLayout root with one TextView, to a typed field.
 * inflate builds the view tree and delegates to bind, which performs the single id lookup.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewTrainListHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTrainListBgTitle;

  private ViewTrainListHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTrainListBgTitle) {
    this.rootView = rootView;
    this.tvTrainListBgTitle = tvTrainListBgTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrainListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrainListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_train_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrainListHeaderBinding bind(@NonNull View rootView) {
    // With only one child to find, no labeled block is needed: the null check throws directly,
    // naming tv_train_list_bg_title through its resource name.
    int id = R.id.tv_train_list_bg_title;
    TextView tvTrainListBgTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTrainListBgTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The FrameLayout cast follows the lookup, so a missing child is reported before a wrong root
    // type would be.
    return new ViewTrainListHeaderBinding((FrameLayout) rootView, tvTrainListBgTitle);
  }
}
