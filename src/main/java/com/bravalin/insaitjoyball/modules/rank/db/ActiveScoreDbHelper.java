/*
 * Stores one active score per pair of difficulty and star in an SQLite table, writing through the
 * inherited mdbHelper. insert first tries an update keyed on that pair, and adds a row only when
 * nothing matched, so saving the same pair again replaces its score instead of adding a row. The
 * static createTable must run on the database before insert or update is used.
 */
package com.bravalin.insaitjoyball.modules.rank.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bravalin.insait.db.BaseResultDbHelper;
import com.bravalin.insait.model.basketball.rank.ActiveScoreModel;

public class ActiveScoreDbHelper extends BaseResultDbHelper {

    public static final String TABLE_NAME = "active_score";
    public static final String COL_DIFFICULTY = "difficulty";          // 难度
    public static final String COL_STAR = "star";                      // 星级
    public static final String COL_ACTIVE_SCORE = "active_score";      // 活跃度


    public ActiveScoreDbHelper(Context context) {
        super(context);
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(makeCreateTableSql(TABLE_NAME,
                COL_DIFFICULTY + " INTEGER", COL_STAR + " INTEGER", COL_ACTIVE_SCORE + " INTEGER"
        ));
    }

    /**
     * Returns 0 when an existing row was updated, and otherwise the value from mdbHelper.insert;
     * for example, saving difficulty 2 and star 3 twice inserts once and then updates that row.
     */
    public long insert(ActiveScoreModel activeScoreModel) {

        long result = 0;
        ContentValues contentValues = makeModelContentValues(activeScoreModel);

        // The update writes all three columns, including difficulty and star, which only rewrites
        // them with the values they were matched on.
        if (update(contentValues, activeScoreModel.difficulty, activeScoreModel.star) == 0) {
            result = mdbHelper.insert(TABLE_NAME, contentValues);
        }

        return result;
    }

    public int update(ContentValues contentValues, int difficulty, int star) {
        // The two placeholders bind in order, difficulty first and star second, both as strings.
        String where = COL_DIFFICULTY + "=? and " + COL_STAR + " = ?";
        String[] whereValue = {String.valueOf(difficulty), String.valueOf(star) };
        return mdbHelper.update(TABLE_NAME, contentValues, where, whereValue);
    }

    public ContentValues makeModelContentValues(ActiveScoreModel activeScoreModel) {
        ContentValues cv = new ContentValues();
        cv.put(COL_DIFFICULTY, activeScoreModel.difficulty);
        cv.put(COL_STAR, activeScoreModel.star);
        cv.put(COL_ACTIVE_SCORE, activeScoreModel.score);
        return cv;
    }

}
