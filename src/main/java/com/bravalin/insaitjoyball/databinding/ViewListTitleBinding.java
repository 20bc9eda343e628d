/*
 * Binds the view_list_title layout, a LinearLayout root with one TextView found by id. inflate
 * creates the tree and bind pairs the cast root with that view.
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

public final class ViewListTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTextview;

  private ViewListTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListTitleBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block. A missing title_textview throws at once,
    // naming the resource, for example "Missing required view with ID:
    // com.bravalin.insaitjoyball:id/title_textview".
    int id = R.id.title_textview;
    TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
    if (titleTextview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // A root that is not a LinearLayout fails here with ClassCastException, after the TextView was
    // already found.
    return new ViewListTitleBinding((LinearLayout) rootView, titleTextview);
  }
}
