/*
 * Binds the view_device_type_view layout, whose ButtonFrameLayout root is also exposed as a field,
 * to an icon and two TextViews. inflate builds the tree and passes it to bind, and bind can also
 * wrap a tree that already exists. bind checks children in order, casts the root partway through
 * and builds the holder only when every lookup succeeds. Otherwise it throws a
 * NullPointerException that names the missing id.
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

public final class ViewDeviceTypeViewBinding implements ViewBinding {
  @NonNull
  private final ButtonFrameLayout rootView;

  @NonNull
  public final ImageView imgDeviceTypeIcon;

  /**
   * This is the same object as rootView, because the root view itself carries the
   * layout_device_type_root id.
   */
  @NonNull
  public final ButtonFrameLayout layoutDeviceTypeRoot;

  @NonNull
  public final TextView tvDeviceTypeDetail;

  @NonNull
  public final TextView tvDeviceTypeName;

  private ViewDeviceTypeViewBinding(@NonNull ButtonFrameLayout rootView,
      @NonNull ImageView imgDeviceTypeIcon, @NonNull ButtonFrameLayout layoutDeviceTypeRoot,
      @NonNull TextView tvDeviceTypeDetail, @NonNull TextView tvDeviceTypeName) {
    this.rootView = rootView;
    this.imgDeviceTypeIcon = imgDeviceTypeIcon;
    this.layoutDeviceTypeRoot = layoutDeviceTypeRoot;
    this.tvDeviceTypeDetail = tvDeviceTypeDetail;
    this.tvDeviceTypeName = tvDeviceTypeName;
  }

  @Override
  @NonNull
  public ButtonFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. Passing false to the inflater keeps root
    // as the inflated view, so bind searches the right tree.
    View root = inflater.inflate(R.layout.view_device_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceTypeViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.img_device_type_icon;
      ImageView imgDeviceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceTypeIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since child lookups do not match the root. The
      // cast sits between lookups: a root that is not a ButtonFrameLayout and has no icon reports
      // the missing icon id, while one that has the icon fails here with ClassCastException.
      ButtonFrameLayout layoutDeviceTypeRoot = (ButtonFrameLayout) rootView;

      id = R.id.tv_device_type_detail;
      TextView tvDeviceTypeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeDetail == null) {
        break missingId;
      }

      id = R.id.tv_device_type_name;
      TextView tvDeviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeName == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; this yields the same object as
      // layoutDeviceTypeRoot.
      return new ViewDeviceTypeViewBinding((ButtonFrameLayout) rootView, imgDeviceTypeIcon,
          layoutDeviceTypeRoot, tvDeviceTypeDetail, tvDeviceTypeName);
    }
    // This line is reached only by a break, with id holding the id of the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
