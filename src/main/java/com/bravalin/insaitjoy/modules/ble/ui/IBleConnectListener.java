/*
 * Reports scan errors and found suites, the outcome of connecting, binding, disconnecting and
 * unbinding, and a guard's stored user id.
 */
package com.bravalin.insaitjoy.modules.ble.ui;

import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.List;

/**
 * Results of scanning, connecting, binding and unbinding a shin-guard suite, reported by
 * ShinBleConnectPresenter and its subclasses.
 */
public interface IBleConnectListener {

    void showError(ScanErrorState state);

    void onScanDevice(List<ShinSuiteModel> suiteModels);

    /**
     * isConnect tells whether the suite connected; the bind and unbind flags work the same way.
     */
    void onDeviceConnect(ShinSuiteModel suiteModel, boolean isConnect);

    void onDeviceBind(ShinSuiteModel suiteModel, boolean isBind);

    void onDeviceDisconnect();

    void onDeviceUnbind(boolean isUnbind);

    void onDeviceUserId(String userId);
}
