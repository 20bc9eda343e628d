/*
 * Binds the view_single_wheel layout, a LinearLayout root with a cancel Button, a done Button and
 * a DatePicker, to typed fields. inflate creates the view tree and routes it through bind, which
 * can also be used on a root inflated elsewhere. bind checks btn_cancel, btn_done and date_picker
 * in that order and throws on the first missing one, reporting its resource name.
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

public final class ViewSingleWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final DatePicker datePicker;

  private ViewSingleWheelBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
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
  public static ViewSingleWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_single_wheel, parent, false);
    // attachToParent is acted on here rather than by the inflater; calling with true and a null
    // parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleWheelBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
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
      // findChildViewById returns a generic type, so the assignment into DatePicker is an
      // unchecked cast; a different widget class declared under date_picker fails with
      // ClassCastException at this line rather than with the missing-view error.
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      return new ViewSingleWheelBinding((LinearLayout) rootView, btnCancel, btnDone, datePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
