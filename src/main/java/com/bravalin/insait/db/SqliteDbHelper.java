/*
 * Owns the single app database file and the schema version chain. A double-checked singleton opens
 * a writable connection at construction. That open runs onCreate on a fresh install, or onUpgrade
 * on an older file. onCreate builds the version-4 tables and then replays every upgrade step, so
 * fresh and upgraded installs end in the same schema. The remaining methods pass straight through
 * to the shared connection, including the transaction calls, which callers must pair themselves.
 */
package com.bravalin.insait.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravalin.insait.model.basketball.rank.ActiveScoreModel;
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.accounts.AccountDbHelper;
import com.bravalin.insaitjoyball.modules.rank.db.ActiveScoreDbHelper;
import com.bravalin.insaitjoyball.modules.train.db.AdvancedTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.db.ExpertTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.db.RookieTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.db.VideoInfoDbHelper;
import com.bravalin.insaitjoyball.modules.upgrade.db.VersionDbHelper;

public class SqliteDbHelper extends SQLiteOpenHelper {

    /**
     * Static connection used by all pass-through methods. It is set once, by the constructor, when
     * the singleton is first built.
     */
    private static SQLiteDatabase mDatabase;
    private static SqliteDbHelper  mDbHelper = null;
    protected static final String TAG = "SqliteDbHelper";

    /**
     * Raising this requires a matching case in onUpgrade and a new upgradeToVersionN method.
     * Otherwise the loop passes the new version with no schema change.
     */
    private final static int DATABASE_VERSION = 18;
    public static final String DB_NAME       = "insaits3.db";

    /**
     * The schema version that onCreate builds directly before handing off to onUpgrade.
     */
    final int FIRST_DATABASE_VERSION = 4;

