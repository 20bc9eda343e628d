/*
 * Binds the incl_title_bar layout: a title text, a menu image, and a battery group made of an
 * icon, a BatteryBar, a state text and their LinearLayout container, all under a ConstraintLayout
 * root that is also exposed as layoutTopBar. inflate creates the tree and hands it to bind. bind
 * searches six children in declaration order and throws a NullPointerException naming the first ID
 * it cannot find. A returned binding therefore has all seven fields non-null, and callers update
 * the title and battery views through them.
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
import com.bravalin.insaitjoyball.view.BatteryBar;

public final class InclTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBatteryIcon;

  @NonNull
  public final ImageView imgMenuBtn;

  @NonNull
  public final LinearLayout layoutBatteryContent;

  /**
   * The same view as rootView. It comes from casting the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout layoutTopBar;

  /**
   * Typed as the app's own BatteryBar, so the view under progress_battery_bar must be that class
   * for the field to hold it.
   */
  @NonNull
  public final BatteryBar progressBatteryBar;

  @NonNull
  public final TextView tvBatteryState;

  @NonNull
  public final TextView tvTitleName;

  private InclTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBatteryIcon, @NonNull ImageView imgMenuBtn,
      @NonNull LinearLayout layoutBatteryContent, @NonNull ConstraintLayout layoutTopBar,
      @NonNull BatteryBar progressBatteryBar, @NonNull TextView tvBatteryState,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.imgBatteryIcon = imgBatteryIcon;
    this.imgMenuBtn = imgMenuBtn;
    this.layoutBatteryContent = layoutBatteryContent;
    this.layoutTopBar = layoutTopBar;
    this.progressBatteryBar = progressBatteryBar;
    this.tvBatteryState = tvBatteryState;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InclTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InclTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching keeps the layout root as the return value while giving it
    // parent-based layout params.
    View root = inflater.inflate(R.layout.incl_title_bar, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InclTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so any break leads to a message for the right view.
    missingId: {
      id = R.id.img_battery_icon;
      ImageView imgBatteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBatteryIcon == null) {
        break missingId;
      }

      id = R.id.img_menu_btn;
      ImageView imgMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuBtn == null) {
        break missingId;
      }

      id = R.id.layout_battery_content;
      LinearLayout layoutBatteryContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatteryContent == null) {
        break missingId;
      }

      // Cast in the middle of the lookups. If the root is not a ConstraintLayout, this throws
      // ClassCastException before the battery bar and texts are searched.
      ConstraintLayout layoutTopBar = (ConstraintLayout) rootView;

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

      // rootView is passed twice, as the root and as layoutTopBar.
      return new InclTitleBarBinding((ConstraintLayout) rootView, imgBatteryIcon, imgMenuBtn,
          layoutBatteryContent, layoutTopBar, progressBatteryBar, tvBatteryState, tvTitleName);
    }
    // For example, if the three views before the cast are found but progress_battery_bar is not,
    // the message ends in id/progress_battery_bar and the two text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
