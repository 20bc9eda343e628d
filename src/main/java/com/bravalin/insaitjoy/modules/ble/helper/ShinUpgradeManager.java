/*
 * Updates the firmware of a left and right shin-guard sensor pair over Nordic Bluetooth DFU.
 * runSensorUpgrade reuses an unpacked firmware folder that holds at least two files, or else
 * downloads and unpacks the zip. upgradeSensor then marks sides already at the target version as
 * finished and maps the "-L" and "-R" files. startNextDfu runs one DFU at a time, right side
 * first, and each onDfuCompleted sets that side's flag and calls startNextDfu again until both are
 * done. Progress and the result go to UpgradeManagerCallback, which must be set before
 * runSensorUpgrade or nothing is reported.
 */
package com.bravalin.insaitjoy.modules.ble.helper;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bravalin.insaitjoyball.modules.upgrade.DfuService;
import com.bravalin.insaitjoyball.modules.upgrade.entity.VersionModel;
import com.bravalin.insaitjoyball.modules.upgrade.helper.UpdateHelper;
import com.bravalin.insaitjoyball.utils.FileUtils;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.core.BleConnection;
import com.bravalin.sdk.ble.util.BleConst;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.zeroturnaround.zip.ZipUtil;

public class ShinUpgradeManager {
    protected static final String TAG = "UpgradeManager";
    /**
     * Holds half the first device's progress, so the second device can be shown in the upper half
     * of the bar; upgradeSensor resets it to 0.
     */
    protected int mPercent = 0;
    protected Activity mActivity;
    /**
     * Maps the keys "L" and "R" to firmware files; it is created once and reused across runs, and
     * entries are overwritten but never removed.
     */
    protected Map<String, String> mPathMap;
    protected ShinSuiteModel mSuiteModel;
    /**
     * isUpgradingLeft tells onDfuCompleted which side just finished, and mFinishL and mFinishR
     * mark sides that are current or done, which steers startNextDfu.
     */
    protected boolean isUpgradingLeft, mFinishL, mFinishR;
    private VersionModel mVersionModel;
    private UpdateHelper mUpdateHelper;
    private UpgradeManagerCallback mUpgradeManagerCallback;
    /**
     * Because this handler is on the main looper, unpacking and the delayed DFU steps run on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Keeps the progress listener from being registered twice; only the register and unregister
     * helpers change it.
     */
    protected boolean dfuRegister = false;

    public ShinUpgradeManager(Activity activity) {
        this.mActivity = activity;
        mUpdateHelper = new UpdateHelper();
    }

    public void setUpgradeManagerCallback(UpgradeManagerCallback upgradeManagerCallback) {
        this.mUpgradeManagerCallback = upgradeManagerCallback;
    }

