/*
 * Two sensor kinds; SGSensorService reports SHINGUARD for its links.
 */
package com.bravalin.sdk.ble.dic;

/** Kind of sensor a link or a scan is for. */
public enum BleDeviceType {
    FOOTBALL,
    SHINGUARD
}
