/*
 * Receives scan progress: an error state, scan start and stop, each BLE device found, and each
 * suite model found.
 */
package com.bravalin.sdk.shinguard.listener;

import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

public interface SGScanListener {
    void showError(ScanErrorState errorState);

    void showScanDevice();

    void showStopScanDevice();

    void findScanBleDevice(ScanBleDevice device);

    void findSuiteModel(ShinSuiteModel model);
}
