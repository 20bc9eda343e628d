/*
 * A two-value screen state with no data or behaviour of its own.
 */
package com.bravalin.sdk.ble.dic;

/** Which step of the connect screen is showing. */
public enum BleTypeState {
    Scan,
    Connect
}
