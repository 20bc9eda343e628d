/*
 * Binds the view_common_bottom_sheet layout: a LinearLayout root with two required Buttons and the
 * required TextView selectCancel. Instances come only from bind, reached directly or through
 * inflate. bind checks btnSheetFirst, btnSheetSecond and selectCancel in that order and throws a
 * NullPointerException with the resource name of the first one absent.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewCommonBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSheetFirst;

  @NonNull
  public final Button btnSheetSecond;

  @NonNull
  public final TextView selectCancel;

  /**
   * btnSheetFirst and btnSheetSecond share a type and are matched by position, so their order in
   * the call from bind decides which button each field holds.
   */
  private ViewCommonBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSheetFirst, @NonNull Button btnSheetSecond,
      @NonNull TextView selectCancel) {
    this.rootView = rootView;
    this.btnSheetFirst = btnSheetFirst;
    this.btnSheetSecond = btnSheetSecond;
    this.selectCancel = selectCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so it only supplies layout params and
   * the returned view is the sheet's own root; with attachToParent true, parent must be non-null
   * for addView.
   */
  @NonNull
  public static ViewCommonBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_common_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonBottomSheetBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.btn_sheet_first;
      Button btnSheetFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnSheetFirst == null) {
        break missingId;
      }

      id = R.id.btn_sheet_second;
      Button btnSheetSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSheetSecond == null) {
        break missingId;
      }

      id = R.id.select_cancel;
      TextView selectCancel = ViewBindings.findChildViewById(rootView, id);
      if (selectCancel == null) {
        break missingId;
      }

      return new ViewCommonBottomSheetBinding((LinearLayout) rootView, btnSheetFirst, btnSheetSecond,
          selectCancel);
    }
    // If only select_cancel is missing, both buttons resolve, id is left at R.id.select_cancel,
    // and the message ends with id/select_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
