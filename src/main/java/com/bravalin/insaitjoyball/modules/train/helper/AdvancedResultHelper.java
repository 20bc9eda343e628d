/*
 * Records advanced-level sessions in the local training database and compares a session's count
 * with the stored best for the same train type and time type. Each method opens its own database
 * helper on the application instance.
 */
package com.bravalin.insaitjoyball.modules.train.helper;

import com.bravalin.insait.datasync.SyncAdvancedHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.train.db.AdvancedTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.entity.AdvancedEntity;

public class AdvancedResultHelper {

    public static void saveTrainResult(AdvancedEntity sessionInfo) {
        if (sessionInfo == null) {
            return;
        }

         AdvancedTrainDbHelper dbHelper = new AdvancedTrainDbHelper(BaseApp.getInstance());
         dbHelper.insert(sessionInfo, false);
        // After the insert, a sync is pushed for this train type, wrapped in single quotes, so a
        // type X is sent as 'X'.
        new SyncAdvancedHelper().pushDataSync("\'" + sessionInfo.getTrainType().toString() + "\'");
    }

    public static boolean saveAndCheckingPrefect(AdvancedEntity sessionInfo) {
        if (sessionInfo == null) return false;

         AdvancedTrainDbHelper dbHelper = new AdvancedTrainDbHelper(BaseApp.getInstance());
        // The best is read before the insert so the new session is not compared with itself; only
        // a strictly higher count returns true, so stored 30 and new 30 give false.
        AdvancedEntity maxSessionInfo = dbHelper.queryMaxValue(sessionInfo.getTrainType().toString(), sessionInfo.getTrainTimeType().toString());

        dbHelper.insert(sessionInfo, false);
        return maxSessionInfo.getCounts() < sessionInfo.getCounts();
    }

    /**
     * 获取最佳值
     */
    public static int getPrefect(AdvancedEntity sessionInfo) {
        if (sessionInfo == null) {
            return 0;
        }

         AdvancedTrainDbHelper helper = new AdvancedTrainDbHelper(BaseApp.getInstance());
        AdvancedEntity dbMaxSessionInfo = helper.queryMaxValue(sessionInfo.getTrainType().toString(), sessionInfo.getTrainTimeType().toString());
        // Read-only, nothing is inserted: stored best 30 and current 25 return 30.
        return Math.max(dbMaxSessionInfo.getCounts(), sessionInfo.getCounts());
    }
}
