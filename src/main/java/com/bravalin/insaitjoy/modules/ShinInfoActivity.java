/*
 * Shows and edits a paired set of left and right shin-guard sensors. It scans for the stored
 * addresses, connects, and fills ShinInfoFragment with the name, battery levels and versions, and
 * it offers rename, factory reset and firmware upgrade. Fragment clicks arrive through
 * ShinInfoListener. Each action runs on the live connection if there is one; otherwise it sets
 * isWriting or isResetting and rescans, and onSuiteModelConnected resumes the pending action once
 * connected. Presenter results come back through mInfoCallback and mIBleConnectListener and are
 * mostly reposted to mHandler. Pausing the screen, or the check timer firing while connected,
 * disconnects all sensors.
 */
package com.bravalin.insaitjoy.modules;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.common.dialog.ShinUpgradeDialog;
import com.bravalin.insait.common.dialog.UpgradePrecautionsAlert;
import com.bravalin.insaitjoy.modules.ble.presenter.ShinInfoPresenter;
import com.bravalin.insaitjoy.modules.ble.ui.IBleConnectListener;
import com.bravalin.insaitjoy.modules.ble.ui.bind.BaseShinBleActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.upgrade.entity.VersionModel;
import com.bravalin.insaitjoyball.utils.FileUtils;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.List;

public class ShinInfoActivity extends BaseShinBleActivity {

    private static final String TAG = "ShinInfoActivity";
    /**
     * Kept in a field so the cancel handlers here and in confirmAppUpgradeDialog can dismiss it
     * and read isUpgradeFail.
     */
    protected ShinUpgradeDialog mUpgradeDialog;
    /**
     * Pending factory reset: set by onResetDevice so onSuiteModelConnected runs toResetDevice
     * after reconnecting; cleared when the reset result arrives or the connection fails.
     */
    protected boolean isResetting;
    /**
     * Pending rename: set by onStartEdit so onSuiteModelConnected opens the edit dialog instead of
     * refreshing info; cleared by a successful rename or by cancelling the edit.
     */
    protected boolean isWriting;
    /**
     * True from showing the upgrade dialog until it is cancelled or reports success.
     */
    protected boolean isUpgrading;

    /**
     * True only between the delayed info refresh in onSuiteModelConnected and the next
     * removeTicker; together with the presenter's own check, it decides whether an action can skip
     * rescanning.
     */
    protected boolean isConnected;

    /**
     * Receives rename and version results from ShinInfoPresenter; scanDevice attaches it whenever
     * it creates a presenter.
     */
    protected ShinInfoPresenter.ShinInfoCallback mInfoCallback = new ShinInfoPresenter.ShinInfoCallback() {
        @Override
        public void onRenameResult(String name, boolean result) {
            // On success the name is written into the app-wide suite model through a get, modify
            // and set round trip. The fragment is updated, then all sensors are disconnected, so a
            // later edit starts with a fresh scan. On failure isWriting stays set and the dialog
            // stays open.
            mHandler.post(() -> {
                TipHelper.dismissProgressDialog();
                if (result) {
                    isWriting = false;

                    ShinSuiteModel suiteModel = BaseApp.getInstance().getShinSuitModel();
                    suiteModel.setName(name);
                    BaseApp.getInstance().setShinSuitModel(suiteModel);

                    ((ShinInfoFragment) mContent).changeName(name);
                    ((ShinInfoFragment) mContent).dismissEdit();
                    SensorManager.getInstance().disconnectFromAllSensors();
                    Log.e(TAG, "on rename result success");
                } else {
                    TipHelper.showWarnTip(ShinInfoActivity.this, "重命名失败，请重试");
                }
            });
        }

        @Override
        public void onGetVersion(String firmwareVersion, String hardwareVersion) {
            ((ShinInfoFragment) mContent).setDeviceVersion(firmwareVersion, hardwareVersion);
            int result = mShinPresenter.checkUpgrade();
            if (result == 1) {
                mHandler.post(() -> {
                    confirmAppUpgradeDialog();
                });
                return;
            } else if (result == 2 || result == 3) {
                VersionModel versionModel = mShinPresenter.getVersionModel();
                if (versionModel != null) {
                    ((ShinInfoFragment) mContent).setUpgradeTip(versionModel.firmwareVersion);
                    return;
                }
            }
            ((ShinInfoFragment) mContent).setUpgradeTip(null);
        }
    };
    /**
     * Scan and connection events from the presenter; UI work is reposted to mHandler.
     */
    protected IBleConnectListener mIBleConnectListener = new IBleConnectListener() {
        @Override
        public void showError(ScanErrorState state) {
            // Only the Bluetooth-off state is acted on: the scan stops and a prompt to enable
            // Bluetooth appears. Other error states do nothing here.
            if (state == ScanErrorState.BleClose) {
                stopScanDevice();
                showShinOpenBleDialog();
            }
        }

        @Override
        public void onScanDevice(List<ShinSuiteModel> models) {
            mHandler.post(() -> {
                showFindDevice(models);
            });
        }

        @Override
        public void onDeviceConnect(final ShinSuiteModel model, final boolean isConnected) {
            mHandler.post(() -> {
                // The connection attempt is ended on both outcomes. On failure the edit dialog
                // closes and any pending reset is dropped.
                ShinInfoActivity.this.endConnection();
                if (isConnected) {
                    onSuiteModelConnected(model);
                } else {
                    showNotConnected();
                    ((ShinInfoFragment) mContent).dismissEdit();
                    isResetting = false;
                }
            });
        }

        @Override
        public void onDeviceBind(final ShinSuiteModel model, boolean isBind) {
        }

        @Override
        public void onDeviceDisconnect() {
            mHandler.post(() -> {
                Log.d("TAG", "onDeviceDisconnect");
            });
        }

        @Override
        public void onDeviceUnbind(boolean isUnbind) {
        }

        @Override
        public void onDeviceUserId(String userId) {
        }
    };

