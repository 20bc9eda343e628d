/*
 * Persists shin-guard training results in the shin_result table and reads them back as
 * ShinTrainModel lists for the current user. Writes go through makeContentValues, which flattens
 * the model and its performance sub-models into columns, and every write matches rows on the id
 * column. Pulled server records are stored as uploaded. Local rows start with isUploaded 0 until
 * updateSyncFlag marks them, and queryUnLoadList feeds that sync. Every read except the unsynced
 * list and the last update time skips rows flagged deleted.
 */
package com.bravalin.insaitjoy.modules.train.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravalin.insait.db.BaseResultDbHelper;
import com.bravalin.insait.model.football.train.BalanceModel;
import com.bravalin.insait.model.football.train.ExplosivenessModel;
import com.bravalin.insait.model.football.train.Performance;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.model.football.train.SpeedModel;
import com.bravalin.insait.model.football.train.StaminaModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores one row per shin-guard training (ShinTrainModel) in shin_result. Rows are keyed by the
 * training id; deleted rows stay until they are synced but are left out of the lists.
 */
public class ShinResultDbHelper extends BaseResultDbHelper {
    protected static final String TABLE_NAME = "shin_result";

    public ShinResultDbHelper(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    public static void createTable(SQLiteDatabase db) {
        // "left" and "right" are double-quoted because LEFT and RIGHT are SQL keywords; beat and
        // deleted are absent here and come from the upgrade methods.
        String[] colDefined = new String[]{
                "start_time INTEGER", "end_time INTEGER", "train_score INTEGER",
                "stamina_score INTEGER", "steps INTEGER", "energyConsumption INTEGER",
                "runningDistance INTEGER", "highSpeedRunningDistance INTEGER",
                "sprintDistance INTEGER", "sprintCount INTEGER",
                "speed_score INTEGER", "maxSpeed INTEGER", "highSpeedRunningCount INTEGER",
                "strength_score INTEGER", "maxLegStrength INTEGER",
                "explosiveness_score INTEGER", "maxAcceleration FLOAT", "sharpCount INTEGER",
                "jumpCount INTEGER", "maxJumpHeight FLOAT", "dexterity_score INTEGER",
                "balance_score INTEGER", "\"left\" FLOAT", "\"right\" FLOAT",
                "left_kick INTEGER", "right_kick INTEGER"
        };
        db.execSQL(makeCreateTableSql(TABLE_NAME, colDefined));
    }

    /** Adds the beat column (share of players beaten, from the server). Run once. */
    public static void upgradeToV15(SQLiteDatabase db) {
        // SQLite rejects adding a column that already exists, so this must run only once per
        // database; existing rows get beat 0.
        db.execSQL(String.format("alter table %s add %s %s", TABLE_NAME, "beat", "FLOAT DEFAULT 0"));
    }

    /** Adds the deleted flag. Run once. */
    public static void upgradeToV16(SQLiteDatabase db) {
        // Existing rows get deleted 0, so they stay visible to the filtered queries.
        db.execSQL(String.format("alter table %s add %s %s", TABLE_NAME, "deleted", "INTEGER DEFAULT 0"));
    }

    /**
     * isUploaded is written only when true, so an update keeps the stored flag.
     */
    protected ContentValues makeContentValues(ShinTrainModel model, boolean isUploaded) {
        ContentValues values = new ContentValues();
        values.put(COL_SRV_ID, model.getId());
        values.put(COL_USERID, model.getPlayerId());
        values.put(COL_CREATE_TIME, model.getCreateTime());
        values.put(COL_UPDATE_TIME, model.getUpdateTime());
        if (isUploaded) {
            values.put(COL_IS_UPLOADED, 1);
        }
        values.put("start_time", model.getStartTime());
        values.put("end_time", model.getEndTime());
        values.put("train_score", model.getScore());
        values.put("beat", model.getBeat());
        // The flag is written as 1 or 0 on every call, so a model marked deleted drops out of
        // every query that filters on deleted = 0.
        values.put("deleted", model.isDeleted() ? 1 : 0);

        Performance performance = model.getPerformance();
        // Without a performance only the base columns are written: on update the stored metric
        // columns keep their values, and on insert they stay unset.
        if (performance == null) {
            return values;
        }
        StaminaModel stamina = performance.getStamina();
        if (stamina != null) {
            values.put("stamina_score", stamina.getScore());
            values.put("steps", stamina.getSteps());
            values.put("energyConsumption", stamina.getEnergyConsumption());
            values.put("runningDistance", stamina.getRunningDistance());
            values.put("highSpeedRunningDistance", stamina.getHighSpeedRunningDistance());
            values.put("sprintDistance", stamina.getSprintDistance());
            values.put("sprintCount", stamina.getSprintCount());
        }
        SpeedModel speed = performance.getSpeed();
        if (speed != null) {
            values.put("speed_score", speed.getScore());
            values.put("maxSpeed", speed.getMaxSpeed());
            values.put("highSpeedRunningCount", speed.getHighSpeedRunningCount());
        }
        // Each metric group is written only when its sub-model exists, with the same keep-or-unset
        // effect per group; kick power feeds maxLegStrength.
        if (performance.getStrength() != null) {
            values.put("strength_score", performance.getStrength().getScore());
            values.put("maxLegStrength", performance.getStrength().getMaxKickPower());
        }
        ExplosivenessModel explosiveness = performance.getExplosiveness();
        if (explosiveness != null) {
            values.put("explosiveness_score", explosiveness.getScore());
            values.put("maxAcceleration", explosiveness.getMaxAcceleration());
            values.put("sharpCount", explosiveness.getSharpCount());
            values.put("jumpCount", explosiveness.getJumpCount());
            values.put("maxJumpHeight", explosiveness.getMaxJumpHeight());
        }
        if (performance.getDexterity() != null) {
            values.put("dexterity_score", performance.getDexterity().getScore());
        }
        BalanceModel balance = performance.getBalance();
        if (balance != null) {
            values.put("balance_score", balance.getScore());
            // The keys carry the same quotes as the column definitions, so the keywords resolve to
            // columns.
            values.put("\"left\"", balance.getLeftFootRatio());
            values.put("\"right\"", balance.getRightFootRatio());
            values.put("left_kick", balance.getLeftKicks());
            values.put("right_kick", balance.getRightKicks());
        }
        return values;
    }

    /**
     * Upsert keyed on the training id: returns 0 when a row was updated, else the new row id.
     */
    public long insertByTrainModel(ShinTrainModel model, boolean upload) {
        // The update runs first, and a new row is inserted only when no row has this id; a model
        // whose id is already stored returns 0 without inserting.
        if (updateByTrainModel(model, upload) > 0) {
            return 0;
        }
        ContentValues values = makeContentValues(model, upload);
        // Unlike the update path, a new row always gets an explicit flag, 0 when not uploaded.
        values.put(COL_IS_UPLOADED, upload ? 1 : 0);
        return mdbHelper.insert(TABLE_NAME, values);
    }

    public int updateByTrainModel(ShinTrainModel model, boolean upload) {
        // Matches on the id column with the model's id; with upload false the stored isUploaded is
        // left alone.
        return mdbHelper.update(TABLE_NAME, makeContentValues(model, upload), "id=?", new String[]{model.getId()});
    }

    /** Records pulled from the server are stored as already uploaded. */
    public void insertPullByModels(List<ShinTrainModel> models) {
        if (models == null || models.isEmpty()) {
            return;
        }
        // The whole batch runs in one transaction: an exception in any upsert ends it without
        // setTransactionSuccessful, so none of the batch is kept.
        mdbHelper.beginTransaction();
        try {
            for (ShinTrainModel model : models) {
                insertByTrainModel(model, true);
            }
            mdbHelper.setTransactionSuccessful();
        } finally {
            mdbHelper.endTransaction();
        }
    }

    /**
     * Marks each listed row uploaded or not and stamps it with the same current time as its
     * updateTime, all in one transaction; the list must not be null.
     */
    public void updateSyncFlag(List<ShinTrainModel> list, boolean syncFlag) {
        mdbHelper.beginTransaction();
        try {
            long currentTime = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            for (ShinTrainModel item : list) {
                // The single ContentValues is reused, so it is cleared on each pass.
                values.clear();
                values.put(COL_UPDATE_TIME, currentTime);
                values.put(COL_IS_UPLOADED, syncFlag ? 1 : 0);
                mdbHelper.update(TABLE_NAME, values, "id=?", new String[]{item.getId()});
            }
            mdbHelper.setTransactionSuccessful();
        } finally {
            mdbHelper.endTransaction();
        }
    }

    /**
     * Writes each result's beat into the row with its id, without a transaction; a null list does
     * nothing, and ids with no row are ignored.
     */
    public void updateSyncBeat(List<SyncTrainResultHelper.TrainResultModel> results) {
        if (results == null) {
            return;
        }
        ContentValues values = new ContentValues();
        for (SyncTrainResultHelper.TrainResultModel item : results) {
            values.clear();
            values.put("beat", item.beat);
            mdbHelper.update(TABLE_NAME, values, "id=?", new String[]{item.id});
        }
    }

    /** The current user's rows not yet uploaded (deleted ones too), oldest first. */
    public List<ShinTrainModel> queryUnLoadList(int limit) {
        // A null isUploaded counts as not uploaded; limit becomes the query's row limit.
        return queryList("userId = ? and (isUploaded is null or isUploaded = 0)",
                new String[]{currentUserId()}, "start_time asc", String.valueOf(limit));
    }

    /** The latest updateTime of the current user's rows, 0 when there is none. */
    public long queryLastUpdateTime() {
        // An aggregate query always returns one row, so moveToFirst succeeds even for a user with
        // no trainings, and max is then NULL.
        Cursor cur = mdbHelper.rawQuery("select max(updateTime) from " + TABLE_NAME + " where userId = ?",
                new String[]{currentUserId()});
        try {
            return cur.moveToFirst() ? cur.getLong(0) : 0L;
        } finally {
            cur.close();
        }
    }

    public ShinTrainModel queryLastModel(String userId) {
        // Returns the given user's latest training by start_time, or null when there is none.
        List<ShinTrainModel> list = queryList("userId = ? and deleted = 0", new String[]{String.valueOf(userId)}, "start_time desc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public ShinTrainModel queryBestScoreModel() {
        // The highest score comes first, and among equal scores the latest start wins; null when
        // the user has no visible rows.
        List<ShinTrainModel> list = queryList("userId = ? and deleted = 0", new String[]{currentUserId()}, "train_score desc, start_time desc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** The current user's latest count trainings, newest first. */
    public List<ShinTrainModel> queryListModelByCount(int count) {
        return queryList("userId = ? and deleted = 0", new String[]{currentUserId()}, "start_time desc", String.valueOf(count));
    }

    public List<ShinTrainModel> queryAllListModel() {
        // There is no limit: every visible row of the current user, newest first.
        return queryList("userId = ? and deleted = 0", new String[]{currentUserId()}, "start_time desc", null);
    }

    /**
     * Trainings that started in [startTime, endTime), newest first; an endTime of 0 or less sets
     * no upper bound.
     */
    public List<ShinTrainModel> queryListByTime(String userId, long startTime, long endTime) {
        // With startTime 1000 and endTime 0, every visible training from 1000 on is returned; with
        // endTime 2000, one starting exactly at 2000 is excluded.
        if (endTime <= 0) {
            return queryList("userId = ? and deleted = 0 and start_time >= ?",
                    new String[]{String.valueOf(userId), String.valueOf(startTime)}, "start_time desc", null);
        }
        return queryList("userId = ? and deleted = 0 and start_time >= ? and start_time < ?",
                new String[]{String.valueOf(userId), String.valueOf(startTime), String.valueOf(endTime)}, "start_time desc", null);
    }

    /** The start of each day between the two times that holds a training, once per day. */
    public List<Long> queryBetweenTimeFlags(String userId, long startTime, long endTime) {
        List<Long> list = new ArrayList<>();
        // Unlike queryListByTime, between includes both ends, so a training starting exactly at
        // endTime counts.
        Cursor cur = mdbHelper.query(TABLE_NAME, new String[]{"start_time"}, "userId = ? and deleted = 0 and start_time between ? and ?",
                new String[]{String.valueOf(userId), String.valueOf(startTime), String.valueOf(endTime)}, null, null, "start_time asc");
        try {
            while (cur.moveToNext()) {
                // Rows arrive in ascending start order, so days are added earliest first, and
                // contains drops repeats; three trainings, two on one day and one the next, give
                // two day starts.
                long day = TimeUtil.getToDayStart(cur.getLong(0));
                if (!list.contains(day)) {
                    list.add(day);
                }
            }
        } finally {
            cur.close();
        }
        return list;
    }

    /**
     * The current user's best values: score, duration (ms), running distance, max speed, kick
     * power, acceleration, sharp turns and the larger foot share.
     */
    public float[] queryMaxValue() {
        float[] values = new float[8];
        // The inner two-argument max picks the larger foot share per row and the outer max takes
        // the best over all rows, so left 0.6 and right 0.4 give 0.6; end_time - start_time is the
        // training length.
        Cursor cur = mdbHelper.rawQuery("select max(train_score), max(end_time - start_time), max(runningDistance), max(maxSpeed),"
                + " max(maxLegStrength), max(maxAcceleration), max(sharpCount), max(max(\"left\", \"right\")) from "
                + TABLE_NAME + " where userId = ? and deleted = 0", new String[]{currentUserId()});
        try {
            // Columns are read in select order into indexes 0 to 7.
            if (cur.moveToFirst()) {
                for (int i = 0; i < values.length; i++) {
                    values[i] = cur.getFloat(i);
                }
            }
        } finally {
            cur.close();
        }
        return values;
    }

    protected String currentUserId() {
        // Returns the user id as text, matching the userId column that the current-user queries
        // filter on.
        return String.valueOf(BaseApp.getInstance().getUserId_2());
    }

    protected List<ShinTrainModel> queryList(String selection, String[] args, String orderBy, String limit) {
        List<ShinTrainModel> list = new ArrayList<>();
        Cursor cur = mdbHelper.query(TABLE_NAME, null, selection, args, null, null, orderBy, limit);
        // A null cursor yields an empty list instead of throwing.
        if (cur == null) {
            return list;
        }
        try {
            while (cur.moveToNext()) {
                ShinTrainModel item = new ShinTrainModel();
                item.resolveCour(cur);
                // updateTime is set from the table's update column after resolveCour, so the model
                // carries the stored value, including the stamp that updateSyncFlag writes.
                item.setUpdateTime(cur.getLong(cur.getColumnIndex(COL_UPDATE_TIME)));
                list.add(item);
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cur.close();
        }
        return list;
    }
}
