/*
 * Base screen for finding and connecting a shin-guard suite over Bluetooth LE. It reads the left
 * and right device addresses from the launching intent and shows the connect fragment. On the
 * first resume it checks scan permission and location services, then starts a scan through the
 * scanDeviceAction hook. While scanning or connecting, a ticker that runs once per second acts as
 * a timeout. The isScanning and isConnecting flags decide whether a timeout shows the "not found"
 * dialog or the "connect failed" dialog. Subclasses fill in the empty hooks and supply the
 * presenter.
 */
package com.bravalin.insaitjoy.modules.ble.ui.bind;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insaitjoy.modules.ble.presenter.ShinBleConnectPresenter;
import com.bravalin.insaitjoy.modules.ble.ui.ShinConnectFragment;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.PermissionUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.ArrayList;
import java.util.List;

public class BaseShinBleActivity extends BaseActivity {
    private static final String TAG = "BaseShinBleActivity";
    /**
     * Compared against the request code in onActivityResult to react when the user turns Bluetooth
     * on or refuses.
     */
    private static final int REQUEST_CODE_BLUETOOTH_ON = 1313;
    /**
     * Read in onCreate; the left address is what retryConnect looks up among the scan results.
     */
    public static final String EXTRA_LEFT_ADDRESS = "LeftAddress";
    public static final String EXTRA_RIGHT_ADDRESS = "RightAddress";

    /**
     * Request code passed with the coarse-location permission request in setLocationService.
     */
    protected static final int LOCATION_CODE = 1;

    /**
     * The fragment currently in the container, set by switchFragmentNormal; subclasses branch on
     * its type.
     */
    protected Fragment mContent;
    /**
     * Created by subclasses, not here; stopScanDevice and startConnect dereference it, so it must
     * exist before they run.
     */
    protected ShinBleConnectPresenter mShinPresenter;
    /**
     * The latest scan result list, replaced as a whole by showFindDevice and cast to ArrayList
     * when handed to fragments.
     */
    protected List<ShinSuiteModel> mDeviceEntities;
    protected ShinSuiteModel mSuiteModel;

    protected String mLeftAddress, mRightAddress;

    /**
     * Decide which branch onCheckTimeUp takes; starting a scan sets scanning, and starting a
     * connect clears scanning and sets connecting.
     */
    protected boolean isScanning, isConnecting;

    /**
     * Count of ticker runs, reset to zero by startTicker.
     */
    protected int scanCount = 0;

    /**
     * The alert last shown through showAlert, kept so that a second alert is refused while this
     * one is visible.
     */
    protected MessageAlert messageAlert;

    // Ticks on each whole second; gives up after more than 10 ticks
    protected final Runnable mCheckTicker = new Runnable() {
        public void run() {
            long uptimeMillis = SystemClock.uptimeMillis();
            // Rounds up to the next whole second; for example, uptime 12345 gives 12345 % 1000 =
            // 345, so next = 12345 + 655 = 13000.
            long next = uptimeMillis + (DateUtils.SECOND_IN_MILLIS - (uptimeMillis % DateUtils.SECOND_IN_MILLIS));

            // Post-increment: runs with counts 0 through 10 reschedule, and the twelfth run (count
            // 11) fires the timeout, roughly 11 seconds after startTicker.
            if (scanCount++ > 10) {
                onCheckTimeUp();
                return;
            }

            // postAtTime uses the same uptime clock as SystemClock.uptimeMillis, so next lines up
            // with the handler's schedule.
            mHandler.postAtTime(mCheckTicker, next);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contain_null);
        // Both stay null when the extras are absent; retryConnect then does nothing.
        mLeftAddress = getIntent().getStringExtra(EXTRA_LEFT_ADDRESS);
        mRightAddress = getIntent().getStringExtra(EXTRA_RIGHT_ADDRESS);
        // mDeviceEntities is still null here, so the connect fragment is created with a null list.
        showShinConnectFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // firstLoad is an inherited flag; scanning starts only on the first resume and not when
        // the screen resumes again later.
        if (firstLoad) {
            firstLoad = false;
            startScanDevice();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the timeout while paused; nothing here restarts it on resume.
        removeTicker();
    }

    @Override
    protected void onStop() {
        Log.e(TAG, "onStop: ");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContent = null;
        // The listener is unregistered before the presenter reference is dropped, so callbacks
        // stop reaching a destroyed activity.
        if (mShinPresenter != null) {
            mShinPresenter.shinUnRegisterListener();
            mShinPresenter = null;
        }
        // Disconnects and stops the shin-guard manager for this context whether or not a
        // connection was made.
        ShinGuardManager.getInstance().disconnect();
        ShinGuardManager.getInstance().contextStop(BaseShinBleActivity.this);
        if (mDeviceEntities != null) {
            mDeviceEntities.clear();
            mDeviceEntities = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BLUETOOTH_ON) {
            if (resultCode == RESULT_OK) {
                // Waits one second after Bluetooth is enabled before scanning.
                mHandler.postDelayed(this::startScanDevice, 1000);
            } else {
                TipHelper.showWarnTip(this, R.string.connect_ble_cancel_turn_error);
            }
        }
    }

    protected void startScanDevice() {
        // On grant, checks location services first. If they are off, alertOpenLocationService runs
        // and no scan or ticker starts. A denial shows a warning tip.
        PermissionUtil.bleScanPermission(this, (granted, message) -> {
            if (granted) {
                if (!DeviceUtil.isBleLocationEnable()) {
                    alertOpenLocationService();
                } else {
                    scanDeviceAction();
                    isConnecting = false;
                    isScanning = true;
                    startTicker();
                }
            } else {
                TipHelper.showWarnTip(this, R.string.connect_ble_cancel_turn_error);
            }
        });
    }

    /**
     * Hook for subclasses; in the base class the flags and ticker start with no real scan.
     */
    protected void scanDeviceAction() {

    }

    protected void showShinConnectFragment() {
        ShinConnectFragment fragment = ShinConnectFragment.newInstance((ArrayList<ShinSuiteModel>) mDeviceEntities);
        // Finishes the activity when the connect fragment's listener fires.
        fragment.setShinConnectLisenter(() -> finish());
        switchFragmentNormal(fragment);
    }

    protected void setLocationService() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
    }


