/*
 * Binds the shin_share_recycler_bottom layout to typed fields: three ImageViews, two
 * ConstraintLayout containers, a TextView, and the LinearLayout root, which is exposed twice.
 * inflate produces the root detached, optionally adds it to parent, then calls bind. bind resolves
 * six child ids in declaration order and stops at the first absent one. It constructs the binding
 * only when all six are found, so every public field is non-null once an instance exists.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ShinShareRecyclerBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgIconCup;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ConstraintLayout layoutQrcodeNormal;

  @NonNull
  public final ConstraintLayout layoutWorldCup;

  /**
   * Holds the same LinearLayout as rootView, taken from the cast root.
   */
  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView tvTitle;

  private ShinShareRecyclerBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull ImageView imgIconCup, @NonNull ImageView imgQrCode,
      @NonNull ConstraintLayout layoutQrcodeNormal, @NonNull ConstraintLayout layoutWorldCup,
      @NonNull LinearLayout linearLayout6, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgIconCup = imgIconCup;
    this.imgQrCode = imgQrCode;
    this.layoutQrcodeNormal = layoutQrcodeNormal;
    this.layoutWorldCup = layoutWorldCup;
    this.linearLayout6 = linearLayout6;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinShareRecyclerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinShareRecyclerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation never attaches the view. The explicit addView below
    // does, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shin_share_recycler_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinShareRecyclerBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which id an error reports. If img_icon and img_icon_cup are
    // present but img_qr_code is absent, id equals R.id.img_qr_code at the break and the later ids
    // are never searched.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_icon_cup;
      ImageView imgIconCup = ViewBindings.findChildViewById(rootView, id);
      if (imgIconCup == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.layout_qrcode_normal;
      ConstraintLayout layoutQrcodeNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrcodeNormal == null) {
        break missingId;
      }

      id = R.id.layout_world_cup;
      ConstraintLayout layoutWorldCup = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorldCup == null) {
        break missingId;
      }

      // The root has no lookup step. If the root is not a LinearLayout, this cast throws
      // ClassCastException.
      LinearLayout linearLayout6 = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ShinShareRecyclerBottomBinding((LinearLayout) rootView, imgIcon, imgIconCup,
          imgQrCode, layoutQrcodeNormal, layoutWorldCup, linearLayout6, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