    /**
     * If either argument is null, failure is reported at once and the previous suite and version
     * stay in place. Otherwise 0 percent is reported, and a folder named "shinguard" plus the
     * version with fewer than two files triggers a download.
     */
    public void runSensorUpgrade(ShinSuiteModel suiteModel, VersionModel versionModel) {
        if (suiteModel == null || versionModel == null) {
            if (mUpgradeManagerCallback != null) {
                mUpgradeManagerCallback.onSensorUpgradeResult(false);
            }
            return;
        }
        this.mSuiteModel = suiteModel;
        this.mVersionModel = versionModel;
        if (mUpgradeManagerCallback != null) {
            mUpgradeManagerCallback.onUpgrading(0);
        }
        String fileName = "shinguard" + mVersionModel.firmwareVersion;
        String filePath = FileUtils.getDownPath(fileName);
        List<String> pathList = FileUtils.getAllFilePath(filePath);
        if (pathList == null || pathList.size() < 2) {
            String downPath = FileUtils.getDownPath(fileName + ".zip");
            Log.e(TAG, "runSensorUpgrade: downPath = " + downPath);
            // Download progress is ignored, so the bar stays at 0 until DFU starts.
            mUpdateHelper.startDown(mVersionModel.firmwareFileUrl, downPath, new UpdateHelper.DownFileListener() {
                @Override
                public void onDownloadProcess(long currentFileSize, long totalFileSize) {
                }

                @Override
                public void onDownloadFinish(String absolutePath) {
                    // The zip is unpacked into the folder checked above, and the upgrade starts
                    // 500 ms later.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            ZipUtil.unpack(new File(absolutePath), new File(filePath));
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    upgradeSensor();
                                }
                            }, 500);
                        }
                    };
                    mHandler.post(runnable);
                }

                @Override
                public void onDownloadFail() {
                    if (mUpgradeManagerCallback != null) {
                        mUpgradeManagerCallback.onSensorUpgradeResult(false);
                    }
                }
            });
        } else {
            upgradeSensor();
        }
    }

    /**
     * Versions are compared as strings, character by character, and a side reporting a null
     * version is always upgraded. Unless both an "-L" and an "-R" file are found, failure is
     * reported, even when both sides are current; if they are found, startNextDfu reports success
     * at once.
     */
    private void upgradeSensor() {
        String version = mVersionModel.firmwareVersion;
        String versionLeft = SensorManager.getInstance().getFirmwareVersion(mSuiteModel.getLeftDevice());
        String versionRight = SensorManager.getInstance().getFirmwareVersion(mSuiteModel.getRightDevice());
        mFinishL = versionLeft != null && versionLeft.compareTo(version) >= 0;
        mFinishR = versionRight != null && versionRight.compareTo(version) >= 0;
        mPercent = 0;
        String filePat = FileUtils.getDownPath("shinguard" + mVersionModel.firmwareVersion);
        List<String> pathList = FileUtils.getAllFilePath(filePat);
        if (pathList != null) {
            if (mPathMap == null) {
                mPathMap = new HashMap<>();
            }
            // A path holding both markers is stored under both keys, and later paths overwrite
            // earlier ones.
            for (String path : pathList) {
                if (path.contains("-L")) {
                    mPathMap.put("L", path);
                }
                if (path.contains("-R")) {
                    mPathMap.put("R", path);
                }
            }
            if (mPathMap.size() == 2) {
                startNextDfu();
                return;
            }
        }
        if (mUpgradeManagerCallback != null) {
            mUpgradeManagerCallback.onSensorUpgradeResult(false);
        }
    }

    /**
     * Rejects a null device or a missing file, then registers the listener and starts the DFU
     * service. The DFU is buttonless secure DFU on the custom UUIDs, keeping the bond and using
     * the given device name.
     */
    private void onUpgradeSensor(BluetoothDevice device, String path, String defaultDeviceName) {
        if (device == null) {
            if (mUpgradeManagerCallback != null) {
                mUpgradeManagerCallback.onSensorUpgradeResult(false);
            }
            return;
        }
        if (TextUtils.isEmpty(path) || !FileUtils.isFileExist(path)) {
            if (mUpgradeManagerCallback != null) {
                mUpgradeManagerCallback.onSensorUpgradeResult(false);
            }
            return;
        }
        registerDfuProgressListener();
        final DfuServiceInitiator starter = new DfuServiceInitiator(device.getAddress())
                .setDeviceName(defaultDeviceName)
                .setKeepBond(true);
        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        starter.setDisableNotification(true);

        starter.setCustomUuidsForExperimentalButtonlessDfu(BleConst.UUID_SERVICE_SENSOR_UPGRADE, BleConst.UUID_SERVICE_W_TO_DFU);
        final Uri uri = Uri.parse(path);
        starter.setZip(uri, uri.getPath());
        DfuServiceInitiator.createDfuNotificationChannel(mActivity);
        starter.start(mActivity, DfuService.class);
    }

    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Log.i(TAG, "onDeviceConnecting");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Log.i(TAG, "onDfuProcessStarting");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            Log.i(TAG, "onDeviceConnected");
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            Log.i(TAG, "onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            Log.i(TAG, "onEnablingDfuMode");
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            if (mUpgradeManagerCallback != null) {
                if (mFinishL || mFinishR) {
                    if (mPercent > 0) {
                        mUpgradeManagerCallback.onUpgrading(50 + (percent / 2));
                    } else {
                        mUpgradeManagerCallback.onUpgrading(percent);
                    }
                } else {
                    percent = percent / 2;
                    mUpgradeManagerCallback.onUpgrading(percent);
                    mPercent = percent;
                }
            }
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            Log.i(TAG, "onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            Log.i(TAG, "onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            Log.i(TAG, "onDeviceDisconnected");
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            Log.e(TAG, "onDfuCompleted device address = " + deviceAddress);
            // After marking the side chosen by isUpgradingLeft, startNextDfu runs 500 ms later to
            // start the other side or report success.
            if (isUpgradingLeft) {
                mFinishL = true;
            } else {
                mFinishR = true;
            }
            mHandler.postDelayed(() -> startNextDfu(), 500);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            Log.i(TAG, "onDfuAborted");
            // An abort or error ends the whole run with failure, and the remaining side is not
            // attempted.
            stopDfu();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            Log.i(TAG, "onError");
            stopDfu();
        }
    };

    private void registerDfuProgressListener() {
        if (!dfuRegister) {
            dfuRegister = true;
            DfuServiceListenerHelper.registerProgressListener(mActivity, mDfuProgressListener);
        }
    }

    private void unRegisterDfuProgressListener() {
        if (dfuRegister) {
            dfuRegister = false;
            DfuServiceListenerHelper.unregisterProgressListener(mActivity, mDfuProgressListener);
        }
    }

    private void stopDfu() {
        if (mUpgradeManagerCallback != null) {
            mUpgradeManagerCallback.onSensorUpgradeResult(false);
        }
        unRegisterDfuProgressListener();
    }

    private void startNextDfu() {
        // Unregisters first so that the next onUpgradeSensor registers again; when both flags are
        // set, success is reported.
        unRegisterDfuProgressListener();
        Log.e(TAG, "startNextDfu(): left " + mFinishL + " right " + mFinishR);
        if (!mFinishR) {
            upgradeRightSensor();
        } else if (!mFinishL) {
            upgradeLeftSensor();
        } else if (mUpgradeManagerCallback != null) {
            mUpgradeManagerCallback.onSensorUpgradeResult(true);
        }
    }

    /**
     * Fails if the map, the "L" path or the left device is missing. isUpgradingLeft is set before
     * DFU starts so that onDfuCompleted credits the correct side, and the connection is flagged as
     * upgrading just after the service starts.
     */
    protected void upgradeLeftSensor() {
        if (mPathMap == null || mPathMap.get("L") == null || mSuiteModel.getLeftDevice() == null) {
            if (mUpgradeManagerCallback != null) {
                mUpgradeManagerCallback.onSensorUpgradeResult(false);
            }
            return;
        }
        isUpgradingLeft = true;
        BluetoothDevice device = mSuiteModel.getLeftDevice();
        String name = "L JOY " + mSuiteModel.getName();
        onUpgradeSensor(device, FileUtils.getSensorUpgradePath(mPathMap.get("L")), name);
        BleConnection bleConnection = SensorManager.getInstance().getBleConnection(mSuiteModel.getLeftDevice());
        if (bleConnection != null) {
            bleConnection.setUpgrading(true);
        }
    }

    /**
     * Mirrors upgradeLeftSensor for the "R" file and right device, clearing isUpgradingLeft so
     * completion sets mFinishR.
     */
    protected void upgradeRightSensor() {
        if (mPathMap == null || mPathMap.get("R") == null || mSuiteModel.getRightDevice() == null) {
            if (mUpgradeManagerCallback != null) {
                mUpgradeManagerCallback.onSensorUpgradeResult(false);
            }
            return;
        }
        isUpgradingLeft = false;
        BluetoothDevice device = mSuiteModel.getRightDevice();
        String name = "R JOY " + mSuiteModel.getName();
        onUpgradeSensor(device, FileUtils.getSensorUpgradePath(mPathMap.get("R")), name);
        BleConnection bleConnection = SensorManager.getInstance().getBleConnection(mSuiteModel.getRightDevice());
        if (bleConnection != null) {
            bleConnection.setUpgrading(true);
        }
    }

    /**
     * onUpgrading receives a percentage from 0 to 100, and onSensorUpgradeResult receives the
     * outcome of the run.
     */
    public interface UpgradeManagerCallback {
        void onSensorUpgradeResult(boolean success);

        void onUpgrading(int percent);
    }
}
