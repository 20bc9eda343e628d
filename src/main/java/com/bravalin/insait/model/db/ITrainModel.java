/*
 * Holds the fields that a training upload shares across every level. The protected constructor
 * copies them from a train entity, and resolveCour reads them from a table row. Subclasses add
 * their own fields after either path. Both sources swap the time names the same way, so the two
 * paths give the same values.
 */
package com.bravalin.insait.model.db;

import android.database.Cursor;

import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;

/**
 * One ball training as the server sends and receives it. startTime is the local createTime
 * column, createTime the local updateTime column.
 */
public abstract class ITrainModel {
    public String id;
    public String userId;
    public long startTime;
    public long createTime;
    public String type;
    public String mode;
    public int counts;
    public float frequency;
    public int duration;
    public int stars;
    public int fluency;
    public String activityId;

    public ITrainModel() {
    }

    protected ITrainModel(TrainEntity entity, int counts, float frequency, int duration, int stars, int fluency) {
        id = entity.id;
        userId = entity.userId;
        startTime = entity.createTime;
        createTime = entity.updateTime;
        // A missing train type or time type becomes null rather than the text "null".
        type = entity.getTrainType() == null ? null : entity.getTrainType().toString();
        mode = entity.getTrainTimeType() == null ? null : entity.getTrainTimeType().toString();
        activityId = entity.getActivityId();
        this.counts = counts;
        this.frequency = frequency;
        this.duration = duration;
        this.stars = stars;
        this.fluency = fluency;
    }

    /** Reads a row of the level's train table. */
    public void resolveCour(Cursor cursor) {
        id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
        userId = cursor.getString(cursor.getColumnIndexOrThrow("userId"));
        // Column names differ from the fields: createTime feeds startTime, updateTime feeds
        // createTime, and train_type and model feed type and mode.
        startTime = cursor.getLong(cursor.getColumnIndexOrThrow("createTime"));
        createTime = cursor.getLong(cursor.getColumnIndexOrThrow("updateTime"));
        type = cursor.getString(cursor.getColumnIndexOrThrow("train_type"));
        mode = cursor.getString(cursor.getColumnIndexOrThrow("model"));
        counts = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
        frequency = cursor.getFloat(cursor.getColumnIndexOrThrow("frequency"));
        duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
        stars = cursor.getInt(cursor.getColumnIndexOrThrow("star"));
        fluency = cursor.getInt(cursor.getColumnIndexOrThrow("fluency"));
        // activity_id is optional: getColumnIndex gives -1 when the table lacks it, and activityId
        // is then null, while every other column throws when absent.
        int activity = cursor.getColumnIndex("activity_id");
        activityId = activity < 0 ? null : cursor.getString(activity);
    }
}
