/*
 * Service subclass whose only override marks its links as shin guards; SGDeviceConnectHelper
 * passes this class to SensorManager when connecting.
 */
package com.bravalin.sdk.shinguard;

import com.bravalin.sdk.ble.BaseSensorService;
import com.bravalin.sdk.ble.dic.BleDeviceType;

/** Holds the links to the shin guards. */
public class SGSensorService extends BaseSensorService {
    @Override
    public BleDeviceType getDeviceType() {
        return BleDeviceType.SHINGUARD;
    }
}
