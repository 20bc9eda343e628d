/*
 * Binds the view_shin_attribute_2 layout: a LinearLayout root holding a value row, a title
 * TextView, and unit and value views of type HarmonyBoldTextView. It looks up the same four ids
 * with the same view types as ViewShinAttributeBinding and differs only in the layout resource it
 * inflates. inflate hands the new root to bind, which returns the holder or throws, naming the
 * first missing id.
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

public final class ViewShinAttribute2Binding implements ViewBinding {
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

  private ViewShinAttribute2Binding(@NonNull LinearLayout rootView,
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
  public static ViewShinAttribute2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root has no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShinAttribute2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than parent; attaching,
    // when asked, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_shin_attribute_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShinAttribute2Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it still names the lookup that failed.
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
      HarmonyBoldTextView tvAttributeViewUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeViewUnit == null) {
        break missingId;
      }

      id = R.id.tv_attribute_view_value;
      HarmonyBoldTextView tvAttributeViewValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeViewValue == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast needs the root of
      // view_shin_attribute_2 to be a LinearLayout.
      return new ViewShinAttribute2Binding((LinearLayout) rootView, layoutAttributeViewValue,
          tvAttributeViewTitle, tvAttributeViewUnit, tvAttributeViewValue);
    }
    // For example, if tv_attribute_view_unit is absent the chain stops there,
    // tv_attribute_view_value is never searched, and the message ends in
    // :id/tv_attribute_view_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
