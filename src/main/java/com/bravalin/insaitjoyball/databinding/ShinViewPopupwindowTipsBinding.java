/*
 * Binds the tips popup layout: a LinearLayout root holding an ImageView, a TipRelativeLayout and a
 * content TextView. Inflating or passing an existing view both go through bind. bind looks up the
 * three children in a fixed order and fails on the first one it cannot find. The root itself is
 * only cast, never looked up.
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

public final class ShinViewPopupwindowTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TipRelativeLayout rlTips;

  @NonNull
  public final TextView tvTipContent;

  private ShinViewPopupwindowTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage, @NonNull TipRelativeLayout rlTips,
      @NonNull TextView tvTipContent) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rlTips = rlTips;
    this.tvTipContent = tvTipContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewPopupwindowTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root that has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewPopupwindowTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params here. Attaching waits for the flag, and
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.shin_view_popupwindow_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewPopupwindowTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run iv_image, rl_tips, tv_tip_content. id is updated before each one, so the error
      // path names whichever view was not found.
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

      id = R.id.tv_tip_content;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a wrong root type raises
      // ClassCastException rather than the missing-view error.
      return new ShinViewPopupwindowTipsBinding((LinearLayout) rootView, ivImage, rlTips,
          tvTipContent);
    }
    // For example, if rl_tips is absent, iv_image has already matched and the message names
    // rl_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
