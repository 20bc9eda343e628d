/*
 * Binds the foot_activity_introduce layout to a set of typed references that mixes platform
 * widgets, app views such as RippleLayout, AlternateBoldTextView and TrainTypeMenuView, and a
 * nested binding for the included title bar. inflate creates the tree and bind resolves nine
 * required children in field order, then builds the binding. The topBar include is found as a
 * plain View and handed to InclTitleBarBinding.bind, so callers reach the title bar's views
 * through topBar rather than through this class. Any missing id makes bind throw a
 * NullPointerException naming it.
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

public final class FootActivityIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup indicatorTrainType;

  /**
   * Typed as LinearLayout here; the layout_bottom id must hold a LinearLayout in this layout or
   * the lookup's cast fails.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RippleLayout ripplelayoutTrainMain;

  /**
   * Holds the binding of the included title bar, not the raw view, so its children are reached as
   * topBar's own fields.
   */
  @NonNull
  public final InclTitleBarBinding topBar;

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

  private FootActivityIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup indicatorTrainType, @NonNull LinearLayout layoutBottom,
      @NonNull RippleLayout ripplelayoutTrainMain, @NonNull InclTitleBarBinding topBar,
      @NonNull Button tvStartBtnTitle, @NonNull TextView tvTranBestTitile,
      @NonNull AlternateBoldTextView tvTranBestValue, @NonNull TrainTypeMenuView viewTrainTypeMenu,
      @NonNull ViewPager viewpageContent) {
    this.rootView = rootView;
    this.indicatorTrainType = indicatorTrainType;
    this.layoutBottom = layoutBottom;
    this.ripplelayoutTrainMain = ripplelayoutTrainMain;
    this.topBar = topBar;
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
  public static FootActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.foot_activity_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootActivityIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the error path can report the exact child that was
    // absent.
    missingId: {
      // Order of checks: indicator, bottom layout, ripple layout, title bar, start button, best
      // title, best value, menu view, pager; the first miss stops the scan.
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

      id = R.id.topBar;
      // The include is looked up as a generic View because its type is decided by the included
      // layout; only its presence is checked here.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Runs only after topBar was found, so a missing include is reported as topBar rather than
      // as one of the included layout's own ids.
      InclTitleBarBinding binding_topBar = InclTitleBarBinding.bind(topBar);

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
      // AlternateBoldTextView and the other app views are matched by id and cast to their declared
      // class, so the layout must use these exact classes or subclasses.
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
      // If only viewpage_content is absent, every earlier view, including the nested title bar
      // binding, is built and then dropped when the exception is thrown.
      ViewPager viewpageContent = ViewBindings.findChildViewById(rootView, id);
      if (viewpageContent == null) {
        break missingId;
      }

      // binding_topBar takes the topBar slot, so the nested binding and not the View is what the
      // field stores.
      return new FootActivityIntroduceBinding((ConstraintLayout) rootView, indicatorTrainType,
          layoutBottom, ripplelayoutTrainMain, binding_topBar, tvStartBtnTitle, tvTranBestTitile,
          tvTranBestValue, viewTrainTypeMenu, viewpageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
