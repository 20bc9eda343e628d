/*
 * Binds a Bluetooth device list item whose views are merged into an existing parent. inflate
 * always attaches the inflated children to parent and then binds against parent itself, so the
 * binding's root is that parent, not a new view. bind looks up three children and throws a
 * NullPointerException naming the first id it does not find.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

/**
 * @Description 蓝牙设备内容标签
 */
public final class ShinViewBleListContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgBelListDevice1Bg;

  @NonNull
  public final FrameLayout layoutBleListDevice;

  @NonNull
  public final TextView tvBelListDevice1Name;

  private ShinViewBleListContentBinding(@NonNull View rootView,
      @NonNull ImageView imgBelListDevice1Bg, @NonNull FrameLayout layoutBleListDevice,
      @NonNull TextView tvBelListDevice1Name) {
    this.rootView = rootView;
    this.imgBelListDevice1Bg = imgBelListDevice1Bg;
    this.layoutBleListDevice = layoutBleListDevice;
    this.tvBelListDevice1Name = tvBelListDevice1Name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewBleListContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop null at run time, so this check makes a null parent fail at
    // once with the message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views directly to parent; its return value is not
    // needed because the lookups run on parent.
    inflater.inflate(R.layout.shin_view_ble_list_content, parent);
    // parent becomes the root, so getRoot() returns the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static ShinViewBleListContentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.img_bel_list_device_1_bg;
      ImageView imgBelListDevice1Bg = ViewBindings.findChildViewById(rootView, id);
      if (imgBelListDevice1Bg == null) {
        break missingId;
      }

      id = R.id.layout_ble_list_device;
      FrameLayout layoutBleListDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutBleListDevice == null) {
        break missingId;
      }

      id = R.id.tv_bel_list_device_1_name;
      TextView tvBelListDevice1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvBelListDevice1Name == null) {
        break missingId;
      }

      // The root is kept as the plain View it was given, with no cast, so any container can serve
      // as root.
      return new ShinViewBleListContentBinding(rootView, imgBelListDevice1Bg, layoutBleListDevice,
          tvBelListDevice1Name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
