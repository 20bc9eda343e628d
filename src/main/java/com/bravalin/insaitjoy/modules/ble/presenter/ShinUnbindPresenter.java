/*
 * Unbinds a connected shin-guard suite through the shared ShinGuardManager; the connection
 * plumbing is inherited from ShinBleConnectPresenter.
 */
package com.bravalin.insaitjoy.modules.ble.presenter;

import android.app.Activity;

import com.bravalin.insaitjoy.modules.ble.ui.IBleConnectListener;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

public class ShinUnbindPresenter extends ShinBleConnectPresenter {

    public ShinUnbindPresenter(Activity activity, IBleConnectListener connectListener) {
        super(activity, connectListener);
    }

    /**
     * Clears the owner id on both guards of the connected suite; the result comes back through
     * IBleConnectListener.onDeviceUnbind.
     */
    public void unbindSuiteModel(ShinSuiteModel suiteModel) {
        // The target addresses are set before unbinding, so the command goes to exactly these two
        // guards; both sides of the suite must be present.
        ShinGuardManager.getInstance().setupTargetDevice(suiteModel.getLeft().getAddress(), suiteModel.getRight().getAddress());
        ShinGuardManager.getInstance().unbinding();
    }
}
