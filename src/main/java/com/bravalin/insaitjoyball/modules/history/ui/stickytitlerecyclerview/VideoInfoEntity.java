/*
 * Holds one recorded video read from a database cursor, or a title row for a day, in a list
 * grouped by date. resolveCour fills the fields from the cursor's current row. The train and time
 * types are stored as strings and become enum values only when their getters run.
 */
package com.bravalin.insaitjoyball.modules.history.ui.stickytitlerecyclerview;

import android.database.Cursor;

import com.bravalin.insaitjoyball.modules.train.db.VideoInfoDbHelper;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;

/**
 * One recorded training video of the video list (a row of video_info), or a day title row.
 * The group is the recording day (yyyy-MM-dd).
 */
public class VideoInfoEntity {
    public String videoId;
    public String trainId;
    public long createTime;
    protected String trainType;
    protected String timeType;
    protected String group;
    protected String name;
    protected boolean isTitle;
    protected int childIndex;

    public boolean isTitle() {
        return isTitle;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    /** The position inside its day, which picks the grid column. */
    public int getChildIndex() {
        return childIndex;
    }

    public ETrainType geteTrainType() {
        // The lookup runs on every call; what an unknown or null name gives is up to ETrainType.
        return ETrainType.getTrainTypeByName(trainType);
    }

    public ETrainTimeType getTrainTimeType() {
        return ETrainTimeType.getTrainTimeTypeByName(timeType);
    }

    /** Reads a video_info row selected with its day as format_date. */
    public void resolveCour(Cursor cur) {
        videoId = cur.getString(cur.getColumnIndex(VideoInfoDbHelper.COL_VIDEO_ID));
        trainId = cur.getString(cur.getColumnIndex(VideoInfoDbHelper.COL_TRAIN_ID));
        // Read by a literal column name, so the query must select a column called createTime.
        createTime = cur.getLong(cur.getColumnIndex("createTime"));
        trainType = cur.getString(cur.getColumnIndex(VideoInfoDbHelper.COL_TRAIN_TYPE));
        timeType = cur.getString(cur.getColumnIndex(VideoInfoDbHelper.COL_TIME_TYPE));
        // format_date is optional: when the column is missing, group and name stay null instead of
        // throwing.
        int dateIndex = cur.getColumnIndex("format_date");
        group = dateIndex >= 0 ? cur.getString(dateIndex) : null;
        // The day string serves both as the group key and as the shown name.
        name = group;
    }
}
