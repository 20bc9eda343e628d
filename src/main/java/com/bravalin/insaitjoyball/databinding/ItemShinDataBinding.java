/*
 * Binds the item_shin_data layout, which combines five ShinAttributeView2 widgets, two
 * HarmonyBoldTextView labels, a date text, a LinearLayout and an image, into one object with a
 * final field per view. Callers inflate through either inflate overload or pass an inflated root
 * to bind. bind looks up ten children by id, in the same order as the fields, and calls the
 * private constructor only when all of them resolve. A failed lookup stops at once and throws a
 * NullPointerException carrying the resource name of that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView2;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.HarmonyBoldTextView;

public final class ItemShinDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup assigns into these declared custom classes, so a layout that puts another view
   * class under one of these ids fails binding with ClassCastException instead of yielding null.
   */
  @NonNull
  public final ShinAttributeView2 balanceView;

  @NonNull
  public final HarmonyBoldTextView bestScoreTv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ShinAttributeView2 explosivenessView;

  @NonNull
  public final HarmonyBoldTextView gradeTv;

  @NonNull
  public final ShinAttributeView2 powerView;

  @NonNull
  public final ShinAttributeView2 speedView;

  @NonNull
  public final ShinAttributeView2 staminaView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView uploadTipImgView;

  private ItemShinDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShinAttributeView2 balanceView, @NonNull HarmonyBoldTextView bestScoreTv,
      @NonNull LinearLayout bottomLayout, @NonNull ShinAttributeView2 explosivenessView,
      @NonNull HarmonyBoldTextView gradeTv, @NonNull ShinAttributeView2 powerView,
      @NonNull ShinAttributeView2 speedView, @NonNull ShinAttributeView2 staminaView,
      @NonNull TextView tvDate, @NonNull ImageView uploadTipImgView) {
    this.rootView = rootView;
    this.balanceView = balanceView;
    this.bestScoreTv = bestScoreTv;
    this.bottomLayout = bottomLayout;
    this.explosivenessView = explosivenessView;
    this.gradeTv = gradeTv;
    this.powerView = powerView;
    this.speedView = speedView;
    this.staminaView = staminaView;
    this.tvDate = tvDate;
    this.uploadTipImgView = uploadTipImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShinDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShinDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent contributes only LayoutParams here; attaching happens
    // separately below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_shin_data, parent, false);
    if (attachToParent) {
      // addView keeps the LayoutParams the inflater already built from parent, so the layout's
      // size attributes apply.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShinDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id on the lookup that failed; the ten checks run in a fixed order, so with
    // several ids gone only the first in that order is named.
    missingId: {
      id = R.id.balanceView;
      ShinAttributeView2 balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.bestScoreTv;
      HarmonyBoldTextView bestScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (bestScoreTv == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.explosivenessView;
      ShinAttributeView2 explosivenessView = ViewBindings.findChildViewById(rootView, id);
      if (explosivenessView == null) {
        break missingId;
      }

      id = R.id.gradeTv;
      HarmonyBoldTextView gradeTv = ViewBindings.findChildViewById(rootView, id);
      if (gradeTv == null) {
        break missingId;
      }

      id = R.id.powerView;
      ShinAttributeView2 powerView = ViewBindings.findChildViewById(rootView, id);
      if (powerView == null) {
        break missingId;
      }

      id = R.id.speedView;
      ShinAttributeView2 speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.staminaView;
      ShinAttributeView2 staminaView = ViewBindings.findChildViewById(rootView, id);
      if (staminaView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.uploadTipImgView;
      ImageView uploadTipImgView = ViewBindings.findChildViewById(rootView, id);
      if (uploadTipImgView == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new ItemShinDataBinding((ConstraintLayout) rootView, balanceView, bestScoreTv,
          bottomLayout, explosivenessView, gradeTv, powerView, speedView, staminaView, tvDate,
          uploadTipImgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
