/*
 * Binds the view_count_down layout, a RelativeLayout root with an ImageView and an
 * AlternateBoldTextView, to typed fields. inflate creates the tree unattached, adds it to the
 * parent only on request, and then calls bind. bind finds both children by id and throws an
 * exception that names the first one missing.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ViewCountDownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgShadowIcon;

  /**
   * The AlternateBoldTextView type is enforced at the lookup in bind, so a plain TextView with
   * this id would fail there with a ClassCastException.
   */
  @NonNull
  public final AlternateBoldTextView tvCountDownTime;

  private ViewCountDownBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgShadowIcon, @NonNull AlternateBoldTextView tvCountDownTime) {
    this.rootView = rootView;
    this.imgShadowIcon = imgShadowIcon;
    this.tvCountDownTime = tvCountDownTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only shapes the root's layout params,
    // and attaching happens below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountDownBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_shadow_icon;
      ImageView imgShadowIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgShadowIcon == null) {
        break missingId;
      }

      id = R.id.tv_count_down_time;
      AlternateBoldTextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      // The root is not stored in any public field; cast to RelativeLayout, it can be reached only
      // through getRoot, and a root of another type throws ClassCastException here.
      return new ViewCountDownBinding((RelativeLayout) rootView, imgShadowIcon, tvCountDownTime);
    }
    // For example, if img_shadow_icon is missing, the pass stops at once, tv_count_down_time is
    // never looked up, and the message names img_shadow_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
