/*
 * Callbacks reporting connection progress: loading, success, failure, skipping the connection and
 * a calibration request.
 */
package com.bravalin.insaitjoyball.modules.ble.ui.inter;

/**
 * The ball connect screen as its scan and list fragments and BleConnectListPresenter see it.
 */
public interface IBleConnectView {

    void showConnectLoading();

    void connectDeviceSuccess();

    void connectDeviceFail();

    void skipConnectAction();

    void onRequestCalibration();
}
