/*
 * Stores and reads expert-training results in the expert_result SQLite table through the mdbHelper
 * inherited from BaseResultDbHelper. Both write paths are upserts: they first update by id and
 * insert only when no row matched. Column values come from either an ExpertEntity or an
 * ExpertModel, added on top of the base class's common columns. Sync methods set the upload flag,
 * list rows not yet uploaded (oldest first) and report the newest updateTime. Read methods build
 * SQL for the current or a given userId and turn cursor rows into entities, star tallies, day
 * lists, history items and per-day score aggregates joined with active_score.
 */
package com.bravalin.insaitjoyball.modules.train.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bravalin.insait.db.BaseResultDbHelper;
import com.bravalin.insait.model.db.ExpertModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.history.entity.HistoryEntity;
import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.modules.train.entity.AvgScore;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.ExpertEntity;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpertTrainDbHelper extends BaseResultDbHelper {
    /**
     * Shared by the static schema methods, the write paths and getTableName, so every query below
     * targets the same table.
     */
    protected static final String TABLE_NAME = "expert_result";

    public ExpertTrainDbHelper(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    /**
     * The column list omits video_ids and activity_id, which come only from upgradeToV8 and
     * upgradeToV10. Both are written by makeContentValues, and activity_id by
     * makeContentValuesByModel, so those upgrades must also have run on the table.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL(makeCreateTableSql(TABLE_NAME, "count INTEGER", "frequency FLOAT", "duration INTEGER", "star INTEGER", "fluency INTEGER", "model varchar(16)", "train_type text"));
    }

    /**
     * Adds the text column that makeContentValues fills from getVideoIds and queryListBetweenTime
     * reads back.
     */
    public static void upgradeToV8(SQLiteDatabase db) {
        db.execSQL(String.format("alter table %s add %s %s", TABLE_NAME, "video_ids", "text"));
    }

    public static void upgradeToV10(SQLiteDatabase db) {
        db.execSQL(String.format("alter table %s add %s %s", TABLE_NAME, "activity_id", "text"));
    }

    /**
     * Returns the insert result only when update matched no row, and 0 when an existing row was
     * overwritten. For example, an id already stored makes update return 1, so this returns 0 and
     * nothing is inserted.
     */
    public long insert(ExpertEntity details, boolean isUploaded) {
        int rows = update(details, isUploaded);
        return rows == 0 ? mdbHelper.insert(TABLE_NAME, makeContentValues(details, isUploaded)) : 0;
    }

    public int update(ExpertEntity details, boolean isUploaded) {
        ContentValues values = makeContentValues(details, isUploaded);
        // The entity's id is the row key, so saving the same entity twice overwrites one row
        // rather than adding a second.
        String[] whereArgs = {details.id};
        return mdbHelper.update(TABLE_NAME, values, "id=?", whereArgs);
    }

    /**
     * Changes only the sync flag and updateTime, leaving the result columns as stored, and runs
     * all updates in one transaction. Ids with no stored row match nothing and are skipped. Every
     * touched row gets the same timestamp, which also moves it in the updateTime ordering used by
     * queryUnLoadList and queryLastUpdateTime.
     */
    public void updateSyncFlag(List<ExpertModel> models, boolean isUpload) {
        mdbHelper.beginTransaction();
        long time = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        for (ExpertModel m : models) {
            // One ContentValues is reused for every model, so it is cleared before it is refilled.
            values.clear();
            values.put("updateTime", time);
            values.put("isUploaded", isUpload ? 1 : 0);
            String[] whereArgs = {m.id};
            mdbHelper.update(TABLE_NAME, values, "id=?", whereArgs);
        }
        mdbHelper.setTransactionSuccessful();
        mdbHelper.endTransaction();
    }

    /**
     * Saves a batch marked as already uploaded in one transaction; a null or empty list returns
     * before the transaction starts.
     */
    public void insertByModels(List<ExpertModel> models) {
        if (models == null || models.isEmpty()) {
            return;
        }
        mdbHelper.beginTransaction();
        long currentTime = System.currentTimeMillis();
        for (ExpertModel m : models) {
            // Each model's createTime is replaced with the batch's save time before it is stored,
            // so all rows in one call share it.
            m.createTime = currentTime;
            insertByModel(m, true);
        }
        mdbHelper.setTransactionSuccessful();
        mdbHelper.endTransaction();
    }

    /**
     * Same upsert rule as insert, but the values come from the model's public fields.
     */
    public long insertByModel(ExpertModel model, boolean isUploaded) {
        int rows = updateByModel(model, isUploaded);
        return rows == 0 ? mdbHelper.insert(TABLE_NAME, makeContentValuesByModel(model, isUploaded)) : 0;
    }

    public int updateByModel(ExpertModel model, boolean isUploaded) {
        ContentValues values = makeContentValuesByModel(model, isUploaded);
        String[] whereArgs = {model.id};
        return mdbHelper.update(TABLE_NAME, values, "id=?", whereArgs);
    }

    /**
     * Returns null both when no row has this id and when the query gives no cursor.
     */
    public ExpertEntity queryEntityById(String id) {
        String[] whereArgs = {id};
        Cursor cursor = mdbHelper.query(getTableName(), null, "id = ? ", whereArgs, null, null, null);
        if (cursor == null) return null;
        ExpertEntity entity = null;
        try {
            if (cursor.moveToFirst()) {
                entity = new ExpertEntity();
                entity.resolveCour(cursor);
            }
        } finally {
            cursor.close();
        }
        return entity;
    }

    /**
     * Returns at most count rows for the current user with isUploaded = 0, ordered by oldest
     * updateTime first. With count 20 the tail becomes "limit 0,20".
     */
    public List<ExpertModel> queryUnLoadList(int count, String trainTypes) {
        String userId = BaseApp.getInstance().getUserId_2();
        StringBuffer sb = new StringBuffer("select * from ");
        sb.append(getTableName() + " ");
        sb.append("where userId = ? ");
        // trainTypes is pasted into the IN list as given, so the caller must pass it already
        // formatted as SQL values. Null or empty removes the type filter.
        if (!TextUtils.isEmpty(trainTypes)) {
            sb.append("and train_type in(" + trainTypes + ") ");
        }
        sb.append("and isUploaded = 0 ");
        sb.append("order by updateTime asc limit 0," + count);
        Cursor cursor = mdbHelper.rawQuery(sb.toString(), new String[]{String.valueOf(userId)});
        List<ExpertModel> lists = new ArrayList<>();
        if (cursor == null) return lists;
        try {
            if (cursor.moveToFirst()) {
                do {
                    ExpertModel model = new ExpertModel();
                    model.resolveCour(cursor);
                    lists.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return lists;
    }

    /**
     * Returns the largest updateTime among the current user's rows, or 0 when there are none.
     * Because of limit 1 the loop reads at most one row.
     */
    public long queryLastUpdateTime(String trainTypes) {
        String userId = BaseApp.getInstance().getUserId_2();
        StringBuffer sb = new StringBuffer("select * from ");
        sb.append(getTableName() + " ");
        sb.append("where userId = ? ");
        if (!TextUtils.isEmpty(trainTypes)) {
            sb.append("and train_type in(" + trainTypes + ") ");
        }
        sb.append("order by updateTime desc limit 0,1");
        Cursor cursor = mdbHelper.rawQuery(sb.toString(), new String[]{String.valueOf(userId)});
        long lastUpdateTime = 0;
        if (cursor == null) return 0;
        try {
            if (cursor.moveToFirst()) {
                do {
                    lastUpdateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return lastUpdateTime;
    }

    /**
     * Returns the five highest-count rows for one mode and user, in descending order. They are
     * typed as TrainEntity, but each one is an ExpertEntity.
     */
    public List<TrainEntity> queryBestFiveList(String userId, String modeStr) {
        StringBuffer sb = new StringBuffer("select * from ");
        sb.append(getTableName() + " ");
        sb.append("where model = ? and userId = ? ");
        sb.append("order by count desc limit 0,5 ");
        Cursor cursor = mdbHelper.rawQuery(sb.toString(), new String[]{String.valueOf(modeStr), String.valueOf(userId)});
        List<TrainEntity> lists = new ArrayList<>();
        if (cursor == null) return lists;
        try {
            if (cursor.moveToFirst()) {
                do {
                    ExpertEntity entity = new ExpertEntity();
                    entity.resolveCour(cursor);
                    lists.add(entity);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return lists;
    }

    /**
     * Finds the row holding the highest count for the current user, optionally narrowed by model
     * and trainType. It returns an empty ExpertEntity, not null, when nothing matches. When
     * several rows tie at the maximum, the first one the cursor gives wins.
     */
    public ExpertEntity queryMaxValue(String trainType, String model) {
        String userId = BaseApp.getInstance().getUserId_2();
        List<String> args = new ArrayList<>();
        StringBuffer sb = new StringBuffer("count=( select max(count) from ");
        sb.append(getTableName() + " ");
        sb.append("where ");
        // Marks where the filter text starts so the same conditions can be copied after the
        // subquery.
        int filterStart = sb.length();
        sb.append("userId = ? ");
        args.add(String.valueOf(userId));
        if (!TextUtils.isEmpty(model)) {
            sb.append("and model = ? ");
            args.add(model);
        }
        if (!TextUtils.isEmpty(trainType)) {
            sb.append("and train_type = ? ");
            args.add(trainType);
        }
        // The outer query keeps to the same player, mode and type as the subquery.
        String filter = sb.substring(filterStart);
        // The final clause reads "count=( select max(count) from expert_result where F ) and F",
        // where F is the copied filter.
        sb.append(" ) and ").append(filter);
        // The placeholders now appear twice, so the argument list is repeated in the same order;
        // userId and model give [userId, model, userId, model].
        args.addAll(new ArrayList<>(args));
        Cursor cursor = mdbHelper.query(getTableName(), null, sb.toString(), args.toArray(new String[0]), null, null, null);
        ExpertEntity entity = new ExpertEntity();
        if (cursor == null) return entity;
        try {
            if (cursor.moveToFirst()) {
                entity.resolveCour(cursor);
            }
        } finally {
            cursor.close();
        }
        return entity;
    }

    /**
     * Returns how many of the user's rows have 1, 2 and 3 stars, at indexes 0 to 2. A star value
     * with no rows stays 0, and rows with other star values are excluded by the IN filter.
     */
    public int[] queryStarsNumberList(String userId) {
        StringBuffer sb = new StringBuffer("select count(star),star as star_number from ");
        sb.append(getTableName() + " ");
        sb.append("where star in(1,2,3) and userId = ? ");
        sb.append("group by star ");
        Cursor cursor = mdbHelper.rawQuery(sb.toString(), new String[]{String.valueOf(userId)});
        int[] numbers = new int[3];
        if (cursor == null) return numbers;
        try {
            if (cursor.moveToFirst()) {
                do {
                    // Column 1 is the star, used as a one-based index, and column 0 is its count.
                    // Two 3-star rows set numbers[2] to 2.
                    numbers[cursor.getInt(1) - 1] = cursor.getInt(0);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return numbers;
    }

    /**
     * Collects the distinct day starts, as computed by TimeUtil.getToDayStart, of the user's
     * results whose createTime falls in the range, in the order the cursor returns them.
     */
    public List<Long> queryBetweenTime(String userId, long startTime, long endTime) {
        StringBuffer sb = new StringBuffer("select createTime from ");
        sb.append(getTableName() + " ");
        // BETWEEN includes both startTime and endTime; the times are pasted in as numbers and only
        // userId is bound.
        sb.append("where createTime between " + startTime + "  and  " + endTime + " and userId = ? ");
        Cursor cursor = mdbHelper.rawQuery(sb.toString(), new String[]{String.valueOf(userId)});
        List<Long> dayStarts = new ArrayList<>();
        if (cursor == null) return dayStarts;
        try {
            if (cursor.moveToFirst()) {
                do {
                    long dayStart = TimeUtil.getToDayStart(cursor.getLong(cursor.getColumnIndex("createTime")));
                    if (!dayStarts.contains(dayStart)) {
                        dayStarts.add(dayStart);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return dayStarts;
    }

    /**
     * Turns each of the user's results in the inclusive time range into a HistoryEntity. The
     * context is used only to resolve the train type's label resource.
     */
    public List<HistoryEntity> queryListBetweenTime(Context context, String userId, long startTime, long endTime) {
        StringBuffer sb = new StringBuffer("select * from ");
        sb.append(getTableName() + " ");
        sb.append("where createTime between " + startTime + "  and  " + endTime + " and userId = ? ");
        Cursor cursor = mdbHelper.rawQuery(sb.toString(), new String[]{String.valueOf(userId)});
        List<HistoryEntity> historyList = new ArrayList<>();
        if (cursor == null) return historyList;
        try {
            if (cursor.moveToFirst()) {
                do {
                    String train_type = cursor.getString(cursor.getColumnIndex("train_type"));
                    String model = cursor.getString(cursor.getColumnIndex("model"));
                    // The stored train_type and model strings are mapped back to enums by name,
                    // which requires them to match what makeContentValues wrote.
                    ETrainType eTrainType = ETrainType.getTrainTypeByName(train_type);
                    ETrainTimeType eTrainTimeType = ETrainTimeType.getTrainTimeTypeByName(model);
                    HistoryEntity entity = new HistoryEntity(eTrainType, eTrainTimeType);
                    entity.trainName = context.getResources().getString(eTrainType.labelRes);
                    entity.uuid = cursor.getString(cursor.getColumnIndex("id"));
                    entity.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
                    entity.trainValue = cursor.getInt(cursor.getColumnIndex("count"));
                    entity.starNumber = cursor.getInt(cursor.getColumnIndex("star"));
                    entity.videoIds = cursor.getString(cursor.getColumnIndex("video_ids"));
                    historyList.add(entity);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return historyList;
    }

    /**
     * Returns the user's total number of stored results, or 0 when the query gives no cursor.
     */
    public int queryAllCount(String userId) {
        StringBuffer sb = new StringBuffer("select count(id) from ");
        sb.append(getTableName() + " ");
        sb.append("where userId = ? ");
        Cursor cursor = mdbHelper.rawQuery(sb.toString(), new String[]{String.valueOf(userId)});
        int count = 0;
        if (cursor == null) return 0;
        try {
            if (cursor.moveToFirst()) {
                do {
                    count = cursor.getInt(0);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return count;
    }

    /**
     * For up to ten local calendar days, newest first, averages the active_score values linked to
     * each result's star at difficulty 3, keyed by a "YYYY-MM-DD" string. Because the result is a
     * HashMap, the day order is lost.
     */
    public HashMap<String, Float> queryAvgCountBy(String trainType) {
        String userId = BaseApp.getInstance().getUserId_2();
        List<String> args = new ArrayList<>();
        StringBuffer sb = new StringBuffer("select avg(active_score.active_score) as avgScore ,");
        // createTime is in milliseconds, so it is divided by 1000 before 'unixepoch' reads it as
        // seconds; 'localtime' puts the day boundary in the device's time zone.
        sb.append("strftime('%Y-%m-%d',datetime(expert_result.createTime / 1000, 'unixepoch', 'localtime')) as format_date from expert_result ");
        // A left join keeps results with no matching score row. Their score is NULL, which SQL avg
        // ignores.
        sb.append("left join active_score on active_score.difficulty = 3 and active_score.star = expert_result.star ");
        sb.append("where expert_result.userId = ? ");
        args.add(String.valueOf(userId));
        if (!TextUtils.isEmpty(trainType)) {
            sb.append("and expert_result.train_type = ? ");
            args.add(trainType);
        }
        sb.append("group by strftime('%Y-%m-%d',datetime(expert_result.createTime / 1000,'unixepoch', 'localtime')) ");
        // The YYYY-MM-DD strings sort in date order, so descending order with limit 10 picks the
        // ten most recent days.
        sb.append("order by format_date desc limit 0,10");
        Cursor cursor = mdbHelper.rawQuery(sb.toString(), args.toArray(new String[0]));
        HashMap<String, Float> lists = new HashMap<>();
        if (cursor == null) return lists;
        try {
            if (cursor.moveToFirst()) {
                do {
                    float avgScore = cursor.getFloat(cursor.getColumnIndex("avgScore"));
                    String format_date = cursor.getString(cursor.getColumnIndex("format_date"));
                    Logger.d("========", "format_date=" + format_date + "avg=" + avgScore);
                    lists.put(format_date, avgScore);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return lists;
    }

    /**
     * Uses the same day grouping and join as queryAvgCountBy but returns the sum and the count of
     * scores, letting callers combine days into a weighted average. SQL count of a column skips
     * NULL, so unmatched results add nothing to sumCount.
     */
    public HashMap<String, AvgScore> queryAvgScoreBy(String trainType) {
        String userId = BaseApp.getInstance().getUserId_2();
        List<String> args = new ArrayList<>();
        StringBuffer sb = new StringBuffer("select sum(active_score.active_score) as sumScore ,");
        sb.append("strftime('%Y-%m-%d',datetime(expert_result.createTime / 1000, 'unixepoch', 'localtime')) as format_date ,");
        sb.append("count(active_score.active_score) as sumCount from expert_result ");
        sb.append("left join active_score on active_score.difficulty = 3 and active_score.star = expert_result.star ");
        sb.append("where expert_result.userId = ? ");
        args.add(String.valueOf(userId));
        if (!TextUtils.isEmpty(trainType)) {
            sb.append("and expert_result.train_type = ? ");
            args.add(trainType);
        }
        sb.append("group by strftime('%Y-%m-%d',datetime(expert_result.createTime / 1000,'unixepoch', 'localtime')) ");
        sb.append("order by format_date desc limit 0,10");
        Cursor cursor = mdbHelper.rawQuery(sb.toString(), args.toArray(new String[0]));
        HashMap<String, AvgScore> lists = new HashMap<>();
        if (cursor == null) return lists;
        try {
            if (cursor.moveToFirst()) {
                do {
                    AvgScore avgScore = new AvgScore();
                    avgScore.sumScore = cursor.getInt(cursor.getColumnIndex("sumScore"));
                    String format_date = cursor.getString(cursor.getColumnIndex("format_date"));
                    avgScore.sumCount = cursor.getInt(cursor.getColumnIndex("sumCount"));
                    Logger.d("=====expert===", "format_date=" + format_date + "sumScore=" + avgScore.sumScore + " count=" + avgScore.sumCount);
                    lists.put(format_date, avgScore);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return lists;
    }

    /**
     * Does not write video_ids, so an update driven by a model leaves that column unchanged on an
     * existing row.
     */
    private ContentValues makeContentValuesByModel(ExpertModel model, boolean isUploaded) {
        ContentValues values = super.makeContentValuesByModel(model, isUploaded);
        values.put("count", model.counts);
        values.put("frequency", model.frequency);
        values.put("duration", model.duration);
        values.put("star", model.stars);
        values.put("model", model.mode);
        values.put("fluency", model.fluency);
        values.put("train_type", model.type);
        values.put("activity_id", model.activityId);
        return values;
    }

    /**
     * model and train_type hold the toString text of the selected time type and train type, which
     * queryListBetweenTime later maps back through the by-name lookups.
     */
    protected ContentValues makeContentValues(ExpertEntity entity, boolean isUploaded) {
        ContentValues values = super.makeContentValues(entity, isUploaded);
        values.put("count", entity.getCounts());
        values.put("frequency", entity.getFrequency());
        values.put("duration", entity.getDurationTime());
        values.put("star", entity.getStar());
        values.put("model", entity.getTrainTypeEntity().getSelectTrainTimeType().toString());
        values.put("fluency", entity.getFluency());
        values.put("train_type", entity.getTrainType().toString());
        values.put("video_ids", entity.getVideoIds());
        values.put("activity_id", entity.getActivityId());
        return values;
    }
}
