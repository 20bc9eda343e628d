/*
 * Wraps the item_sa_guess layout in a holder that exposes its many child views, including the root
 * as layoutConnectTitleTop. It also nests a second holder for the included proportion view.
 * inflate builds the tree and calls bind, which runs seventeen child lookups in a fixed order and
 * builds the holder only if each one succeeds. One of those lookups is passed on to
 * ViewGuessScaleBinding.bind, so this holder carries a binding object for that subtree rather than
 * a raw view.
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

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ItemSaGuessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView basePointsTv;

  /**
   * AlternateBoldTextView is declared in this app, not the platform. The layout must use that
   * class under dayTimeTv, or the typed lookup in bind fails.
   */
  @NonNull
  public final AlternateBoldTextView dayTimeTv;

  @NonNull
  public final ImageView goldImgV;

  @NonNull
  public final LinearLayout goldTipV;

  @NonNull
  public final TextView guessTimeTv;

  /**
   * bind fills this field with the root cast to ConstraintLayout, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutConnectTitleTop;

  @NonNull
  public final ImageView leftIconView;

  @NonNull
  public final TextView leftNameTv;

  @NonNull
  public final TextView matchTv;

  /**
   * This field holds a binding, not a view. Callers reach the included layout's children through
   * its fields.
   */
  @NonNull
  public final ViewGuessScaleBinding proportionView;

  @NonNull
  public final ImageView rightIconView;

  @NonNull
  public final TextView rightNameTv;

  @NonNull
  public final LinearLayout roundLayout;

  @NonNull
  public final TextView roundTv;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final AlternateBoldTextView timeTv;

  @NonNull
  public final ImageView vsImgView;

  private ItemSaGuessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView basePointsTv,
      @NonNull AlternateBoldTextView dayTimeTv, @NonNull ImageView goldImgV,
      @NonNull LinearLayout goldTipV, @NonNull TextView guessTimeTv,
      @NonNull ConstraintLayout layoutConnectTitleTop, @NonNull ImageView leftIconView,
      @NonNull TextView leftNameTv, @NonNull TextView matchTv,
      @NonNull ViewGuessScaleBinding proportionView, @NonNull ImageView rightIconView,
      @NonNull TextView rightNameTv, @NonNull LinearLayout roundLayout, @NonNull TextView roundTv,
      @NonNull LinearLayout statusLayout, @NonNull TextView statusTv,
      @NonNull AlternateBoldTextView timeTv, @NonNull ImageView vsImgView) {
    this.rootView = rootView;
    this.basePointsTv = basePointsTv;
    this.dayTimeTv = dayTimeTv;
    this.goldImgV = goldImgV;
    this.goldTipV = goldTipV;
    this.guessTimeTv = guessTimeTv;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.leftIconView = leftIconView;
    this.leftNameTv = leftNameTv;
    this.matchTv = matchTv;
    this.proportionView = proportionView;
    this.rightIconView = rightIconView;
    this.rightNameTv = rightNameTv;
    this.roundLayout = roundLayout;
    this.roundTv = roundTv;
    this.statusLayout = statusLayout;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
    this.vsImgView = vsImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaGuessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly. The
   * parent is also used by the inflater to build layout params.
   */
  @NonNull
  public static ItemSaGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sa_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaGuessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookups follow field order, and the first null one breaks out. For example, if statusLayout
    // is absent, everything up to roundTv has been found, and statusTv, timeTv and vsImgView are
    // never searched.
    missingId: {
      id = R.id.basePointsTv;
      TextView basePointsTv = ViewBindings.findChildViewById(rootView, id);
      if (basePointsTv == null) {
        break missingId;
      }

      id = R.id.dayTimeTv;
      // Assigning the generic result to AlternateBoldTextView casts it. A plain TextView under
      // this id therefore throws ClassCastException here instead of reaching the missing-view
      // message.
      AlternateBoldTextView dayTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTimeTv == null) {
        break missingId;
      }

      id = R.id.goldImgV;
      ImageView goldImgV = ViewBindings.findChildViewById(rootView, id);
      if (goldImgV == null) {
        break missingId;
      }

      id = R.id.goldTipV;
      LinearLayout goldTipV = ViewBindings.findChildViewById(rootView, id);
      if (goldTipV == null) {
        break missingId;
      }

      id = R.id.guessTimeTv;
      TextView guessTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (guessTimeTv == null) {
        break missingId;
      }

      // The root is taken without a lookup, and the cast precedes leftIconView. A root of the
      // wrong type fails before any later missing view is reported.
      ConstraintLayout layoutConnectTitleTop = (ConstraintLayout) rootView;

      id = R.id.leftIconView;
      ImageView leftIconView = ViewBindings.findChildViewById(rootView, id);
      if (leftIconView == null) {
        break missingId;
      }

      id = R.id.leftNameTv;
      TextView leftNameTv = ViewBindings.findChildViewById(rootView, id);
      if (leftNameTv == null) {
        break missingId;
      }

      id = R.id.matchTv;
      TextView matchTv = ViewBindings.findChildViewById(rootView, id);
      if (matchTv == null) {
        break missingId;
      }

      id = R.id.proportionView;
      // The view is kept as a plain View because it is handed whole to the nested binding rather
      // than stored.
      View proportionView = ViewBindings.findChildViewById(rootView, id);
      if (proportionView == null) {
        break missingId;
      }
      // The nested bind runs before rightIconView and the later lookups. Anything it throws
      // therefore surfaces ahead of those checks.
      ViewGuessScaleBinding binding_proportionView = ViewGuessScaleBinding.bind(proportionView);

      id = R.id.rightIconView;
      ImageView rightIconView = ViewBindings.findChildViewById(rootView, id);
      if (rightIconView == null) {
        break missingId;
      }

      id = R.id.rightNameTv;
      TextView rightNameTv = ViewBindings.findChildViewById(rootView, id);
      if (rightNameTv == null) {
        break missingId;
      }

      id = R.id.roundLayout;
      LinearLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.roundTv;
      TextView roundTv = ViewBindings.findChildViewById(rootView, id);
      if (roundTv == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      // The same typed cast applies as for dayTimeTv: timeTv must also be an AlternateBoldTextView
      // in the layout.
      AlternateBoldTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.vsImgView;
      ImageView vsImgView = ViewBindings.findChildViewById(rootView, id);
      if (vsImgView == null) {
        break missingId;
      }

      // binding_proportionView is passed in the slot of the proportionView field, so the holder
      // stores the nested binding, not the view found by id.
      return new ItemSaGuessBinding((ConstraintLayout) rootView, basePointsTv, dayTimeTv, goldImgV,
          goldTipV, guessTimeTv, layoutConnectTitleTop, leftIconView, leftNameTv, matchTv,
          binding_proportionView, rightIconView, rightNameTv, roundLayout, roundTv, statusLayout,
          statusTv, timeTv, vsImgView);
    }
    // id names the lookup that broke out. For example, a missing vsImgView, the final lookup,
    // leaves id as R.id.vsImgView, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
