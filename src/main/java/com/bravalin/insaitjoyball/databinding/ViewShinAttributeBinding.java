/*
 * Gives typed access to the view_shin_attribute layout: a LinearLayout root with a value row, a
 * title TextView, and two HarmonyBoldTextView children for unit and value. The inflate overloads
 * create the views and call bind, which finds each required id in a set order and constructs the
 * holder only when none is missing. The ids match those bound by ViewShinAttribute2Binding, but
 * each binding checks only its own layout.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.HarmonyBoldTextView;

public final class ViewShinAttributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAttributeViewValue;

  @NonNull
  public final TextView tvAttributeViewTitle;

  @NonNull
  public final HarmonyBoldTextView tvAttributeViewUnit;

  @NonNull
  public final HarmonyBoldTextView tvAttributeViewValue;

  private ViewShinAttributeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAttributeViewValue, @NonNull TextView tvAttributeViewTitle,
      @NonNull HarmonyBoldTextView tvAttributeViewUnit,
      @NonNull HarmonyBoldTextView tvAttributeViewValue) {
    this.rootView = rootView;
    this.layoutAttributeViewValue = layoutAttributeViewValue;
    this.tvAttributeViewTitle = tvAttributeViewTitle;
    this.tvAttributeViewUnit = tvAttributeViewUnit;
    this.tvAttributeViewValue = tvAttributeViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShinAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShinAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the inflated root, which is what bind
    // expects; parent, when present, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.view_shin_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShinAttributeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw, with id
    // left at the value set just before the failed lookup.
    missingId: {
      id = R.id.layout_attribute_view_value;
      LinearLayout layoutAttributeViewValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributeViewValue == null) {
        break missingId;
      }

      id = R.id.tv_attribute_view_title;
      TextView tvAttributeViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_attribute_view_unit;
      // The result is cast to HarmonyBoldTextView, so the view under tv_attribute_view_unit must
      // be that class or a subclass.
      HarmonyBoldTextView tvAttributeViewUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeViewUnit == null) {
        break missingId;
      }

      id = R.id.tv_attribute_view_value;
      HarmonyBoldTextView tvAttributeViewValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeViewValue == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout for this cast
      // to pass.
      return new ViewShinAttributeBinding((LinearLayout) rootView, layoutAttributeViewValue,
          tvAttributeViewTitle, tvAttributeViewUnit, tvAttributeViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException; a layout without tv_attribute_view_title,
    // for instance, yields a message ending in :id/tv_attribute_view_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
