/*
 * Decides from a firmware version string whether the ball must upgrade, may upgrade or is ahead of
 * the app. runSensorUpgrade picks the newest offered version, then reuses a downloaded zip or
 * fetches it through UpdateHelper with a DownFileDialog. startDfu marks the BLE connection as
 * upgrading and launches DfuService, and SensorUpgradeDialog reports the end to onUpgradeFinish,
 * which clears the flag and tells the callback. checkUpgrade stores the hardware version that
 * getMaxVersion later reads, so call it before runSensorUpgrade when the hardware version matters.
 */
package com.bravalin.insaitjoyball.modules.upgrade;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.upgrade.entity.VersionModel;
import com.bravalin.insaitjoyball.modules.upgrade.helper.UpdateHelper;
import com.bravalin.insaitjoyball.utils.FileUtils;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.core.BleConnection;
import com.bravalin.sdk.ble.util.BleConst;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

/**
 * Compares the ball's firmware with the versions the server offers and runs the ball's firmware
 * upgrade: download the zip, then DFU through DfuService.
 */
public class UpgradeManager {
    /**
     * Receivers read the int state under EXTRA_UPGRADE_STATE: 1 when a run starts and 2 when it
     * ends.
     */
    public static final String ACTION_UPGRADE_START = "com.bravalin.insaits3.SENSOR.UPGRADE_START";
    public static final String EXTRA_UPGRADE_STATE = "com.bravalin.insaits3.SENSOR.UPGRADE_STATE";

    private final Activity mActivity;
    private final UpdateHelper mUpdateHelper = new UpdateHelper();
    /**
     * Posting through the main looper runs the alert and the upgrade start on the UI thread,
     * whatever thread checkUpgrade is called on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UpgradeManagerCallback mUpgradeManagerCallback;
    /**
     * The device the DFU targets; it is set by setBluetoothDevice or, for a forced upgrade in
     * broadcast mode, by checkUpgrade from the selected device.
     */
    private BluetoothDevice mBluetoothDevice;
    /**
     * Saved by checkUpgrade and read by getMaxVersion, so runSensorUpgrade downloads the version
     * that matches the last check.
     */
    private String mHardwareVersion;
    private boolean isBroadCast;

    public UpgradeManager(Activity activity) {
        mActivity = activity;
    }

    public void setUpgradeManagerCallback(UpgradeManagerCallback callback) {
        mUpgradeManagerCallback = callback;
    }

    /**
     * In broadcast mode (the connect flow) the manager acts on checkUpgrade itself: a forced
     * upgrade starts at once, a too-new firmware asks for an app upgrade, and scanning is told to
     * pause while the upgrade runs.
     */
    public void setBroadCast(boolean broadCast) {
        isBroadCast = broadCast;
    }

    public void setBluetoothDevice(BluetoothDevice device) {
        mBluetoothDevice = device;
    }

    public int checkUpgrade(String version) {
        return checkUpgrade(version, null);
    }

    /**
     * -1 no version; 0 up to date; 1 firmware newer than the app knows (upgrade the app);
     * 2 below the minimum (upgrade required); 3 an upgrade is offered.
     */
    public int checkUpgrade(String version, String hardwareVersion) {
        // A null or empty version returns -1 before anything is stored or compared.
        if (TextUtils.isEmpty(version)) {
            return -1;
        }
        mHardwareVersion = hardwareVersion;
        // All three comparisons use UpdateHelper.resolveVersionStr on both sides, so they are
        // numeric comparisons of doubles.
        double curVersion = UpdateHelper.resolveVersionStr(version);
        int state = 0;
        VersionModel minModel = mUpdateHelper.getMinVersion(EDeviceType.FOOTBALL, hardwareVersion);
        VersionModel maxModel = getMaxVersion();
        // MIN is checked first: with resolved values, 1.2 against a min of 1.5 gives 2 whatever
        // MAX is. 1.6 against min 1.5 and max 1.8 gives 3, 1.9 gives 1, and 1.8 gives 0. With
        // neither row stored, the result stays 0.
        if (minModel != null && curVersion < UpdateHelper.resolveVersionStr(minModel.firmwareVersion)) {
            state = 2;
        } else if (maxModel != null) {
            double maxVersion = UpdateHelper.resolveVersionStr(maxModel.firmwareVersion);
            if (curVersion > maxVersion) {
                state = 1;
            } else if (curVersion < maxVersion) {
                state = 3;
            }
        }
        // Outside broadcast mode the caller acts on the returned state; states 0 and 3 never
        // trigger anything here.
        if (isBroadCast) {
            if (state == 2) {
                // A forced upgrade targets the currently selected device and replaces any device
                // set earlier.
                mBluetoothDevice = SensorManager.getInstance().getSelectedDevice();
                mHandler.post(this::runSensorUpgrade);
            } else if (state == 1) {
                mHandler.post(this::showAppUpgradeAlert);
            }
        }
        return state;
    }

    private VersionModel getMaxVersion() {
        // Falls back to the newest version for the device type when no row matches the stored
        // hardware version.
        VersionModel model = mUpdateHelper.getMaxVersion(EDeviceType.FOOTBALL, mHardwareVersion);
        return model != null ? model : mUpdateHelper.getMaxVersion(EDeviceType.FOOTBALL);
    }

