/*
 * Binds the share screen, a LinearLayout root with a screenshot area, an included top section,
 * five attribute views, a comprehensive score view and save and share buttons. inflate creates the
 * view tree from the layout and passes its root to bind. bind finds each child by ID in a fixed
 * order, wraps the included section in its own ShinShareTopBinding, and stores everything in final
 * fields. The first child it cannot find stops binding with a NullPointerException naming that ID.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.common.ShinComprehensiveScoreView;
import com.bravalin.insaitjoy.modules.train.ui.BalanceAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.ExplosivenessAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.SpeedAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.StaminaAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.StrengthAttributeView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.ButtonFrameLayout;

public final class ShinActivityShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutScreenShotArea;

  /**
   * Holds a nested binding rather than a view, so the top section's children are reached through
   * this field's own members.
   */
  @NonNull
  public final ShinShareTopBinding layoutShareTopContain;

  @NonNull
  public final BalanceAttributeView shareAttributeLayoutBalance;

  @NonNull
  public final ExplosivenessAttributeView shareAttributeLayoutExplosiveness;

  @NonNull
  public final SpeedAttributeView shareAttributeLayoutSpeed;

  @NonNull
  public final StaminaAttributeView shareAttributeLayoutStamina;

  @NonNull
  public final StrengthAttributeView shareAttributeLayoutStrength;

  @NonNull
  public final ShinComprehensiveScoreView shareComprehensiveScore;

  @NonNull
  public final ButtonFrameLayout shinShareSave;

  @NonNull
  public final ButtonFrameLayout shinShareShare;

  private ShinActivityShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutScreenShotArea,
      @NonNull ShinShareTopBinding layoutShareTopContain,
      @NonNull BalanceAttributeView shareAttributeLayoutBalance,
      @NonNull ExplosivenessAttributeView shareAttributeLayoutExplosiveness,
      @NonNull SpeedAttributeView shareAttributeLayoutSpeed,
      @NonNull StaminaAttributeView shareAttributeLayoutStamina,
      @NonNull StrengthAttributeView shareAttributeLayoutStrength,
      @NonNull ShinComprehensiveScoreView shareComprehensiveScore,
      @NonNull ButtonFrameLayout shinShareSave, @NonNull ButtonFrameLayout shinShareShare) {
    this.rootView = rootView;
    this.layoutScreenShotArea = layoutScreenShotArea;
    this.layoutShareTopContain = layoutShareTopContain;
    this.shareAttributeLayoutBalance = shareAttributeLayoutBalance;
    this.shareAttributeLayoutExplosiveness = shareAttributeLayoutExplosiveness;
    this.shareAttributeLayoutSpeed = shareAttributeLayoutSpeed;
    this.shareAttributeLayoutStamina = shareAttributeLayoutStamina;
    this.shareAttributeLayoutStrength = shareAttributeLayoutStrength;
    this.shareComprehensiveScore = shareComprehensiveScore;
    this.shinShareSave = shinShareSave;
    this.shinShareShare = shinShareShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens in the explicit addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.shin_activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so if a child is missing, the exception comes with the
    // root already in the parent.
    return bind(root);
  }

  @NonNull
  public static ShinActivityShareBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // id is set before every lookup, so a break leaves it on the view that was absent and skips
    // the rest. For example, with share_comprehensive_score missing, the screenshot area, top
    // section and five attribute views are found, then id stays R.id.share_comprehensive_score.
    missingId: {
      id = R.id.layout_screen_shot_area;
      LinearLayout layoutScreenShotArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutScreenShotArea == null) {
        break missingId;
      }

      id = R.id.layout_share_top_contain;
      // Looked up as a plain View because the included layout's root type is left to
      // ShinShareTopBinding.bind, which gets it next.
      View layoutShareTopContain = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareTopContain == null) {
        break missingId;
      }
      // A failure inside this nested bind is not caught by the label, so it propagates from that
      // call rather than producing the message below.
      ShinShareTopBinding binding_layoutShareTopContain = ShinShareTopBinding.bind(layoutShareTopContain);

      id = R.id.share_attributeLayout_balance;
      BalanceAttributeView shareAttributeLayoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (shareAttributeLayoutBalance == null) {
        break missingId;
      }

      id = R.id.share_attributeLayout_explosiveness;
      ExplosivenessAttributeView shareAttributeLayoutExplosiveness = ViewBindings.findChildViewById(rootView, id);
      if (shareAttributeLayoutExplosiveness == null) {
        break missingId;
      }

      id = R.id.share_attributeLayout_speed;
      SpeedAttributeView shareAttributeLayoutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (shareAttributeLayoutSpeed == null) {
        break missingId;
      }

      id = R.id.share_attributeLayout_stamina;
      StaminaAttributeView shareAttributeLayoutStamina = ViewBindings.findChildViewById(rootView, id);
      if (shareAttributeLayoutStamina == null) {
        break missingId;
      }

      id = R.id.share_attributeLayout_strength;
      StrengthAttributeView shareAttributeLayoutStrength = ViewBindings.findChildViewById(rootView, id);
      if (shareAttributeLayoutStrength == null) {
        break missingId;
      }

      id = R.id.share_comprehensive_score;
      ShinComprehensiveScoreView shareComprehensiveScore = ViewBindings.findChildViewById(rootView, id);
      if (shareComprehensiveScore == null) {
        break missingId;
      }

      id = R.id.shin_share_save;
      ButtonFrameLayout shinShareSave = ViewBindings.findChildViewById(rootView, id);
      if (shinShareSave == null) {
        break missingId;
      }

      id = R.id.shin_share_share;
      ButtonFrameLayout shinShareShare = ViewBindings.findChildViewById(rootView, id);
      if (shinShareShare == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups succeed, so a wrong root
      // type surfaces as ClassCastException only when every child is present.
      return new ShinActivityShareBinding((LinearLayout) rootView, layoutScreenShotArea,
          binding_layoutShareTopContain, shareAttributeLayoutBalance,
          shareAttributeLayoutExplosiveness, shareAttributeLayoutSpeed,
          shareAttributeLayoutStamina, shareAttributeLayoutStrength, shareComprehensiveScore,
          shinShareSave, shinShareShare);
    }
    // The resource name of the failing ID, in package:id/name form, makes the message name the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
