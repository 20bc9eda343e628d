/*
 * Keeps rookie training results in the rookie_result table and answers the statistics queries that
 * read them. Writes go through an update-then-insert step keyed by id, fed either by a
 * RookieEntity or by a RookieModel; each value builder adds the result columns on top of the
 * shared columns filled by the base class. Reads filter on the current player from BaseApp or on a
 * userId the caller passes. They turn cursors into entities, models, counts, day lists or per-day
 * score maps. The schema comes from createTable plus the upgradeToV8 and upgradeToV10 steps, which
 * add columns later.
 */
package com.bravalin.insaitjoyball.modules.train.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bravalin.insait.db.BaseResultDbHelper;
import com.bravalin.insait.model.db.RookieModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.history.entity.HistoryEntity;
import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.modules.train.entity.AvgScore;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RookieTrainDbHelper extends BaseResultDbHelper {
    protected static final String TABLE_NAME = "rookie_result";

    public RookieTrainDbHelper(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    /**
     * 创建数据表的sql
     */
    public static void createTable(SQLiteDatabase db) {
        // Only the result-specific columns are listed here. The id, userId, createTime, updateTime
        // and isUploaded columns that the queries below use are not defined in this list, and
        // video_ids and activity_id are added by the upgrade methods instead.
        String[] colDefined = new String[]{
                "count INTEGER",// 训练的次数
                "frequency FLOAT",// 频率
                "duration INTEGER",// 持续时间
                "star INTEGER", // 星级
                "fluency INTEGER",// 流畅度
                "model varchar(16)",// 训练模式：倒计时等
                "train_type text"
        };

        String sql = makeCreateTableSql(TABLE_NAME, colDefined);
        db.execSQL(sql);
    }

    public static void upgradeToV8(SQLiteDatabase db) {
        // Adds the video_ids column with ALTER TABLE. SQLite rejects adding a column that already
        // exists, so this must run only on a table that lacks it.
        String sql = String.format("alter table %s add %s %s", TABLE_NAME, "video_ids", "text");
        db.execSQL(sql);
    }

    public static void upgradeToV10(SQLiteDatabase db) {
        // Same pattern as upgradeToV8, adding activity_id. Both value builders below write this
        // column, so it has to exist before either one is used to insert or update.
        String sql = String.format("alter table %s add %s %s", TABLE_NAME, "activity_id", "text");
        db.execSQL(sql);
    }

    public long insert(RookieEntity entity, boolean upload) {
        // Tries an update by entity.id first, and inserts a new row only when no row changed, so
        // saving the same id twice keeps one row. Returns 0 when an existing row was updated,
        // otherwise whatever the insert returns.
        int count = update(entity, upload);

        if (count == 0) {
            return mdbHelper.insert(TABLE_NAME, makeContentValues(entity, upload));
        } else {
            return 0;
        }
    }

    public int update(RookieEntity entity, boolean upload) {
        // Rewrites every column produced by makeContentValues on the row whose id equals
        // entity.id, and returns the changed-row count, which is 0 when no such row exists.
        ContentValues values = makeContentValues(entity, upload);
        String[] whereArgs = {entity.id};
        return mdbHelper.update(TABLE_NAME, values, "id=?", whereArgs);
    }

    public void updateSyncFlag(List<RookieModel> list, boolean syncFlag) {
        // All rows are marked inside one transaction and share one timestamp, so the whole batch
        // carries the same updateTime.
        mdbHelper.beginTransaction();
        long currentTime = System.currentTimeMillis();

        ContentValues values = new ContentValues();
        for (RookieModel item : list) {
            values.clear();
            // Only updateTime and isUploaded are put in the values, so the other columns of each
            // row keep their stored values.
            values.put("updateTime", currentTime);
            values.put("isUploaded", syncFlag ? 1 : 0);
            String[] whereArgs = {item.id};
            mdbHelper.update(TABLE_NAME, values, "id=?", whereArgs);
        }

        mdbHelper.setTransactionSuccessful();
        mdbHelper.endTransaction();
    }

    public void insertByModels(List<RookieModel> items) {
        // Null or empty input returns before any transaction is opened.
        if (items == null || items.isEmpty()) {
            return;
        }

        mdbHelper.beginTransaction();

        // 统一设置创建时间
        long currentTime = System.currentTimeMillis();
        for (RookieModel item : items) {
            // The model's createTime is overwritten in place, so after the call the caller's
            // objects hold the shared timestamp.
            item.createTime = currentTime;
            // Each model is upserted with upload=true inside the already open transaction.
            insertByModel(item, true);
        }

        mdbHelper.setTransactionSuccessful();
        mdbHelper.endTransaction();
    }

    public long insertByModel(RookieModel model, boolean upload) {
        // Same update-then-insert rule as insert(RookieEntity), keyed by model.id.
        int count = updateByModel(model, upload);

        if (count == 0) {
            return mdbHelper.insert(TABLE_NAME, makeContentValuesByModel(model, upload));
        } else {
            return 0;
        }
    }

    public int updateByModel(RookieModel model, boolean upload) {
        // Built by makeContentValuesByModel, which writes no video_ids, so updating an existing
        // row this way keeps its stored video ids.
        ContentValues values = makeContentValuesByModel(model, upload);
        String[] whereArgs = {model.id};
        return mdbHelper.update(TABLE_NAME, values, "id=?", whereArgs);
    }

    public RookieEntity queryEntityById(String id) {
        String[] selectionArgs = {id};
        // Returns the first row whose id matches. Returns null when nothing matches or the query
        // gives no cursor.
        Cursor cur = mdbHelper.query(getTableName(), null, " id = ? ", selectionArgs, null, null, null);

        if (null == cur) {
            return null;
        }
        RookieEntity item = null;
        try {
            if (cur.moveToFirst()) {
                item = new RookieEntity();
                item.resolveCour(cur);
            }
        } finally {
            cur.close();
        }

        return item;
    }

    public List<RookieModel> queryUnLoadList(int limit, String type) {
        // Limits the rows to the current player from BaseApp.
        String userId = BaseApp.getInstance().getUserId_2();
        StringBuffer querySql = new StringBuffer();
        querySql.append("select * from ");
        querySql.append(getTableName() + " ");
        querySql.append("where userId = ? ");
        if (!TextUtils.isEmpty(type)) {
            // type is placed into the SQL text as a comma-separated list inside IN(...) rather
            // than bound as a parameter, so each entry must already be a SQL literal. An empty or
            // null type drops the filter and every train type is included.
            querySql.append("and train_type in(" + type + ") ");
        }
        querySql.append("and isUploaded = 0 ");
        // Takes the not-yet-uploaded rows with the oldest updateTime first, at most limit of them,
        // starting at offset 0.
        querySql.append("order by updateTime asc limit 0," + limit);

        final String sql = querySql.toString();
        Cursor cur = mdbHelper.rawQuery(sql, new String[]{String.valueOf(userId)});

        List<RookieModel> list = new ArrayList<>();
        if (null == cur) {
            return list;
        }
        try {
            if (cur.moveToFirst()) {
                do {
                    RookieModel item = new RookieModel();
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
     * 获取最后一次更新的时间
     *
     * @param type 训练类型列表，逗号隔开
     * @return 最后的更新时间，没有记录时为0
     */
    public long queryLastUpdateTime(String type) {
        String userId = BaseApp.getInstance().getUserId_2();
        StringBuffer querySql = new StringBuffer();
        querySql.append("select * from ");
        querySql.append(getTableName() + " ");
        querySql.append("where userId = ? ");
        if (!TextUtils.isEmpty(type)) {
            querySql.append("and train_type in(" + type + ") ");
        }
        // Rows whose updateTime is 0 or below are skipped, so a player who has only such rows gets
        // 0, the same as a player with none.
        querySql.append("and updateTime > 0 ");
        // Sorted newest first and limited to one row, so the loop below reads at most one value:
        // the latest updateTime.
        querySql.append("order by updateTime desc limit 0,1");

        final String sql = querySql.toString();
        Cursor cur = mdbHelper.rawQuery(sql, new String[]{String.valueOf(userId)});

        long lastUpdateTime = 0L;
        if (null == cur) {
            return lastUpdateTime;
        }
        try {
            if (cur.moveToFirst()) {
                do {
                    lastUpdateTime = cur.getLong(cur.getColumnIndex("updateTime"));
                } while (cur.moveToNext());
            }
        } finally {
            cur.close();
        }

        return lastUpdateTime;
    }


    /**
     * 获取最好的五条记录
     */
    public List<TrainEntity> queryBestFiveList(String userId, String model) {
        StringBuffer querySql = new StringBuffer();
        querySql.append("select * from ");
        querySql.append(getTableName() + " ");
        // Parameters bind in order, model first and then userId, matching the array passed to
        // rawQuery.
        querySql.append("where model = ? ");
        querySql.append("and userId = ? ");
        // The five rows with the highest count come back, highest first; fewer matching rows give
        // a shorter list.
        querySql.append("order by count desc limit 0,5 ");

        final String sql = querySql.toString();
        Cursor cur = mdbHelper.rawQuery(sql, new String[]{String.valueOf(model), String.valueOf(userId)});

        List<TrainEntity> list = new ArrayList<TrainEntity>();
        if (null == cur) {
            return list;
        }
        try {
            if (cur.moveToFirst()) {
                do {
                    // Each row is read into a RookieEntity and stored in the list as a
                    // TrainEntity.
                    RookieEntity item = new RookieEntity();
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
     * 获取最好的记录
     */
    public RookieEntity queryMaxValue(String type, String model) {
        String userId = BaseApp.getInstance().getUserId_2();
        List<String> selectionArgs = new ArrayList<>();
        StringBuffer querySql = new StringBuffer();
        // Builds only the WHERE part passed to query(). count must equal the maximum count from a
        // subquery filtered by player and, when given, by model and type.
        querySql.append("count=(");
        querySql.append(" select max(count) from ");
        querySql.append(getTableName() + " ");
        querySql.append("where ");
        // filterStart marks where the filter conditions begin, so the same text can be copied
        // again after the closing parenthesis.
        int filterStart = querySql.length();
        querySql.append("userId = ? ");
        selectionArgs.add(String.valueOf(userId));
        if (!TextUtils.isEmpty(model)) {
            querySql.append("and model = ? ");
            selectionArgs.add(model);
        }
        if (!TextUtils.isEmpty(type)) {
            querySql.append("and train_type = ? ");
            selectionArgs.add(type);
        }
        // The outer query keeps to the same player, mode and type as the subquery.
        String filter = querySql.substring(filterStart);
        querySql.append(" ) and ").append(filter);
        // The argument list is doubled because each placeholder appears once in the subquery and
        // once in the outer filter, in the same order. With model "A" and no type, the list
        // becomes [userId, "A", userId, "A"].
        selectionArgs.addAll(new ArrayList<>(selectionArgs));

        final String sql = querySql.toString();
        Cursor cur = mdbHelper.query(getTableName(), null, sql, selectionArgs.toArray(new String[0]), null, null, null);

        // When no row matches, an empty RookieEntity is returned, not null. If several rows tie
        // for the maximum, the first row the cursor gives is used.
        RookieEntity item = new RookieEntity();
        if (null == cur) {
            return item;
        }
        try {
            if (cur.moveToFirst()) {
                item.resolveCour(cur);
            }
        } finally {
            cur.close();
        }

        return item;
    }

    /**
     * 依次返回1、2、3颗星数量
     */
    public int[] queryStarsNumberList(String userId) {
        StringBuffer querySql = new StringBuffer();
        // Each result row holds the count in column 0 and the star value in column 1.
        querySql.append("select count(star),star as star_number from ");
        querySql.append(getTableName() + " ");
        // Only stars 1 to 3 are counted, which keeps star - 1 inside the three-slot array.
        querySql.append("where star in(1,2,3) ");
        querySql.append("and userId = ? ");
        querySql.append("group by star ");

        final String sql = querySql.toString();
        Cursor cur = mdbHelper.rawQuery(sql, new String[]{String.valueOf(userId)});

        // Slots for star values that have no rows stay 0. For four 1-star rows and two 3-star
        // rows, the result is [4, 0, 2].
        int[] intList = new int[3];
        if (null == cur) {
            return intList;
        }
        try {
            if (cur.moveToFirst()) {
                do {
                    int star = cur.getInt(1);
                    int value = cur.getInt(0);
                    intList[star - 1] = value;
                } while (cur.moveToNext());
            }
        } finally {
            cur.close();
        }

        return intList;
    }


    /**
     * 获取指定时间段内所有日期
     */
    public List<Long> queryBetweenTime(String userId, long firstDay, long lastDay) {
        StringBuffer querySql = new StringBuffer();
        querySql.append("select createTime from ");
        querySql.append(getTableName() + " ");
        // BETWEEN includes both ends, so a row created exactly at lastDay is included. The two
        // times are written into the SQL text as numbers.
        querySql.append("where createTime between " + firstDay + "  and  " + lastDay);
        querySql.append(" and userId = ? ");

        final String sql = querySql.toString();
        Cursor cur = mdbHelper.rawQuery(sql, new String[]{String.valueOf(userId)});
        List<Long> list = new ArrayList<>();
        if (null == cur) {
            return list;
        }
        try {
            if (cur.moveToFirst()) {
                do {
                    long createTime = cur.getLong(cur.getColumnIndex("createTime"));
                    // Each time is cut to the start of its day and added only once, so several
                    // sessions on one day give one entry, in cursor order.
                    createTime = TimeUtil.getToDayStart(createTime);
                    if (!list.contains(createTime)) {
                        list.add(createTime);
                    }
                } while (cur.moveToNext());
            }
        } finally {
            cur.close();
        }

        return list;
    }

    /**
     * 获取当前日期对应的历史纪录
     */
    public List<HistoryEntity> queryListBetweenTime(Context context, String userId, long today, long nextDay) {
        StringBuffer querySql = new StringBuffer();
        querySql.append("select * from ");
        querySql.append(getTableName() + " ");
        // Both bounds are inclusive, so a row stamped exactly at nextDay also appears in this
        // day's list.
        querySql.append("where createTime between " + today + "  and  " + nextDay);
        querySql.append(" and userId = ? ");

        final String sql = querySql.toString();
        Cursor cur = mdbHelper.rawQuery(sql, new String[]{String.valueOf(userId)});

        List<HistoryEntity> list = new ArrayList<>();
        if (null == cur) {
            return list;
        }
        try {
            if (cur.moveToFirst()) {
                do {
                    String type = cur.getString(cur.getColumnIndex("train_type"));
                    String model = cur.getString(cur.getColumnIndex("model"));
                    // The stored train_type and model strings are mapped back to enums, and the
                    // train type's labelRes supplies the display name set as trainName.
                    ETrainType trainType = ETrainType.getTrainTypeByName(type);
                    ETrainTimeType trainTimeType = ETrainTimeType.getTrainTimeTypeByName(model);
                    HistoryEntity historyEntity = new HistoryEntity(trainType, trainTimeType);
                    historyEntity.trainName = context.getResources().getString(trainType.labelRes);
                    historyEntity.uuid = cur.getString(cur.getColumnIndex("id"));
                    historyEntity.createTime = cur.getLong(cur.getColumnIndex("createTime"));
                    historyEntity.trainValue = cur.getInt(cur.getColumnIndex("count"));
                    historyEntity.starNumber = cur.getInt(cur.getColumnIndex("star"));
                    historyEntity.videoIds = cur.getString(cur.getColumnIndex("video_ids"));
                    list.add(historyEntity);
                } while (cur.moveToNext());
            }
        } finally {
            cur.close();
        }

        return list;
    }

    public int queryAllCount(String userId) {
        StringBuffer querySql = new StringBuffer();
        // count(id) yields a single row, so the loop reads just that one total. 0 is returned when
        // the cursor is null.
        querySql.append("select count(id) from ");
        querySql.append(getTableName() + " ");
        querySql.append("where userId = ? ");

        final String sql = querySql.toString();
        Cursor cur = mdbHelper.rawQuery(sql, new String[]{String.valueOf(userId)});

        int sum = 0;
        if (null == cur) {
            return sum;
        }
        try {
            if (cur.moveToFirst()) {
                do {
                    sum = cur.getInt(0);
                } while (cur.moveToNext());
            }
        } finally {
            cur.close();
        }
        return sum;
    }

    /**
     * @param trainType 训练的类型
     * @return key 日期 value  平均分数
     */
    public HashMap<String, Float> queryAvgCountBy(String trainType) {
        String userId = BaseApp.getInstance().getUserId_2();
        List<String> selectionArgs = new ArrayList<>();

        StringBuffer querySql = new StringBuffer();
        // Each result row is one local calendar day. createTime is in milliseconds, so it is
        // divided by 1000 for unixepoch, shifted to local time, then formatted as year-month-day.
        querySql.append("select avg(active_score.active_score) as avgScore ");
        querySql.append(" ,strftime('%Y-%m-%d',datetime(rookie_result.createTime / 1000, 'unixepoch', 'localtime')) as format_date ");
        querySql.append(" from ");
        // The left join pairs each result with the active_score row for difficulty 1 and the same
        // star. Results with no matching score still fall into their day but add nothing to the
        // average.
        querySql.append("rookie_result left join active_score on active_score.difficulty = 1 and active_score.star = rookie_result.star ");
        querySql.append("where rookie_result.userId = ? ");
        selectionArgs.add(String.valueOf(userId));
        if (!TextUtils.isEmpty(trainType)) {
            querySql.append("and rookie_result.train_type = ? ");
            selectionArgs.add(trainType);
        }
        querySql.append("group by strftime('%Y-%m-%d',datetime(rookie_result.createTime / 1000,'unixepoch', 'localtime')) ");
        // The newest ten days come back, but they go into a HashMap keyed by format_date, so
        // callers get no ordering from the map.
        querySql.append("order by format_date desc ");
        querySql.append("limit 0,10");

        final String sql = querySql.toString();
        Cursor cur = mdbHelper.rawQuery(sql, selectionArgs.toArray(new String[0]));
        HashMap<String, Float> list = new HashMap<>();
        if (null == cur) {
            return list;
        }
        try {
            if (cur.moveToFirst()) {
                do {
                    float avgScore = cur.getFloat(cur.getColumnIndex("avgScore"));
                    String format_date = cur.getString(cur.getColumnIndex("format_date"));
                    Logger.d("========", "format_date=" + format_date + "avg=" + avgScore);
                    list.put(format_date, avgScore);

                } while (cur.moveToNext());
            }
        } finally {
            cur.close();
        }
        return list;
    }

    /**
     * 获取当前日期的折线图分组结果
     */
    public HashMap<String, AvgScore> queryAvgScoreByType(String trainType) {
        String userId = BaseApp.getInstance().getUserId_2();
        List<String> selectionArgs = new ArrayList<>();
        StringBuffer querySql = new StringBuffer();
        // Uses the same day grouping and join as queryAvgCountBy, but returns the sum and the
        // count of matched scores so the caller can form the average. count() skips results that
        // have no matching score.
        querySql.append("select sum(active_score.active_score) as sumScore ");
        querySql.append(",strftime('%Y-%m-%d',datetime(rookie_result.createTime / 1000, 'unixepoch', 'localtime')) as format_date ");
        querySql.append(",count(active_score.active_score) as sumCount ");
        querySql.append("from ");
        querySql.append("rookie_result left join active_score on active_score.difficulty = 1 and active_score.star = rookie_result.star ");
        querySql.append("where rookie_result.userId = ? ");
        selectionArgs.add(String.valueOf(userId));
        if (!TextUtils.isEmpty(trainType)) {
            querySql.append("and rookie_result.train_type = ? ");
            selectionArgs.add(trainType);
        }
        querySql.append("group by strftime('%Y-%m-%d',datetime(rookie_result.createTime / 1000,'unixepoch', 'localtime')) ");
        querySql.append("order by format_date desc ");
        querySql.append("limit 0,10");

        final String sql = querySql.toString();
        Cursor cur = mdbHelper.rawQuery(sql, selectionArgs.toArray(new String[0]));
        HashMap<String, AvgScore> list = new HashMap<>();
        if (null == cur) {
            return list;
        }
        try {
            if (cur.moveToFirst()) {
                do {
                    AvgScore avgScore = new AvgScore();
                    // For a day with matched scores 10 and 6 plus one unmatched result, sumScore
                    // is 16 and sumCount is 2.
                    avgScore.sumScore = cur.getInt(cur.getColumnIndex("sumScore"));
                    String format_date = cur.getString(cur.getColumnIndex("format_date"));
                    avgScore.sumCount = cur.getInt(cur.getColumnIndex("sumCount"));

                    Logger.d("========", "format_date=" + format_date
                            + "sumScore=" + avgScore.sumScore
                            + " count=" + avgScore.sumCount);
                    list.put(format_date, avgScore);
                } while (cur.moveToNext());
            }
        } finally {
            cur.close();
        }
        return list;
    }

    private ContentValues makeContentValuesByModel(RookieModel model, boolean upload) {
        // The base class fills the shared columns first. The rookie columns then map counts to
        // count, stars to star, mode to model and type to train_type; video_ids is not written on
        // this path.
        ContentValues values = super.makeContentValuesByModel(model, upload);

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

    protected ContentValues makeContentValues(RookieEntity model, boolean upload) {
        // Writes the same columns as the model path plus video_ids. The train time type and train
        // type enums are stored as their toString() text.
        ContentValues values = super.makeContentValues(model, upload);

        values.put("count", model.getCounts());
        values.put("frequency", model.getFrequency());
        values.put("duration", model.getDurationTime());
        values.put("star", model.getStar());
        values.put("model", model.getTrainTimeType().toString());
        values.put("fluency", model.getFluency());
        values.put("train_type", model.getTrainType().toString());
        values.put("video_ids", model.getVideoIds());
        values.put("activity_id", model.getActivityId());

        return values;
    }
}
