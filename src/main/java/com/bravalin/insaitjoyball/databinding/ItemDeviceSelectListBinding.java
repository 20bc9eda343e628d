/*
 * Gives typed access to the item_device_select_list layout: a clickable frame, an icon and a
 * title. inflate creates the tree and passes it straight to bind. bind resolves three children in
 * turn and throws on the first ID it cannot find, so a returned instance always has every field
 * set. The root LinearLayout is exposed twice, once through getRoot and once as
 * layoutConnectTitleTop.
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

public final class ItemDeviceSelectListBinding implements ViewBinding {
  /**
   * Holds the top of the inflated tree; only getRoot hands it out.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonFrameLayout buttonframelayoutDeviceSelectListContent;

  @NonNull
  public final ImageView imgDeviceSelectListIcon;

  /**
   * Set by bind to the root view itself, not to a child found by ID.
   */
  @NonNull
  public final LinearLayout layoutConnectTitleTop;

  @NonNull
  public final TextView tvDeviceSelectListTitle;

  private ItemDeviceSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonFrameLayout buttonframelayoutDeviceSelectListContent,
      @NonNull ImageView imgDeviceSelectListIcon, @NonNull LinearLayout layoutConnectTitleTop,
      @NonNull TextView tvDeviceSelectListTitle) {
    this.rootView = rootView;
    this.buttonframelayoutDeviceSelectListContent = buttonframelayoutDeviceSelectListContent;
    this.imgDeviceSelectListIcon = imgDeviceSelectListIcon;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.tvDeviceSelectListTitle = tvDeviceSelectListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; when attachToParent is true, addView on the
    // next lines does it, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_device_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSelectListBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported when several are missing. If both the icon and the
    // title are absent, the icon's ID is reported, because it is checked first.
    missingId: {
      id = R.id.buttonframelayout_device_select_list_content;
      // findChildViewById searches the children of rootView. The generic result is cast to
      // ButtonFrameLayout on assignment, so a view of another type under this ID throws
      // ClassCastException.
      ButtonFrameLayout buttonframelayoutDeviceSelectListContent = ViewBindings.findChildViewById(rootView, id);
      if (buttonframelayoutDeviceSelectListContent == null) {
        break missingId;
      }

      id = R.id.img_device_select_list_icon;
      ImageView imgDeviceSelectListIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceSelectListIcon == null) {
        break missingId;
      }

      // Needs a LinearLayout root, the same cast used for rootView in the constructor call below.
      LinearLayout layoutConnectTitleTop = (LinearLayout) rootView;

      id = R.id.tv_device_select_list_title;
      TextView tvDeviceSelectListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSelectListTitle == null) {
        break missingId;
      }

      return new ItemDeviceSelectListBinding((LinearLayout) rootView,
          buttonframelayoutDeviceSelectListContent, imgDeviceSelectListIcon, layoutConnectTitleTop,
          tvDeviceSelectListTitle);
    }
    // Only reached through a break, so id is the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
