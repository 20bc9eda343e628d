/*
 * Callbacks for reporting BLE scan start, scan stop, a scan error state and each discovered
 * device.
 */
package com.bravalin.insaitjoyball.modules.ble.ui.inter;

import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;

public interface IBleScanListener {
    void showScanDevice();

    void showStopScanDevice();

    void showError(ScanErrorState errorState);

    void findDevice(ScanBleDevice bleDevice);
}
