/*
 * Ties the views of the fragment_train_detail layout to typed fields so callers reach them without
 * their own findViewById calls. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind looks up each of the eight required ids beneath that root and stops
 * at the first one that is absent. Only bind can call the private constructor, so an instance
 * exists only once every field has been found, and the fields never change after that.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.ui.view.TrainTypeMenuView;
import com.bravalin.insaitjoyball.view.RippleLayout;
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView;

public final class FragmentTrainDetailBinding implements ViewBinding {
  /**
   * The root handed to bind, kept as a ConstraintLayout after the cast there; getRoot returns this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup indicatorTrainType;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RippleLayout ripplelayoutTrainMain;

  @NonNull
  public final Button tvStartBtnTitle;

  @NonNull
  public final TextView tvTranBestTitile;

  @NonNull
  public final AlternateBoldTextView tvTranBestValue;

  @NonNull
  public final TrainTypeMenuView viewTrainTypeMenu;

  @NonNull
  public final ViewPager viewpageContent;

  private FragmentTrainDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup indicatorTrainType, @NonNull LinearLayout layoutBottom,
      @NonNull RippleLayout ripplelayoutTrainMain, @NonNull Button tvStartBtnTitle,
      @NonNull TextView tvTranBestTitile, @NonNull AlternateBoldTextView tvTranBestValue,
      @NonNull TrainTypeMenuView viewTrainTypeMenu, @NonNull ViewPager viewpageContent) {
    this.rootView = rootView;
    this.indicatorTrainType = indicatorTrainType;
    this.layoutBottom = layoutBottom;
    this.ripplelayoutTrainMain = ripplelayoutTrainMain;
    this.tvStartBtnTitle = tvStartBtnTitle;
    this.tvTranBestTitile = tvTranBestTitile;
    this.tvTranBestValue = tvTranBestValue;
    this.viewTrainTypeMenu = viewTrainTypeMenu;
    this.viewpageContent = viewpageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams for the root, so the
    // layout_ attributes on the root element are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater would return parent
    // instead of the inflated root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_train_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainDetailBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in the written order and id is overwritten before each one, so after a break it
    // holds the first id not found; for example, if only layout_bottom is absent, the first check
    // passes, id becomes R.id.layout_bottom, and that name is reported while the later ids are
    // never looked up.
    missingId: {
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

      id = R.id.ripplelayout_train_main;
      RippleLayout ripplelayoutTrainMain = ViewBindings.findChildViewById(rootView, id);
      if (ripplelayoutTrainMain == null) {
        break missingId;
      }

      id = R.id.tv_start_btn_title;
      Button tvStartBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBtnTitle == null) {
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

      id = R.id.view_train_type_menu;
      TrainTypeMenuView viewTrainTypeMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewTrainTypeMenu == null) {
        break missingId;
      }

      id = R.id.viewpage_content;
      ViewPager viewpageContent = ViewBindings.findChildViewById(rootView, id);
      if (viewpageContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, even
      // when every child was found.
      return new FragmentTrainDetailBinding((ConstraintLayout) rootView, indicatorTrainType,
          layoutBottom, ripplelayoutTrainMain, tvStartBtnTitle, tvTranBestTitile, tvTranBestValue,
          viewTrainTypeMenu, viewpageContent);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // layout id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
