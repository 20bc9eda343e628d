/*
 * Drives scanning, connecting, version reads and reset for a pair of shin guards through the
 * ShinGuardManager singleton, and reports the results to an IBleConnectListener. The constructor
 * registers scan, connect, bind and handle callbacks on the manager. Scan results are collected
 * into mSuiteModels, and a main-thread ticker pushes the sorted list to the UI until stopScan or
 * connectDevices cancels it. Reset runs as a chain: cleanStatData, then onShinGuardsStatsClean
 * starts unbinding, then the unbind callback reports to the stored PresenterListener. Firmware and
 * hardware strings keep the lexicographically smallest value reported by the guards.
 */
package com.bravalin.insaitjoy.modules.ble.presenter;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoy.modules.ble.ui.IBleConnectListener;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.upgrade.entity.VersionModel;
import com.bravalin.insaitjoyball.modules.upgrade.helper.UpdateHelper;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.JoyShinGuardsStat;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.sdk.shinguard.listener.SGBindListener;
import com.bravalin.sdk.shinguard.listener.SGConnectListener;
import com.bravalin.sdk.shinguard.listener.SGHandleListener;
import com.bravalin.sdk.shinguard.listener.SGScanListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShinBleConnectPresenter extends BasePresenter implements SGHandleListener {
    public static final String TAG = "ShinBleConnectPresenter";
    protected UpdateHelper mUpdateHelper;

    protected Activity mActivity;
    /**
     * Bound to the main looper, so the scan ticker and anything subclasses post run on the UI
     * thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected IBleConnectListener mIBleConnectListener;
    protected ShinSuiteModel mConnectSuiteModel;
    /**
     * Found suites, with no two sharing an id; checkScanDevices re-sorts it in place by id.
     */
    protected List<ShinSuiteModel> mSuiteModels = new ArrayList<>();
    public String mFirmwareVersion;
    protected String mHardwareVersion;

    protected boolean isScanRunning;
    /**
     * Held by all the scan start and stop methods so they do not interleave.
     */
    protected final Object mScanLock = new Object();
    protected BasePresenter.PresenterListener mResetCallback;
    /**
     * Set by reset and cleared when the unbind result arrives, so the reset callback fires only
     * for unbinds that reset started.
     */
    protected boolean isResetting;
    protected boolean mStopRunCountdownTime;
    protected Thread mThread;

    public ShinBleConnectPresenter(Activity activity, IBleConnectListener connectListener) {
        ShinGuardManager.getInstance().setContext(activity);
        // Passes the stored user height and weight as integers from the app's saved user info.
        ShinGuardManager.getInstance().setPhysicalSigns(BaseApp.getInstance().getSpUserInfo().getHeightInt(), BaseApp.getInstance().getSpUserInfo().getWeightInt());
        ShinGuardManager.getInstance().setScanListener(new SGScanListener() {

            @Override
            public void showScanDevice() {
            }

            @Override
            public void findScanBleDevice(ScanBleDevice scanBleDevice) {
            }

            @Override
            public void findSuiteModel(ShinSuiteModel shinSuiteModel) {
                // Duplicate reports of a suite id are dropped. A new suite is added and the list
                // is pushed straight away, without waiting for the next tick.
                boolean isContain = false;
                for (ShinSuiteModel model : mSuiteModels) {
                    if (model.getId().equals(shinSuiteModel.getId())) {
                        isContain = true;
                        break;
                    }
                }
                if (!isContain) {
                    mSuiteModels.add(shinSuiteModel);
                    checkScanDevices();
                }
            }

            @Override
            public void showStopScanDevice() {
            }

            @Override
            public void showError(ScanErrorState scanErrorState) {

            }
        });

        ShinGuardManager.getInstance().setConnectListener(new SGConnectListener() {
            @Override
            public void onShinGuardsConnected(ShinSuiteModel shinSuiteModel) {
                deviceConnectResult(true, shinSuiteModel);
            }

            @Override
            public void onShinGuardsFailedToConnect(ShinSuiteModel shinSuiteModel) {
                deviceConnectResult(false, shinSuiteModel);
            }

            @Override
            public void onShinGuardsDisconnected(ShinSuiteModel shinSuiteModel) {
                if(mIBleConnectListener != null){
                    mIBleConnectListener.onDeviceDisconnect();
                }
                Log.e(TAG, "onResponseDisconnect: ");
                // Once one side reports a disconnect, all devices are dropped so the pair does not
                // stay half connected.
                ShinGuardManager.getInstance().disconnectAllDevices();
            }
        });

        ShinGuardManager.getInstance().setBindListener(new SGBindListener() {
            @Override
            public void onShinGuardsMarkBindStatus(ShinSuiteModel shinSuiteModel, boolean success) {
                deviceBindResult(success, shinSuiteModel);
            }

            @Override
            public void onShinGuardsMarkUnBindStatus(ShinSuiteModel shinSuiteModel, boolean success) {
                // The flag is read before it is cleared, so the reset callback below still sees
                // whether this unbind came from reset.
                boolean wasResetting = isResetting;
                isResetting = false;
                ShinGuardManager.getInstance().cleanStatData();
                if (mIBleConnectListener != null) {
                    mIBleConnectListener.onDeviceUnbind(success);
                }
                Log.e(TAG, "onResponseUnbindResult: " + success);
                ShinGuardManager.getInstance().disconnectAllDevices();
                if (wasResetting) {
                    if (mResetCallback != null) {
                        mResetCallback.completionBlock(success);
                    }
                }
            }
        });

        ShinGuardManager.getInstance().setHandleListener(this);

        this.mActivity = activity;
        mIBleConnectListener = connectListener;

        mUpdateHelper = new UpdateHelper();
        Log.e(TAG, "ShinBleConnectPresenter: ");
        // Starts each presenter with no device connected.
        ShinGuardManager.getInstance().disconnectAllDevices();
    }

    public void contextStop(Activity activity) {
        ShinGuardManager.getInstance().contextStop(activity);
    }

    /**
     * Stops the scan and the ticker, and interrupts mThread if one was set.
     */
    public void shinUnRegisterListener() {
        stopScan();
        if (mThread != null) {
            mThread.interrupt();
        }
    }

    public void clearList() {
        if (mSuiteModels != null && mSuiteModels.size() > 0) {
            mSuiteModels.clear();
        }

        if (mIBleConnectListener != null) {
            // A new empty list is sent, not mSuiteModels itself, so the UI is cleared even if
            // there was nothing to remove.
            mIBleConnectListener.onScanDevice(new ArrayList<>());
        }
    }

    public boolean isConnected(ShinSuiteModel suiteModel) {
        // Returns the manager's single connection state; the suite argument is not used.
        return ShinGuardManager.getInstance().isConnected();
    }

    /**
     * Starts the reset chain. The stats-clean result arrives in onShinGuardsStatsClean, which then
     * asks for unbinding, and the unbind result is passed to presenterListener.
     */
    public void reset(ShinSuiteModel suiteModel, BasePresenter.PresenterListener presenterListener) {
        isResetting = true;
        mConnectSuiteModel = suiteModel;
        ShinGuardManager.getInstance().cleanStatData();

        mResetCallback = presenterListener;
    }

    public VersionModel getVersionModel() {
        // Uses the maximum known shin-guard version, and falls back to the minimum only when there
        // is no maximum.
        VersionModel versionModel = mUpdateHelper.getMaxVersion(EDeviceType.SHINGUARD);
        if (versionModel != null) {
            return versionModel;
        }
        return mUpdateHelper.getMinVersion(EDeviceType.SHINGUARD);
    }

    public boolean startScanDevice() {
        return startScanDevice(null);
    }

    /**
     * When Bluetooth is unavailable, this reports BleClose and returns false without clearing the
     * list. Otherwise it clears the list, optionally points the manager at the given pair, starts
     * scanning and starts the ticker. It returns true even when startScanning fails; that result
     * is kept only in isScanRunning.
     */
    public boolean startScanDevice(ShinSuiteModel shinSuiteModel) {
        synchronized (mScanLock) {
            if (!ShinGuardManager.getInstance().isBleAvailable()) {
                mIBleConnectListener.showError(ScanErrorState.BleClose);
                return false;
            }

            clearList();

            if (shinSuiteModel != null) {
                ShinGuardManager.getInstance().setupTargetDevice(shinSuiteModel.getLeft().getAddress(), shinSuiteModel.getRight().getAddress());
            }
            isScanRunning = ShinGuardManager.getInstance().startScanning();
            mHandler.post(mCheckScanTicker);
            return true;
        }
    }

    public boolean startScanDevice(String leftAddress, String rightAddress) {
        // If either address is null, nothing happens and false is returned.
        if (leftAddress != null && rightAddress != null) {
            synchronized (mScanLock) {
                if (!ShinGuardManager.getInstance().isBleAvailable()) {
                    mIBleConnectListener.showError(ScanErrorState.BleClose);
                    return false;
                }
                clearList();
                ShinGuardManager.getInstance().setupTargetDevice(leftAddress, rightAddress);
                isScanRunning = ShinGuardManager.getInstance().startScanning();
                mHandler.post(mCheckScanTicker);
                return true;
            }
        }
        return false;
    }

    public void stopScan() {
        synchronized (mScanLock) {
            isScanRunning = false;
            mStopRunCountdownTime = true;
            // The ticker is cancelled before the manager stops, so no further list refresh is
            // posted.
            stopCheckScan();
            ShinGuardManager.getInstance().stopScanning();
        }
    }

    /**
     * Return codes: -1 means no firmware read yet, 2 means below the minimum, 1 means above the
     * maximum, 3 means below the maximum, and 0 means equal to it or no bounds apply. For example,
     * resolved values of current 1.2, minimum 1.0 and maximum 1.5 give 3. The minimum check comes
     * first, so a version below both bounds gives 2.
     */
    public int checkUpgrade() {
        if (TextUtils.isEmpty(mFirmwareVersion)) {
            return -1;
        }

        double curVersion = UpdateHelper.resolveVersionStr(mFirmwareVersion);
        UpdateHelper updateHelper = new UpdateHelper();

        VersionModel minVersionModel = updateHelper.getMinVersion(EDeviceType.SHINGUARD);
        if (minVersionModel != null) {
            double minVersion = UpdateHelper.resolveVersionStr(minVersionModel.firmwareVersion);
            if (curVersion < minVersion) {
                return 2;
            }
        }

        VersionModel maxVersionModel = updateHelper.getMaxVersion(EDeviceType.SHINGUARD);
        if (maxVersionModel != null) {
            double maxVersion = UpdateHelper.resolveVersionStr(maxVersionModel.firmwareVersion);
            if (curVersion > maxVersion) {
                return 1;
            } else if (curVersion < maxVersion) {
                return 3;
            }
        }
        return 0;
    }

    public void connectSuiteModel(ShinSuiteModel shinSuiteModel) {
        if (!ShinGuardManager.getInstance().isBleAvailable()) {
            mIBleConnectListener.showError(ScanErrorState.BleClose);
            return;
        }
        // The model is stored before connecting, so later connect callbacks report this model.
        mConnectSuiteModel = shinSuiteModel;
        connectDevices(mConnectSuiteModel.getLeft().getAddress(), mConnectSuiteModel.getRight().getAddress());
    }

    public void disconnect() {
        ShinGuardManager.getInstance().disconnectAllDevices();
    }

    protected void connectDevices(String leftAddress, String rightAddress) {
        ShinGuardManager.getInstance().setupTargetDevice(leftAddress, rightAddress);
        ShinGuardManager.getInstance().connect();
        // Scanning stops after the connect request, which also cancels the list ticker.
        stopScan();
    }

    // Refreshes the scan list once per second, aligned to whole seconds of uptime
    protected final Runnable mCheckScanTicker = new Runnable() {
        @Override
        public void run() {
            long time = SystemClock.uptimeMillis();
            // Rounds up to the next whole second of uptime; for example, time 12345 ms gives next
            // = 12345 + (1000 - 345) = 13000.
            long next = time + (DateUtils.SECOND_IN_MILLIS - time % DateUtils.SECOND_IN_MILLIS);
            checkScanDevices();
            // Reschedules itself each time, so it keeps running until stopCheckScan removes it.
            mHandler.postAtTime(mCheckScanTicker, next);
        }
    };

    protected void checkScanDevices() {
        // Sorting by id keeps the order stable while results arrive in any order.
        Collections.sort(mSuiteModels, new Comparator<ShinSuiteModel>() {
            @Override
            public int compare(ShinSuiteModel o1, ShinSuiteModel o2) {
                return o1.getId().compareTo(o2.getId());
            }
        });
        if (mIBleConnectListener != null) {
            // The live list is handed over, not a copy, so later additions and sorts change the
            // same object the UI holds.
            mIBleConnectListener.onScanDevice(mSuiteModels);
        }
    }

    protected void deviceVersionResult(String firmware, String hardware) {
        if (firmware != null) {
            // A lexicographic comparison keeps the smaller string; for example, "2.1" followed by
            // "2.0" leaves "2.0". Hardware is ignored here and is left to subclasses.
            if (this.mFirmwareVersion != null) {
                if (this.mFirmwareVersion.compareTo(firmware) > 0) {
                    this.mFirmwareVersion = firmware;
                }
            } else {
                mFirmwareVersion = firmware;
            }
        }
    }

    protected void deviceConnectResult(boolean isConnected, ShinSuiteModel shinSuiteModel) {
        if (mIBleConnectListener != null) {
            // Reports mConnectSuiteModel, the model passed to connectSuiteModel, not the model
            // given by the callback.
            mIBleConnectListener.onDeviceConnect(mConnectSuiteModel, isConnected);
        }
    }

    protected void deviceBindResult(boolean isBind, ShinSuiteModel shinSuiteModel) {
        if (mIBleConnectListener != null) {
            mIBleConnectListener.onDeviceBind(shinSuiteModel, isBind);
        }
    }

    protected void stopCheckScan() {
        // Handler.hasCallbacks exists only from API 29 (Q); on older versions removeCallbacks is
        // called directly, and it does nothing when no tick is pending.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mHandler.hasCallbacks(mCheckScanTicker)) {
                mHandler.removeCallbacks(mCheckScanTicker);
            }
        } else {
            mHandler.removeCallbacks(mCheckScanTicker);
        }
    }

    @Override
    public void onUserIdRead(String deviceUserID) {
        if (mIBleConnectListener != null) {
            mIBleConnectListener.onDeviceUserId(deviceUserID);
        }
    }

    @Override
    public void onShinGuardsFirmwareVersionRead(ShinSuiteModel shinSuiteModel, String firmwareVersion) {
        // Keeps the smaller of the strings reported so far, then passes both stored values on so
        // subclasses can react. A null version is ignored and triggers no call.
        if (firmwareVersion != null) {
            if (mFirmwareVersion != null) {
                if (mFirmwareVersion.compareTo(firmwareVersion) > 0) {
                    mFirmwareVersion = firmwareVersion;
                }
            } else {
                mFirmwareVersion = firmwareVersion;
            }
            deviceVersionResult(mFirmwareVersion, mHardwareVersion);
        }
    }

    @Override
    public void onShinGuardsHardwareVersionRead(ShinSuiteModel shinSuiteModel, String hardwareVersion) {
        // Same merge as for firmware: the smallest hardware string wins, and deviceVersionResult
        // gets the current pair of stored values.
        if (hardwareVersion != null) {
            if (mHardwareVersion != null) {
                if (mHardwareVersion.compareTo(hardwareVersion) > 0) {
                    mHardwareVersion = hardwareVersion;
                }
            } else {
                mHardwareVersion = hardwareVersion;
            }
            deviceVersionResult(mFirmwareVersion, mHardwareVersion);
        }
    }

    @Override
    public void onShinGuardsNameChanged(boolean isSuccess) {

    }

    @Override
    public void onShinGuardsStatsClean(boolean isSuccess) {
        // A failed clean reports false to any stored reset callback. Unbinding starts only when
        // the clean succeeded and a reset is in progress.
        if (!isSuccess) {
            if (mResetCallback != null) {
                mResetCallback.completionBlock(false);
            }
        }
        if (isResetting && isSuccess) {
            ShinGuardManager.getInstance().unbinding();
        }
    }

    @Override
    public void onShinGuardsStatSyncData(boolean isSuccess, List<JoyShinGuardsStat> list) {
        //no use
    }

    @Override
    public void onShinGuardsBatteryStatusChanged(ShinSuiteModel shinSuiteModel) {

    }
}
