/*
 * Binds the view_section_edit_layout layout, whose root is a LinearLayout, to eight typed fields:
 * an EditText, three ImageViews, three TextViews and a plain View. Callers get an instance through
 * an inflate overload, which inflates detached and delegates to bind, or by calling bind directly
 * on a tree already inflated from this layout. bind finds each child by id in declaration order
 * and throws a NullPointerException naming the first one missing, so every field of a returned
 * instance is non-null. The root is kept private and exposed only through getRoot.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class ViewSectionEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editInputValue;

  @NonNull
  public final ImageView imgInputIcon;

  @NonNull
  public final ImageView imgValue;

  @NonNull
  public final ImageView imgvInputTip;

  @NonNull
  public final TextView tvInputTitle;

  @NonNull
  public final TextView tvInputValue;

  @NonNull
  public final TextView tvTipValue;

  /**
   * This field is typed only as View, so bind accepts whatever widget carries this id without a
   * narrower cast.
   */
  @NonNull
  public final View viewBottomLine;

  private ViewSectionEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editInputValue, @NonNull ImageView imgInputIcon,
      @NonNull ImageView imgValue, @NonNull ImageView imgvInputTip, @NonNull TextView tvInputTitle,
      @NonNull TextView tvInputValue, @NonNull TextView tvTipValue, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.editInputValue = editInputValue;
    this.imgInputIcon = imgInputIcon;
    this.imgValue = imgValue;
    this.imgvInputTip = imgvInputTip;
    this.tvInputTitle = tvInputTitle;
    this.tvInputValue = tvInputValue;
    this.tvTipValue = tvTipValue;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, not the parent;
    // attaching is left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_section_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break id names the missing view. For
    // example, if only tv_tip_value is absent, the first six lookups succeed and the message names
    // tv_tip_value.
    missingId: {
      id = R.id.edit_input_value;
      EditText editInputValue = ViewBindings.findChildViewById(rootView, id);
      if (editInputValue == null) {
        break missingId;
      }

      id = R.id.img_input_icon;
      ImageView imgInputIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgInputIcon == null) {
        break missingId;
      }

      id = R.id.img_value;
      ImageView imgValue = ViewBindings.findChildViewById(rootView, id);
      if (imgValue == null) {
        break missingId;
      }

      id = R.id.imgv_input_tip;
      ImageView imgvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (imgvInputTip == null) {
        break missingId;
      }

      id = R.id.tv_input_title;
      TextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_value;
      TextView tvInputValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInputValue == null) {
        break missingId;
      }

      id = R.id.tv_tip_value;
      TextView tvTipValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTipValue == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every child is found, so a root of
      // another type fails with ClassCastException at this point.
      return new ViewSectionEditLayoutBinding((LinearLayout) rootView, editInputValue, imgInputIcon,
          imgValue, imgvInputTip, tvInputTitle, tvInputValue, tvTipValue, viewBottomLine);
    }
    // Reached only by a break; getResourceName turns the int id into a package:type/entry string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
