/*
 * Callback for decoded battery readings; SGDeviceConnectHelper forwards each BatteryInfo to its
 * own listener.
 */
package com.bravalin.sdk.ble.inter;

import com.bravalin.sdk.ble.model.BatteryInfo;

public interface BatteryStateListener {
    void onBatteryStateChanged(BatteryInfo info);
}
