/*
 * Four link events; SGDeviceConnectHelper treats only onServiceDiscovered as a successful
 * connection.
 */
package com.bravalin.sdk.ble.inter;

/** Link state of one sensor, delivered on the main thread. */
public interface ConnectionListener {
    void onConnecting();

    void onServiceDiscovered();

    void onDisconnected();

    void onConnectFail();
}
