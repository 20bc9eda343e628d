/*
 * Binds the item_kick_top_info layout, a ConstraintLayout root with seventeen required children,
 * to typed public fields. inflate creates the tree, optionally attaches it to a parent, and passes
 * the root to bind. bind looks up every child in a fixed order and constructs the holder only when
 * all are present. The children include text and image views, a Button, an ImageButton,
 * LinearLayouts, AlternateBoldTextViews and five ShinAttributeView instances. The first absent
 * child aborts binding with a NullPointerException carrying that child's resource name.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

/**
 * Holds seventeen child views plus the root. All are final and non-null because the only
 * constructor call sits at the end of bind.
 */
public final class ItemKickTopInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exampleTipTv;

  @NonNull
  public final ImageView iconImgView;

  @NonNull
  public final ImageView imgShinRankAvg;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final Button scoreBtn;

  /**
   * The five ShinAttributeView fields are looked up like any other child; bind requires each one,
   * so a layout lacking any of them cannot be bound.
   */
  @NonNull
  public final ShinAttributeView shinBalanceAvg;

  @NonNull
  public final ShinAttributeView shinExplosivenessAvg;

  @NonNull
  public final ShinAttributeView shinPowerAvg;

  @NonNull
  public final ShinAttributeView shinSpeedAvg;

  @NonNull
  public final ShinAttributeView shinStaminaAvg;

  @NonNull
  public final LinearLayout staminaView;

  @NonNull
  public final ImageButton starCardBtn;

  @NonNull
  public final AlternateBoldTextView tvShinRankScoreAvg;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final LinearLayout worthLayout;

  @NonNull
  public final AlternateBoldTextView worthTv;

  @NonNull
  public final ImageView worthTypeImgView;

  /**
   * Arguments arrive in the order bind looks them up, which is alphabetical by field name. Adding
   * a view means extending the fields, this list and bind together.
   */
  private ItemKickTopInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView exampleTipTv,
      @NonNull ImageView iconImgView, @NonNull ImageView imgShinRankAvg, @NonNull TextView nameTv,
      @NonNull Button scoreBtn, @NonNull ShinAttributeView shinBalanceAvg,
      @NonNull ShinAttributeView shinExplosivenessAvg, @NonNull ShinAttributeView shinPowerAvg,
      @NonNull ShinAttributeView shinSpeedAvg, @NonNull ShinAttributeView shinStaminaAvg,
      @NonNull LinearLayout staminaView, @NonNull ImageButton starCardBtn,
      @NonNull AlternateBoldTextView tvShinRankScoreAvg, @NonNull LinearLayout userInfoLayout,
      @NonNull LinearLayout worthLayout, @NonNull AlternateBoldTextView worthTv,
      @NonNull ImageView worthTypeImgView) {
    this.rootView = rootView;
    this.exampleTipTv = exampleTipTv;
    this.iconImgView = iconImgView;
    this.imgShinRankAvg = imgShinRankAvg;
    this.nameTv = nameTv;
    this.scoreBtn = scoreBtn;
    this.shinBalanceAvg = shinBalanceAvg;
    this.shinExplosivenessAvg = shinExplosivenessAvg;
    this.shinPowerAvg = shinPowerAvg;
    this.shinSpeedAvg = shinSpeedAvg;
    this.shinStaminaAvg = shinStaminaAvg;
    this.staminaView = staminaView;
    this.starCardBtn = starCardBtn;
    this.tvShinRankScoreAvg = tvShinRankScoreAvg;
    this.userInfoLayout = userInfoLayout;
    this.worthLayout = worthLayout;
    this.worthTv = worthTv;
    this.worthTypeImgView = worthTypeImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKickTopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns a free-standing root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKickTopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that bind receives the inflated root. When attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_kick_top_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seventeen lookups run in sequence, each with the same null guard. Each one searches the views
   * below rootView, and the first absent id ends the scan.
   */
  @NonNull
  public static ItemKickTopInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.exampleTipTv;
      TextView exampleTipTv = ViewBindings.findChildViewById(rootView, id);
      if (exampleTipTv == null) {
        break missingId;
      }

      id = R.id.iconImgView;
      ImageView iconImgView = ViewBindings.findChildViewById(rootView, id);
      if (iconImgView == null) {
        break missingId;
      }

      id = R.id.img_shin_rank_avg;
      ImageView imgShinRankAvg = ViewBindings.findChildViewById(rootView, id);
      if (imgShinRankAvg == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.scoreBtn;
      // findChildViewById returns whatever type the assignment expects, so a view with this id
      // that is not a Button fails here with ClassCastException rather than the missing-view
      // error.
      Button scoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (scoreBtn == null) {
        break missingId;
      }

      id = R.id.shin_balance_avg;
      // The same typed assignment applies to each ShinAttributeView lookup: a view under this id
      // of another class throws ClassCastException.
      ShinAttributeView shinBalanceAvg = ViewBindings.findChildViewById(rootView, id);
      if (shinBalanceAvg == null) {
        break missingId;
      }

      id = R.id.shin_explosiveness_avg;
      ShinAttributeView shinExplosivenessAvg = ViewBindings.findChildViewById(rootView, id);
      if (shinExplosivenessAvg == null) {
        break missingId;
      }

      id = R.id.shin_power_avg;
      ShinAttributeView shinPowerAvg = ViewBindings.findChildViewById(rootView, id);
      if (shinPowerAvg == null) {
        break missingId;
      }

      id = R.id.shin_speed_avg;
      ShinAttributeView shinSpeedAvg = ViewBindings.findChildViewById(rootView, id);
      if (shinSpeedAvg == null) {
        break missingId;
      }

      id = R.id.shin_stamina_avg;
      ShinAttributeView shinStaminaAvg = ViewBindings.findChildViewById(rootView, id);
      if (shinStaminaAvg == null) {
        break missingId;
      }

      id = R.id.staminaView;
      LinearLayout staminaView = ViewBindings.findChildViewById(rootView, id);
      if (staminaView == null) {
        break missingId;
      }

      id = R.id.starCardBtn;
      ImageButton starCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (starCardBtn == null) {
        break missingId;
      }

      id = R.id.tv_shin_rank_score_avg;
      AlternateBoldTextView tvShinRankScoreAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvShinRankScoreAvg == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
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

      id = R.id.worthTypeImgView;
      ImageView worthTypeImgView = ViewBindings.findChildViewById(rootView, id);
      if (worthTypeImgView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root cast throws ClassCastException
      // if bind was handed something other than a ConstraintLayout.
      return new ItemKickTopInfoBinding((ConstraintLayout) rootView, exampleTipTv, iconImgView,
          imgShinRankAvg, nameTv, scoreBtn, shinBalanceAvg, shinExplosivenessAvg, shinPowerAvg,
          shinSpeedAvg, shinStaminaAvg, staminaView, starCardBtn, tvShinRankScoreAvg, userInfoLayout,
          worthLayout, worthTv, worthTypeImgView);
    }
    // For example, if every view up to shin_power_avg exists but shin_speed_avg does not, id is
    // R.id.shin_speed_avg and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
