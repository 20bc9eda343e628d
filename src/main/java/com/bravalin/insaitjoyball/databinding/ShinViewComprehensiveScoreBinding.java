/*
 * Wraps one inflated comprehensive-score layout, whose root must be a LinearLayout, and exposes
 * its thirty-one required child views as final public fields. Callers either call inflate, which
 * inflates the layout resource and hands the root to bind, or call bind directly on a view they
 * already hold. bind looks up each child by resource ID in a fixed order and stops at the first
 * one that is absent. It then turns that ID into a resource name for the NullPointerException
 * message. The binding keeps no other state, and every field is set once in the private
 * constructor.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.HarmonyBoldTextView;

public final class ShinViewComprehensiveScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Five metric groups (balance, explosive, power, speed and stamina) each bind a ProgressBar, an
   * ImageView, a TextView title and a HarmonyBoldTextView value. Fields are ordered
   * alphabetically, so the groups are interleaved with the divider and header fields.
   */
  @NonNull
  public final ProgressBar balanceBar;

  @NonNull
  public final ImageView balanceIcon;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final HarmonyBoldTextView balanceValue;

  /**
   * The dividers are typed as plain View, so any view class carrying this ID satisfies the lookup,
   * and callers must cast to use anything beyond View methods.
   */
  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final View div3;

  @NonNull
  public final View div4;

  @NonNull
  public final ProgressBar explosiveBar;

  @NonNull
  public final ImageView explosiveIcon;

  @NonNull
  public final TextView explosiveTitle;

  @NonNull
  public final HarmonyBoldTextView explosiveValue;

  @NonNull
  public final HarmonyBoldTextView gradeTv;

  @NonNull
  public final ImageView imgShinHomeRank;

  /**
   * metricsCard and scoreHeader are LinearLayouts found below the root; they are distinct from
   * rootView, which only getRoot returns.
   */
  @NonNull
  public final LinearLayout metricsCard;

  @NonNull
  public final ProgressBar powerBar;

  @NonNull
  public final ImageView powerIcon;

  @NonNull
  public final TextView powerTitle;

  @NonNull
  public final HarmonyBoldTextView powerValue;

  @NonNull
  public final LinearLayout scoreHeader;

  @NonNull
  public final TextView scoreTitleTv;

  @NonNull
  public final ProgressBar speedBar;

  @NonNull
  public final ImageView speedIcon;

  @NonNull
  public final TextView speedTitle;

  @NonNull
  public final HarmonyBoldTextView speedValue;

  @NonNull
  public final ProgressBar staminaBar;

  @NonNull
  public final ImageView staminaIcon;

  @NonNull
  public final TextView staminaTitle;

  @NonNull
  public final HarmonyBoldTextView staminaValue;

  @NonNull
  public final TextView tvShinHomePerformanceBeat;

  @NonNull
  public final HarmonyBoldTextView tvShinHomeRankScore;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null. Parameter
   * order must match the argument order in bind's return, because many parameters share a type and
   * a swapped pair would still compile.
   */
  private ShinViewComprehensiveScoreBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar balanceBar, @NonNull ImageView balanceIcon,
      @NonNull TextView balanceTitle, @NonNull HarmonyBoldTextView balanceValue,
      @NonNull View div1, @NonNull View div2, @NonNull View div3, @NonNull View div4,
      @NonNull ProgressBar explosiveBar, @NonNull ImageView explosiveIcon,
      @NonNull TextView explosiveTitle, @NonNull HarmonyBoldTextView explosiveValue,
      @NonNull HarmonyBoldTextView gradeTv, @NonNull ImageView imgShinHomeRank,
      @NonNull LinearLayout metricsCard, @NonNull ProgressBar powerBar,
      @NonNull ImageView powerIcon, @NonNull TextView powerTitle,
      @NonNull HarmonyBoldTextView powerValue, @NonNull LinearLayout scoreHeader,
      @NonNull TextView scoreTitleTv, @NonNull ProgressBar speedBar, @NonNull ImageView speedIcon,
      @NonNull TextView speedTitle, @NonNull HarmonyBoldTextView speedValue,
      @NonNull ProgressBar staminaBar, @NonNull ImageView staminaIcon,
      @NonNull TextView staminaTitle, @NonNull HarmonyBoldTextView staminaValue,
      @NonNull TextView tvShinHomePerformanceBeat,
      @NonNull HarmonyBoldTextView tvShinHomeRankScore) {
    this.rootView = rootView;
    this.balanceBar = balanceBar;
    this.balanceIcon = balanceIcon;
    this.balanceTitle = balanceTitle;
    this.balanceValue = balanceValue;
    this.div1 = div1;
    this.div2 = div2;
    this.div3 = div3;
    this.div4 = div4;
    this.explosiveBar = explosiveBar;
    this.explosiveIcon = explosiveIcon;
    this.explosiveTitle = explosiveTitle;
    this.explosiveValue = explosiveValue;
    this.gradeTv = gradeTv;
    this.imgShinHomeRank = imgShinHomeRank;
    this.metricsCard = metricsCard;
    this.powerBar = powerBar;
    this.powerIcon = powerIcon;
    this.powerTitle = powerTitle;
    this.powerValue = powerValue;
    this.scoreHeader = scoreHeader;
    this.scoreTitleTv = scoreTitleTv;
    this.speedBar = speedBar;
    this.speedIcon = speedIcon;
    this.speedTitle = speedTitle;
    this.speedValue = speedValue;
    this.staminaBar = staminaBar;
    this.staminaIcon = staminaIcon;
    this.staminaTitle = staminaTitle;
    this.staminaValue = staminaValue;
    this.tvShinHomePerformanceBeat = tvShinHomePerformanceBeat;
    this.tvShinHomeRankScore = tvShinHomeRankScore;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewComprehensiveScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
   * parent without adding it. The explicit addView then attaches it, so a true attachToParent
   * needs a non-null parent.
   */
  @NonNull
  public static ShinViewComprehensiveScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shin_view_comprehensive_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ShinViewComprehensiveScoreBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as a forward jump: id is set before each lookup, and a failed lookup
    // breaks out to the error path with that id still held. For example, if only staminaIcon is
    // absent, the twenty-six lookups before it succeed, id stays at R.id.staminaIcon, and the
    // message ends with that entry's package:id/staminaIcon name.
    missingId: {
      id = R.id.balanceBar;
      // findChildViewById is generic, so a view found under this ID but of another class throws
      // ClassCastException at this assignment instead of taking the missing-view path.
      ProgressBar balanceBar = ViewBindings.findChildViewById(rootView, id);
      if (balanceBar == null) {
        break missingId;
      }

      id = R.id.balanceIcon;
      ImageView balanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (balanceIcon == null) {
        break missingId;
      }

      id = R.id.balanceTitle;
      TextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.balanceValue;
      HarmonyBoldTextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.div1;
      View div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div2;
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.div3;
      View div3 = ViewBindings.findChildViewById(rootView, id);
      if (div3 == null) {
        break missingId;
      }

      id = R.id.div4;
      View div4 = ViewBindings.findChildViewById(rootView, id);
      if (div4 == null) {
        break missingId;
      }

      id = R.id.explosiveBar;
      ProgressBar explosiveBar = ViewBindings.findChildViewById(rootView, id);
      if (explosiveBar == null) {
        break missingId;
      }

      id = R.id.explosiveIcon;
      ImageView explosiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (explosiveIcon == null) {
        break missingId;
      }

      id = R.id.explosiveTitle;
      TextView explosiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (explosiveTitle == null) {
        break missingId;
      }

      id = R.id.explosiveValue;
      HarmonyBoldTextView explosiveValue = ViewBindings.findChildViewById(rootView, id);
      if (explosiveValue == null) {
        break missingId;
      }

      id = R.id.gradeTv;
      HarmonyBoldTextView gradeTv = ViewBindings.findChildViewById(rootView, id);
      if (gradeTv == null) {
        break missingId;
      }

      id = R.id.img_shin_home_rank;
      ImageView imgShinHomeRank = ViewBindings.findChildViewById(rootView, id);
      if (imgShinHomeRank == null) {
        break missingId;
      }

      id = R.id.metricsCard;
      LinearLayout metricsCard = ViewBindings.findChildViewById(rootView, id);
      if (metricsCard == null) {
        break missingId;
      }

      id = R.id.powerBar;
      ProgressBar powerBar = ViewBindings.findChildViewById(rootView, id);
      if (powerBar == null) {
        break missingId;
      }

      id = R.id.powerIcon;
      ImageView powerIcon = ViewBindings.findChildViewById(rootView, id);
      if (powerIcon == null) {
        break missingId;
      }

      id = R.id.powerTitle;
      TextView powerTitle = ViewBindings.findChildViewById(rootView, id);
      if (powerTitle == null) {
        break missingId;
      }

      id = R.id.powerValue;
      HarmonyBoldTextView powerValue = ViewBindings.findChildViewById(rootView, id);
      if (powerValue == null) {
        break missingId;
      }

      id = R.id.scoreHeader;
      LinearLayout scoreHeader = ViewBindings.findChildViewById(rootView, id);
      if (scoreHeader == null) {
        break missingId;
      }

      id = R.id.scoreTitleTv;
      TextView scoreTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitleTv == null) {
        break missingId;
      }

      id = R.id.speedBar;
      ProgressBar speedBar = ViewBindings.findChildViewById(rootView, id);
      if (speedBar == null) {
        break missingId;
      }

      id = R.id.speedIcon;
      ImageView speedIcon = ViewBindings.findChildViewById(rootView, id);
      if (speedIcon == null) {
        break missingId;
      }

      id = R.id.speedTitle;
      TextView speedTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedTitle == null) {
        break missingId;
      }

      id = R.id.speedValue;
      HarmonyBoldTextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      id = R.id.staminaBar;
      ProgressBar staminaBar = ViewBindings.findChildViewById(rootView, id);
      if (staminaBar == null) {
        break missingId;
      }

      id = R.id.staminaIcon;
      ImageView staminaIcon = ViewBindings.findChildViewById(rootView, id);
      if (staminaIcon == null) {
        break missingId;
      }

      id = R.id.staminaTitle;
      TextView staminaTitle = ViewBindings.findChildViewById(rootView, id);
      if (staminaTitle == null) {
        break missingId;
      }

      id = R.id.staminaValue;
      HarmonyBoldTextView staminaValue = ViewBindings.findChildViewById(rootView, id);
      if (staminaValue == null) {
        break missingId;
      }

      id = R.id.tv_shin_home_performance_beat;
      TextView tvShinHomePerformanceBeat = ViewBindings.findChildViewById(rootView, id);
      if (tvShinHomePerformanceBeat == null) {
        break missingId;
      }

      id = R.id.tv_shin_home_rank_score;
      HarmonyBoldTextView tvShinHomeRankScore = ViewBindings.findChildViewById(rootView, id);
      if (tvShinHomeRankScore == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after every child was found.
      return new ShinViewComprehensiveScoreBinding((LinearLayout) rootView, balanceBar, balanceIcon,
          balanceTitle, balanceValue, div1, div2, div3, div4, explosiveBar, explosiveIcon,
          explosiveTitle, explosiveValue, gradeTv, imgShinHomeRank, metricsCard, powerBar,
          powerIcon, powerTitle, powerValue, scoreHeader, scoreTitleTv, speedBar, speedIcon,
          speedTitle, speedValue, staminaBar, staminaIcon, staminaTitle, staminaValue,
          tvShinHomePerformanceBeat, tvShinHomeRankScore);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message names a layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
