/*
 * Binds the item_shin_location_search row, whose root is a LinearLayout, to a mark image and two
 * TextViews, tvItemSearchAddress and tvItemSearchAoi. Either inflate overload ends in bind, which
 * finds the three children by id and builds the binding, or throws naming the first id it could
 * not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ItemShinLocationSearchBinding implements ViewBinding {
  /**
   * The root is a LinearLayout rather than a ConstraintLayout, so getRoot returns that type and
   * bind casts rootView to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItemSearchMark;

  @NonNull
  public final TextView tvItemSearchAddress;

  @NonNull
  public final TextView tvItemSearchAoi;

  private ItemShinLocationSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgItemSearchMark, @NonNull TextView tvItemSearchAddress,
      @NonNull TextView tvItemSearchAoi) {
    this.rootView = rootView;
    this.imgItemSearchMark = imgItemSearchMark;
    this.tvItemSearchAddress = tvItemSearchAddress;
    this.tvItemSearchAoi = tvItemSearchAoi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShinLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached with no parent-built LayoutParams; the
    // caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShinLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shin_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShinLocationSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its search, so the break leaves the failing id for the message; the
    // order image, address, aoi decides which one is reported first.
    missingId: {
      id = R.id.img_item_search_mark;
      ImageView imgItemSearchMark = ViewBindings.findChildViewById(rootView, id);
      if (imgItemSearchMark == null) {
        break missingId;
      }

      id = R.id.tv_item_search_address;
      TextView tvItemSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSearchAddress == null) {
        break missingId;
      }

      id = R.id.tv_item_search_aoi;
      TextView tvItemSearchAoi = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSearchAoi == null) {
        break missingId;
      }

      return new ItemShinLocationSearchBinding((LinearLayout) rootView, imgItemSearchMark,
          tvItemSearchAddress, tvItemSearchAoi);
    }
    // getResourceName turns the int id into its package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
