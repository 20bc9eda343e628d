/*
 * Binds the shin_view_attribute_layout content to fields after that content has been inflated
 * directly into an existing ViewGroup, rather than under its own root. The single inflate overload
 * adds the layout's views to the given parent and then binds against the parent, so getRoot
 * returns that parent, not a view from the layout. bind resolves six IDs in order and throws a
 * NullPointerException naming the first one missing. Unlike the other bindings here, bind does no
 * cast, so the root may be any View.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.widget.IntervalProcessBar;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.HarmonyBoldTextView;

public final class ShinViewAttributeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgAttributeIcon;

  @NonNull
  public final LinearLayout layoutAttributeChild;

  @NonNull
  public final RelativeLayout layoutAttributeContent;

  @NonNull
  public final IntervalProcessBar processBarAttributeValue;

  @NonNull
  public final HarmonyBoldTextView tvAttributeValue;

  @NonNull
  public final TextView tvLayoutTitle;

  private ShinViewAttributeLayoutBinding(@NonNull View rootView, @NonNull ImageView imgAttributeIcon,
      @NonNull LinearLayout layoutAttributeChild, @NonNull RelativeLayout layoutAttributeContent,
      @NonNull IntervalProcessBar processBarAttributeValue,
      @NonNull HarmonyBoldTextView tvAttributeValue, @NonNull TextView tvLayoutTitle) {
    this.rootView = rootView;
    this.imgAttributeIcon = imgAttributeIcon;
    this.layoutAttributeChild = layoutAttributeChild;
    this.layoutAttributeContent = layoutAttributeContent;
    this.processBarAttributeValue = processBarAttributeValue;
    this.tvAttributeValue = tvAttributeValue;
    this.tvLayoutTitle = tvLayoutTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewAttributeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate needs a real container to add the views to, so a null parent is
    // rejected here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the inflated views to parent itself, so
    // no separate addView is needed.
    inflater.inflate(R.layout.shin_view_attribute_layout, parent);
    // Binding against parent makes the container the stored root. The lookups then search that
    // container, which now holds the layout's children.
    return bind(parent);
  }

  @NonNull
  public static ShinViewAttributeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the first unresolved view. For example, if tv_attribute_value is
    // absent, the four earlier lookups succeed, the message names tv_attribute_value, and
    // tv_layout_title is never checked.
    missingId: {
      id = R.id.img_attribute_icon;
      ImageView imgAttributeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAttributeIcon == null) {
        break missingId;
      }

      id = R.id.layout_attribute_child;
      LinearLayout layoutAttributeChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributeChild == null) {
        break missingId;
      }

      id = R.id.layout_attribute_content;
      RelativeLayout layoutAttributeContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributeContent == null) {
        break missingId;
      }

      id = R.id.processBar_attribute_value;
      IntervalProcessBar processBarAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (processBarAttributeValue == null) {
        break missingId;
      }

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

      // No cast is applied, so rootView is stored as whatever View type it actually is.
      return new ShinViewAttributeLayoutBinding(rootView, imgAttributeIcon, layoutAttributeChild,
          layoutAttributeContent, processBarAttributeValue, tvAttributeValue, tvLayoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
