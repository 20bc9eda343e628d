/*
 * Binds the views of the view_connect_ble_guide layout to typed final fields, so callers reach
 * them without repeated lookups. A caller can inflate the layout, which hands the new root to
 * bind, or can call bind on a root it already has. bind finds each child by id in a fixed order
 * and builds the instance only when all four children exist; otherwise it throws an exception that
 * names the first missing id. The root must itself be a ConnectGuideView, and it is exposed both
 * through getRoot and through the guideRoot field.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.ui.ConnectGuideView;
import com.bravalin.insaitjoyball.view.fonts.MyriadProRegularTextView;

public final class ViewConnectBleGuideBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the one root view for both this and guideRoot, so
   * the two always refer to the same object.
   */
  @NonNull
  private final ConnectGuideView rootView;

  @NonNull
  public final ImageView guideDealStageDesc;

  @NonNull
  public final ConnectGuideView guideRoot;

  @NonNull
  public final RelativeLayout layoutConnectTitleTop;

  @NonNull
  public final MyriadProRegularTextView tvBleGuideTips;

  @NonNull
  public final TextView tvConnectTitle;

  @NonNull
  public final Button tvGuideGetBtn;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected every
   * null before calling it.
   */
  private ViewConnectBleGuideBinding(@NonNull ConnectGuideView rootView,
      @NonNull ImageView guideDealStageDesc, @NonNull ConnectGuideView guideRoot,
      @NonNull RelativeLayout layoutConnectTitleTop,
      @NonNull MyriadProRegularTextView tvBleGuideTips, @NonNull TextView tvConnectTitle,
      @NonNull Button tvGuideGetBtn) {
    this.rootView = rootView;
    this.guideDealStageDesc = guideDealStageDesc;
    this.guideRoot = guideRoot;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.tvBleGuideTips = tvBleGuideTips;
    this.tvConnectTitle = tvConnectTitle;
    this.tvGuideGetBtn = tvGuideGetBtn;
  }

  @Override
  @NonNull
  public ConnectGuideView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConnectBleGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root is detached and the caller must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConnectBleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so it never attaches. The parent is passed only so the
    // root gets layout params suited to it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_connect_ble_guide, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if bind throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewConnectBleGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed lookup jump to the single throw below; only a pass in
    // which every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.guide_deal_stage_desc;
      // findChildViewById returns null when no view under the root carries the id, and that is the
      // case each check below guards.
      ImageView guideDealStageDesc = ViewBindings.findChildViewById(rootView, id);
      if (guideDealStageDesc == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other type fails here with a
      // ClassCastException instead of the missing-view exception.
      ConnectGuideView guideRoot = (ConnectGuideView) rootView;

      id = R.id.layout_connect_title_top;
      RelativeLayout layoutConnectTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectTitleTop == null) {
        break missingId;
      }

      id = R.id.tv_ble_guide_tips;
      MyriadProRegularTextView tvBleGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBleGuideTips == null) {
        break missingId;
      }

      id = R.id.tv_connect_title;
      TextView tvConnectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectTitle == null) {
        break missingId;
      }

      id = R.id.tv_guide_get_btn;
      Button tvGuideGetBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideGetBtn == null) {
        break missingId;
      }

      return new ViewConnectBleGuideBinding((ConnectGuideView) rootView, guideDealStageDesc,
          guideRoot, layoutConnectTitleTop, tvBleGuideTips, tvConnectTitle, tvGuideGetBtn);
    }
    // id still holds the last id tried, so only the first missing view is reported. For example,
    // if tv_ble_guide_tips is absent, the pass stops there and its full resource name goes into
    // the message, even if tv_connect_title is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
