/*
 * Binds the view_item_star_card layout: a ConstraintLayout root and seventeen descendants. Most
 * are text fields in three custom text view types; the rest are several images, a CardView and a
 * LinearLayout named teamDataLinear. The inflate overloads delegate to bind, which finds each
 * descendant by ID in the alphabetical order of the field names. bind stops with an exception on
 * the first one that is missing, so the private constructor receives only non-null views. All
 * fields are public and final, so a binding is created once per view tree and then read directly
 * by callers.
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
import com.bravalin.insaitjoyball.view.fonts.DinBlackItalicColorTextView;
import com.bravalin.insaitjoyball.view.fonts.DinBlackItalicTextView;

public final class ViewItemStarCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final DinBlackItalicColorTextView popularityTv;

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
  public final DinBlackItalicColorTextView worthTv;

  /**
   * The arguments are positional and repeat types; for example, seven are DinBlackItalicTextView.
   * An argument-order mistake in the call inside bind would compile and silently bind, say,
   * speedTv's view to staminaTv, so this signature and that call must stay in step.
   */
  private ViewItemStarCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DinBlackItalicTextView abilityTv, @NonNull DinBlackItalicTextView balanceTv,
      @NonNull ImageView clothIcon, @NonNull DinBlackItalicTextView explosivenessTv,
      @NonNull ImageView frontImgV, @NonNull CardView headCardView, @NonNull ImageView headImgView,
      @NonNull TextView nameTv, @NonNull AlternateBoldTextView numberTv,
      @NonNull DinBlackItalicColorTextView popularityTv, @NonNull AlternateBoldTextView positionTv,
      @NonNull DinBlackItalicTextView speedTv, @NonNull DinBlackItalicTextView staminaTv,
      @NonNull DinBlackItalicTextView strengthTv, @NonNull LinearLayout teamDataLinear,
      @NonNull ImageView teamIconImgV, @NonNull DinBlackItalicColorTextView worthTv) {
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

  @NonNull
  public static ViewItemStarCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The root's layout_ attributes then produce no
    // LayoutParams, and the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemStarCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below, not by the inflater, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_star_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemStarCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The search order runs abilityTv, balanceTv, clothIcon and so on to worthTv. If, for example,
    // headCardView and worthTv are both absent, the exception names headCardView and the later
    // lookups never run.
    missingId: {
      id = R.id.abilityTv;
      // The generic return type of findChildViewById is taken from the variable. If the layout
      // declares abilityTv as a different view class, this line throws ClassCastException rather
      // than taking the missing-view path.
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
      // headCardView must be a CardView and teamDataLinear a LinearLayout for their assignments to
      // succeed. A mismatch is a ClassCastException, not a missing ID.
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
      // popularityTv and worthTv are typed DinBlackItalicColorTextView, while the other stat
      // fields are DinBlackItalicTextView. Each layout element must be of exactly the type
      // assigned here, or of a subclass of it.
      DinBlackItalicColorTextView popularityTv = ViewBindings.findChildViewById(rootView, id);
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
      DinBlackItalicColorTextView worthTv = ViewBindings.findChildViewById(rootView, id);
      if (worthTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root cast requires a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ViewItemStarCardBinding((ConstraintLayout) rootView, abilityTv, balanceTv,
          clothIcon, explosivenessTv, frontImgV, headCardView, headImgView, nameTv, numberTv,
          popularityTv, positionTv, speedTv, staminaTv, strengthTv, teamDataLinear, teamIconImgV,
          worthTv);
    }
    // id still holds the ID of the first failed lookup. getResourceName turns it into its
    // package:type/entry name, such as one ending in id/headCardView, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
