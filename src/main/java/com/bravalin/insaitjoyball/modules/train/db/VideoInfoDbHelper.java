/*
 * Stores one row per recorded training video in the video_info table, linking a video id to a
 * training-record id along with its state, training type, time type and device type. Writes use
 * makeModelContentValues and an update by id that falls back to an insert. Deletes go by record id
 * or, when that id is empty, by video id. Lookups return a model by video id, the video id of a
 * training record, or every row. queryAllList returns the current player's videos for one device
 * type that still have a file on disk, newest first.
 */
package com.bravalin.insaitjoyball.modules.train.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bravalin.insait.db.BaseResultDbHelper;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.history.ui.stickytitlerecyclerview.VideoInfoEntity;
import com.bravalin.insaitjoyball.modules.train.entity.TrainVideoModel;
import com.bravalin.insaitjoyball.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VideoInfoDbHelper extends BaseResultDbHelper {
    public static final String TAG = "VideoInfoDbHelper";
    /**
     * 表的名字
     */
    public static final String TABLE_NAME = "video_info";
    //视频id
    public static final String COL_VIDEO_ID = "video_id";
    //训练记录id
    public static final String COL_TRAIN_ID = "train_id";
    //训练类型
    public static final String COL_TRAIN_TYPE = "train_type";
    //时间类型
    public static final String COL_TIME_TYPE = "time_type";
    //状态
    public static final String COL_STATE = "video_state";
    //平台
    public static final String COL_DEVICE_TYPE = "device_type";

    /**
     * Day-only pattern used by stringToDate, which parses in the default time zone.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    public VideoInfoDbHelper(Context context) {
        super(context);
    }

    /**
     * 返回表的名字
     */
    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    /**
     * 创建数据表的sql
     */
    public static void createTable(SQLiteDatabase db) {
        // Only video_id, train_id and video_state are created here. train_type, time_type and
        // device_type are added by upgradeToV9, upgradeToV12 and upgradeToV13.
        String[] colDefined = new String[]{
                COL_VIDEO_ID + " text",// 视频id
                COL_TRAIN_ID + " text",
                COL_STATE + " INTEGER",
        };
        String sql = makeCreateTableSql(TABLE_NAME, colDefined);
        db.execSQL(sql);
    }

    /**
     * 升级v9时，添加列  训练类型
     */
    public static void upgradeToV9(SQLiteDatabase db) {
        String sql = String.format("alter table %s add %s %s", TABLE_NAME, COL_TRAIN_TYPE, "text");
        db.execSQL(sql);
    }

    /**
     * 升级v12时，添加列  时间类型
     */
    public static void upgradeToV12(SQLiteDatabase db) {
        String sql = String.format("alter table %s add %s %s", TABLE_NAME, COL_TIME_TYPE, "text");
        db.execSQL(sql);
    }

    /**
     * 升级v13时，添加列  平台
     */
    public static void upgradeToV13(SQLiteDatabase db) {
        // device_type is the column that queryAllList filters on.
        String sql = String.format("alter table %s add %s %s", TABLE_NAME, COL_DEVICE_TYPE, "text");
        db.execSQL(sql);
    }


    public long insert(TrainVideoModel model) {
        // The values are built once and used both for the update and, when no row with model.id
        // changed, for the insert. 0 is returned on the update path.
        ContentValues values = makeModelContentValues(model);
        int count = update(values, model.id);
        if (count == 0) {
            return mdbHelper.insert(TABLE_NAME, values);
        } else {
            return 0;
        }
    }

    /**
     * 按记录id删除，id为空时按视频id删除
     */
    public long deleteAllByModel(TrainVideoModel model) {
        String whereClause;
        String[] whereArgs;
        // An empty or null record id switches the filter to video_id, which removes every row
        // sharing that video id. The deleted-row count is returned.
        if (TextUtils.isEmpty(model.id)) {
            whereClause = COL_VIDEO_ID + " =? ";
            whereArgs = new String[]{model.videoId};
        } else {
            whereClause = "id =? ";
            whereArgs = new String[]{model.id};
        }
        return mdbHelper.delete(TABLE_NAME, whereClause, whereArgs);
    }

    public long update(TrainVideoModel model) {
        return update(makeModelContentValues(model), model.id);
    }

    /**
     * Writes only the columns present in values to the row whose id matches, and returns how many
     * rows changed.
     */
    public int update(ContentValues values, String id) {
        String[] whereArgs = {id};
        return mdbHelper.update(TABLE_NAME, values, "id=? ", whereArgs);
    }

    /**
     * 根据视频id 查询对象
     *
     * @param id 视频id
     */
    public TrainVideoModel queryModelById(String id) {
        String[] selectionArgs = {id};
        // The argument is matched against video_id, not the row id. Only the first matching row is
        // read, and null means no match.
        Cursor cur = mdbHelper.query(getTableName(), null, COL_VIDEO_ID + " = ? ", selectionArgs, null, null, null);
        if (null == cur) {
            return null;
        }
        TrainVideoModel item = null;
        try {
            if (cur.moveToFirst()) {
                item = new TrainVideoModel();
                item.resolveCour(cur);
            }
        } finally {
            cur.close();
        }
        return item;
    }


    /**
     * 根据训练记录id 获取视频id
     *
     * @param id 训练记录id
     */
    public String queryVideoId(String id) {
        String videoId = null;
        String[] selectionArgs = {id};
        // Looks up by train_id and returns the video id of the first matching row, or null when
        // there is none.
        Cursor cur = mdbHelper.query(getTableName(), null, COL_TRAIN_ID + " = ? ", selectionArgs, null, null, null);
        if (null == cur) {
            return null;
        }
        TrainVideoModel item;
        try {
            if (cur.moveToFirst()) {
                item = new TrainVideoModel();
                item.resolveCour(cur);
                videoId = item.videoId;
            }
        } finally {
            cur.close();
        }
        return videoId;
    }

    /**
     * 查询全部
     */
    public List<TrainVideoModel> queryModelAll() {
        // No selection is given, so the rows of every player are returned.
        Cursor cur = mdbHelper.query(getTableName(), null, null, null, null, null, null);
        List<TrainVideoModel> list = new ArrayList<TrainVideoModel>();
        if (null == cur) {
            return list;
        }
        try {
            if (cur.moveToFirst()) {
                do {
                    TrainVideoModel item = new TrainVideoModel();
                    item.resolveCour(cur);
                    list.add(item);
                } while (cur.moveToNext());
            }
        } finally {
            cur.close();
        }

        return list;
    }

    /**
     * 查询全部  过滤没有视频的
     */
    public List<VideoInfoEntity> queryAllList(EDeviceType type) {
        String userId = BaseApp.getInstance().getUserId_2();
        StringBuffer querySql = new StringBuffer();
        // The extra format_date column holds each row's local day as year-month-day, derived from
        // createTime in milliseconds.
        querySql.append("select *,strftime('%Y-%m-%d',datetime(video_info.createTime / 1000, 'unixepoch', 'localtime')) as format_date from ");
        querySql.append(getTableName() + " ");
        querySql.append("where userId = ? ");
        // Rows are limited to one device type. A row saved without a train type has no device_type
        // value and never equals the bound argument.
        querySql.append("and " + COL_DEVICE_TYPE + " = ? ");
        querySql.append("order by createTime desc ");
        final String sql = querySql.toString();
        Cursor cur = mdbHelper.rawQuery(sql, new String[]{String.valueOf(userId), type.toString()});
        List<VideoInfoEntity> list = new ArrayList<>();
        if (null == cur) {
            return list;
        }
        HashMap<String, Long> map = new HashMap<>();
        try {
            if (cur.moveToFirst()) {
                // 3 为视频文件目录类型
                String dir = FileUtils.getDirByType(3);
                do {
                    VideoInfoEntity item = new VideoInfoEntity();
                    item.resolveCour(cur);
                    //过滤不存在的文件
                    if (FileUtils.isFileExist(dir + item.videoId)) {
                        list.add(item);
                    }
                } while (cur.moveToNext());
            }
        } finally {
            cur.close();
        }
        // The comparator puts the larger createTime first, giving newest-first order. Long.compare
        // avoids the overflow that subtracting two longs could cause.
        Collections.sort(list, new Comparator<VideoInfoEntity>() {
            @Override
            public int compare(VideoInfoEntity o1, VideoInfoEntity o2) {
                return Long.compare(o2.createTime, o1.createTime);
            }
        });
        return list;
    }


    /**
     * 字符串转时间戳
     */
    public long stringToDate(String time) {
        // Parses a year-month-day string into milliseconds at the start of that day. Any parse
        // failure, including null input, is printed and gives 0.
        try {
            Date date = formatter.parse(time);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public ContentValues makeModelContentValues(TrainVideoModel model) {
        ContentValues values = new ContentValues();
        // updateTime is always set to now and isUploaded is reset to 0, so every insert or update
        // marks the row as not uploaded.
        values.put("createTime", model.createTime);
        values.put("updateTime", System.currentTimeMillis());
        values.put("isUploaded", 0);
        values.put("userId", model.userId);
        values.put("id", model.id);
        values.put(COL_VIDEO_ID, model.videoId);
        values.put(COL_TRAIN_ID, model.trainId);
        values.put(COL_STATE, model.state);
        // train_type and device_type are written only when a train type is set, and device_type is
        // taken from it. Otherwise an update leaves those columns as stored and an insert leaves
        // them empty.
        if (model.getTrainType() != null) {
            values.put(COL_TRAIN_TYPE, model.getTrainType().toString());
            values.put(COL_DEVICE_TYPE, model.getTrainType().deviceType.toString());
        }

        // time_type follows the same rule: it is written only when a time type is set.
        if (model.getTimeType() != null) {
            values.put(COL_TIME_TYPE, model.getTimeType().toString());
        }
        return values;
    }
}
