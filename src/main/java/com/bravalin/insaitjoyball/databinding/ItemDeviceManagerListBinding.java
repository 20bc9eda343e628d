/*
 * Wraps the item_device_manager_list layout so callers reach its button frame, icon and name views
 * through typed fields instead of repeated lookups. Both inflate overloads build the view tree and
 * pass it to bind, which looks up each required child in a fixed order and fails fast on the first
 * one absent. bind can also be called on a tree inflated elsewhere, such as a recycled list row.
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
import com.bravalin.insaitjoyball.view.ButtonFrameLayout;

public final class ItemDeviceManagerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonFrameLayout btnlayoutDeviceManagerInfoContent;

  @NonNull
  public final ImageView imgDeviceManagerItemIcon;

  /**
   * bind does not look this up as a child; it fills it with the root view itself, so it is the
   * same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutConnectTitleTop;

  @NonNull
  public final TextView tvDeviceManagerItemName;

  private ItemDeviceManagerListBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonFrameLayout btnlayoutDeviceManagerInfoContent,
      @NonNull ImageView imgDeviceManagerItemIcon, @NonNull LinearLayout layoutConnectTitleTop,
      @NonNull TextView tvDeviceManagerItemName) {
    this.rootView = rootView;
    this.btnlayoutDeviceManagerInfoContent = btnlayoutDeviceManagerInfoContent;
    this.imgDeviceManagerItemIcon = imgDeviceManagerItemIcon;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.tvDeviceManagerItemName = tvDeviceManagerItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching stays
    // false here and is done by addView below. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_device_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceManagerListBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block to the error path, with id still holding
    // the ID that was not found. For example, a missing icon leaves id at
    // img_device_manager_item_icon, and the message names that view.
    missingId: {
      id = R.id.btnlayout_device_manager_info_content;
      ButtonFrameLayout btnlayoutDeviceManagerInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (btnlayoutDeviceManagerInfoContent == null) {
        break missingId;
      }

      id = R.id.img_device_manager_item_icon;
      ImageView imgDeviceManagerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceManagerItemIcon == null) {
        break missingId;
      }

      // This cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, not the missing-view exception.
      LinearLayout layoutConnectTitleTop = (LinearLayout) rootView;

      id = R.id.tv_device_manager_item_name;
      TextView tvDeviceManagerItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManagerItemName == null) {
        break missingId;
      }

      return new ItemDeviceManagerListBinding((LinearLayout) rootView,
          btnlayoutDeviceManagerInfoContent, imgDeviceManagerItemIcon, layoutConnectTitleTop,
          tvDeviceManagerItemName);
    }
    // Turns the numeric ID into its resource name so that the exception text says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