    /**
     * Without address extras, onCreate falls back to the suite model stored in BaseApp.
     * REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
     */
    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, ShinInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public static void redirectTo(Context context, String leftDeviceMac, String rightDeviceMac) {
        Intent intent = new Intent(context, ShinInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("LeftAddress", leftDeviceMac);
        intent.putExtra("RightAddress", rightDeviceMac);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the base setup left mLeftAddress null. In that case a suite model must
        // already be stored in BaseApp, since its getters are called directly.
        if (mLeftAddress == null) {
            mSuiteModel = BaseApp.getInstance().getShinSuitModel();
            mLeftAddress = mSuiteModel.getLeftMacAddress();
            mRightAddress = mSuiteModel.getRightMacAddress();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every trip to the background drops the connection, so the next action on return goes
        // through a rescan.
        SensorManager.getInstance().disconnectFromAllSensors();
        Log.e(TAG, "onPause: ");
    }

    @Override
    protected void onDestroy() {
        ((ShinInfoFragment) mContent).dismissEdit();
        super.onDestroy();
    }

    @Override
    protected void startScanDevice() {
        super.startScanDevice();
        // The progress dialog appears only when the presenter reports that the scan started.
        if (scanDevice()) {
            TipHelper.showProgressDialog(this);
        }
    }

    @Override
    protected void retryScan() {
        startScanDevice();
    }

    /**
     * Creates the presenter lazily, including after onStartUpgrade has nulled it, and wires both
     * listeners before scanning for the two stored addresses.
     */
    protected boolean scanDevice() {
        if (mShinPresenter == null) {
            mShinPresenter = new ShinInfoPresenter(this, mIBleConnectListener);
            ((ShinInfoPresenter) mShinPresenter).setCallback(mInfoCallback);
        }
        return mShinPresenter.startScanDevice(mLeftAddress, mRightAddress);
    }

    @Override
    protected void showFindDevice(List<ShinSuiteModel> models) {
        super.showFindDevice(models);
        // Auto-connects to the first scan result set that getShinSuitModel matches to the left
        // address. The scan stops before connecting.
        if (mLeftAddress != null && models.size() > 0) {
            ShinSuiteModel model = getShinSuitModel(mLeftAddress);
            if (model != null) {
                mSuiteModel = model;
                stopScanDevice();
                startConnect(model);
            }
        }
    }

    @Override
    protected void onCheckTimeUp() {
        // If the timer fires while the link is live, the ticker stops (clearing isConnected) and
        // all sensors are disconnected before the base handling.
        if (isConnected && mShinPresenter.isConnected(mSuiteModel)) {
            removeTicker();
            SensorManager.getInstance().disconnectFromAllSensors();
            Log.e(TAG, "onCheckTimeUp: ");
        }
        super.onCheckTimeUp();
    }

    @Override
    protected void removeTicker() {
        // Every stop of the ticker also marks the connection as unusable for direct actions.
        super.removeTicker();
        isConnected = false;
    }

    @Override
    protected void notFoundDevice(int confirmText) {
        // Confirm rescans and cancel closes the screen; the caller picks the confirm label.
        MessageAlert alert = new MessageAlert(this, (dialog, which) -> {
            retryScan();
            dialog.dismiss();
        });
        alert.setCancelListener((dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        alert.setTitle(R.string.title_dialog_shin_not_found);
        alert.setMessage(R.string.msg_dialog_shin_not_found);
        alert.setCancelText(R.string.button_close);
        alert.setConfirmText(confirmText);
        showAlert(alert);
    }

    @Override
    protected void cancelConnect() {
        // Without a connection this screen has nothing to show, so cancelling closes it.
        super.cancelConnect();
        finish();
    }

    /**
     * Stores the connected model app-wide, then resumes a pending rename or reset if one is set.
     * Only the plain viewing path starts the ticker and sets isConnected, so after a rename or
     * reset reconnect both stay off.
     */
    protected void onSuiteModelConnected(ShinSuiteModel model) {

        BaseApp.getInstance().setShinSuitModel(model);

        if (isWriting) {
            mHandler.post(() -> {
                TipHelper.dismissProgressDialog();
                ((ShinInfoFragment) mContent).showTitleDialog();
            });
            return;
        } else if (isResetting) {
            mHandler.post(this::toResetDevice);
            return;
        }

        // Runs 600 ms after the connect callback: it starts the ticker, then shows the name and
        // both battery levels read through the presenter.
        mHandler.postDelayed(() -> {
            startTicker();
            isConnected = true;

            TipHelper.dismissProgressDialog();
            BatteryInfo leftBattery = ShinInfoPresenter.getBatteryInfo(model.getLeftDevice());
            BatteryInfo rightBattery = ShinInfoPresenter.getBatteryInfo(model.getRightDevice());
            ((ShinInfoFragment) mContent).changeDeviceInfo(model.getName(), leftBattery, rightBattery);
        }, 600);
    }

    @Override
    protected void showShinConnectFragment() {
        // Wires fragment actions to connection handling; each action either works on the live link
        // or sets its pending flag and rescans.
        ShinInfoFragment shinInfoFragment = ShinInfoFragment.newInstance();
        shinInfoFragment.setListener(new ShinInfoFragment.ShinInfoListener() {
            @Override
            public void onChangeName(String name) {
                ((ShinInfoPresenter) mShinPresenter).sendWriteName(name);
                TipHelper.showProgressDialog(ShinInfoActivity.this);
            }

            @Override
            public void onStartEdit() {
                mHandler.post(() -> {
                    // With a live link the dialog opens at once and the ticker stops. Otherwise
                    // the scan path reaches onSuiteModelConnected, which opens it because
                    // isWriting is set.
                    isWriting = true;
                    if (isConnected && mShinPresenter.isConnected(mSuiteModel)) {
                        ((ShinInfoFragment) mContent).showTitleDialog();
                        removeTicker();
                    } else {
                        startScanDevice();
                    }
                });
            }

            @Override
            public void onResetDevice() {
                mHandler.post(() -> {
                    // Same pattern as editing: reset now if linked, otherwise rescan and let
                    // onSuiteModelConnected call toResetDevice.
                    isResetting = true;
                    if (isConnected && mShinPresenter.isConnected(mSuiteModel)) {
                        toResetDevice();
                        removeTicker();
                    } else {
                        startScanDevice();
                    }
                });
            }

            @Override
            public void onCancelEdit() {
                isWriting = false;
                // Dropping the link here means the next edit always rescans.
                SensorManager.getInstance().disconnectFromAllSensors();
                Log.e(TAG, "onCancelEdit: ");
            }

            @Override
            public void onStartUpgrade() {
                mHandler.post(() -> {
                    // The firmware file name is "shinguard" plus the newest firmware version; for
                    // version 1.2.0 that is shinguard1.2.0, and with no version model the text
                    // null is appended. Without a presenter the file and network check is skipped.
                    if (mShinPresenter != null) {
                        String name = "shinguard" + (mShinPresenter.getVersionModel() != null
                                ? mShinPresenter.getVersionModel().firmwareVersion : null);
                        String path = FileUtils.getDownPath(name);

                        // Without a downloaded firmware file the upgrade needs the network
                        List<String> result = FileUtils.getAllFilePath(path);
                        // The upgrade aborts only when no file list exists and there is no
                        // network; an empty but non-null list still proceeds.
                        if (result == null && !TelephoneUtils.isNetworkAvailable()) {
                            TipHelper.showWarnTip(ShinInfoActivity.this, R.string.rank_load_error);
                            return;
                        }
                        // The presenter is released here, so scanDevice builds a new one on the
                        // next scan.
                        mShinPresenter.shinUnRegisterListener();
                        mShinPresenter = null;
                    }
                    removeTicker();
                    Log.e(TAG, "on start upgrade ");
                    // Confirming the precautions alert opens the upgrade dialog.
                    UpgradePrecautionsAlert alert = new UpgradePrecautionsAlert(ShinInfoActivity.this, (dialog, which) -> {
                        showUpgradeDialog();
                    });
                    alert.setMessage(R.string.msg_dialog_shin_precaution);
                    alert.showIcon(false);
                    alert.show();
                });
            }
        });
        switchFragmentNormal(shinInfoFragment);

    }

    protected void toResetDevice() {
        // Skips a second progress dialog if one is already showing, for example from a scan.
        if (!TipHelper.isShowing()) {
            TipHelper.showProgressDialog(this);
        }
        mShinPresenter.reset(mSuiteModel, success -> {
            // The pending flag clears on both outcomes, so a failed reset can be retried from the
            // menu.
            isResetting = false;
            TipHelper.dismissProgressDialog();
            if (success) {
                // Drops the stored suite model before leaving the screen.
                BaseApp.getInstance().setShinSuitModel(null);

                finish();
            } else {
                TipHelper.showWarnTip(this, "恢复失败，请重试");
            }
        });
    }

    protected void showUpgradeDialog() {
        // Keeps the screen on for the whole upgrade; both dialog callbacks clear the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mUpgradeDialog = new ShinUpgradeDialog(ShinInfoActivity.this, new ShinUpgradeDialog.ShinUpgradeDialogListener() {
            @Override
            public void onClickCancel() {
                isUpgrading = false;
                mUpgradeDialog.dismiss();
                // After a cancel, a failed upgrade gets an acknowledge-only alert, and the
                // fragment's error icon follows the same fail state.
                if (mUpgradeDialog.isUpgradeFail()) {
                    MessageAlert alert = new MessageAlert(ShinInfoActivity.this, null);
                    alert.showCancelableBtn(false);
                    alert.setMessage(R.string.msg_dialog_upgrade_error);
                    alert.setConfirmText(R.string.button_know);
                    alert.show();
                }
                ((ShinInfoFragment) mContent).showUpgradeFailImg(mUpgradeDialog.isUpgradeFail());
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            @Override
            public void onUpgradeSuccessfully() {
                mHandler.post(() -> {
                    isUpgrading = false;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    finish();
                });
            }


        });
        mUpgradeDialog.show();
        isUpgrading = true;
    }

    protected void confirmAppUpgradeDialog() {
        // Confirm opens the app's store page through ACTION_VIEW. Ignore only dismisses the
        // firmware upgrade dialog if one exists.
        MessageAlert alert = new MessageAlert(ShinInfoActivity.this, (dialog, which) -> {
            Uri uri = Uri.parse("http://app.mi.com/details?id=com.bravalin.insaitjoyball");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
        alert.setCancelListener((dialog, which) -> {
            if (mUpgradeDialog != null) {
                mUpgradeDialog.dismiss();
            }
        });
        alert.setTitle(R.string.upgrade_app_title);
        alert.setMessage(R.string.upgrade_app_tip);
        alert.setCancelText(R.string.button_ignore);
        alert.setConfirmText(R.string.button_go_upgrade);
        alert.show();
    }

}
