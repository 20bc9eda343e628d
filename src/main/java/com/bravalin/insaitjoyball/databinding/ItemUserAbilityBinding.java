/*
 * Binds the item_user_ability layout, rooted at a ConstraintLayout, to twenty typed child
 * references. Ten of them are ShinAttributeView instances, paired as Avg and Max for five
 * attributes, and there are also paired rank images and paired rank score texts. Either inflate
 * overload inflates the layout and delegates to bind, which looks up each id in a fixed order and
 * constructs the binding only once all twenty are found. A missing id stops the search and throws
 * a NullPointerException carrying that id's resource name, so callers never receive a binding with
 * a null field.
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

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class ItemUserAbilityBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it already typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgShinRankAvg;

  @NonNull
  public final ImageView imgShinRankMax;

  /**
   * Named after the child id linearLayout, so this field is a nested child found by lookup and not
   * the root.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ShinAttributeView shinBalanceAvg;

  @NonNull
  public final ShinAttributeView shinBalanceMax;

  @NonNull
  public final ShinAttributeView shinExplosivenessAvg;

  @NonNull
  public final ShinAttributeView shinExplosivenessMax;

  @NonNull
  public final ShinAttributeView shinPowerAvg;

  @NonNull
  public final ShinAttributeView shinPowerMax;

  @NonNull
  public final ShinAttributeView shinSpeedAvg;

  @NonNull
  public final ShinAttributeView shinSpeedMax;

  @NonNull
  public final ShinAttributeView shinStaminaAvg;

  @NonNull
  public final ShinAttributeView shinStaminaMax;

  /**
   * text1 and text2 come from this app's R class, as the import shows, so they are separate from
   * any framework ids with the same names.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView timeUnitTv;

  @NonNull
  public final AlternateBoldTextView trainTimeTv;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final AlternateBoldTextView tvShinRankScoreAvg;

  @NonNull
  public final AlternateBoldTextView tvShinRankScoreMax;

  /**
   * Takes all twenty children in the same order in which bind finds them. Adding a view to the
   * layout means extending the fields, this parameter list and bind together.
   */
  private ItemUserAbilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgShinRankAvg, @NonNull ImageView imgShinRankMax,
      @NonNull LinearLayout linearLayout, @NonNull ShinAttributeView shinBalanceAvg,
      @NonNull ShinAttributeView shinBalanceMax,
      @NonNull ShinAttributeView shinExplosivenessAvg,
      @NonNull ShinAttributeView shinExplosivenessMax, @NonNull ShinAttributeView shinPowerAvg,
      @NonNull ShinAttributeView shinPowerMax, @NonNull ShinAttributeView shinSpeedAvg,
      @NonNull ShinAttributeView shinSpeedMax, @NonNull ShinAttributeView shinStaminaAvg,
      @NonNull ShinAttributeView shinStaminaMax, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView timeUnitTv, @NonNull AlternateBoldTextView trainTimeTv,
      @NonNull TextView tvItemTitle, @NonNull AlternateBoldTextView tvShinRankScoreAvg,
      @NonNull AlternateBoldTextView tvShinRankScoreMax) {
    this.rootView = rootView;
    this.imgShinRankAvg = imgShinRankAvg;
    this.imgShinRankMax = imgShinRankMax;
    this.linearLayout = linearLayout;
    this.shinBalanceAvg = shinBalanceAvg;
    this.shinBalanceMax = shinBalanceMax;
    this.shinExplosivenessAvg = shinExplosivenessAvg;
    this.shinExplosivenessMax = shinExplosivenessMax;
    this.shinPowerAvg = shinPowerAvg;
    this.shinPowerMax = shinPowerMax;
    this.shinSpeedAvg = shinSpeedAvg;
    this.shinSpeedMax = shinSpeedMax;
    this.shinStaminaAvg = shinStaminaAvg;
    this.shinStaminaMax = shinStaminaMax;
    this.text1 = text1;
    this.text2 = text2;
    this.timeUnitTv = timeUnitTv;
    this.trainTimeTv = trainTimeTv;
    this.tvItemTitle = tvItemTitle;
    this.tvShinRankScoreAvg = tvShinRankScoreAvg;
    this.tvShinRankScoreMax = tvShinRankScoreMax;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAbilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes do not become layout params until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAbilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root params for that parent's type while
    // still returning the root itself. If the inflater attached the view, it would return the
    // parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_user_ability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAbilityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if the first four views are present and shin_balance_max is absent, control
    // breaks out with id equal to R.id.shin_balance_max, and the message names that id even if
    // later views are missing too.
    missingId: {
      id = R.id.img_shin_rank_avg;
      // The lookup searches each direct child's subtree in child order and never checks the root
      // itself. If the same id appears twice, the first match wins.
      ImageView imgShinRankAvg = ViewBindings.findChildViewById(rootView, id);
      if (imgShinRankAvg == null) {
        break missingId;
      }

      id = R.id.img_shin_rank_max;
      ImageView imgShinRankMax = ViewBindings.findChildViewById(rootView, id);
      if (imgShinRankMax == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // This nested LinearLayout is found like any other child. Its own children stay reachable
      // through the later lookups because the search covers whole subtrees.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.shin_balance_avg;
      // The target type is inferred from the variable, so a view with this id that is not a
      // ShinAttributeView throws ClassCastException here and does not take the missing-view path.
      ShinAttributeView shinBalanceAvg = ViewBindings.findChildViewById(rootView, id);
      if (shinBalanceAvg == null) {
        break missingId;
      }

      id = R.id.shin_balance_max;
      ShinAttributeView shinBalanceMax = ViewBindings.findChildViewById(rootView, id);
      if (shinBalanceMax == null) {
        break missingId;
      }

      id = R.id.shin_explosiveness_avg;
      ShinAttributeView shinExplosivenessAvg = ViewBindings.findChildViewById(rootView, id);
      if (shinExplosivenessAvg == null) {
        break missingId;
      }

      id = R.id.shin_explosiveness_max;
      ShinAttributeView shinExplosivenessMax = ViewBindings.findChildViewById(rootView, id);
      if (shinExplosivenessMax == null) {
        break missingId;
      }

      id = R.id.shin_power_avg;
      ShinAttributeView shinPowerAvg = ViewBindings.findChildViewById(rootView, id);
      if (shinPowerAvg == null) {
        break missingId;
      }

      id = R.id.shin_power_max;
      ShinAttributeView shinPowerMax = ViewBindings.findChildViewById(rootView, id);
      if (shinPowerMax == null) {
        break missingId;
      }

      id = R.id.shin_speed_avg;
      ShinAttributeView shinSpeedAvg = ViewBindings.findChildViewById(rootView, id);
      if (shinSpeedAvg == null) {
        break missingId;
      }

      id = R.id.shin_speed_max;
      ShinAttributeView shinSpeedMax = ViewBindings.findChildViewById(rootView, id);
      if (shinSpeedMax == null) {
        break missingId;
      }

      id = R.id.shin_stamina_avg;
      ShinAttributeView shinStaminaAvg = ViewBindings.findChildViewById(rootView, id);
      if (shinStaminaAvg == null) {
        break missingId;
      }

      id = R.id.shin_stamina_max;
      ShinAttributeView shinStaminaMax = ViewBindings.findChildViewById(rootView, id);
      if (shinStaminaMax == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.time_unit_tv;
      TextView timeUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (timeUnitTv == null) {
        break missingId;
      }

      id = R.id.train_time_tv;
      AlternateBoldTextView trainTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (trainTimeTv == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_shin_rank_score_avg;
      AlternateBoldTextView tvShinRankScoreAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvShinRankScoreAvg == null) {
        break missingId;
      }

      id = R.id.tv_shin_rank_score_max;
      AlternateBoldTextView tvShinRankScoreMax = ViewBindings.findChildViewById(rootView, id);
      if (tvShinRankScoreMax == null) {
        break missingId;
      }

      // The root is cast only after all twenty lookups succeed, so a root of the wrong type fails
      // only once every child has been found.
      return new ItemUserAbilityBinding((ConstraintLayout) rootView, imgShinRankAvg, imgShinRankMax,
          linearLayout, shinBalanceAvg, shinBalanceMax, shinExplosivenessAvg, shinExplosivenessMax,
          shinPowerAvg, shinPowerMax, shinSpeedAvg, shinSpeedMax, shinStaminaAvg, shinStaminaMax,
          text1, text2, timeUnitTv, trainTimeTv, tvItemTitle, tvShinRankScoreAvg, tvShinRankScoreMax);
    }
    // Reached only through a break, with id set to the last id assigned before that break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
