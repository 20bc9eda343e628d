/*
 * Adds device-info actions to the shin-guard connection presenter, such as renaming, setting the
 * sleep time, reading battery info and reporting versions. The name and version results come back
 * through the base presenter's manager callbacks and are posted to the main thread before
 * ShinInfoCallback receives them. The new name is stored when the rename is sent so the result
 * callback can report it.
 */
package com.bravalin.insaitjoy.modules.ble.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;

import com.bravalin.insaitjoy.modules.ble.ui.IBleConnectListener;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.model.BatteryInfo;
import com.bravalin.sdk.shinguard.ShinGuardManager;

public class ShinInfoPresenter extends ShinBleConnectPresenter{
    public static final String TAG = "ShinInfoPresenter";
    protected String mNewName;
    protected String mHardwareVersion;

    protected ShinInfoCallback mCallback;

    public void setCallback(ShinInfoCallback shinInfoCallback) {
        this.mCallback = shinInfoCallback;
    }

    public ShinInfoPresenter(Activity activity, IBleConnectListener iBleConnectListener) {
        super(activity, iBleConnectListener);
    }

    public static BatteryInfo getBatteryInfo(BluetoothDevice device) {
        return SensorManager.getInstance().getBatteryInfo(device);
    }

    public void sendWriteName(String newName) {
        // Stored before the request so onShinGuardsNameChanged can pass the name along with the
        // result.
        this.mNewName = newName;
        ShinGuardManager.getInstance().changeShinGuardsName(mNewName);
    }

    public void changeSleepTime(int time) {
        ShinGuardManager.getInstance().changeSleepTime(time);
    }

    @Override
    protected void deviceVersionResult(String firmware, String hardware) {
        super.deviceVersionResult(firmware, hardware);
        // The hardware value is kept in this class's own field, which is declared here.
        if (hardware != null) {
            mHardwareVersion = hardware;
        }
        // The callback gets the merged firmware but the raw hardware argument, which may be null.
        // mCallback is checked when the runnable runs, so a callback removed in the meantime is
        // skipped.
        mHandler.post(()->{
            if (mCallback != null) {
                mCallback.onGetVersion(mFirmwareVersion, hardware);
            }
        });
    }

    @Override
    public void onShinGuardsNameChanged(boolean isSuccess) {
        // The result is posted to the main thread and reports the last name passed to
        // sendWriteName.
        mHandler.post(() -> {
            if (mCallback != null) {
                mCallback.onRenameResult(mNewName, isSuccess);
            }
        });
    }


    public interface ShinInfoCallback {
        void onRenameResult(String newName, boolean success);

        void onGetVersion(String version, String hardwareVersion);

    }
}