    public void runSensorUpgrade() {
        VersionModel versionModel = getMaxVersion();
        // Both early failures end through onUpgradeFinish, so the callback hears false. A missing
        // device also shows a warning tip.
        if (mBluetoothDevice == null) {
            TipHelper.showWarnTip(mActivity, R.string.upgrade_failed_not_ble);
            onUpgradeFinish(false);
            return;
        }
        if (versionModel == null || TextUtils.isEmpty(versionModel.firmwareFileUrl)) {
            onUpgradeFinish(false);
            return;
        }
        // The start is announced before any download, so the pause covers the whole run, download
        // included.
        sendUpgradeBroadcast(1);
        if (mUpgradeManagerCallback != null) {
            mUpgradeManagerCallback.onUpgrading();
        }
        // The version is part of the file name, so a zip fetched earlier for the same version is
        // reused without downloading; for example, version 1.8 maps to football1.8.zip.
        String path = FileUtils.getDownPath("football" + versionModel.firmwareVersion + ".zip");
        if (FileUtils.isFileExist(path)) {
            startDfu(path);
            return;
        }
        // The dialog stays up until UpdateHelper reports either finish or failure, and both of
        // those close it.
        DownFileDialog downFileDialog = new DownFileDialog(mActivity);
        downFileDialog.show();
        mUpdateHelper.startDown(versionModel.firmwareFileUrl, path, new UpdateHelper.DownFileListener() {
            @Override
            public void onDownloadFinish(String filePath) {
                downFileDialog.dismiss();
                startDfu(filePath);
            }

            @Override
            public void onDownloadProcess(long downloadCount, long allFileSize) {
                downFileDialog.setProgress(downloadCount, allFileSize);
            }

            @Override
            public void onDownloadFail() {
                downFileDialog.dismiss();
                onUpgradeFinish(false);
            }
        });
    }

    private void startDfu(String path) {
        UpgradeGuideView.showGuideOrIgnore(mActivity);
        // The dialog's result goes straight into onUpgradeFinish. The listener is registered
        // before starter.start, so progress and end events from this run reach the dialog.
        SensorUpgradeDialog dialog = new SensorUpgradeDialog(mActivity, this::onUpgradeFinish);
        dialog.show();
        dialog.registerDfuProgressListener();
        BleConnection bleConnection = SensorManager.getInstance().getBleConnection(mBluetoothDevice);
        if (bleConnection != null) {
            // Marks the connection as upgrading for as long as the DFU lasts; onUpgradeFinish
            // clears the flag.
            bleConnection.setUpgrading(true);
        }
        DfuServiceInitiator starter = new DfuServiceInitiator(mBluetoothDevice.getAddress())
                .setDeviceName(mBluetoothDevice.getName())
                .setKeepBond(true)
                .setDisableNotification(true);
        // Lets the library switch the ball into DFU mode through the buttonless service, using the
        // service and characteristic UUIDs from BleConst instead of the library defaults.
        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        starter.setCustomUuidsForExperimentalButtonlessDfu(BleConst.UUID_SERVICE_SENSOR_UPGRADE, BleConst.UUID_SERVICE_W_TO_DFU);
        starter.setZip(path);
        // The library's service needs this notification channel on Android 8 and later, so it is
        // created before start.
        DfuServiceInitiator.createDfuNotificationChannel(mActivity);
        starter.start(mActivity, DfuService.class);
    }

    private void onUpgradeFinish(boolean success) {
        // mBluetoothDevice can be null here when runSensorUpgrade stopped early, so the connection
        // lookup is skipped.
        BleConnection bleConnection = mBluetoothDevice == null ? null : SensorManager.getInstance().getBleConnection(mBluetoothDevice);
        if (bleConnection != null) {
            bleConnection.setUpgrading(false);
        }
        // The end broadcast goes out on success and on failure alike.
        sendUpgradeBroadcast(2);
        if (mUpgradeManagerCallback != null) {
            mUpgradeManagerCallback.onSensorUpgradeResult(success);
        }
    }

    private void showAppUpgradeAlert() {
        // The click handler reports false whichever button fires it.
        MessageAlert alert = new MessageAlert(mActivity, (dialog, which) -> {
            if (mUpgradeManagerCallback != null) {
                mUpgradeManagerCallback.onAppUpgradeResult(false);
            }
        });
        alert.setTitle(R.string.upgrade_app_title);
        alert.setMessage(R.string.upgrade_app_tip);
        alert.show();
    }

    /** state 1: an upgrade starts (scanning pauses); 2: it ended (scanning resumes). */
    private void sendUpgradeBroadcast(int state) {
        // Outside broadcast mode no intent is sent, so nothing is announced at start or end.
        if (!isBroadCast) {
            return;
        }
        Intent intent = new Intent(ACTION_UPGRADE_START);
        intent.putExtra(EXTRA_UPGRADE_STATE, state);
        mActivity.sendBroadcast(intent);
    }

    public interface UpgradeManagerCallback {
        void onAppUpgradeResult(boolean isSuccess);

        void onSensorUpgradeResult(boolean isSuccess);

        void onUpgrading();
    }
}
