/*
 * Binds the view_dialog_loading layout, a LinearLayout root, to a SpinKitView and a tip TextView,
 * and exposes the root a second time as dialogView. inflate builds the tree and hands it to bind.
 * bind casts the root, then looks up the spinner and the text in that order, and throws naming the
 * first missing id.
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
import com.github.ybq.android.spinkit.SpinKitView;

public final class ViewDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: the root carries the dialog_view id and is taken by
   * casting, not by lookup.
   */
  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView tvTip;

  private ViewDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogView, @NonNull SpinKitView spinKit, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.spinKit = spinKit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the inflated root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogLoadingBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout fails with ClassCastException
      // before any child id is checked.
      LinearLayout dialogView = (LinearLayout) rootView;

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so both fields hold the same LinearLayout.
      return new ViewDialogLoadingBinding((LinearLayout) rootView, dialogView, spinKit, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
