/*
 * Holds typed references to the views of the tips popup layout: its LinearLayout root, an image, a
 * TipRelativeLayout and a content TextView. Both inflate overloads end in bind, which finds each
 * required child once and throws if any is absent, so callers reach these views through final
 * fields instead of repeated lookups.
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
import com.bravalin.insaitjoyball.view.tips.TipRelativeLayout;

public final class ViewPopupwindowTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TipRelativeLayout rlTips;

  @NonNull
  public final TextView tvPopTipContent;

  private ViewPopupwindowTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TipRelativeLayout rlTips, @NonNull TextView tvPopTipContent) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rlTips = rlTips;
    this.tvPopTipContent = tvPopTipContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupwindowTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupwindowTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params for the parent's
    // type and leaves the adding to the next step; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_popupwindow_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupwindowTipsBinding bind(@NonNull View rootView) {
    // On a missing child, `id` holds its id for the error message.
    int id;
    // Lookups run in a fixed order and the first null leaves the block with id still naming that
    // view, so one call reports at most one missing child.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      TipRelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.tv_pop_tip_content;
      TextView tvPopTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPopTipContent == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ViewPopupwindowTipsBinding((LinearLayout) rootView, ivImage, rlTips,
          tvPopTipContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
