/*
 * Binds the strength attribute layout. inflate creates the tree from
 * R.layout.shin_view_attribute_strength, and bind finds seven required children by id before the
 * private constructor stores them with the root. Any missing child makes bind throw a
 * NullPointerException carrying that child's resource name, so a returned binding always has every
 * field set.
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

import com.bravalin.insaitjoy.modules.train.ui.ShinShareAttributeTopView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.HarmonyBoldTextView;

/**
 * @Description 属性能力之力量
 */
public final class ShinViewAttributeStrengthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShinShareAttributeTopView layoutAttributeTop;

  @NonNull
  public final LinearLayout layoutAttributeViewValue;

  /**
   * lineBottomStrength and lineTopStrength are typed as plain View, so callers get only View
   * methods, such as visibility or background, without a cast.
   */
  @NonNull
  public final View lineBottomStrength;

  @NonNull
  public final View lineTopStrength;

  @NonNull
  public final TextView tvAttributeViewTitle;

  @NonNull
  public final HarmonyBoldTextView tvAttributeViewUnit;

  @NonNull
  public final HarmonyBoldTextView tvAttributeViewValue;

  /**
   * Reached only from bind, which has already rejected null for each argument.
   */
  private ShinViewAttributeStrengthBinding(@NonNull LinearLayout rootView,
      @NonNull ShinShareAttributeTopView layoutAttributeTop,
      @NonNull LinearLayout layoutAttributeViewValue, @NonNull View lineBottomStrength,
      @NonNull View lineTopStrength, @NonNull TextView tvAttributeViewTitle,
      @NonNull HarmonyBoldTextView tvAttributeViewUnit,
      @NonNull HarmonyBoldTextView tvAttributeViewValue) {
    this.rootView = rootView;
    this.layoutAttributeTop = layoutAttributeTop;
    this.layoutAttributeViewValue = layoutAttributeViewValue;
    this.lineBottomStrength = lineBottomStrength;
    this.lineTopStrength = lineTopStrength;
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
  public static ShinViewAttributeStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewAttributeStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the root is attached in the next step when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.shin_view_attribute_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewAttributeStrengthBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The seven lookups run top to bottom. If line_bottom_strength is absent, layout_attribute_top
    // and layout_attribute_view_value are found first, id is left as R.id.line_bottom_strength,
    // and the later four lookups are skipped.
    missingId: {
      id = R.id.layout_attribute_top;
      ShinShareAttributeTopView layoutAttributeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributeTop == null) {
        break missingId;
      }

      id = R.id.layout_attribute_view_value;
      LinearLayout layoutAttributeViewValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributeViewValue == null) {
        break missingId;
      }

      id = R.id.line_bottom_strength;
      View lineBottomStrength = ViewBindings.findChildViewById(rootView, id);
      if (lineBottomStrength == null) {
        break missingId;
      }

      id = R.id.line_top_strength;
      View lineTopStrength = ViewBindings.findChildViewById(rootView, id);
      if (lineTopStrength == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ShinViewAttributeStrengthBinding((LinearLayout) rootView, layoutAttributeTop,
          layoutAttributeViewValue, lineBottomStrength, lineTopStrength, tvAttributeViewTitle,
          tvAttributeViewUnit, tvAttributeViewValue);
    }
    // Converts the id kept from the failed step into its resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
