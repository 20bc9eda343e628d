/*
 * GATT callbacks for one sensor. onDataUpdated carries raw notification bytes, and the three
 * result methods carry the characteristic, the value involved and whether the operation succeeded.
 * SGDeviceConnectHelper decodes command acknowledgements and user-id reads from these.
 */
package com.bravalin.sdk.ble.inter;

import java.util.UUID;

/** GATT results and notifications of one sensor, delivered on the main thread. */
public interface SensorDataListener {
    void onDeviceStateChange(UUID uuid, int state, int type);

    void onDataUpdated(byte[] data);

    void onWriteCommandResult(UUID uuid, byte[] data, boolean isSuccess);

    void onReadCommandResult(UUID uuid, byte[] data, boolean isSuccess);

    void onNotifyCommandResult(UUID uuid, byte[] data, boolean isSuccess);
}
