/*
 * Holds the ball sensor's identity, versions and usage counters; resolveCour fills them from a
 * sensor info row, using the column names that SensorInfoDbHelper and BaseResultDbHelper define.
 */
package com.bravalin.insait.model.db;

import android.database.Cursor;

import com.bravalin.insait.db.BaseResultDbHelper;
import com.bravalin.insait.db.SensorInfoDbHelper;

/**
 * The ball sensor's identity, firmware and usage counters, as stored and uploaded.
 */
public class SensorInfoModel {
    public String id;
    public String name;
    public String firmwareVersion;
    public String hardwareVersion;
    public int usingDuration;
    public int chargeDuration;
    public int chargeCount;
    public long createTime;

    public void resolveCour(Cursor cursor) {
        id = cursor.getString(cursor.getColumnIndexOrThrow(SensorInfoDbHelper.COL_SENSOR_ID));
        name = cursor.getString(cursor.getColumnIndexOrThrow(SensorInfoDbHelper.COL_SENSOR_NAME));
        firmwareVersion = cursor.getString(cursor.getColumnIndexOrThrow(SensorInfoDbHelper.COL_FIRMWARE_VERSION));
        // The hardware version column is optional: a table without it gives -1 and a null
        // hardwareVersion, whereas the other columns throw IllegalArgumentException when missing.
        int hardware = cursor.getColumnIndex(SensorInfoDbHelper.COL_HARDWARE_VERSION);
        hardwareVersion = hardware < 0 ? null : cursor.getString(hardware);
        usingDuration = cursor.getInt(cursor.getColumnIndexOrThrow(SensorInfoDbHelper.COL_DURATION_TIME));
        chargeDuration = cursor.getInt(cursor.getColumnIndexOrThrow(SensorInfoDbHelper.COL_CHARGE_DURATION));
        chargeCount = cursor.getInt(cursor.getColumnIndexOrThrow(SensorInfoDbHelper.COL_CHARGE_COUNT));
        // createTime comes from the shared base column, not from a sensor-specific one.
        createTime = cursor.getLong(cursor.getColumnIndexOrThrow(BaseResultDbHelper.COL_CREATE_TIME));
    }
}
