/*
 * Wraps the item_order_list layout in a holder that exposes its icon, name, message, pay-title and
 * price texts, with the root also available as layoutConnectTitleTop. inflate builds the tree and
 * passes it to bind, which checks five child ids in order before building the holder.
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

public final class ItemOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImgView;

  /**
   * bind assigns the root cast to ConstraintLayout to this field, so it references the same object
   * as getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutConnectTitleTop;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView payTitleTv;

  @NonNull
  public final TextView priceTv;

  private ItemOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImgView, @NonNull ConstraintLayout layoutConnectTitleTop,
      @NonNull TextView messageTv, @NonNull TextView nameTv, @NonNull TextView payTitleTv,
      @NonNull TextView priceTv) {
    this.rootView = rootView;
    this.iconImgView = iconImgView;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.messageTv = messageTv;
    this.nameTv = nameTv;
    this.payTitleTv = payTitleTv;
    this.priceTv = priceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it without a
   * check.
   */
  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.item_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Ids such as messageTv and priceTv have the same names as those in item_order_customed. Each
    // lookup searches only the given root, so binding a view from the other layout succeeds or
    // fails on the views that root actually contains.
    missingId: {
      id = R.id.iconImgView;
      ImageView iconImgView = ViewBindings.findChildViewById(rootView, id);
      if (iconImgView == null) {
        break missingId;
      }

      // This cast runs after iconImgView is found but before the text lookups. A root that is not
      // a ConstraintLayout therefore throws ClassCastException ahead of any missing text view.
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

      return new ItemOrderListBinding((ConstraintLayout) rootView, iconImgView,
          layoutConnectTitleTop, messageTv, nameTv, payTitleTv, priceTv);
    }
    // For example, if only priceTv is absent, the four earlier lookups pass, id equals
    // R.id.priceTv, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
