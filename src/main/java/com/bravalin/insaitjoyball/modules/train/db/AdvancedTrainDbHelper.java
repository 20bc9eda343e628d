/*
 * Stores advanced training results in one SQLite table, advanced_result, and reads them back for
 * sync, records and charts. Static methods create the table and add the video_ids and activity_id
 * columns at later schema steps. Rows arrive as AdvancedEntity objects from local training or as
 * AdvancedModel lists, and both go through the same pattern: update by id, and insert only when no
 * row matched. Sync works through isUploaded and updateTime, which queryUnLoadList, updateSyncFlag
 * and queryLastUpdateTime read or write. The remaining queries filter by a user id, taken from
 * BaseApp or passed in, and turn rows into entities, counts, day keys or per-day score aggregates.
 */
package com.bravalin.insaitjoyball.modules.train.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bravalin.insait.db.BaseResultDbHelper;
import com.bravalin.insait.model.db.AdvancedModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.history.entity.HistoryEntity;
import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;
import com.bravalin.insaitjoyball.modules.train.entity.AdvancedEntity;
import com.bravalin.insaitjoyball.modules.train.entity.AvgScore;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdvancedTrainDbHelper extends BaseResultDbHelper {

    /**
     * Used as the table name in every query. In the two join queries it also qualifies columns,
     * such as advanced_result.star, so they are not confused with active_score columns.
     */
    protected static final String TABLE_NAME         = "advanced_result";                    //表名

    public AdvancedTrainDbHelper(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    /**
     * 创建表结构
     */
    public static void createTable(final SQLiteDatabase db) {
        // Column names here must match the keys written by makeContentValues and
        // makeContentValuesByModel. video_ids and activity_id are written by those methods but are
        // not created here, so a table made only by this method lacks them until upgradeToV8 and
        // upgradeToV10 have run.
        db.execSQL(makeCreateTableSql(TABLE_NAME,
                "count INTEGER",                              // 单个难度的运动模式的训练结果标注不同字段
                "frequency FLOAT",                            // 频率
                "duration INTEGER",                           // 时长
                "star INTEGER",                               // 星级
                "fluency INTEGER",                            // 流畅度
                "spinSpeed INTEGER",                          // 旋转速度
                "bounceCounts INTEGER",                       // 下落拍
                "bounceHeight FLOAT",                         // 跳起高度
                "model varchar(16)",                          // 模式
                "train_type text"


        ));
    }

    /**
     * 表结构升级V8
     */
    public static void upgradeToV8(final SQLiteDatabase db) {
        //添加 video_ids 字段
        final String sqlString = String.format("alter table %s add %s %s",
                TABLE_NAME, "video_ids", "text");//char ， text
        // SQLite rejects ADD for a column that already exists, so this step may run only once for
        // a given database.
        db.execSQL(sqlString);
    }

    /**
     * 添加关联的活动id
     */
    public static void upgradeToV10(final SQLiteDatabase db) {
        final String sqlString = String.format("alter table %s add %s %s",
                TABLE_NAME, "activity_id", "text");//char ， text
        db.execSQL(sqlString);
    }


    /**
     * Acts as an upsert keyed on id: update runs first, and a new row is inserted only when no row
     * had that id. Returns 0 when an existing row was updated; otherwise returns whatever
     * mdbHelper.insert returns.
     */
    public long insert(final AdvancedEntity advancedEntity, boolean uploaded){
        int count = update(advancedEntity, uploaded);
        if (count == 0) {
            return mdbHelper.insert(TABLE_NAME, makeContentValues(advancedEntity, uploaded));
        }

        return 0;
    }

    public int update(final AdvancedEntity advancedEntity, boolean uploaded) {
        final ContentValues values = makeContentValues(advancedEntity, uploaded);
        final String[] whereArgs = {advancedEntity.id};
        // Only the columns present in values change, so any column this entity does not supply
        // keeps its stored value.
        return mdbHelper.update(TABLE_NAME, values, "id=?", whereArgs);
    }

    /**
     * 批量更新同步状态
     */
    public void updateSyncFlag(final List<AdvancedModel> models, boolean flag) {
        // One timestamp is used for the whole batch, and only updateTime and isUploaded change.
        // Updating updateTime also moves these rows in the updateTime ordering used by
        // queryUnLoadList and queryLastUpdateTime.
        mdbHelper.beginTransaction();
        final long now = System.currentTimeMillis();
        final ContentValues values = new ContentValues();
        for (final AdvancedModel model : models) {
            // values is reused across iterations, so it is cleared on each pass before it is
            // refilled.
            values.clear();
            values.put("updateTime", now);
            values.put("isUploaded", flag ? 1 : 0);
            final String[] whereArgs = {model.id};
            mdbHelper.update(TABLE_NAME, values, "id=?", whereArgs);
        }
        mdbHelper.setTransactionSuccessful();
        mdbHelper.endTransaction();
    }


    /**
     * A null or empty list returns before any transaction is opened. All upserts in the list share
     * one transaction.
     */
    public void insertByModels(final List<AdvancedModel> models) {
        if (models == null || models.isEmpty()) {
            return;
        }

        mdbHelper.beginTransaction();
        long createTime = System.currentTimeMillis();
        for (AdvancedModel model : models) {
            // Each model's createTime is overwritten with the same batch time before its upsert
            // runs, so every row from one call gets an identical createTime.
            model.createTime = createTime;
            // Rows from this path are upserted with uploaded set to true, unlike the entity path,
            // where the caller chooses.
            insertByModel(model, true);
        }
        mdbHelper.setTransactionSuccessful();
        mdbHelper.endTransaction();
    }

    /**
     * Follows the same update-then-insert rule as insert, but builds its values from an
     * AdvancedModel. Returns 0 when a row with info.id already existed.
     */
    public long insertByModel(final AdvancedModel info, boolean uploaded) {
        int count = updateByModel(info, uploaded);
        if (count == 0) {
            return mdbHelper.insert(TABLE_NAME, makeContentValuesByModel(info, uploaded));
        }

        return 0;
    }

    public int updateByModel(final AdvancedModel info, boolean uploaded) {
        final ContentValues values = makeContentValuesByModel(info, uploaded);
        final String[] whereArgs = {info.id};
        return mdbHelper.update(TABLE_NAME, values, "id=?", whereArgs);
    }

    /**
     * Returns null both when the query gives no cursor and when no row has this id. If several
     * rows matched, only the first would be read.
     */
    public AdvancedEntity queryEntityById(String id){
        final String[] selectionArgs = {id};
        final Cursor cursor = mdbHelper.query(getTableName(), null, "id = ? ", selectionArgs, null, null, null);
        if(cursor == null){
            return null;
        }
        AdvancedEntity advancedEntity = null;
        try {
            if(cursor.moveToFirst()){
                advancedEntity = new AdvancedEntity();
                advancedEntity.resolveCour(cursor);
            }
        }finally {
            cursor.close();
        }
        return  advancedEntity;
    }

    /**
     * Returns this user's rows with isUploaded = 0, oldest updateTime first, up to limit rows; a
     * limit of 0 yields "limit 0,0" and an empty list. userId is passed through String.valueOf, so
     * a null id is bound as the text "null".
     */
    public List<AdvancedModel> queryUnLoadList(int limit, String trainTypes) {

        String userId = BaseApp.getInstance().getUserId_2();
        StringBuffer buffer = new StringBuffer("select").append(" * ").append("from ");
        buffer.append(getTableName() + " ");
        buffer.append("where userId = ? ");
        if (!TextUtils.isEmpty(trainTypes)){
            // trainTypes is pasted into IN(...) as it stands, so the caller must pass ready SQL
            // literals, for example 'A','B'. An empty or null value drops the type filter
            // entirely.
            buffer.append("and train_type in("+ trainTypes +") ");
        }
        buffer.append("and isUploaded = 0 ");
        buffer.append("order by updateTime asc limit 0,").append(limit);

        final Cursor cursor = mdbHelper.rawQuery(buffer.toString(), new String[]{String.valueOf(userId)});

        List<AdvancedModel> modelList = new ArrayList<>();
        if (cursor == null) {
            return modelList;
        }
        try {
            if (cursor.moveToFirst()) {
                do {
                    AdvancedModel model = new AdvancedModel();
                    model.resolveCour(cursor);
                    modelList.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return modelList;
    }
    /**
     * 获取最后更新时间
     */
    public long queryLastUpdateTime(String trainTypes) {
        String userId = BaseApp.getInstance().getUserId_2();
        StringBuffer buffer = new StringBuffer("select").append(" * ").append("from ");
        buffer.append(getTableName() + " ");
        buffer.append("where userId = ? ");
        if (!TextUtils.isEmpty(trainTypes)){
            buffer.append("and train_type in("+ trainTypes +") ");
        }
        // Because of limit 0,1 the loop below runs at most once, so updateTime ends up holding
        // that single row's value.
        buffer.append("order by updateTime desc limit 0,1");
        final Cursor cursor = mdbHelper.rawQuery(buffer.toString(), new String[]{String.valueOf(userId)});
        if (cursor == null) {
            return 0;
        }
        long updateTime = 0;
        try {
            if (cursor.moveToFirst()) {
                do {
                    updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));

                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return updateTime;
    }
    /**
     * 高级训练查询最高5个成绩
     */
    public List<TrainEntity> queryBestFiveList(String userid, String mode) {

        StringBuffer buffer = new StringBuffer("select").append(" * ").append("from ");
        buffer.append(getTableName() + " ");
        buffer.append("where model = ? and userId = ? ");
        buffer.append("order by count desc limit 0,5 ");

        final Cursor cursor = mdbHelper.rawQuery(buffer.toString(),
                new String[]{String.valueOf(mode), String.valueOf(userid)});
        List<TrainEntity> trainEntities = new ArrayList<>();
        if (cursor == null) {
            return trainEntities;
        }
        try {
            if (cursor.moveToFirst()) {
                do {
                    AdvancedEntity advancedEntity = new AdvancedEntity();
                    advancedEntity.resolveCour(cursor);
                    trainEntities.add(advancedEntity);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return trainEntities;
    }

    /**
     * 查询最高次数值
     */
    public AdvancedEntity queryMaxValue(String trainType ,String mode) {
        String userId = BaseApp.getInstance().getUserId_2();
        List<String> selectionArgs = new ArrayList<>();
        StringBuffer buffer = new StringBuffer("count=(").append(" select max(count) ").append("from ");
        buffer.append(getTableName() + " ");
        buffer.append("where ");
        // filterStart marks where the filter text begins, after "where ", so that exact text can
        // be copied after the closing bracket.
        int filterStart = buffer.length();
        buffer.append("userId = ? ");
        selectionArgs.add(String.valueOf(userId));

        if (!TextUtils.isEmpty(mode)) {
            buffer.append("and model =  ? ");
            selectionArgs.add(mode);
        }
        if (!TextUtils.isEmpty(trainType)) {
            buffer.append("and train_type = ? ");
            selectionArgs.add(trainType);
        }
        // The outer query keeps to the same player, mode and type as the subquery.
        String filter = buffer.substring(filterStart);
        buffer.append(" ) and ").append(filter);
        // The filter's placeholders appear twice, subquery first and outer clause second, so the
        // argument list is repeated in the same order.
        selectionArgs.addAll(new ArrayList<>(selectionArgs));

        final Cursor cursor = mdbHelper.query(getTableName(), null,  buffer.toString(),
                selectionArgs.toArray(new String[0]), null, null, null);
        // The caller receives an empty AdvancedEntity, never null, when there is no cursor or no
        // row. If several rows tie on the maximum, only the first one is read.
        AdvancedEntity advancedEntity = new AdvancedEntity();
        if (cursor == null) {
            return advancedEntity;
        }
        try {
            if (cursor.moveToFirst()) {
                advancedEntity.resolveCour(cursor);
            }
        } finally {
            cursor.close();
        }

        return advancedEntity;
    }

    /**
     * 查询得到度不同的星星数
     */
    public int[] queryStarsNumberList(String userid) {
        StringBuffer buffer = new StringBuffer("select").append(" count(star),star as star_number ").append("from ");
        buffer.append(getTableName() + " ");
        buffer.append("where star in(1,2,3) and userId = ? ");
        buffer.append("group by star ");

        final Cursor cursor = mdbHelper.rawQuery(buffer.toString(), new String[]{String.valueOf(userid)});

        int[] starArr = new int[3];
        if (cursor == null) {
            return starArr;
        }
        try {
            if (cursor.moveToFirst()) {
                do {
                    // The select list orders its columns as count(star) then star, so index 1
                    // holds the star value and index 0 holds its count.
                    int starNumber = cursor.getInt(1);
                    int count = cursor.getInt(0);
                    starArr[starNumber - 1] = count;

                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return starArr;
    }



    /**
     * @param startTime 起始时间
     * @param endTime 结束时间
     */
    public List<Long> queryBetweenTime(String userId, long startTime, long endTime) {
        StringBuffer buffer = new StringBuffer("select").append(" createTime ").append("from ");
        buffer.append(getTableName() + " ");
        buffer.append("where createTime between " + startTime + "  and  " + endTime + " and userId = ? ");
        final Cursor cursor = mdbHelper.rawQuery(buffer.toString(), new String[]{String.valueOf(userId)});
        List<Long> timeList = new ArrayList<>();
        if (cursor == null) {
            return timeList;
        }
        try {
            if (cursor.moveToFirst()) {
                do {
                    long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
                    long dayTimes = TimeUtil.getToDayStart(createTime);

                    // contains scans the whole list, so several rows on the same day produce only
                    // one entry.
                    if (!timeList.contains(dayTimes))
                        timeList.add(dayTimes);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return timeList;
    }


    /**
     * @param context 上下文
     * @param startTime 起始时间
     * @param endTime 结束时间
     */
    public List<HistoryEntity> queryListBetweenTime(Context context,String userId, long startTime, long endTime) {
        StringBuffer buffer = new StringBuffer("select").append(" * ").append("from ");
        buffer.append(getTableName() + " ");
        buffer.append("where createTime between " + startTime + "  and  " + endTime + " and userId = ? ");
        final Cursor cursor = mdbHelper.rawQuery(buffer.toString(), new String[]{String.valueOf(userId)});
        List<HistoryEntity> historyEntityList = new ArrayList<>();

        if (cursor == null) {
            return historyEntityList;
        }

        try {
            if (cursor.moveToFirst()) {
                do {
                    String trainTypeString = cursor.getString(cursor.getColumnIndex("train_type"));
                    String trainModelString = cursor.getString(cursor.getColumnIndex("model"));
                    // The stored train_type and model strings are converted back through these
                    // lookups, so they must match what makeContentValues writes.
                    ETrainType eTrainType = ETrainType.getTrainTypeByName(trainTypeString);
                    ETrainTimeType timeType = ETrainTimeType.getTrainTimeTypeByName(trainModelString);
                    HistoryEntity historyEntity = new HistoryEntity(eTrainType,timeType);
                    historyEntity.trainName = context.getResources().getString(eTrainType.labelRes); // 标题
                    historyEntity.uuid = cursor.getString(cursor.getColumnIndex("id"));
                    historyEntity.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
                    historyEntity.trainValue = cursor.getInt(cursor.getColumnIndex("count"));
                    historyEntity.starNumber = cursor.getInt(cursor.getColumnIndex("star"));
                    historyEntity.videoIds = cursor.getString(cursor.getColumnIndex("video_ids"));
                    historyEntityList.add(historyEntity);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return historyEntityList;
    }


    /**
     * 查询记录次数
     */
    public int queryAllCount(String userid) {
        StringBuffer buffer = new StringBuffer("select").append(" count(id) ").append("from ");
        buffer.append(getTableName() + " ");
        buffer.append("where userId = ? ");

        final Cursor cursor = mdbHelper.rawQuery(buffer.toString(), new String[]{String.valueOf(userid)});
        int count = 0;
        if (cursor == null) {
            return 0;
        }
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
     * 查询最近10天的平均分
     */
    public HashMap<String, Float> queryAvgCountBy(String trainType) {
        String userId = BaseApp.getInstance().getUserId_2();
        List<String> selectionArgs = new ArrayList<>();
        StringBuffer buffer = new StringBuffer("select").append(" avg(").append("active_score.active_score").append(") as avgScore ,strftime('%Y-%m-%d',datetime(").append(TABLE_NAME + ".createTime").append(" / 1000, 'unixepoch', 'localtime')) as format_date ");
        buffer.append("from ");
        buffer.append(TABLE_NAME + " ");
        buffer.append("left join ").append("active_score").append(" on ").append("active_score.difficulty").append(" = 2 and ").append("active_score.star").append(" = ").append(TABLE_NAME + ".star").append(" ");
        buffer.append("where ").append(TABLE_NAME + ".userId").append(" = ? ");
        selectionArgs.add(String.valueOf(userId));
        if (!TextUtils.isEmpty(trainType)) {
            buffer.append("and " + TABLE_NAME + ".train_type = ? ");
            selectionArgs.add(trainType);
        }
        buffer.append("group by strftime('%Y-%m-%d',datetime(").append( TABLE_NAME + ".createTime").append(" / 1000,'unixepoch', 'localtime')) ")
                .append("order by format_date desc ")
                .append("limit 0,10");
        final Cursor cursor = mdbHelper.rawQuery(buffer.toString(), selectionArgs.toArray(new String[0]));

        // The result is a HashMap keyed by date, so the query's newest-first order is lost, and
        // callers needing chronological order must sort the keys.
        HashMap<String, Float> avgModelList = new HashMap<>();
        if (cursor == null) {
            return avgModelList;
        }
        float avg = 0;
        String format_date = "";
        try {
            if (cursor.moveToFirst()) {
                do {
                    avg = cursor.getFloat(cursor.getColumnIndex("avgScore"));
                    format_date = cursor.getString(cursor.getColumnIndex("format_date"));
                    Logger.d("========", "format_date="+format_date+"avg=" + avg);
                    avgModelList.put(format_date, avg);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return avgModelList;
    }

    /**
     * Uses the same join and ten-day grouping as queryAvgCountBy, but returns each day's score sum
     * and count separately. A caller can then compute a weighted average across days as total
     * sumScore divided by total sumCount.
     */
    public HashMap<String, AvgScore> queryAvgTypeBy(String trainType) {
        String userId = BaseApp.getInstance().getUserId_2();
        List<String> selectionArgs = new ArrayList<>();
        // count(active_score.active_score) counts only joined rows that found a score, so rows
        // whose star has no difficulty-2 entry add nothing to sumScore or sumCount.
        StringBuffer buffer = new StringBuffer("select").append(" sum(").append("active_score.active_score").append(") as sumScore ,strftime('%Y-%m-%d',datetime(").append(TABLE_NAME + ".createTime").append(" / 1000, 'unixepoch', 'localtime')) as format_date ,count(").append("active_score.active_score").append(") as sumCount").append(" from ").append(TABLE_NAME + " ");
        buffer.append("left join ").append("active_score").append(" on ").append("active_score.difficulty").append(" = 2 and ").append("active_score.star").append(" = ").append(TABLE_NAME + ".star").append(" ");
        buffer.append("where ").append(TABLE_NAME + ".userId").append(" = ? ");
        selectionArgs.add(String.valueOf(userId));
        if (!TextUtils.isEmpty(trainType)) {
            buffer.append("and " + TABLE_NAME + ".train_type = ? ");
            selectionArgs.add(trainType);
        }
        buffer.append("group by strftime('%Y-%m-%d',datetime(").append( TABLE_NAME + ".createTime").append(" / 1000,'unixepoch', 'localtime')) ")
                .append("order by format_date desc ")
                .append("limit 0,10");
        final Cursor cursor = mdbHelper.rawQuery(buffer.toString(), selectionArgs.toArray(new String[0]));

        HashMap<String, AvgScore> avgModelList = new HashMap<>();
        if (cursor == null) {
            return avgModelList;
        }
        try {
            if (cursor.moveToFirst()) {
                do {
                    AvgScore avgScore = new AvgScore();
                    avgScore.sumScore = cursor.getInt(cursor.getColumnIndex("sumScore"));
                    String format_date = cursor.getString(cursor.getColumnIndex("format_date"));
                    avgScore.sumCount = cursor.getInt(cursor.getColumnIndex("sumCount"));
                    Logger.d("=====advanced===", "format_date="+format_date+"sumScore=" + avgScore.sumScore +" count=" + avgScore.sumCount);
                    avgModelList.put(format_date, avgScore);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return avgModelList;
    }

    /**
     * Base-class columns are filled first, then the advanced fields. Several model fields use
     * different column names: counts goes to count, stars to star, dropCounts to bounceCounts,
     * mode to model and type to train_type.
     */
    private ContentValues makeContentValuesByModel(final AdvancedModel info, boolean uploaded) {
        final ContentValues values = super.makeContentValuesByModel(info, uploaded);     // 先赋值给父类的字段

        values.put("count", info.counts);
        values.put("frequency", info.frequency);
        values.put("duration", info.duration);
        values.put("star", info.stars);
        values.put("fluency", info.fluency);
        values.put("spinSpeed", info.spinSpeed);
        values.put("bounceCounts", info.dropCounts);
        values.put("bounceHeight", info.bounceHeight);
        values.put("model", info.mode);
        values.put("train_type", info.type);
        // No video_ids value is written on this path, so an update through the model keeps the
        // stored video_ids, and a new row inserted this way leaves that column empty.
        values.put("activity_id", info.activityId);
        return values;
    }

    // 子类新添加的字段
    protected ContentValues makeContentValues(AdvancedEntity advancedEntity, boolean uploaded) {
        final ContentValues values = super.makeContentValues(advancedEntity, uploaded);     // 先赋值给父类的字段

        values.put("count", advancedEntity.getCounts());
        values.put("frequency", advancedEntity.getFrequency());
        values.put("duration", advancedEntity.getDurationTime());
        values.put("star", advancedEntity.getStar());
        values.put("fluency", advancedEntity.getFluency());
        values.put("spinSpeed", advancedEntity.getSpinSpeed());
        values.put("bounceCounts", advancedEntity.getBounceCounts());
        values.put("bounceHeight", advancedEntity.getBounceHeight());
        values.put("model", advancedEntity.getTrainTypeEntity().getSelectTrainTimeType().toString());
        values.put("train_type", advancedEntity.getTrainType().toString());
        values.put("video_ids", advancedEntity.getVideoIds());
        values.put("activity_id", advancedEntity.getActivityId());
        return values;
    }


}
