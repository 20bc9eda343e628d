/*
 * Holds typed references to the sensor detail screen: the name, firmware, hardware and use-time
 * texts, battery bar, upgrade and disconnect controls, and an included top bar. bind runs a chain
 * of lookups that each store their id before searching. The first view not found breaks out, and
 * its resource name goes into a NullPointerException. The included top bar is not stored as a
 * plain view: its found root is wrapped by CommonInclBarBinding.bind, and that nested holder
 * becomes a field. Both inflate overloads reach the same bind, and the private constructor only
 * stores what bind has already checked.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.BatteryBar;

public final class FragmentSensorDetailBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSensorUpgrade;

  @NonNull
  public final ImageView imgSensorEdit;

  @NonNull
  public final ImageView imgSensorUpgrade;

  @NonNull
  public final ImageView imgvSensorFootball;

  /**
   * This is the same object as the root, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout layoutSenorInfoRoot;

  @NonNull
  public final LinearLayout layoutSensorDisconnect;

  @NonNull
  public final LinearLayout layoutSensorInfoContent;

  @NonNull
  public final LinearLayout layoutSensorUpgrade;

  /**
   * This is a nested binding, not a view. Its own fields give access to the included bar's
   * children.
   */
  @NonNull
  public final CommonInclBarBinding layoutTopBar;

  @NonNull
  public final BatteryBar progressBarSensorBattery;

  @NonNull
  public final ImageView switchSensorDetailDisconnect;

  @NonNull
  public final TextView tvSensorConnectBtn;

  @NonNull
  public final TextView tvSensorFirmwareVersion;

  @NonNull
  public final TextView tvSensorHardwareVersion;

  @NonNull
  public final TextView tvSensorName;

  @NonNull
  public final TextView tvSensorUseTime;

  @NonNull
  public final TextView tvSensorVersionTip;

  /**
   * Arguments must arrive in this order; bind passes them in the same order as its lookups.
   */
  private FragmentSensorDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSensorUpgrade, @NonNull ImageView imgSensorEdit,
      @NonNull ImageView imgSensorUpgrade, @NonNull ImageView imgvSensorFootball,
      @NonNull LinearLayout layoutSenorInfoRoot, @NonNull LinearLayout layoutSensorDisconnect,
      @NonNull LinearLayout layoutSensorInfoContent, @NonNull LinearLayout layoutSensorUpgrade,
      @NonNull CommonInclBarBinding layoutTopBar,
      @NonNull BatteryBar progressBarSensorBattery,
      @NonNull ImageView switchSensorDetailDisconnect, @NonNull TextView tvSensorConnectBtn,
      @NonNull TextView tvSensorFirmwareVersion, @NonNull TextView tvSensorHardwareVersion,
      @NonNull TextView tvSensorName, @NonNull TextView tvSensorUseTime,
      @NonNull TextView tvSensorVersionTip) {
    this.rootView = rootView;
    this.btnSensorUpgrade = btnSensorUpgrade;
    this.imgSensorEdit = imgSensorEdit;
    this.imgSensorUpgrade = imgSensorUpgrade;
    this.imgvSensorFootball = imgvSensorFootball;
    this.layoutSenorInfoRoot = layoutSenorInfoRoot;
    this.layoutSensorDisconnect = layoutSensorDisconnect;
    this.layoutSensorInfoContent = layoutSensorInfoContent;
    this.layoutSensorUpgrade = layoutSensorUpgrade;
    this.layoutTopBar = layoutTopBar;
    this.progressBarSensorBattery = progressBarSensorBattery;
    this.switchSensorDetailDisconnect = switchSensorDetailDisconnect;
    this.tvSensorConnectBtn = tvSensorConnectBtn;
    this.tvSensorFirmwareVersion = tvSensorFirmwareVersion;
    this.tvSensorHardwareVersion = tvSensorHardwareVersion;
    this.tvSensorName = tvSensorName;
    this.tvSensorUseTime = tvSensorUseTime;
    this.tvSensorVersionTip = tvSensorVersionTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_sensor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The chain must stop at the first null, because every later step assumes the earlier views
    // exist. id always names the lookup that failed.
    missingId: {
      id = R.id.btn_sensor_upgrade;
      TextView btnSensorUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnSensorUpgrade == null) {
        break missingId;
      }

      id = R.id.img_sensor_edit;
      ImageView imgSensorEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgSensorEdit == null) {
        break missingId;
      }

      id = R.id.img_sensor_upgrade;
      ImageView imgSensorUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (imgSensorUpgrade == null) {
        break missingId;
      }

      id = R.id.imgv_sensor_football;
      ImageView imgvSensorFootball = ViewBindings.findChildViewById(rootView, id);
      if (imgvSensorFootball == null) {
        break missingId;
      }

      // No id is stored here because nothing can fail to be found; a root that is not a
      // LinearLayout throws ClassCastException instead.
      LinearLayout layoutSenorInfoRoot = (LinearLayout) rootView;

      id = R.id.layout_sensor_disconnect;
      LinearLayout layoutSensorDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSensorDisconnect == null) {
        break missingId;
      }

      id = R.id.layout_sensor_info_content;
      LinearLayout layoutSensorInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSensorInfoContent == null) {
        break missingId;
      }

      id = R.id.layout_sensor_upgrade;
      LinearLayout layoutSensorUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutSensorUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      // The include is looked up as a plain View, so this check only confirms that the included
      // root exists.
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      // The include's inner views are checked by CommonInclBarBinding.bind, not by this method.
      // Any error it raises does not pass through the missing-view message below.
      CommonInclBarBinding binding_layoutTopBar = CommonInclBarBinding.bind(layoutTopBar);

      id = R.id.progressBar_sensor_battery;
      // The lookup's result is cast on assignment. A view with this id that is not a BatteryBar
      // fails with ClassCastException rather than being reported as missing.
      BatteryBar progressBarSensorBattery = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSensorBattery == null) {
        break missingId;
      }

      id = R.id.switch_sensor_detail_disconnect;
      ImageView switchSensorDetailDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (switchSensorDetailDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_sensor_connect_btn;
      TextView tvSensorConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorConnectBtn == null) {
        break missingId;
      }

      id = R.id.tv_sensor_firmware_version;
      TextView tvSensorFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_sensor_hardware_version;
      TextView tvSensorHardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorHardwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_sensor_name;
      TextView tvSensorName = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorName == null) {
        break missingId;
      }

      id = R.id.tv_sensor_use_time;
      TextView tvSensorUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorUseTime == null) {
        break missingId;
      }

      id = R.id.tv_sensor_version_tip;
      TextView tvSensorVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorVersionTip == null) {
        break missingId;
      }

      // The holder receives the nested binding for the top bar, not the raw view found above.
      return new FragmentSensorDetailBinding((LinearLayout) rootView, btnSensorUpgrade,
          imgSensorEdit, imgSensorUpgrade, imgvSensorFootball, layoutSenorInfoRoot,
          layoutSensorDisconnect, layoutSensorInfoContent, layoutSensorUpgrade, binding_layoutTopBar,
          progressBarSensorBattery, switchSensorDetailDisconnect, tvSensorConnectBtn,
          tvSensorFirmwareVersion, tvSensorHardwareVersion, tvSensorName, tvSensorUseTime,
          tvSensorVersionTip);
    }
    // For example, if tv_sensor_use_time is absent, every earlier lookup succeeded and id holds
    // that id, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
