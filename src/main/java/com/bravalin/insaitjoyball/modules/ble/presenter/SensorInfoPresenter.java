/*
 * Connects a sensor-info view to SensorInfoHelper, which queries the connected sensor, and to
 * UpgradeManager, which upgrades its firmware. Helper responses are forwarded to the view. The
 * version response also runs the upgrade check, and its result sets the flag that gates
 * onClickUpgradeAction. An upgrade goes through that flag, then the battery and connection check,
 * then a precautions dialog; confirming it hands the currently selected device to UpgradeManager.
 * Upgrade results and progress flow back to the view through the manager's callback.
 */
package com.bravalin.insaitjoyball.modules.ble.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.dialog.UpgradeChargingAlert;
import com.bravalin.insait.common.dialog.UpgradePrecautionsAlert;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.helper.SensorInfoHelper;
import com.bravalin.insaitjoyball.modules.ble.ui.ISensorInfoView;
import com.bravalin.insaitjoyball.modules.upgrade.UpgradeManager;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.model.BatteryInfo;

public class SensorInfoPresenter {
    protected Activity mActivity;
    private final SensorInfoHelper mSensorHelper;
    private final ISensorInfoView mISensorInfoView;
    private final UpgradeManager mUpgradeManager;
    /**
     * Only ever set to true in this class, so once a version check asks for an upgrade, the
     * upgrade button stays enabled for this presenter.
     */
    private boolean isRequestSensorUpgrade;

    public SensorInfoPresenter(Activity activity, ISensorInfoView view) {
        this.mActivity = activity;
        this.mISensorInfoView = view;

        mSensorHelper = new SensorInfoHelper(activity);
        mSensorHelper.setSensorHelperCallback(new SensorInfoHelper.SensorHelperCallback() {
            @Override
            public void onResponseSensorName(String deviceName) {
                if (mISensorInfoView != null) {
                    mISensorInfoView.onShowSensorName(deviceName);
                }
            }

            @Override
            public void onResponseSensorStatus(int status) {
                if (mISensorInfoView != null) {
                    mISensorInfoView.onShowSensorStatus(status);
                }
            }

            @Override
            public void onResponseBattery(int battery) {
                if (mISensorInfoView != null) {
                    mISensorInfoView.onShowBattery(battery);
                }
            }

            @Override
            public void onResponseVersion(String version, String hardwareVersion) {
                if (mISensorInfoView != null) {
                    mISensorInfoView.onShowVersion(version, hardwareVersion);
                }

                // A null or empty version skips the check, leaving both the prompt and the flag
                // unchanged.
                if (!TextUtils.isEmpty(version)) {
                    final int state = mUpgradeManager.checkUpgrade(version, hardwareVersion);
                    // Results 2 and 3 both request an upgrade; any other result hides the prompt
                    // but does not clear an earlier true flag.
                    if (state == 2
                        || state == 3) {
                        isRequestSensorUpgrade = true;
                        if (mISensorInfoView != null) {
                            mISensorInfoView.onShowRequestUpgrade(true);
                        }
                    } else if (mISensorInfoView != null) {
                        mISensorInfoView.onShowRequestUpgrade(false);
                    }
                }
            }

            @Override
            public void onResponseUseTime(int leftTime,int useTime) {
                if (mISensorInfoView != null) {
                    mISensorInfoView.onShowUseTime(leftTime, useTime);
                }
            }
        });
        // Battery is requested as soon as the callbacks are wired, before the upgrade manager
        // exists.
        mSensorHelper.sendGetBattery();

        mUpgradeManager = new UpgradeManager(activity);
        mUpgradeManager.setUpgradeManagerCallback(new UpgradeManager.UpgradeManagerCallback() {
            // App upgrade results are not used by this screen.
            @Override
            public void onAppUpgradeResult(boolean result) {

            }

            @Override
            public void onSensorUpgradeResult(boolean result) {
                if (mISensorInfoView != null) {
                    mISensorInfoView.onUpgradeResult(result);
                }
            }

            @Override
            public void onUpgrading() {
                if (mISensorInfoView != null) {
                    mISensorInfoView.onUpgrading();
                }
            }
        });
    }

    public void registerListener() {
        mSensorHelper.registerListener();
    }

    public void unRegisterListener() {
        mSensorHelper.unRegisterListener();
    }

    public void onGetSensorInfoAction() {
        mSensorHelper.sendGetSensorDetail();
    }

    /**
     * Does nothing silently unless a version check requested an upgrade and onCheckUpgrade passes.
     * The upgrade itself starts only when the user confirms the dialog, using the device
     * SensorManager has selected at that moment.
     */
    public void onClickUpgradeAction() {
        if (!isRequestSensorUpgrade) {
            return;
        }

        if (!onCheckUpgrade()) {
            return;
        }

        new UpgradePrecautionsAlert(mActivity, (dialog, which) -> {
            mUpgradeManager.setBluetoothDevice(SensorManager.getInstance().getSelectedDevice());
            mUpgradeManager.runSensorUpgrade();
        }).show();
    }

    public void onEditSensorName(String sensorName) {
        mSensorHelper.sendSetName(sensorName);
    }

    /**
     * Sends a new battery request but decides on the battery info SensorManager already holds.
     * Charging (state 1) or a volume below 30 shows a dialog and returns false: volume 29 is
     * blocked and 30 passes. When no battery info is held, those checks are skipped and the
     * connection alone decides.
     */
    private boolean onCheckUpgrade() {
        mSensorHelper.sendGetBattery();
        TipHelper.dismissProgressDialog();

        BatteryInfo batteryInfo = SensorManager.getInstance().getSelectBatteryInfor();
        if (batteryInfo != null) {
            if (batteryInfo.getState() == 1) {
                new UpgradeChargingAlert(mActivity, null).show();//正在充电
                return false;
            }

            if (batteryInfo.getVolume() < 30) {
                final MessageAlert messageAlert = new MessageAlert(mActivity, null);
                messageAlert.setIcon(R.drawable.ic_electricity);
                messageAlert.setTitle(R.string.sensor_upgrade_battery_title);
                messageAlert.setMessage(R.string.sensor_upgrade_battery_tip);
                messageAlert.setConfirmText(R.string.button_know);
                messageAlert.show();
                return false;
            }
        }

        return SensorManager.getInstance().isConnected();
    }

}
