/*
 * Binds the view_device_select layout, whose root is a ButtonFrameLayout, to typed fields for two
 * icons and a device-name TextView. inflate builds the tree and passes it to bind, and bind can
 * also be called on an existing tree. Lookups run in a fixed order. The first child not found
 * stops the chain, and its id is named in the thrown exception.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.ButtonFrameLayout;

public final class ViewDeviceSelectBinding implements ViewBinding {
  @NonNull
  private final ButtonFrameLayout rootView;

  /**
   * This is the same object as rootView: the layout's root carries this id, so bind fills it by
   * casting the root instead of looking up a child.
   */
  @NonNull
  public final ButtonFrameLayout deviceSelectView;

  @NonNull
  public final ImageView imgChooseIco;

  @NonNull
  public final ImageView imgDeviceIcon;

  @NonNull
  public final TextView tvDeviceName;

  private ViewDeviceSelectBinding(@NonNull ButtonFrameLayout rootView,
      @NonNull ButtonFrameLayout deviceSelectView, @NonNull ImageView imgChooseIco,
      @NonNull ImageView imgDeviceIcon, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.deviceSelectView = deviceSelectView;
    this.imgChooseIco = imgChooseIco;
    this.imgDeviceIcon = imgDeviceIcon;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ButtonFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the inflated root rather than the parent, which is what bind
    // needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceSelectBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      // The root is taken directly because findChildViewById searches the root's children, not the
      // root itself. A root of another type throws ClassCastException here, before any child
      // lookup runs.
      ButtonFrameLayout deviceSelectView = (ButtonFrameLayout) rootView;

      id = R.id.img_choose_ico;
      ImageView imgChooseIco = ViewBindings.findChildViewById(rootView, id);
      if (imgChooseIco == null) {
        break missingId;
      }

      id = R.id.img_device_icon;
      ImageView imgDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceIcon == null) {
        break missingId;
      }

      // This is the last lookup, so a missing tv_device_name is reported only when both icons were
      // found.
      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ViewDeviceSelectBinding((ButtonFrameLayout) rootView, deviceSelectView,
          imgChooseIco, imgDeviceIcon, tvDeviceName);
    }
    // The message names the id left in id; if both icons are missing, it names img_choose_ico,
    // because that id is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
