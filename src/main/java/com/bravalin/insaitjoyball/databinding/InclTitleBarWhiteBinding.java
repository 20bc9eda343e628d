/*
 * Binds the white title bar layout by inflating it or wrapping an already inflated root, finding
 * each required child by id, and keeping the results as final public fields so callers need no
 * further lookups. Both inflate overloads end in bind, which either returns a binding with every
 * field filled or throws before any instance exists. The root view is also the top bar field, so
 * getRoot and layoutTopBar return the same RelativeLayout.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.BatteryBar;
import com.bravalin.insaitjoyball.view.ButtonFrameLayout;
import com.bravalin.insaitjoyball.view.SwitchButton;

/**
 * A ViewBinding implementation for R.layout.incl_title_bar_white.
 */
@SuppressWarnings("unused")
public final class InclTitleBarWhiteBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ButtonFrameLayout framebuttonTitlebarRight;

  @NonNull
  public final ImageView imgBatteryIcon;

  @NonNull
  public final ImageView imgTitlebarRightBtn;

  @NonNull
  public final LinearLayout layoutBatteryContent;

  @NonNull
  public final SwitchButton layoutHistoryTypeTab;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final BatteryBar progressBatteryBar;

  @NonNull
  public final TextView tvBatteryState;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvTitleNameLeft;

  private InclTitleBarWhiteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull ButtonFrameLayout framebuttonTitlebarRight, @NonNull ImageView imgBatteryIcon,
      @NonNull ImageView imgTitlebarRightBtn, @NonNull LinearLayout layoutBatteryContent,
      @NonNull SwitchButton layoutHistoryTypeTab, @NonNull RelativeLayout layoutTopBar,
      @NonNull BatteryBar progressBatteryBar, @NonNull TextView tvBatteryState,
      @NonNull TextView tvTitleName, @NonNull TextView tvTitleNameLeft) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.framebuttonTitlebarRight = framebuttonTitlebarRight;
    this.imgBatteryIcon = imgBatteryIcon;
    this.imgTitlebarRightBtn = imgTitlebarRightBtn;
    this.layoutBatteryContent = layoutBatteryContent;
    this.layoutHistoryTypeTab = layoutHistoryTypeTab;
    this.layoutTopBar = layoutTopBar;
    this.progressBatteryBar = progressBatteryBar;
    this.tvBatteryState = tvBatteryState;
    this.tvTitleName = tvTitleName;
    this.tvTitleNameLeft = tvTitleNameLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere until the caller adds it.
   */
  @NonNull
  public static InclTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so the root's layout attributes are resolved
   * against it. attachToRoot stays false so that inflate returns the layout root rather than the
   * parent, and attaching, when asked for, is done afterwards with addView. A true attachToParent
   * therefore needs a non-null parent.
   */
  @NonNull
  public static InclTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.incl_title_bar_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order inside a labeled block, where id always holds the
   * lookup in progress, so a break leaves it naming the first view not found. For example, if
   * backBtn and framebutton_titlebar_right resolve but img_battery_icon does not, the break
   * happens with id equal to R.id.img_battery_icon, and the message ends with a name of the form
   * package:id/img_battery_icon. The root must be a RelativeLayout, or the casts throw
   * ClassCastException.
   */
  @NonNull
  public static InclTitleBarWhiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.framebutton_titlebar_right;
      ButtonFrameLayout framebuttonTitlebarRight = ViewBindings.findChildViewById(rootView, id);
      if (framebuttonTitlebarRight == null) {
        break missingId;
      }

      id = R.id.img_battery_icon;
      ImageView imgBatteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBatteryIcon == null) {
        break missingId;
      }

      id = R.id.img_titlebar_right_btn;
      ImageView imgTitlebarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgTitlebarRightBtn == null) {
        break missingId;
      }

      id = R.id.layout_battery_content;
      LinearLayout layoutBatteryContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatteryContent == null) {
        break missingId;
      }

      id = R.id.layout_history_type_tab;
      SwitchButton layoutHistoryTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryTypeTab == null) {
        break missingId;
      }

      // The top bar is the root view itself, so it is taken by cast instead of looked up by id and
      // can never be the missing view.
      RelativeLayout layoutTopBar = (RelativeLayout) rootView;

      id = R.id.progress_battery_bar;
      BatteryBar progressBatteryBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBatteryBar == null) {
        break missingId;
      }

      id = R.id.tv_battery_state;
      TextView tvBatteryState = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryState == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_title_name_left;
      TextView tvTitleNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNameLeft == null) {
        break missingId;
      }

      return new InclTitleBarWhiteBinding((RelativeLayout) rootView, backBtn,
          framebuttonTitlebarRight, imgBatteryIcon, imgTitlebarRightBtn, layoutBatteryContent,
          layoutHistoryTypeTab, layoutTopBar, progressBatteryBar, tvBatteryState, tvTitleName,
          tvTitleNameLeft);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
