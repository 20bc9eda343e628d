/*
 * Binds the popup_player_popularity layout: background, cheer and close images, a head image and
 * its card view, name and rank text, and popularity, worth and difference rows. Two of the values
 * are shown in AlternateBoldTextView. inflate builds the tree and passes the root to bind, which
 * resolves all fifteen children by id in declaration order. The binding is constructed only when
 * every lookup succeeds, so callers can use each public field without null checks. Any missing
 * child ends in an exception naming its id.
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

public final class PopupPlayerPopularityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the very view passed to bind, not the result
   * of a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final ImageView cheerBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout differenceLayout;

  @NonNull
  public final TextView differenceTitleTv;

  @NonNull
  public final TextView differenceTv;

  @NonNull
  public final CardView headCardView;

  @NonNull
  public final ImageView headImgView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout popularityLayout;

  /**
   * The view with id popularityTv must be an AlternateBoldTextView or subclass; a plain TextView
   * there fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final AlternateBoldTextView popularityTv;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final ImageView worthIcon;

  @NonNull
  public final LinearLayout worthLayout;

  @NonNull
  public final AlternateBoldTextView worthTv;

  /**
   * Private, so instances come only from bind, which has already found every argument. The
   * constructor itself stores them without checks.
   */
  private PopupPlayerPopularityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImageView, @NonNull ImageView cheerBtn, @NonNull ImageView closeBtn,
      @NonNull LinearLayout differenceLayout, @NonNull TextView differenceTitleTv,
      @NonNull TextView differenceTv, @NonNull CardView headCardView, @NonNull ImageView headImgView,
      @NonNull TextView nameTv, @NonNull LinearLayout popularityLayout,
      @NonNull AlternateBoldTextView popularityTv, @NonNull TextView rankTv,
      @NonNull ImageView worthIcon, @NonNull LinearLayout worthLayout,
      @NonNull AlternateBoldTextView worthTv) {
    this.rootView = rootView;
    this.bgImageView = bgImageView;
    this.cheerBtn = cheerBtn;
    this.closeBtn = closeBtn;
    this.differenceLayout = differenceLayout;
    this.differenceTitleTv = differenceTitleTv;
    this.differenceTv = differenceTv;
    this.headCardView = headCardView;
    this.headImgView = headImgView;
    this.nameTv = nameTv;
    this.popularityLayout = popularityLayout;
    this.popularityTv = popularityTv;
    this.rankTv = rankTv;
    this.worthIcon = worthIcon;
    this.worthLayout = worthLayout;
    this.worthTv = worthTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPlayerPopularityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPlayerPopularityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The separate addView attaches the root once, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_player_popularity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPlayerPopularityBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still held in "id".
    int id;
    missingId: {
      // The fifteen lookups follow the constructor's parameter order. When several are absent, id
      // holds the first, e.g. cheerBtn rather than worthTv.
      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.cheerBtn;
      ImageView cheerBtn = ViewBindings.findChildViewById(rootView, id);
      if (cheerBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.differenceLayout;
      LinearLayout differenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (differenceLayout == null) {
        break missingId;
      }

      id = R.id.differenceTitleTv;
      TextView differenceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (differenceTitleTv == null) {
        break missingId;
      }

      id = R.id.differenceTv;
      TextView differenceTv = ViewBindings.findChildViewById(rootView, id);
      if (differenceTv == null) {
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

      id = R.id.popularityLayout;
      LinearLayout popularityLayout = ViewBindings.findChildViewById(rootView, id);
      if (popularityLayout == null) {
        break missingId;
      }

      id = R.id.popularityTv;
      // Assigning the found view to AlternateBoldTextView checks its class. A wrong type therefore
      // throws ClassCastException here instead of breaking out with the missing-id message.
      AlternateBoldTextView popularityTv = ViewBindings.findChildViewById(rootView, id);
      if (popularityTv == null) {
        break missingId;
      }

      id = R.id.rankTv;
      TextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.worthIcon;
      ImageView worthIcon = ViewBindings.findChildViewById(rootView, id);
      if (worthIcon == null) {
        break missingId;
      }

      id = R.id.worthLayout;
      LinearLayout worthLayout = ViewBindings.findChildViewById(rootView, id);
      if (worthLayout == null) {
        break missingId;
      }

      id = R.id.worthTv;
      AlternateBoldTextView worthTv = ViewBindings.findChildViewById(rootView, id);
      if (worthTv == null) {
        break missingId;
      }

      // Reached only with all fifteen views found. The root itself must be a ConstraintLayout for
      // the cast to pass.
      return new PopupPlayerPopularityBinding((ConstraintLayout) rootView, bgImageView, cheerBtn,
          closeBtn, differenceLayout, differenceTitleTv, differenceTv, headCardView, headImgView,
          nameTv, popularityLayout, popularityTv, rankTv, worthIcon, worthLayout, worthTv);
    }
    // Turns the int id back into its resource name, e.g. "com.bravalin.insaitjoyball:id/rankTv"
    // when rankTv is the first missing. The thrown NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
