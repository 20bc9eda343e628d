/*
 * Binds the setting_me_view layout's twenty children: four btn_item views, eight LinearLayout or
 * RelativeLayout rows, a ConstraintLayout, images, text views and a search button. inflate builds
 * the tree and passes the root to bind, which looks the children up in field order. Each btn_item
 * view is further wrapped by BtnSettingMeBinding.bind, and that binding is stored instead of the
 * raw view. The constructor runs only after every lookup succeeds, so no public field is null; the
 * first missing id ends bind with an exception.
 */
package com.bravalin.insaitjoyball.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;

public final class SettingMeViewBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a BtnSettingMeBinding rather than a View, built from the child found under btn_item_1.
   * btnItem2 to btnItem4 follow the same pattern with their own ids.
   */
  @NonNull
  public final BtnSettingMeBinding btnItem1;

  @NonNull
  public final BtnSettingMeBinding btnItem2;

  @NonNull
  public final BtnSettingMeBinding btnItem3;

  @NonNull
  public final BtnSettingMeBinding btnItem4;

  @NonNull
  public final ImageView iconImgView;

  @NonNull
  public final TextView interpretationTv;

  @NonNull
  public final LinearLayout layoutDevice;

  /**
   * Six more RelativeLayout rows follow, sharing the layout_setting_ prefix. Each is looked up
   * separately, so removing any one from the layout makes bind throw.
   */
  @NonNull
  public final RelativeLayout layoutSetting;

  @NonNull
  public final RelativeLayout layoutSettingAbout;

  @NonNull
  public final RelativeLayout layoutSettingDeviceChange;

  @NonNull
  public final RelativeLayout layoutSettingFeedback;

  @NonNull
  public final RelativeLayout layoutSettingIntroduction;

  @NonNull
  public final RelativeLayout layoutSettingInvitation;

  @NonNull
  public final RelativeLayout layoutSettingMall;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final ImageView teamImgV;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvDeviceManagerItemName;

  @NonNull
  public final TextView tvSettingLanguage;

  /**
   * Private, taking the root and twenty children that bind has already checked. It stores them
   * without further checks.
   */
  private SettingMeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BtnSettingMeBinding btnItem1, @NonNull BtnSettingMeBinding btnItem2,
      @NonNull BtnSettingMeBinding btnItem3, @NonNull BtnSettingMeBinding btnItem4,
      @NonNull ImageView iconImgView, @NonNull TextView interpretationTv,
      @NonNull LinearLayout layoutDevice, @NonNull RelativeLayout layoutSetting,
      @NonNull RelativeLayout layoutSettingAbout,
      @NonNull RelativeLayout layoutSettingDeviceChange,
      @NonNull RelativeLayout layoutSettingFeedback,
      @NonNull RelativeLayout layoutSettingIntroduction,
      @NonNull RelativeLayout layoutSettingInvitation,
      @NonNull RelativeLayout layoutSettingMall, @NonNull TextView nameTv, @NonNull Button searchBtn,
      @NonNull ImageView teamImgV, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvDeviceManagerItemName, @NonNull TextView tvSettingLanguage) {
    this.rootView = rootView;
    this.btnItem1 = btnItem1;
    this.btnItem2 = btnItem2;
    this.btnItem3 = btnItem3;
    this.btnItem4 = btnItem4;
    this.iconImgView = iconImgView;
    this.interpretationTv = interpretationTv;
    this.layoutDevice = layoutDevice;
    this.layoutSetting = layoutSetting;
    this.layoutSettingAbout = layoutSettingAbout;
    this.layoutSettingDeviceChange = layoutSettingDeviceChange;
    this.layoutSettingFeedback = layoutSettingFeedback;
    this.layoutSettingIntroduction = layoutSettingIntroduction;
    this.layoutSettingInvitation = layoutSettingInvitation;
    this.layoutSettingMall = layoutSettingMall;
    this.nameTv = nameTv;
    this.searchBtn = searchBtn;
    this.teamImgV = teamImgV;
    this.topLayout = topLayout;
    this.tvDeviceManagerItemName = tvDeviceManagerItemName;
    this.tvSettingLanguage = tvSettingLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView performs the single attach and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_me_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMeViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still held in "id".
    int id;
    missingId: {
      // Lookups follow field order, so if btn_item_2 and nameTv are both missing, the message
      // names btn_item_2.
      id = R.id.btn_item_1;
      View btnItem1 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem1 == null) {
        break missingId;
      }
      // Runs right after its lookup, before later ids are checked. An exception from
      // BtnSettingMeBinding.bind propagates as is, not as this method's missing-id message.
      BtnSettingMeBinding binding_btnItem1 = BtnSettingMeBinding.bind(btnItem1);

      id = R.id.btn_item_2;
      View btnItem2 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem2 == null) {
        break missingId;
      }
      // Same wrapping for the second item; this result, not the raw btnItem2 view, goes to the
      // constructor.
      BtnSettingMeBinding binding_btnItem2 = BtnSettingMeBinding.bind(btnItem2);

      id = R.id.btn_item_3;
      View btnItem3 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem3 == null) {
        break missingId;
      }
      // Third item wrapped the same way; a missing btn_item_3 is caught by the null check above
      // before this call.
      BtnSettingMeBinding binding_btnItem3 = BtnSettingMeBinding.bind(btnItem3);

      id = R.id.btn_item_4;
      View btnItem4 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem4 == null) {
        break missingId;
      }
      // Last nested binding. From here on, found views are stored directly.
      BtnSettingMeBinding binding_btnItem4 = BtnSettingMeBinding.bind(btnItem4);

      id = R.id.iconImgView;
      ImageView iconImgView = ViewBindings.findChildViewById(rootView, id);
      if (iconImgView == null) {
        break missingId;
      }

      // Plain typed lookups from here on. A view of the wrong class under any id throws
      // ClassCastException at its assignment rather than breaking out.
      id = R.id.interpretationTv;
      TextView interpretationTv = ViewBindings.findChildViewById(rootView, id);
      if (interpretationTv == null) {
        break missingId;
      }

      id = R.id.layout_device;
      LinearLayout layoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      RelativeLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_setting_about;
      RelativeLayout layoutSettingAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingAbout == null) {
        break missingId;
      }

      id = R.id.layout_setting_device_change;
      RelativeLayout layoutSettingDeviceChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingDeviceChange == null) {
        break missingId;
      }

      id = R.id.layout_setting_feedback;
      RelativeLayout layoutSettingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingFeedback == null) {
        break missingId;
      }

      id = R.id.layout_setting_introduction;
      RelativeLayout layoutSettingIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingIntroduction == null) {
        break missingId;
      }

      id = R.id.layout_setting_invitation;
      RelativeLayout layoutSettingInvitation = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingInvitation == null) {
        break missingId;
      }

      id = R.id.layout_setting_mall;
      RelativeLayout layoutSettingMall = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingMall == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      Button searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.teamImgV;
      ImageView teamImgV = ViewBindings.findChildViewById(rootView, id);
      if (teamImgV == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // topLayout is found by its own id and typed as ConstraintLayout, so its view must be of
      // that class.
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_device_manager_item_name;
      TextView tvDeviceManagerItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManagerItemName == null) {
        break missingId;
      }

      id = R.id.tv_setting_language;
      TextView tvSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLanguage == null) {
        break missingId;
      }

      // The four nested bindings are passed in place of the raw item views. The root cast requires
      // a ConstraintLayout.
      return new SettingMeViewBinding((ConstraintLayout) rootView, binding_btnItem1,
          binding_btnItem2, binding_btnItem3, binding_btnItem4, iconImgView, interpretationTv,
          layoutDevice, layoutSetting, layoutSettingAbout, layoutSettingDeviceChange,
          layoutSettingFeedback, layoutSettingIntroduction, layoutSettingInvitation,
          layoutSettingMall, nameTv, searchBtn, teamImgV, topLayout, tvDeviceManagerItemName,
          tvSettingLanguage);
    }
    // E.g. a missing layout_setting_mall yields a message ending in
    // "com.bravalin.insaitjoyball:id/layout_setting_mall".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
