/*
 * Saves the selected ball device type as a string under one preference key and reads it back,
 * falling back to football when nothing has been saved.
 */
package com.bravalin.insaitjoyball.modules.ble.helper;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.utils.UserSpUtils;

public class BallBleScanHelper {

    public static void saveDeviceType(EDeviceType deviceType) {
        UserSpUtils.getInstance().putString("BLE_DEVICE_TYPE", deviceType.toString());
    }

    public static EDeviceType getCurrentDeviceType() {
        String str = UserSpUtils.getInstance().getString("BLE_DEVICE_TYPE",EDeviceType.FOOTBALL.toString());
        return EDeviceType.typeForString(str);
    }
}
