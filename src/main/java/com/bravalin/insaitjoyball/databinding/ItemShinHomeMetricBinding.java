/*
 * Binds the item_shin_home_metric layout: an icon, a title in a HarmonyBoldTextView and a
 * subtitle, all inside a ConstraintLayout root. bind resolves those three children by id, reuses
 * the root itself as metricView, and then builds the binding through the private constructor. Both
 * inflate overloads end in bind too.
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
import com.bravalin.insaitjoyball.view.fonts.HarmonyBoldTextView;

public final class ItemShinHomeMetricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImgView;

  /**
   * metricView is the same object as rootView, so getRoot() and metricView return one view.
   */
  @NonNull
  public final ConstraintLayout metricView;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final HarmonyBoldTextView titleTv;

  private ItemShinHomeMetricBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImgView, @NonNull ConstraintLayout metricView,
      @NonNull TextView subTitleTv, @NonNull HarmonyBoldTextView titleTv) {
    this.rootView = rootView;
    this.iconImgView = iconImgView;
    this.metricView = metricView;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShinHomeMetricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShinHomeMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_shin_home_metric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShinHomeMetricBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iconImgView;
      ImageView iconImgView = ViewBindings.findChildViewById(rootView, id);
      if (iconImgView == null) {
        break missingId;
      }

      // No lookup here, so this step cannot report a missing view and id still holds iconImgView's
      // id; the cast throws ClassCastException if the root is not a ConstraintLayout, before
      // subTitleTv is ever searched.
      ConstraintLayout metricView = (ConstraintLayout) rootView;

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      HarmonyBoldTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemShinHomeMetricBinding((ConstraintLayout) rootView, iconImgView, metricView,
          subTitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
