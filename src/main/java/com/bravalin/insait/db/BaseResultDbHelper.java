/*
 * Defines the columns and SQL shared by result tables: a local integer key, a server id, a user
 * id, two timestamps and an upload flag. Subclasses name their table through getTableName. At
 * schema-creation time they call makeCreateTableSql to add their own column definitions after the
 * shared ones. At write time they call one of the two ContentValues builders to fill the shared
 * columns, then add their own fields.
 */
package com.bravalin.insait.db;

import android.content.ContentValues;
import android.content.Context;

import com.bravalin.insait.model.db.ITrainModel;
import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.modules.train.db.BallDbConstant;

/**
 * 训练结果基类
 */
public abstract class BaseResultDbHelper extends BallDbConstant {

    public static final String COL_LOCAL_ID = "_id";
    public static final String COL_SRV_ID = "id";
    public static final String COL_USERID = "userId";
    public static final String COL_CREATE_TIME = "createTime";
    public static final String COL_UPDATE_TIME = "updateTime";
    public static final String COL_IS_UPLOADED = "isUploaded";

    /**
     * Shared singleton database wrapper that every read and write in a subclass goes through.
     */
    public SqliteDbHelper mdbHelper;

    protected abstract String getTableName();

    public BaseResultDbHelper(Context context) {

        mdbHelper = SqliteDbHelper.getInstance(context);
    }

    /**
     * Each entry in otherFields is a full column definition such as "name varchar(32)". It is
     * appended after a comma, so passing none still yields a valid statement ending in the
     * isUploaded column.
     */
    protected static String makeCreateTableSql(String tableName, String... otherFields) {

        StringBuilder buffer = new StringBuilder();
        buffer.append("CREATE TABLE IF NOT EXISTS ")
                .append(tableName)
                .append(" ( ")
                .append(COL_LOCAL_ID).append(" INTEGER PRIMARY KEY, ")
                .append(COL_SRV_ID).append(" VARCHAR(64), ")
                .append(COL_USERID).append(" VARCHAR(64), ")
                .append(COL_CREATE_TIME).append(" INTEGER, ")
                .append(COL_UPDATE_TIME).append(" INTEGER, ")
                .append(COL_IS_UPLOADED).append(" INTEGER");

        for (String field : otherFields) {

            buffer.append(",").append(field);
        }

        buffer.append(")");
        return buffer.toString();
    }

    /**
     * Stores the model's startTime in the createTime column and its createTime in the updateTime
     * column.
     */
    protected ContentValues makeContentValuesByModel(ITrainModel model, boolean isUploaded) {

        ContentValues values = new ContentValues();
        values.put(COL_SRV_ID, model.id);
        values.put(COL_USERID, model.userId);
        values.put(COL_CREATE_TIME, model.startTime);
        values.put(COL_UPDATE_TIME, model.createTime);

        // The flag is written only when true, so a false value leaves the column out entirely: an
        // insert leaves it NULL and an update keeps the stored value.
        if (isUploaded) {
            values.put(COL_IS_UPLOADED, 1);
        }

        return values;
    }

    protected ContentValues makeContentValues(TrainEntity entity, boolean isUploaded) {

        ContentValues values = new ContentValues();
        values.put(COL_SRV_ID, entity.id);
        values.put(COL_USERID, entity.userId);
        values.put(COL_CREATE_TIME, entity.createTime);
        values.put(COL_UPDATE_TIME, entity.updateTime);

        // Unlike makeContentValuesByModel, this builder always writes the flag, as 1 or 0.
        values.put(COL_IS_UPLOADED, (isUploaded ? 1 : 0));
        return values;
    }
}
