/*
 * Binds the title header of an attribute panel. inflate loads R.layout.shin_view_attribute_top,
 * and bind looks up three children by id. layoutAttributeContent is not looked up: it is the root
 * itself, so it and getRoot() are the same LinearLayout object.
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
import com.bravalin.insaitjoyball.view.fonts.HarmonyBoldTextView;

/**
 * 属性能力的标题标签
 */
public final class ShinViewAttributeTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAttributeIcon;

  /**
   * Same object as rootView, so changes made through it, such as padding or orientation, apply to
   * the whole header.
   */
  @NonNull
  public final LinearLayout layoutAttributeContent;

  @NonNull
  public final HarmonyBoldTextView tvAttributeValue;

  @NonNull
  public final TextView tvLayoutTitle;

  private ShinViewAttributeTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAttributeIcon, @NonNull LinearLayout layoutAttributeContent,
      @NonNull HarmonyBoldTextView tvAttributeValue, @NonNull TextView tvLayoutTitle) {
    this.rootView = rootView;
    this.imgAttributeIcon = imgAttributeIcon;
    this.layoutAttributeContent = layoutAttributeContent;
    this.tvAttributeValue = tvAttributeValue;
    this.tvLayoutTitle = tvLayoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewAttributeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewAttributeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shin_view_attribute_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewAttributeTopBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Only three ids can end up in the error: img_attribute_icon, tv_attribute_value or
    // tv_layout_title, checked in that order.
    missingId: {
      id = R.id.img_attribute_icon;
      ImageView imgAttributeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAttributeIcon == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused. This step fails only by
      // ClassCastException when the root is not a LinearLayout.
      LinearLayout layoutAttributeContent = (LinearLayout) rootView;

      id = R.id.tv_attribute_value;
      HarmonyBoldTextView tvAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeValue == null) {
        break missingId;
      }

      id = R.id.tv_layout_title;
      TextView tvLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutTitle == null) {
        break missingId;
      }

      return new ShinViewAttributeTopBinding((LinearLayout) rootView, imgAttributeIcon,
          layoutAttributeContent, tvAttributeValue, tvLayoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
