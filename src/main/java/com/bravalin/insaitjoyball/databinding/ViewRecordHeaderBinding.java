/*
 * Binds the record header layout, whose root is a ConstraintLayout, to a background ImageView, a
 * title TextView and a third child typed as plain View. Both inflate overloads inflate the layout
 * and hand the root to bind, which resolves the three children in order and throws naming the
 * first one missing.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewRecordHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recordHeaderBg;

  @NonNull
  public final TextView recordHeaderTitle;

  @NonNull
  public final View view2;

  private ViewRecordHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recordHeaderBg, @NonNull TextView recordHeaderTitle,
      @NonNull View view2) {
    this.rootView = rootView;
    this.recordHeaderBg = recordHeaderBg;
    this.recordHeaderTitle = recordHeaderTitle;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets layout params match the parent type; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_record_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordHeaderBinding bind(@NonNull View rootView) {
    // On a missing child, `id` holds its id for the error message.
    int id;
    // Order is background, title, then view2; with the title and view2 both missing, the message
    // names record_header_title.
    missingId: {
      id = R.id.record_header_bg;
      ImageView recordHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (recordHeaderBg == null) {
        break missingId;
      }

      id = R.id.record_header_title;
      TextView recordHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordHeaderTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      // As a plain View, any class with this id passes; only a missing view fails.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this cast requires the top element to be a
      // ConstraintLayout.
      return new ViewRecordHeaderBinding((ConstraintLayout) rootView, recordHeaderBg,
          recordHeaderTitle, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