    private SqliteDbHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        // Opening the writable database here is what triggers onCreate or onUpgrade. Schema work
        // therefore happens during the first getInstance call.
        mDatabase = getWritableDatabase();
    }

    /**
     * 获取DbHelper单例
     */
    public static SqliteDbHelper getInstance(Context context) {
        // The unsynchronized check skips locking once the instance exists. The second check inside
        // the lock stops two racing threads from each building one.
        if (null == mDbHelper) {
            synchronized (SqliteDbHelper.class) {
                if (null == mDbHelper) {
                    mDbHelper = new SqliteDbHelper(context);
                }
            }
        }

        return mDbHelper;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        // These two create calls produce the version-4 schema. All later tables and columns come
        // from the replay below.
        SensorInfoDbHelper.createTable(db);
        VersionDbHelper.createTable(db);

        /*
         * 完整升级
         */
        onUpgrade(db, FIRST_DATABASE_VERSION, DATABASE_VERSION);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        int upgradeTo = oldVersion;
        // Runs one step per version from oldVersion up to newVersion minus one. For example, old
        // 15 and new 18 run upgradeToVersion16, 17 and 18 in that order. A version with no case
        // just advances.
        while (upgradeTo < newVersion) {

            switch (upgradeTo) {

                case 4:
                    upgradeToVersion5(db);
                    break;
                case 5:
                    upgradeToVersion6(db);
                    break;
                case 6:
                    upgradeToVersion7(db);
                    break;
                case 7:
                    upgradeToVersion8(db);
                    break;
                case 8:
                    upgradeToVersion9(db);
                    break;
                case 9:
                    upgradeToVersion10(db);
                    break;
                case 10:
                    upgradeToVersion11(db);
                    break;
                case 11:
                    upgradeToVersion12(db);
                    break;
                case 12:
                    upgradeToVersion13(db);
                    break;
                case 13:
                    upgradeToVersion14(db);
                    break;
                case 14:
                    upgradeToVersion15(db);
                    break;
                case 15:
                    upgradeToVersion16(db);
                    break;
                case 16:
                    upgradeToVersion17(db);
                    break;
                case 17:
                    upgradeToVersion18(db);
                    break;
            }

            upgradeTo++;
        }
    }

    private void upgradeToVersion5(SQLiteDatabase db) {

        SensorInfoDbHelper.upgradeToV5(db);
        VersionDbHelper.upgradeToV5(db);

    }

    /**
     * Creates the score and rookie tables, then seeds default score rows on a background thread.
     * Those rows are written after this step returns, not inside the upgrade itself.
     */
    protected void upgradeToVersion6(SQLiteDatabase db) {

        ActiveScoreDbHelper.createTable(db);
        RookieTrainDbHelper.createTable(db);

        new Thread(new Runnable() {

            @Override
            public void run() {

                ActiveScoreDbHelper helper = new ActiveScoreDbHelper(BaseApp.getInstance());
                ActiveScoreModel model = new ActiveScoreModel();
                // For each difficulty, star 0 gets score 0 and stars 1 to 3 get i*5 plus a base of
                // 5, 20 or 35. That gives 10/15/20, 25/30/35 and 40/45/50, so twelve rows are
                // inserted in total.
                for (int i = 0; i < 4; i++) {

                    model.difficulty = 1;
                    if (i > 0) {

                        model.star = i;
                        // One model object is reused for every insert, so each pass overwrites all
                        // three fields before insert.
                        model.score = i * 5 + 5;
                    } else {

                        model.star = 0;
                        model.score = 0;
                    }

                    helper.insert(model);
                }

                for (int i = 0; i < 4; i++) {

                    model.difficulty = 2;
                    if (i > 0) {

                        model.star = i;
                        model.score = i * 5 + 20;
                    } else {

                        model.star = 0;
                        model.score = 0;
                    }

                    helper.insert(model);
                }

                for (int i = 0; i < 4; i++) {

                    model.difficulty = 3;
                    if (i > 0) {

                        model.star = i;
                        model.score = i * 5 + 35;
                    } else {

                        model.star = 0;
                        model.score = 0;
                    }

                    helper.insert(model);
                }
            }
        }).start();

    }

    protected void upgradeToVersion7(SQLiteDatabase db) {

        AdvancedTrainDbHelper.createTable(db);
        ExpertTrainDbHelper.createTable(db);
    }

    protected void upgradeToVersion8(SQLiteDatabase db) {

        RookieTrainDbHelper.upgradeToV8(db);
        AdvancedTrainDbHelper.upgradeToV8(db);
        ExpertTrainDbHelper.upgradeToV8(db);

        VideoInfoDbHelper.createTable(db);
    }

    protected void upgradeToVersion9(SQLiteDatabase db) {

        VideoInfoDbHelper.upgradeToV9(db);
    }

    protected void upgradeToVersion10(SQLiteDatabase db) {
        RookieTrainDbHelper.upgradeToV10(db);
        AdvancedTrainDbHelper.upgradeToV10(db);
        ExpertTrainDbHelper.upgradeToV10(db);
    }

    protected void upgradeToVersion11(SQLiteDatabase db) {
        ShinResultDbHelper.createTable(db);
    }

    protected void upgradeToVersion12(SQLiteDatabase db) {

        VideoInfoDbHelper.upgradeToV12(db);
    }

    protected void upgradeToVersion13(SQLiteDatabase db) {

        VideoInfoDbHelper.upgradeToV13(db);
    }

    protected void upgradeToVersion14(SQLiteDatabase db) {
        VersionDbHelper.upgradeToV14(db);
    }
    protected void upgradeToVersion15(SQLiteDatabase db) {
        ShinResultDbHelper.upgradeToV15(db);
    }
    protected void upgradeToVersion16(SQLiteDatabase db) {
        ShinResultDbHelper.upgradeToV16(db);
    }
    protected void upgradeToVersion17(SQLiteDatabase db) {
        AccountDbHelper.upgradeToV17(db);
    }
    protected void upgradeToVersion18(SQLiteDatabase db) {
        AccountDbHelper.upgradeToV18(db);
    }

    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long insert(String table, ContentValues values) {

        return mDatabase.insert(table, null, values);
    }

    /**
     * Uses SQLite's INSERT OR REPLACE, so a row clashing on a unique key is removed and the new
     * one inserted.
     */
    public long replace(String table, ContentValues values) {

        return mDatabase.replace(table, null, values);
    }

    /**
     * Returns the count of rows changed; with a null whereClause every row is updated.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {

        return mDatabase.update(table, values, whereClause, whereArgs);
    }

    /**
     * The count of deleted rows is returned widened to long.
     */
    public long delete(String table, String whereClause, String[] whereArgs) {

        return mDatabase.delete(table, whereClause, whereArgs);
    }

    /**
     * The table name is concatenated into the SQL, so it must be a known table name, not outside
     * input.
     */
    public void clearTable(String table) {

        mDatabase.execSQL("DELETE FROM " + table);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {

        return mDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {

        return mDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    /**
     * Must be followed by endTransaction. Without setTransactionSuccessful before it,
     * endTransaction rolls the work back.
     */
    public void beginTransaction() {

        mDatabase.beginTransaction();
    }

    public void setTransactionSuccessful() {

        mDatabase.setTransactionSuccessful();
    }

    public void endTransaction() {

        mDatabase.endTransaction();
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return mDatabase.rawQuery(sql, selectionArgs);
    }
}