    /**
     * Only a non-empty result cancels the timeout, so an empty list passed at the start of a scan
     * leaves the ticker running.
     */
    protected void showFindDevice(List<ShinSuiteModel> deviceEntities) {
        mDeviceEntities = deviceEntities;
        if (deviceEntities.size() > 0) {
            removeTicker();
        }
    }

    protected void switchFragmentNormal(Fragment to) {
        mContent = to;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.containt, to);
        // Allows the replace after state is saved instead of throwing, at the cost of possibly
        // losing this transaction on restore.
        transaction.commitAllowingStateLoss();
    }

    protected void stopScanDevice() {
        isScanning = false;
        // Requires mShinPresenter to have been created by scanDeviceAction.
        mShinPresenter.stopScan();
        removeTicker();
    }

    protected void cancelConnect() {

    }

    protected void startConnect(ShinSuiteModel suiteModel) {
        isScanning = false;
        isConnecting = true;
        mShinPresenter.connectSuiteModel(suiteModel);
    }

    protected void endConnection() {
        isConnecting = false;
    }

    protected void startTicker() {
        scanCount = 0;
        mHandler.post(mCheckTicker);
    }

    protected void removeTicker() {
        // hasCallbacks exists only from API 29; on older versions removeCallbacks is called
        // directly, which does nothing when no run is pending.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mHandler.hasCallbacks(mCheckTicker)) {
                mHandler.removeCallbacks(mCheckTicker);
            }
        } else {
            mHandler.removeCallbacks(mCheckTicker);
        }
    }

    /**
     * Called by the ticker; when both flags are set the scanning branch wins.
     */
    protected void onCheckTimeUp() {
        removeTicker();
        TipHelper.dismissProgressDialog();
        if (isScanning) {
            stopScanDevice();
            notFoundDevice(R.string.button_retry);
        } else if (isConnecting) {
            SensorManager.getInstance().disconnectFromAllSensors();
            endConnection();
            showNotConnected();
        }
    }

    protected void retryScan() {

    }

    /**
     * Confirm runs the retryScan hook, which is empty here. Close also restarts scanning through
     * startScanDevice.
     */
    protected void notFoundDevice(int stringId) {
        MessageAlert alert = new MessageAlert(this, (dialog, which) -> {
            retryScan();
            dialog.dismiss();
        });
        alert.setCancelListener((dialog, which) -> {
            dialog.dismiss();
            startScanDevice();
        });
        alert.setTitle(R.string.title_dialog_shin_not_found);
        alert.setMessage(R.string.msg_dialog_shin_not_found);
        alert.setCancelText(R.string.button_close);
        alert.setConfirmText(stringId);
        showAlert(alert);
    }

    protected void showNotConnected() {
        showNotConnected(R.string.ble_connect_cancel);
    }

    /**
     * Dismisses progress and drops all sensor connections before asking; Retry calls retryConnect
     * and Close calls the cancelConnect hook.
     */
    protected void showNotConnected(int stringId) {
        TipHelper.dismissProgressDialog();
        SensorManager.getInstance().disconnectFromAllSensors();
        MessageAlert alert = new MessageAlert(this, (dialog, which) -> {
            retryConnect();
            dialog.dismiss();
        });
        alert.setCancelListener((dialog, which) -> {
            dialog.dismiss();
            cancelConnect();
        });
        alert.setTitle(R.string.title_shin_connect_fail);
        alert.setMessage(stringId);
        alert.setCancelText(R.string.button_close);
        alert.setConfirmText(R.string.button_retry);
        showAlert(alert);
    }

    /**
     * Reconnects with a progress dialog if the left address is in the last scan list; otherwise it
     * rescans. It does nothing when no left address was given.
     */
    protected void retryConnect() {
        if (mLeftAddress != null) {
            ShinSuiteModel suiteModel = getShinSuitModel(mLeftAddress);
            if (suiteModel != null) {
                startConnect(suiteModel);
                TipHelper.showProgressDialog(this, false);
            } else {
                startScanDevice();
            }
        }
    }

    @Override
    protected void showAlert(MessageAlert alert) {
        // Only one alert at a time: a new alert is dropped, not queued, while the previous one is
        // still showing.
        if (messageAlert != null && messageAlert.isShowing()) {
            return;
        }
        messageAlert = alert;
        messageAlert.show();
    }

    protected ShinSuiteModel getShinSuitModel(String leftAddress) {
        // Matches on the left device's address only; the first match wins and null means none.
        for (ShinSuiteModel suiteModel : mDeviceEntities) {
            if (suiteModel.getLeft().getAddress().equals(leftAddress)) {
                return suiteModel;
            }
        }
        return null;
    }
}
