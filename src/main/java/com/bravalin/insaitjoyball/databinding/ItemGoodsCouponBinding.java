/*
 * Binds the item_goods_coupon layout: end-time, name and received-time text views plus an exchange
 * button under a ConstraintLayout root. inflate creates the view tree and calls bind. bind
 * resolves four IDs in order and either returns a complete binding or throws on the first missing
 * one. The root is also exposed as layoutConnectTitleTop.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ItemGoodsCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final Button exchangeBtn;

  /**
   * Same object as rootView; bind takes it from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutConnectTitleTop;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView receivedTimeTv;

  private ItemGoodsCouponBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endTimeTv,
      @NonNull Button exchangeBtn, @NonNull ConstraintLayout layoutConnectTitleTop,
      @NonNull TextView nameTv, @NonNull TextView receivedTimeTv) {
    this.rootView = rootView;
    this.endTimeTv = endTimeTv;
    this.exchangeBtn = exchangeBtn;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.nameTv = nameTv;
    this.receivedTimeTv = receivedTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root lacks container layout params until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached on purpose; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_goods_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsCouponBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every lookup a single exit to the error path, with id naming
    // whatever was not found.
    missingId: {
      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.exchangeBtn;
      // The result is cast to Button on assignment, so a view of a different type under
      // exchangeBtn throws ClassCastException rather than returning null.
      Button exchangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (exchangeBtn == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or this cast throws.
      ConstraintLayout layoutConnectTitleTop = (ConstraintLayout) rootView;

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.receivedTimeTv;
      TextView receivedTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (receivedTimeTv == null) {
        break missingId;
      }

      return new ItemGoodsCouponBinding((ConstraintLayout) rootView, endTimeTv, exchangeBtn,
          layoutConnectTitleTop, nameTv, receivedTimeTv);
    }
    // If exchangeBtn were the first ID missing, id would still hold R.id.exchangeBtn here, and the
    // message would carry its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
