/*
 * Binds the item_sto_goods layout to an image, a title, a cost text and a count text held under a
 * ConstraintLayout root. The two inflate overloads inflate the layout and then call bind, and bind
 * alone can wrap a view inflated elsewhere. bind looks up the four children by id and throws,
 * naming the first one it cannot find.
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

public final class ItemStoGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Cost and count are plain TextViews; any number formatting is left to the caller, since this
   * class only stores references.
   */
  @NonNull
  public final TextView itemCostTv;

  @NonNull
  public final TextView itemCountTv;

  @NonNull
  public final ImageView itemImgView;

  @NonNull
  public final TextView itemTitleTv;

  private ItemStoGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemCostTv,
      @NonNull TextView itemCountTv, @NonNull ImageView itemImgView, @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemCostTv = itemCostTv;
    this.itemCountTv = itemCountTv;
    this.itemImgView = itemImgView;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides LayoutParams; the attach, if asked for, is
    // the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sto_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoGoodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run cost, count, image, title; id is updated before each search, so the exception
    // names exactly the lookup that returned null.
    missingId: {
      id = R.id.itemCostTv;
      TextView itemCostTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCostTv == null) {
        break missingId;
      }

      id = R.id.itemCountTv;
      TextView itemCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCountTv == null) {
        break missingId;
      }

      id = R.id.itemImgView;
      ImageView itemImgView = ViewBindings.findChildViewById(rootView, id);
      if (itemImgView == null) {
        break missingId;
      }

      id = R.id.itemTitleTv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // The cast runs last, only after all four lookups succeed.
      return new ItemStoGoodsBinding((ConstraintLayout) rootView, itemCostTv, itemCountTv,
          itemImgView, itemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
