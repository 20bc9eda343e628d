/*
 * Binds a shin-guard activity list item with a ConstraintLayout root. The root holds a bottom
 * section, a top image, name, state and time text views, a state image and a selection view.
 * inflate produces the tree and hands it to bind, which finds seven children by id in order and
 * either returns a fully populated binding or throws naming the first absent id.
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

/**
 * A ViewBinding implementation for R.layout.item_activity_shinguard.
 */
@SuppressWarnings("unused")
public final class ItemActivityShinguardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final TextView itemActivityName;

  @NonNull
  public final TextView itemActivityState;

  @NonNull
  public final ImageView itemActivityStateImg;

  @NonNull
  public final TextView itemActivityTime;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies the binding.
   */
  @NonNull
  public final View viewSelect;

  /**
   * Private constructor, reached only after bind has found all seven children.
   */
  private ItemActivityShinguardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull ImageView imgTop,
      @NonNull TextView itemActivityName, @NonNull TextView itemActivityState,
      @NonNull ImageView itemActivityStateImg, @NonNull TextView itemActivityTime,
      @NonNull View viewSelect) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.imgTop = imgTop;
    this.itemActivityName = itemActivityName;
    this.itemActivityState = itemActivityState;
    this.itemActivityStateImg = itemActivityStateImg;
    this.itemActivityTime = itemActivityTime;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityShinguardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityShinguardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the item root comes back instead of the parent. The parent, if
    // given, only shapes the root's layout params unless attachToParent is also true.
    View root = inflater.inflate(R.layout.item_activity_shinguard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityShinguardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the view being sought. For example, a root
    // lacking view_select fails on the last check, after the six earlier views were already found.
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.item_activity_name;
      TextView itemActivityName = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityName == null) {
        break missingId;
      }

      id = R.id.item_activity_state;
      TextView itemActivityState = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityState == null) {
        break missingId;
      }

      id = R.id.item_activity_state_img;
      ImageView itemActivityStateImg = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityStateImg == null) {
        break missingId;
      }

      id = R.id.item_activity_time;
      TextView itemActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityTime == null) {
        break missingId;
      }

      id = R.id.view_select;
      // Because the target type is View, this lookup cannot fail on type; it fails only when no
      // descendant has the id.
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, matching what getRoot declares.
      return new ItemActivityShinguardBinding((ConstraintLayout) rootView, bottom, imgTop,
          itemActivityName, itemActivityState, itemActivityStateImg, itemActivityTime, viewSelect);
    }
    // Reports the missing id by resource name, such as one ending in id/img_top when only bottom
    // was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
