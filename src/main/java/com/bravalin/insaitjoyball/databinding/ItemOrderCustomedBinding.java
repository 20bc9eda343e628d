/*
 * Wraps the item_order_customed layout in a holder that exposes its two buttons, card, icon, four
 * texts besides the status text, and the root. inflate builds the tree and always finishes in
 * bind. bind looks up nine child ids in a fixed order and builds the holder only when all are
 * found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ItemOrderCustomedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconImgView;

  /**
   * bind fills this field with the root cast to LinearLayout, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutConnectTitleTop;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final TextView payTitleTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView statusTv;

  private ItemOrderCustomedBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull CardView cardView, @NonNull ImageView iconImgView,
      @NonNull LinearLayout layoutConnectTitleTop, @NonNull TextView messageTv,
      @NonNull TextView nameTv, @NonNull Button payBtn, @NonNull TextView payTitleTv,
      @NonNull TextView priceTv, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cardView = cardView;
    this.iconImgView = iconImgView;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.messageTv = messageTv;
    this.nameTv = nameTv;
    this.payBtn = payBtn;
    this.payTitleTv = payTitleTv;
    this.priceTv = priceTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCustomedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called unguarded. With
   * false, the returned root is unattached and the caller must add it.
   */
  @NonNull
  public static ItemOrderCustomedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_customed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCustomedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The order of lookups decides which id is reported. For example, if payBtn is absent,
    // cancelBtn, cardView, iconImgView, messageTv and nameTv have already been found, and
    // payTitleTv, priceTv and statusTv are never searched.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cardView;
      // The generic lookup result is assigned to the AndroidX CardView type. A view of another
      // class under this id therefore throws ClassCastException here rather than taking the
      // missing-view path.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iconImgView;
      ImageView iconImgView = ViewBindings.findChildViewById(rootView, id);
      if (iconImgView == null) {
        break missingId;
      }

      // The root is reused without a lookup. The cast comes before messageTv is searched, so a
      // root of the wrong type fails before any later missing view can be reported.
      LinearLayout layoutConnectTitleTop = (LinearLayout) rootView;

      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.payBtn;
      Button payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.payTitleTv;
      TextView payTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (payTitleTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      return new ItemOrderCustomedBinding((LinearLayout) rootView, cancelBtn, cardView, iconImgView,
          layoutConnectTitleTop, messageTv, nameTv, payBtn, payTitleTv, priceTv, statusTv);
    }
    // Only one missing id is named per failure, taken from the last value written to id before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
