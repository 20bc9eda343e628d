/*
 * Binds the coupon popup layout, exposing its ConstraintLayout root and eight children: a close
 * image, a Button, four text views and two LinearLayouts. Both inflate methods inflate the
 * dialog_popup_coupon layout and hand the result to bind. bind looks up the children one at a time
 * in a fixed order and builds the instance only after all eight are found. If any lookup fails, it
 * throws NullPointerException naming the first id that was missing.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class DialogPopupCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTemp1;

  private DialogPopupCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnGo, @NonNull TextView codeTv,
      @NonNull LinearLayout linearLayout13, @NonNull LinearLayout linearLayout4,
      @NonNull TextView textView1, @NonNull TextView tvMessage, @NonNull TextView tvTemp1) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGo = btnGo;
    this.codeTv = codeTv;
    this.linearLayout13 = linearLayout13;
    this.linearLayout4 = linearLayout4;
    this.textView1 = textView1;
    this.tvMessage = tvMessage;
    this.tvTemp1 = tvTemp1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the root has no parent layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to inflate; the root is added manually below, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_popup_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupCouponBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for a chain of early exits: id always holds the id of the
    // current lookup. If btn_close, btn_go and codeTv are found but linearLayout13 is absent, the
    // break fires with id equal to R.id.linearLayout13, and the five later ids are never looked
    // up.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_go;
      // The lookup's return type is inferred from the variable, so a view with this id that is not
      // a Button fails with ClassCastException at this assignment rather than producing a null.
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.codeTv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_temp_1;
      TextView tvTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp1 == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeed; the root cast requires a ConstraintLayout.
      return new DialogPopupCouponBinding((ConstraintLayout) rootView, btnClose, btnGo, codeTv,
          linearLayout13, linearLayout4, textView1, tvMessage, tvTemp1);
    }
    // The resource name of the failing id is built only on this failure path, so successful binds
    // never touch the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
