/*
 * Holds one row of the video table. resolveCour fills it column by column from a Cursor, and the
 * drill and time types are stored by enum name and looked up again as enums.
 */
package com.bravalin.insaitjoyball.modules.train.entity;

import android.database.Cursor;

import com.bravalin.insaitjoyball.modules.train.db.VideoInfoDbHelper;

/**
 * A recorded drill video: the video file's id, the training it belongs to, its drill and time type.
 */
public class TrainVideoModel {
    public String id;
    public String userId;
    public String videoId;
    public String trainId;
    public int state;
    public long createTime;
    private ETrainType eTrainType;
    private ETrainTimeType timeType;

    public ETrainType getTrainType() {
        return eTrainType;
    }

    public void seteTrainType(ETrainType trainType) {
        this.eTrainType = trainType;
    }

    public ETrainTimeType getTimeType() {
        return timeType;
    }

    public void setTimeType(ETrainTimeType timeType) {
        this.timeType = timeType;
    }

    /** Reads a row of the video table. */
    public void resolveCour(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // cursor must sit on a row of a query that selects all these columns.
        id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
        userId = cursor.getString(cursor.getColumnIndexOrThrow("userId"));
        createTime = cursor.getLong(cursor.getColumnIndexOrThrow("createTime"));
        videoId = cursor.getString(cursor.getColumnIndexOrThrow(VideoInfoDbHelper.COL_VIDEO_ID));
        trainId = cursor.getString(cursor.getColumnIndexOrThrow(VideoInfoDbHelper.COL_TRAIN_ID));
        state = cursor.getInt(cursor.getColumnIndexOrThrow(VideoInfoDbHelper.COL_STATE));
        eTrainType = ETrainType.getTrainTypeByName(cursor.getString(cursor.getColumnIndexOrThrow(VideoInfoDbHelper.COL_TRAIN_TYPE)));
        // A null or unknown stored name leaves timeType null, so callers of getTimeType must be
        // ready for null.
        timeType = ETrainTimeType.getTrainTimeTypeByName(cursor.getString(cursor.getColumnIndexOrThrow(VideoInfoDbHelper.COL_TIME_TYPE)));
    }
}
