/*
 * Ties the views of the fragment_train_detail_challenge layout to sixteen typed fields. Either
 * inflate overload builds the view tree from that layout and passes its root to bind. bind finds
 * every required id below that root one by one and throws on the first that is missing, naming it.
 * Six of the ids (indicator_train_type, layout_bottom, ripplelayout_train_main,
 * tv_tran_best_titile, tv_tran_best_value, viewpage_content) are the same ones
 * FragmentTrainDetailBinding requires, with the same field types. Instances come only from bind
 * through the private constructor, so every field is set and non-null for the life of the object.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.RippleLayout;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class FragmentTrainDetailChallengeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChallengeGo;

  @NonNull
  public final Button btnChallengeStar;

  @NonNull
  public final ImageView imgGuideMore;

  @NonNull
  public final RadioGroup indicatorTrainType;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBottomMore;

  /**
   * Typed as ConstraintLayout, unlike layoutBottom and layoutBottomMore, which are LinearLayouts.
   * bind must look it up with this same type, since findChildViewById returns whatever type the
   * assignment asks for and a mismatch fails at run time with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutBottomNormal;

  @NonNull
  public final LinearLayout layoutGuide;

  @NonNull
  public final ConstraintLayout layoutTopContain;

  @NonNull
  public final LinearLayout layoutTrainMenuDetail;

  @NonNull
  public final RippleLayout ripplelayoutTrainMain;

  @NonNull
  public final RecyclerView rlActionGuide;

  @NonNull
  public final AlternateBoldTextView tvChallengeDuration;

  @NonNull
  public final TextView tvTranBestTitile;

  @NonNull
  public final AlternateBoldTextView tvTranBestValue;

  @NonNull
  public final ViewPager viewpageContent;

  /**
   * Arguments are matched by position only, and several share a type: two Buttons, four
   * LinearLayouts and two ConstraintLayouts besides the root. Reordering them here without the
   * same change in bind would still compile but point fields at the wrong views.
   */
  private FragmentTrainDetailChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChallengeGo, @NonNull Button btnChallengeStar,
      @NonNull ImageView imgGuideMore, @NonNull RadioGroup indicatorTrainType,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutBottomMore,
      @NonNull ConstraintLayout layoutBottomNormal, @NonNull LinearLayout layoutGuide,
      @NonNull ConstraintLayout layoutTopContain, @NonNull LinearLayout layoutTrainMenuDetail,
      @NonNull RippleLayout ripplelayoutTrainMain, @NonNull RecyclerView rlActionGuide,
      @NonNull AlternateBoldTextView tvChallengeDuration, @NonNull TextView tvTranBestTitile,
      @NonNull AlternateBoldTextView tvTranBestValue, @NonNull ViewPager viewpageContent) {
    this.rootView = rootView;
    this.btnChallengeGo = btnChallengeGo;
    this.btnChallengeStar = btnChallengeStar;
    this.imgGuideMore = imgGuideMore;
    this.indicatorTrainType = indicatorTrainType;
    this.layoutBottom = layoutBottom;
    this.layoutBottomMore = layoutBottomMore;
    this.layoutBottomNormal = layoutBottomNormal;
    this.layoutGuide = layoutGuide;
    this.layoutTopContain = layoutTopContain;
    this.layoutTrainMenuDetail = layoutTrainMenuDetail;
    this.ripplelayoutTrainMain = ripplelayoutTrainMain;
    this.rlActionGuide = rlActionGuide;
    this.tvChallengeDuration = tvChallengeDuration;
    this.tvTranBestTitile = tvTranBestTitile;
    this.tvTranBestValue = tvTranBestValue;
    this.viewpageContent = viewpageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainDetailChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes get no LayoutParams from a parent
    // at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainDetailChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case so the inflater returns the layout root
    // rather than parent, which is what bind needs; attaching is done by hand just after.
    View root = inflater.inflate(R.layout.fragment_train_detail_challenge, parent, false);
    // parent must be non-null here when attachToParent is true, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainDetailChallengeBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Each step first stores the id it is about to look up, so after a break id names the failed
    // view, and only the first missing one is ever reported. For example, if both img_guide_more
    // and rl_action_guide are absent, the message names img_guide_more because it is checked
    // third.
    missingId: {
      id = R.id.btn_challenge_go;
      Button btnChallengeGo = ViewBindings.findChildViewById(rootView, id);
      if (btnChallengeGo == null) {
        break missingId;
      }

      id = R.id.btn_challenge_star;
      Button btnChallengeStar = ViewBindings.findChildViewById(rootView, id);
      if (btnChallengeStar == null) {
        break missingId;
      }

      id = R.id.img_guide_more;
      ImageView imgGuideMore = ViewBindings.findChildViewById(rootView, id);
      if (imgGuideMore == null) {
        break missingId;
      }

      id = R.id.indicator_train_type;
      RadioGroup indicatorTrainType = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTrainType == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_bottom_more;
      LinearLayout layoutBottomMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMore == null) {
        break missingId;
      }

      id = R.id.layout_bottom_normal;
      ConstraintLayout layoutBottomNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomNormal == null) {
        break missingId;
      }

      id = R.id.layout_guide;
      LinearLayout layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = R.id.layout_top_contain;
      ConstraintLayout layoutTopContain = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopContain == null) {
        break missingId;
      }

      id = R.id.layout_train_menu_detail;
      LinearLayout layoutTrainMenuDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainMenuDetail == null) {
        break missingId;
      }

      id = R.id.ripplelayout_train_main;
      RippleLayout ripplelayoutTrainMain = ViewBindings.findChildViewById(rootView, id);
      if (ripplelayoutTrainMain == null) {
        break missingId;
      }

      id = R.id.rl_action_guide;
      RecyclerView rlActionGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlActionGuide == null) {
        break missingId;
      }

      id = R.id.tv_challenge_duration;
      AlternateBoldTextView tvChallengeDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeDuration == null) {
        break missingId;
      }

      id = R.id.tv_tran_best_titile;
      TextView tvTranBestTitile = ViewBindings.findChildViewById(rootView, id);
      if (tvTranBestTitile == null) {
        break missingId;
      }

      id = R.id.tv_tran_best_value;
      AlternateBoldTextView tvTranBestValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTranBestValue == null) {
        break missingId;
      }

      id = R.id.viewpage_content;
      ViewPager viewpageContent = ViewBindings.findChildViewById(rootView, id);
      if (viewpageContent == null) {
        break missingId;
      }

      // The cast of rootView fails with ClassCastException if bind is given a view that is not a
      // ConstraintLayout, even after all sixteen lookups succeed.
      return new FragmentTrainDetailChallengeBinding((ConstraintLayout) rootView, btnChallengeGo,
          btnChallengeStar, imgGuideMore, indicatorTrainType, layoutBottom, layoutBottomMore,
          layoutBottomNormal, layoutGuide, layoutTopContain, layoutTrainMenuDetail,
          ripplelayoutTrainMain, rlActionGuide, tvChallengeDuration, tvTranBestTitile,
          tvTranBestValue, viewpageContent);
    }
    // The resource name comes back as package:type/entry, so the exception text carries the id's
    // name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
