/*
 * Lets the debug screen show connection state, scan errors and the scanned devices, and tells it
 * to refresh.
 */
package com.bravalin.insait.modules.setting.debug.inter;

import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;

import java.util.List;

/** The debug screen's view of the scan and connection. */
public interface ShinBleConnectListener {
    void onResponseConnect(boolean state);

    void showError(ScanErrorState state);

    void onScanDevice(List<ScanBleDevice> scanBleDevices);

    void onRefresh();
}
