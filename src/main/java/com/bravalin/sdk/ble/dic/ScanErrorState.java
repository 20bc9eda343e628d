/*
 * Two scan failure reasons with no data: Bluetooth switched off, or no BLE support.
 */
package com.bravalin.sdk.ble.dic;

/** Why a scan cannot run. */
public enum ScanErrorState {
    BleClose,
    NotSupportBle
}
