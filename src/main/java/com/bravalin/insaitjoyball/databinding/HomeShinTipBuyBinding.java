/*
 * Binds the home_shin_tip_buy layout, which has one required child image and a ConstraintLayout
 * root that is also exposed as layoutShinToBuy. inflate creates the tree and calls bind. bind
 * needs only buyImgV and throws a NullPointerException naming it if it is absent.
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

public final class HomeShinTipBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buyImgV;

  /**
   * The same object as rootView; it is never looked up as a child.
   */
  @NonNull
  public final ConstraintLayout layoutShinToBuy;

  private HomeShinTipBuyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buyImgV,
      @NonNull ConstraintLayout layoutShinToBuy) {
    this.rootView = rootView;
    this.buyImgV = buyImgV;
    this.layoutShinToBuy = layoutShinToBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShinTipBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShinTipBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root rather than parent. Attaching, if
    // requested, is done on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.home_shin_tip_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShinTipBuyBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail here, so a break always leaves id equal to R.id.buyImgV.
    missingId: {
      id = R.id.buyImgV;
      ImageView buyImgV = ViewBindings.findChildViewById(rootView, id);
      if (buyImgV == null) {
        break missingId;
      }

      ConstraintLayout layoutShinToBuy = (ConstraintLayout) rootView;

      // Passes rootView twice, once as the root and once as layoutShinToBuy.
      return new HomeShinTipBuyBinding((ConstraintLayout) rootView, buyImgV, layoutShinToBuy);
    }
    // The message ends with the resource name, for example "…:id/buyImgV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
