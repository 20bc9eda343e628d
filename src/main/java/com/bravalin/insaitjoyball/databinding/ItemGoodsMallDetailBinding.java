/*
 * Binds the item_goods_mall_detail layout, which has a single required image view under a
 * ConstraintLayout root. inflate builds the tree and calls bind. With only one lookup, bind throws
 * straight from the null check instead of using a labelled block.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ItemGoodsMallDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailImgV;

  /**
   * Same object as the root view, assigned from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout layoutConnectTitleTop;

  private ItemGoodsMallDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailImgV, @NonNull ConstraintLayout layoutConnectTitleTop) {
    this.rootView = rootView;
    this.detailImgV = detailImgV;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsMallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsMallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches when requested and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_goods_mall_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsMallDetailBinding bind(@NonNull View rootView) {
    // detailImgV is the only lookup, so the exception can only ever name this ID.
    int id = R.id.detailImgV;
    ImageView detailImgV = ViewBindings.findChildViewById(rootView, id);
    if (detailImgV == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout layoutConnectTitleTop = (ConstraintLayout) rootView;

    return new ItemGoodsMallDetailBinding((ConstraintLayout) rootView, detailImgV,
        layoutConnectTitleTop);
  }
}
