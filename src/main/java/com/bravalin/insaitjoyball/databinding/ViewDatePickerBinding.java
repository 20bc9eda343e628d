/*
 * Binds the view_date_picker layout, a LinearLayout root holding two buttons and a DatePicker, to
 * typed fields. inflate builds the tree detached, adds it to the parent when asked, and then calls
 * bind. bind finds the three children by id in order and builds the instance only when all exist;
 * otherwise it throws an exception that names the first missing id.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final DatePicker datePicker;

  /**
   * The constructor is private, so instances come only from bind, after each of the three lookups
   * has returned a non-null view.
   */
  private ViewDatePickerBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDone, @NonNull DatePicker datePicker) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.view_date_picker, parent, false);
    // Attaching is done by hand, and only when requested; it requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDatePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.date_picker;
      // The DatePicker type comes from this assignment, so a view with this id but of another
      // class throws ClassCastException here rather than the missing-view exception.
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // The root is cast only after all three lookups, so a root that is not a LinearLayout fails
      // here.
      return new ViewDatePickerBinding((LinearLayout) rootView, btnCancel, btnDone, datePicker);
    }
    // For example, if btn_done is missing, btn_cancel has already been found, date_picker is never
    // checked, and the message names btn_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
