/*
 * Maps each supported device kind to its title and description strings, connected and disconnected
 * icons, an optional rotating border image and the matching BLE SDK device type.
 */
package com.bravalin.insait.modules.home.common;

import com.bravalin.insaitjoyball.R;
import com.bravalin.sdk.ble.dic.BleDeviceType;

public enum EDeviceType {

    FOOTBALL(R.string.device_football,R.string.device_football,R.drawable.ic_img_ball,R.drawable.ic_ball_disconnect,R.drawable.ball_border140,BleDeviceType.FOOTBALL),
    /**
     * SHINGUARD passes 0 for roateIcon, so code reading that field must handle a zero resource id.
     */
    SHINGUARD(R.string.device_shinguard,R.string.device_shinguard,R.drawable.ic_img_shinguard,R.drawable.img_shinguard_s,0,BleDeviceType.SHINGUARD);

    public final int titleResId;
    public final int descResId;
    public final int icon;
    public final int disConnectIcon;
    public final int roateIcon;
    public final BleDeviceType bleDeviceType;

    private EDeviceType(int title,int descResId,int icon,int disConnectIcon,int roateIcon,BleDeviceType bleDeviceType){
        this.titleResId = title;
        this.descResId = descResId;
        this.icon = icon;
        this.disConnectIcon = disConnectIcon;
        this.roateIcon = roateIcon;
        this.bleDeviceType = bleDeviceType;
    }

    public static EDeviceType typeForString(String deviceType){
        // Matching is on the exact constant name; null, "shinguard" or any other string falls back
        // to FOOTBALL.
        if(EDeviceType.SHINGUARD.toString().equals(deviceType)) return EDeviceType.SHINGUARD;
        return EDeviceType.FOOTBALL;
    }
}
