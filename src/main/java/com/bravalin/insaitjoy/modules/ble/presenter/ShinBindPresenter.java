/*
 * Adds the binding steps to the shared shin-guard connection presenter: it reads the device's user
 * id, toggles the detection LED and binds the connected pair to a user id. Connecting through this
 * class clears any stored firmware and hardware versions so they are filled again from the newly
 * connected pair.
 */
package com.bravalin.insaitjoy.modules.ble.presenter;

import android.app.Activity;

import com.bravalin.insaitjoy.modules.ble.ui.IBleConnectListener;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

public class ShinBindPresenter extends ShinBleConnectPresenter{

    public ShinBindPresenter(Activity activity, IBleConnectListener connectListener) {
        super(activity, connectListener);
    }

    @Override
    public void connectSuiteModel(ShinSuiteModel shinSuiteModel) {
        // The versions are cleared after the base method runs. If Bluetooth is off, the base
        // method returns early, but the versions are still cleared.
        super.connectSuiteModel(shinSuiteModel);
        mFirmwareVersion = null;
        mHardwareVersion = null;
    }

    @Override
    protected void deviceVersionResult(String firmware, String hardware) {
        // After the base class has merged the values, any non-null argument replaces the stored
        // string, and a null argument leaves the earlier value in place.
        super.deviceVersionResult(firmware, hardware);
        if (firmware != null) {
            mFirmwareVersion = firmware;
        }
        if (hardware != null) {
            mHardwareVersion = hardware;
        }
    }

    public void getDeviceUserId() {
        ShinGuardManager.getInstance().userIdRead();
    }

    //打开检测灯
    public void startLedDetect() {
        ShinGuardManager.getInstance().openLED();
    }

    public void endLedDetect() {
        ShinGuardManager.getInstance().closeLED();
    }

    /**
     * Precondition: mConnectSuiteModel must already be set by connectSuiteModel or reset. The
     * addresses of its left and right guards are given to the manager before binding, so the bind
     * goes to that pair.
     */
    public void bindSuiteModel(String userId) {
        ShinGuardManager.getInstance().setupTargetDevice(mConnectSuiteModel.getLeft().getAddress(), mConnectSuiteModel.getRight().getAddress());
        ShinGuardManager.getInstance().binding(userId);
    }
}
