/*
 * Decodes the battery characteristic into an immutable pair of unsigned values. parse returns null
 * for a null or empty value, and defaults state to 0 when only the volume byte is present; a byte
 * 0xC8 reads as 200, not -56.
 */
package com.bravalin.sdk.ble.model;

/** Battery characteristic value: [0] volume in percent, [1] state (1 = charging). */
public class BatteryInfo {
    private final int volume;
    private final int state;

    public BatteryInfo(int volume, int state) {
        this.volume = volume;
        this.state = state;
    }

    public static BatteryInfo parse(byte[] value) {
        if (value == null || value.length == 0) {
            return null;
        }
        return new BatteryInfo(value[0] & 0xff, value.length > 1 ? value[1] & 0xff : 0);
    }

    public int getVolume() {
        return volume;
    }

    public int getState() {
        return state;
    }
}
