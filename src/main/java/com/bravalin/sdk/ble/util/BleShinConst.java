/*
 * Constants for the shin guards: GATT UUIDs, mostly aliases of BleConst so shin and ball code
 * reach the same characteristics, byte offsets within the advertisement, and the raw sample format
 * that AlgorithmHelper decodes. Changing an offset or size here changes how ScanBleDevice and
 * AlgorithmHelper parse bytes.
 */
package com.bravalin.sdk.ble.util;

import java.util.UUID;

/** Shin guard GATT layout, advertising layout and raw sample layout. */
public class BleShinConst {
    public static final UUID UUID_SERVICE_SENSOR_DATA = BleConst.UUID_SERVICE_SENSOR_DATA;
    public static final UUID UUID_CHARA_W_SET_DEVICE = BleConst.UUID_CHARA_W_SET_DEVICE;
    public static final UUID UUID_CHARA_R_FIRMWARE_VERSION = BleConst.UUID_CHARA_R_FIRMWARE_VERSION;
    public static final UUID UUID_CHARA_R_HARDWARE_VERSION = BleConst.UUID_CHARA_R_HARDWARE_VERSION;
    /** Read: the 16-byte user id written with op 0x0D */
    public static final UUID UUID_CHARA_R_USER_ID = UUID.fromString("5a10000a-7d2c-4f0b-9e3a-1c6b2f8d4e70");
    /** Notify: sync packets (0xA0 tag packets, payload, 0x0A end packet) */
    public static final UUID UUID_CHARA_N_SYNC_DATA = BleConst.UUID_CHARA_R_N_ALGORITHM;

    /** Scan record: MAC of the paired other side, 6 bytes in address order. */
    public static final int SCAN_PAIR_ADDRESS_OFFSET = 11;
    /** Scan record: flags byte, bit 1 = bound, bit 0 = paired. */
    public static final int SCAN_FLAGS_OFFSET = 17;

    /** Raw payload: samples at SAMPLE_RATE Hz, each four little-endian int16: forward, lateral and
     *  vertical acceleration in mg (gravity removed) and yaw rate in deg/s. */
    public static final int SAMPLE_RATE = 20;
    /**
     * Four int16 values of 2 bytes each; one second at 20 Hz is therefore 160 bytes.
     */
    public static final int SAMPLE_SIZE = 8;
}
