/*
 * Binds the item_goods_acc row layout, whose ConstraintLayout root holds an icon and five text
 * views. inflate produces the tree and delegates to bind. bind checks six IDs one after another
 * and returns a fully populated instance, or throws NullPointerException naming the first absent
 * view. Callers fill the text and image views through the public final fields rather than calling
 * findViewById again.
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

public final class ItemGoodsAccBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as layoutConnectTitleTop.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImgView;

  /**
   * Filled from the root cast in bind, not from an ID lookup, so it never triggers the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout layoutConnectTitleTop;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView receivedTimeTv;

  @NonNull
  public final TextView tipTv;

  private ItemGoodsAccBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImgView, @NonNull ConstraintLayout layoutConnectTitleTop,
      @NonNull TextView messageTv, @NonNull TextView nameTv, @NonNull TextView priceTv,
      @NonNull TextView receivedTimeTv, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.iconImgView = iconImgView;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.messageTv = messageTv;
    this.nameTv = nameTv;
    this.priceTv = priceTv;
    this.receivedTimeTv = receivedTimeTv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsAccBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsAccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachToParent controls the separate addView
    // call.
    View root = inflater.inflate(R.layout.item_goods_acc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsAccBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run inside this labelled block in the order iconImgView, messageTv, nameTv,
    // priceTv, receivedTimeTv, tipTv. A null result breaks out with id set to that lookup's ID. If
    // priceTv and tipTv are both missing, only priceTv is reported.
    missingId: {
      id = R.id.iconImgView;
      ImageView iconImgView = ViewBindings.findChildViewById(rootView, id);
      if (iconImgView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout layoutConnectTitleTop = (ConstraintLayout) rootView;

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

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.receivedTimeTv;
      TextView receivedTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (receivedTimeTv == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ItemGoodsAccBinding((ConstraintLayout) rootView, iconImgView,
          layoutConnectTitleTop, messageTv, nameTv, priceTv, receivedTimeTv, tipTv);
    }
    // Converts id to its resource name for the message; it runs only after a break from the block
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
