/*
 * Wraps one inflated view_item_star_card_share layout, holding its ConstraintLayout root and typed
 * references to seventeen descendant views found by id. The inflate overloads build the view tree
 * from the layout resource and pass it to bind. bind resolves each id in a fixed order and only
 * then calls the private constructor, so no instance exists with a missing view. Callers fill in
 * text and images through the public final fields and place getRoot() in a window or parent.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;
import com.bravalin.insaitjoyball.view.fonts.DinBlackItalicTextView;

public final class ViewItemStarCardShareBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is ConstraintLayout rather
   * than View, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor, cannot be reassigned, and is never null
   * once bind has returned normally.
   */
  @NonNull
  public final DinBlackItalicTextView abilityTv;

  @NonNull
  public final DinBlackItalicTextView balanceTv;

  @NonNull
  public final ImageView clothIcon;

  @NonNull
  public final DinBlackItalicTextView explosivenessTv;

  @NonNull
  public final ImageView frontImgV;

  @NonNull
  public final CardView headCardView;

  @NonNull
  public final ImageView headImgView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final AlternateBoldTextView numberTv;

  @NonNull
  public final DinBlackItalicTextView popularityTv;

  @NonNull
  public final AlternateBoldTextView positionTv;

  @NonNull
  public final DinBlackItalicTextView speedTv;

  @NonNull
  public final DinBlackItalicTextView staminaTv;

  @NonNull
  public final DinBlackItalicTextView strengthTv;

  @NonNull
  public final LinearLayout teamDataLinear;

  @NonNull
  public final ImageView teamIconImgV;

  @NonNull
  public final DinBlackItalicTextView worthTv;

  /**
   * Only bind calls this, after every lookup has succeeded. Many parameters share a type, so
   * swapping two DinBlackItalicTextView arguments would still compile but wire the wrong views;
   * keep the order in step with the call in bind.
   */
  private ViewItemStarCardShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull DinBlackItalicTextView abilityTv, @NonNull DinBlackItalicTextView balanceTv,
      @NonNull ImageView clothIcon, @NonNull DinBlackItalicTextView explosivenessTv,
      @NonNull ImageView frontImgV, @NonNull CardView headCardView, @NonNull ImageView headImgView,
      @NonNull TextView nameTv, @NonNull AlternateBoldTextView numberTv,
      @NonNull DinBlackItalicTextView popularityTv, @NonNull AlternateBoldTextView positionTv,
      @NonNull DinBlackItalicTextView speedTv, @NonNull DinBlackItalicTextView staminaTv,
      @NonNull DinBlackItalicTextView strengthTv, @NonNull LinearLayout teamDataLinear,
      @NonNull ImageView teamIconImgV, @NonNull DinBlackItalicTextView worthTv) {
    this.rootView = rootView;
    this.abilityTv = abilityTv;
    this.balanceTv = balanceTv;
    this.clothIcon = clothIcon;
    this.explosivenessTv = explosivenessTv;
    this.frontImgV = frontImgV;
    this.headCardView = headCardView;
    this.headImgView = headImgView;
    this.nameTv = nameTv;
    this.numberTv = numberTv;
    this.popularityTv = popularityTv;
    this.positionTv = positionTv;
    this.speedTv = speedTv;
    this.staminaTv = staminaTv;
    this.strengthTv = strengthTv;
    this.teamDataLinear = teamDataLinear;
    this.teamIconImgV = teamIconImgV;
    this.worthTv = worthTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater ignores the root's layout_ attributes; use the
   * three-argument form when the view will go into a known ViewGroup.
   */
  @NonNull
  public static ViewItemStarCardShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemStarCardShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params for that
    // container while leaving the adding to the step below. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_item_star_card_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws while the root is already attached to
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding all seventeen ids, not only one
   * made by inflate. A root of another type fails with ClassCastException at the cast, after every
   * lookup has passed.
   */
  @NonNull
  public static ViewItemStarCardShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is overwritten before each lookup so that the first failure is the one reported. With
      // abilityTv and balanceTv present but clothIcon absent, the break leaves id at
      // R.id.clothIcon.
      id = R.id.abilityTv;
      DinBlackItalicTextView abilityTv = ViewBindings.findChildViewById(rootView, id);
      if (abilityTv == null) {
        break missingId;
      }

      id = R.id.balanceTv;
      DinBlackItalicTextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.clothIcon;
      ImageView clothIcon = ViewBindings.findChildViewById(rootView, id);
      if (clothIcon == null) {
        break missingId;
      }

      id = R.id.explosivenessTv;
      DinBlackItalicTextView explosivenessTv = ViewBindings.findChildViewById(rootView, id);
      if (explosivenessTv == null) {
        break missingId;
      }

      id = R.id.frontImgV;
      ImageView frontImgV = ViewBindings.findChildViewById(rootView, id);
      if (frontImgV == null) {
        break missingId;
      }

      id = R.id.headCardView;
      CardView headCardView = ViewBindings.findChildViewById(rootView, id);
      if (headCardView == null) {
        break missingId;
      }

      id = R.id.headImgView;
      ImageView headImgView = ViewBindings.findChildViewById(rootView, id);
      if (headImgView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.numberTv;
      AlternateBoldTextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.popularityTv;
      DinBlackItalicTextView popularityTv = ViewBindings.findChildViewById(rootView, id);
      if (popularityTv == null) {
        break missingId;
      }

      id = R.id.positionTv;
      AlternateBoldTextView positionTv = ViewBindings.findChildViewById(rootView, id);
      if (positionTv == null) {
        break missingId;
      }

      id = R.id.speedTv;
      DinBlackItalicTextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.staminaTv;
      DinBlackItalicTextView staminaTv = ViewBindings.findChildViewById(rootView, id);
      if (staminaTv == null) {
        break missingId;
      }

      id = R.id.strengthTv;
      DinBlackItalicTextView strengthTv = ViewBindings.findChildViewById(rootView, id);
      if (strengthTv == null) {
        break missingId;
      }

      id = R.id.teamDataLinear;
      LinearLayout teamDataLinear = ViewBindings.findChildViewById(rootView, id);
      if (teamDataLinear == null) {
        break missingId;
      }

      id = R.id.teamIconImgV;
      ImageView teamIconImgV = ViewBindings.findChildViewById(rootView, id);
      if (teamIconImgV == null) {
        break missingId;
      }

      id = R.id.worthTv;
      DinBlackItalicTextView worthTv = ViewBindings.findChildViewById(rootView, id);
      if (worthTv == null) {
        break missingId;
      }

      return new ViewItemStarCardShareBinding((ConstraintLayout) rootView, abilityTv, balanceTv,
          clothIcon, explosivenessTv, frontImgV, headCardView, headImgView, nameTv, numberTv,
          popularityTv, positionTv, speedTv, staminaTv, strengthTv, teamDataLinear, teamIconImgV,
          worthTv);
    }
    // getResourceName gives the id in package:type/entry form, so the clothIcon case yields
    // "Missing required view with ID: com.bravalin.insaitjoyball:id/clothIcon". Later missing
    // views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
