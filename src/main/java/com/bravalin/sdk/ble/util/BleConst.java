/*
 * Builds the sensors' GATT UUIDs from two templates. sensor puts a 16-bit id into the vendor base
 * UUID, and sig puts it into the Bluetooth SIG base UUID used for standard assigned numbers. Ball
 * and shin-guard code address the same sensor data service through these constants, and
 * BleShinConst re-exports several of them.
 */
package com.bravalin.sdk.ble.util;

import java.util.UUID;

/** GATT layout of the sensors (ball and shin guards share the sensor data service). */
public class BleConst {
    private static UUID sensor(int id) {
        // The id becomes four lowercase hex digits: sensor(0x0001) yields
        // "5a100001-7d2c-4f0b-9e3a-1c6b2f8d4e70".
        return UUID.fromString(String.format("5a10%04x-7d2c-4f0b-9e3a-1c6b2f8d4e70", id));
    }

    private static UUID sig(int id) {
        // The standard 128-bit form of a 16-bit SIG id, e.g. sig(0x180A) yields
        // "0000180a-0000-1000-8000-00805f9b34fb".
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", id));
    }

    public static final UUID UUID_SERVICE_SENSOR_DATA = sensor(0x0001);
    /** Notify/read: [volume %, state (1 = charging)] */
    public static final UUID UUID_CHARA_R_N_BATTERY = sensor(0x0002);
    /** Notify/read: [state, type] */
    public static final UUID UUID_CHARA_R_N_DEVICE_STATE_CHANGE = sensor(0x0003);
    /** Notify: data stream (ball algorithm results, shin guard sync packets) */
    public static final UUID UUID_CHARA_R_N_ALGORITHM = sensor(0x0004);
    public static final UUID UUID_CHARA_R_TRAIN_DATA = sensor(0x0005);
    /** Read: four little-endian 4-byte second counts (run, sleep, used, left) */
    public static final UUID UUID_CHARA_R_SENSOR_USE_INFO = sensor(0x0006);
    /** Read: [calibration state (2 = calibrated), value] */
    public static final UUID UUID_CHARA_R_CALIBRATION_VALUE = sensor(0x0007);
    /** Write: DataUtil.makeCommand(op, payload), ball mode commands */
    public static final UUID UUID_CHARA_W_CHANGE_MODEL = sensor(0x0008);
    /** Write: DataUtil.makeCommand(op, payload), device settings; op = value[0] */
    public static final UUID UUID_CHARA_W_SET_DEVICE = sensor(0x0009);

    /**
     * SIG Device Information service; its 0x2A25, 0x2A26 and 0x2A27 characteristics are the serial
     * number, firmware revision and hardware revision strings.
     */
    public static final UUID UUID_SERVICE_DEVICE_INFO = sig(0x180A);
    public static final UUID UUID_CHARA_R_SERIAL_NUMBER = sig(0x2A25);
    public static final UUID UUID_CHARA_R_FIRMWARE_VERSION = sig(0x2A26);
    public static final UUID UUID_CHARA_R_HARDWARE_VERSION = sig(0x2A27);
    /**
     * Client Characteristic Configuration descriptor, the standard descriptor written to turn
     * notifications on.
     */
    public static final UUID UUID_DESCRIPTOR_NOTIFY = sig(0x2902);

    /** Buttonless DFU service and its control point characteristic. */
    public static final UUID UUID_SERVICE_SENSOR_UPGRADE = sensor(0x0101);
    public static final UUID UUID_SERVICE_W_TO_DFU = sensor(0x0102);
}
