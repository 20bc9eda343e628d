/*
 * Stores one row of device information per sensor id in the sensor_info table. insert tries an
 * update keyed by sensor id first and inserts only when no row matched. queryUnLoadList reads the
 * oldest rows still marked 0 for upload. updateSyncFlag then stamps a whole batch with a new flag
 * and update time inside one transaction. createTable builds the version-4 layout without
 * hardwareVersion, and upgradeToV5 adds that column.
 */
package com.bravalin.insait.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravalin.insait.model.db.SensorInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备信息dbhelper
 */
public class SensorInfoDbHelper extends BaseResultDbHelper {

    public static final String COL_SENSOR_NAME = "name";
    public static final String COL_SENSOR_ID = "sensor_id";
    public static final String COL_FIRMWARE_VERSION = "firmwareVersion";
    public static final String COL_HARDWARE_VERSION = "hardwareVersion";
    public static final String COL_DURATION_TIME = "duration_total_time";
    public static final String COL_CHARGE_DURATION = "chargeDuration";
    public static final String COL_CHARGE_COUNT = "chargeCount";
    public static final String TABLE_NAME = "sensor_info";
    
    public SensorInfoDbHelper(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The CREATE statement holds no hardwareVersion column. That column exists only after
     * upgradeToV5 runs, which SqliteDbHelper.onCreate ensures by replaying every upgrade from
     * version 4.
     */
    public static void createTable(SQLiteDatabase db) {

        String createTableSql = makeCreateTableSql(TABLE_NAME, COL_SENSOR_ID + " varchar(32)",
                COL_SENSOR_NAME + " varchar(32)",
                COL_DURATION_TIME + " INTEGER",
                COL_CHARGE_DURATION + " INTEGER",
                COL_CHARGE_COUNT + " INTEGER",
                COL_FIRMWARE_VERSION + " varchar(32)");
        db.execSQL(createTableSql);
    }

    /*
     * alter SensorInfo table,新增hardwareVersion
     */
    public static void upgradeToV5(SQLiteDatabase db) {

        // Adds the hardwareVersion column. makeModelContentValues writes that column, so writes
        // through this helper need it to exist.
        String sql = String.format("alter table %s add %s %s", TABLE_NAME, COL_HARDWARE_VERSION, "varchar(128)");
        db.execSQL(sql);
    }

    /**
     * Returns the new row id when a row was inserted, but 0 when an existing row with the same
     * sensor id was updated instead. Callers therefore cannot tell an update from a real id by
     * sign alone.
     */
    public long insert(SensorInfoModel model, boolean isUploaded) {

        ContentValues values = makeModelContentValues(model, isUploaded);
        // The update writes every model column, including the flag and createTime, over any
        // existing row for this sensor id.
        int affected = update(values, model.id);
        if (affected == 0) { // 不存在则插入，已存在则只更新

            return mdbHelper.insert(TABLE_NAME, values);
        }

        return 0;
    }

    /**
     * Sets each listed sensor's row to the given flag and stamps all of them with the same current
     * time. A model whose id matches no row is skipped silently.
     */
    public void updateSyncFlag(List<SensorInfoModel> successList, boolean isUploaded) {

        String whereClause = COL_SENSOR_ID + "=?";

        // One transaction around the loop lets all the row updates commit together instead of one
        // by one.
        mdbHelper.beginTransaction();
        long now = System.currentTimeMillis();
        for (SensorInfoModel model : successList) {

            ContentValues values = new ContentValues();
            values.put(BaseResultDbHelper.COL_UPDATE_TIME, now);
            values.put(BaseResultDbHelper.COL_IS_UPLOADED, isUploaded ? 1 : 0);

            String[] whereArgs = new String[] {
                model.id
            };

            mdbHelper.update(TABLE_NAME, values, whereClause, whereArgs);
        }
        mdbHelper.setTransactionSuccessful();
        mdbHelper.endTransaction();
    }

    /**
     * Returns up to count rows with isUploaded equal to 0 and a non-null sensor id, oldest
     * createTime first. Rows whose flag is NULL do not match. With no match or a null cursor the
     * list is empty.
     */
    public List<SensorInfoModel> queryUnLoadList(int count) {

        String[] selectionArgs = new String[] {
            "0"
        };

        // SQLite's "offset,count" form: "0,10" means start at the first row and return at most 10.
        String limit = "0," + count;
        Cursor cursor = mdbHelper.query(getTableName(), null, BaseResultDbHelper.COL_IS_UPLOADED + " = ? and ("
                + COL_SENSOR_ID + " not null) ", selectionArgs, null, null,
                BaseResultDbHelper.COL_CREATE_TIME + " asc", limit);

        List<SensorInfoModel> results = new ArrayList<SensorInfoModel>();
        if (cursor == null) {
            return results;
        }

        try {

            // moveToFirst is false on an empty result, which skips the do-while so it never reads
            // a row that is not there.
            if (cursor.moveToFirst()) {

                do {

                    SensorInfoModel model = new SensorInfoModel();
                    model.resolveCour(cursor);

                    results.add(model);
                } while (cursor.moveToNext());
            }

        } finally {

            cursor.close();
        }
        return results;
    }

    /**
     * String.valueOf turns a null sensorId into the text "null", so that row key is matched
     * literally. Returns the number of rows changed, which insert relies on.
     */
    public int update(ContentValues values, String sensorId) {

        String whereClause = COL_SENSOR_ID + "=?";

        String[] whereArgs = new String[] {
            String.valueOf(sensorId),
        };

        return mdbHelper.update(TABLE_NAME, values, whereClause, whereArgs);
    }

    public ContentValues makeModelContentValues(SensorInfoModel model, boolean isUploaded) {

        ContentValues values = new ContentValues();
        values.put(COL_SENSOR_NAME, model.name);
        values.put(COL_SENSOR_ID, model.id);
        values.put(COL_FIRMWARE_VERSION, model.firmwareVersion);
        values.put(COL_HARDWARE_VERSION, model.hardwareVersion);
        values.put(COL_DURATION_TIME, model.usingDuration);
        values.put(COL_CHARGE_DURATION, model.chargeDuration);
        values.put(COL_CHARGE_COUNT, model.chargeCount);

        values.put(BaseResultDbHelper.COL_CREATE_TIME, model.createTime);
        // Always writes the flag, as 1 or 0, so an update through insert can reset an uploaded row
        // to 0.
        values.put(BaseResultDbHelper.COL_IS_UPLOADED, isUploaded ? 1 : 0);

        return values;
    }
}
