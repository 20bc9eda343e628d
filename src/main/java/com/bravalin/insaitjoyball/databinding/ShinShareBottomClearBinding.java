/*
 * Wraps the shin_share_bottom_clear layout, a LinearLayout root with an ImageView child and a
 * plain View child, as one object with typed fields. inflate inflates the layout without attaching
 * it, optionally adds it to the parent, and delegates to bind. bind looks up img_qr_code and then
 * view, and fills linearLayout6 by casting the root itself.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ShinShareBottomClearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQrCode;

  /**
   * Same object as rootView: bind assigns it from the cast root, not from a lookup.
   */
  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final View view;

  private ShinShareBottomClearBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgQrCode,
      @NonNull LinearLayout linearLayout6, @NonNull View view) {
    this.rootView = rootView;
    this.imgQrCode = imgQrCode;
    this.linearLayout6 = linearLayout6;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinShareBottomClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinShareBottomClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shin_share_bottom_clear, parent, false);
    // Attaching happens only here, after inflation with attachToRoot false. A null parent with
    // attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinShareBottomClearBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If img_qr_code is found but view is not, id has already moved to R.id.view, so the exception
    // names view rather than the QR code image. A root that is not a LinearLayout makes the cast
    // throw ClassCastException.
    missingId: {
      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      LinearLayout linearLayout6 = (LinearLayout) rootView;

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ShinShareBottomClearBinding((LinearLayout) rootView, imgQrCode, linearLayout6,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
