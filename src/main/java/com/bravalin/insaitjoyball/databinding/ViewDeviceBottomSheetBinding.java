/*
 * Binds the view_device_bottom_sheet layout, a LinearLayout root holding an icon, a cancel
 * TextView and two FrameLayout items, to typed fields. Both inflate overloads build the view tree
 * and hand it to bind, and bind can also be called on a tree that already exists. bind looks up
 * each child by resource id in a fixed order. It either builds the holder with all four views or
 * throws, naming the first id it could not find. The fields are final and set only in the
 * constructor, so a binding keeps pointing at the tree it was built from.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewDeviceBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDeviceManagerItemIcon;

  @NonNull
  public final TextView selectCancel;

  @NonNull
  public final FrameLayout selectItemFootball;

  @NonNull
  public final FrameLayout selectItemShinGuard;

  private ViewDeviceBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDeviceManagerItemIcon, @NonNull TextView selectCancel,
      @NonNull FrameLayout selectItemFootball, @NonNull FrameLayout selectItemShinGuard) {
    this.rootView = rootView;
    this.imgDeviceManagerItemIcon = imgDeviceManagerItemIcon;
    this.selectCancel = selectCancel;
    this.selectItemFootball = selectItemFootball;
    this.selectItemShinGuard = selectItemShinGuard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False must be passed here: with true, LayoutInflater returns the parent instead of the new
    // root, and bind would search the wrong tree. The parent is still passed so that layout params
    // are generated for the root.
    View root = inflater.inflate(R.layout.view_device_bottom_sheet, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.img_device_manager_item_icon;
      ImageView imgDeviceManagerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceManagerItemIcon == null) {
        break missingId;
      }

      id = R.id.select_cancel;
      TextView selectCancel = ViewBindings.findChildViewById(rootView, id);
      if (selectCancel == null) {
        break missingId;
      }

      id = R.id.select_item_football;
      FrameLayout selectItemFootball = ViewBindings.findChildViewById(rootView, id);
      if (selectItemFootball == null) {
        break missingId;
      }

      id = R.id.select_item_shin_guard;
      FrameLayout selectItemShinGuard = ViewBindings.findChildViewById(rootView, id);
      if (selectItemShinGuard == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ViewDeviceBottomSheetBinding((LinearLayout) rootView, imgDeviceManagerItemIcon,
          selectCancel, selectItemFootball, selectItemShinGuard);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message, for
    // example naming select_cancel when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
