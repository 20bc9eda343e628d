/*
 * Keeps the firmware versions fetched from the server in the firmware_version table and reads back
 * the newest matching row. createTable makes the version, URL and type columns, and insert and the
 * queries also need the hardware and device columns that upgradeToV5 and upgradeToV14 add. A
 * refresh calls deleteAllByModel before insert to keep one row per key, and queryModelByType
 * returns the latest row by creation time.
 */
package com.bravalin.insaitjoyball.modules.upgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravalin.insait.db.BaseResultDbHelper;
import com.bravalin.insaitjoyball.modules.upgrade.entity.VersionModel;

/**
 * The firmware versions last fetched from the server, one MAX and one MIN row per device type and
 * hardware version.
 */
public class VersionDbHelper extends BaseResultDbHelper {
    public static final String TABLE_NAME = "firmware_version";
    public static final String COL_FIRMWARE_VERSION = "firmwareVersion";
    public static final String COL_FIRMWARE_URL = "firmwareFileUrl";
    public static final String COL_VERSION_TYPE = "versionType";
    public static final String COL_HARDWARE_VERSION = "hardwareVersion";
    public static final String COL_DEVICE_TYPE = "deviceType";

    public VersionDbHelper(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    /** hardwareVersion and deviceType come with upgradeToV5 and upgradeToV14. */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL(makeCreateTableSql(TABLE_NAME, COL_FIRMWARE_VERSION + " varchar(32)",
                COL_FIRMWARE_URL + " text", COL_VERSION_TYPE + " varchar(8)"));
    }

    public static void upgradeToV5(SQLiteDatabase db) {
        // Rows stored before this column existed hold null in it, so a query that names a hardware
        // version skips them.
        db.execSQL(String.format("alter table %s add %s %s", TABLE_NAME, COL_HARDWARE_VERSION, "varchar(128)"));
    }

    public static void upgradeToV14(SQLiteDatabase db) {
        // Rows stored before this column existed hold null as their device type, and
        // queryModelByType always filters on device type, so it never returns them.
        db.execSQL(String.format("alter table %s add %s %s", TABLE_NAME, COL_DEVICE_TYPE, "varchar(32)"));
    }

    public long insert(VersionModel model) {
        ContentValues values = new ContentValues();
        values.put(COL_FIRMWARE_VERSION, model.firmwareVersion);
        values.put(COL_FIRMWARE_URL, model.firmwareFileUrl);
        values.put(COL_VERSION_TYPE, model.versionType);
        values.put(COL_HARDWARE_VERSION, model.hardwareVersion);
        values.put(COL_DEVICE_TYPE, model.deviceType);
        // The creation time orders rows for queryModelByType, so the most recent insert wins when
        // several rows match.
        values.put(COL_CREATE_TIME, System.currentTimeMillis());
        return mdbHelper.insert(TABLE_NAME, values);
    }

    /** Removes the rows of the model's device type, version type and hardware version. */
    public long deleteAllByModel(VersionModel model) {
        // Matches on all three keys at once. For device D and hardware H, deleting with a MAX
        // model removes the MAX rows for D and H and keeps their MIN rows.
        return mdbHelper.delete(TABLE_NAME, COL_DEVICE_TYPE + " = ? and " + COL_VERSION_TYPE + " = ? and " + COL_HARDWARE_VERSION + " = ?",
                new String[]{String.valueOf(model.deviceType), String.valueOf(model.versionType), String.valueOf(model.hardwareVersion)});
    }

    /** The newest stored row of the type; a null hardware version matches any. */
    public VersionModel queryModelByType(String deviceType, String versionType, String hardwareVersion) {
        String selection = COL_DEVICE_TYPE + " = ? and " + COL_VERSION_TYPE + " = ?";
        String[] args = {deviceType, versionType};
        // With a hardware version the selection gets a third clause and the arguments grow to
        // three. (D, MAX, H) matches only rows for H, while (D, MAX, null) returns the newest MAX
        // row for any hardware.
        if (hardwareVersion != null) {
            selection += " and " + COL_HARDWARE_VERSION + " = ?";
            args = new String[]{deviceType, versionType, hardwareVersion};
        }
        // Descending creation time with a limit of 1 means at most one row comes back.
        Cursor cursor = mdbHelper.query(TABLE_NAME, null, selection, args, null, null, COL_CREATE_TIME + " desc", "1");
        if (cursor == null) {
            return null;
        }
        try {
            // No match returns null, and the finally block still closes the cursor.
            if (!cursor.moveToFirst()) {
                return null;
            }
            VersionModel model = new VersionModel();
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent from the
            // table.
            model.firmwareVersion = cursor.getString(cursor.getColumnIndexOrThrow(COL_FIRMWARE_VERSION));
            model.firmwareFileUrl = cursor.getString(cursor.getColumnIndexOrThrow(COL_FIRMWARE_URL));
            model.versionType = cursor.getString(cursor.getColumnIndexOrThrow(COL_VERSION_TYPE));
            model.hardwareVersion = cursor.getString(cursor.getColumnIndexOrThrow(COL_HARDWARE_VERSION));
            model.deviceType = cursor.getString(cursor.getColumnIndexOrThrow(COL_DEVICE_TYPE));
            return model;
        } finally {
            cursor.close();
        }
    }
}
