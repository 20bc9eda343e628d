/*
 * Binds the item_kick_center_item layout, a ConstraintLayout root with an icon and two text views.
 * inflate produces the root, attaches it to a parent only when asked, and delegates to bind. bind
 * resolves the three children in order and returns an immutable holder. If a child cannot be
 * found, it throws a NullPointerException naming the first such child.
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
 * Fields are assigned once in the private constructor, which only bind calls, after every lookup
 * has succeeded.
 */
public final class ItemKickCenterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImgView;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final TextView itemValueTv;

  private ItemKickCenterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImgView, @NonNull TextView itemTitleTv,
      @NonNull TextView itemValueTv) {
    this.rootView = rootView;
    this.iconImgView = iconImgView;
    this.itemTitleTv = itemTitleTv;
    this.itemValueTv = itemValueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKickCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKickCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_kick_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKickCenterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block: a break skips the return, so control reaches the throw with id naming the
    // lookup that failed. If all three lookups succeed, the return leaves the method first.
    missingId: {
      id = R.id.iconImgView;
      ImageView iconImgView = ViewBindings.findChildViewById(rootView, id);
      if (iconImgView == null) {
        break missingId;
      }

      id = R.id.itemTitleTv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.itemValueTv;
      TextView itemValueTv = ViewBindings.findChildViewById(rootView, id);
      if (itemValueTv == null) {
        break missingId;
      }

      return new ItemKickCenterItemBinding((ConstraintLayout) rootView, iconImgView, itemTitleTv,
          itemValueTv);
    }
    // With iconImgView present but itemTitleTv absent, id is R.id.itemTitleTv here and the message
    // reports that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
