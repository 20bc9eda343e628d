/*
 * Saves rookie-level sessions to the local training database and checks a session's count against
 * the best stored for its train type and time type. Only saveTrainResult pushes a data sync
 * afterwards. Each method creates its own database helper on the application instance.
 */
package com.bravalin.insaitjoyball.modules.train.helper;

import com.bravalin.insait.datasync.SyncRookieHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.train.db.RookieTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;

public class RookieResultHelper {

    /**
     * 保存最终的训练结果，只需要保存，可不做比较
     */
    public static void saveTrainResult(RookieEntity sessionInfo) {
        if (sessionInfo == null) {
            return;
        }

        RookieTrainDbHelper dbHelper = new RookieTrainDbHelper(BaseApp.getInstance());
        dbHelper.insert(sessionInfo, false);
        // The sync receives the train type wrapped in single quotes, so type X is sent as 'X'.
        new SyncRookieHelper().pushDataSync("\'" + sessionInfo.getTrainType().toString() + "\'");
    }

    /**
     * 保存并判断是否是最佳值
     */
    public static boolean saveAndCheckingPrefect(RookieEntity sessionInfo) {
        if (sessionInfo == null) return false;

        RookieTrainDbHelper dbHelper = new RookieTrainDbHelper(BaseApp.getInstance());
        // The maximum is fetched before the insert so the new row cannot match itself; the count
        // must be strictly greater, so stored 20 and new 20 give false, new 21 gives true.
        RookieEntity maxSessionInfo = dbHelper.queryMaxValue(sessionInfo.getTrainType().toString(), sessionInfo.getTrainTimeType().toString());

        dbHelper.insert(sessionInfo, false);
        return maxSessionInfo.getCounts() < sessionInfo.getCounts();
    }

    /**
     * 获取最佳值
     */
    public static int getPrefect(RookieEntity sessionInfo) {
        if (sessionInfo == null) {
            return 0;
        }

        RookieTrainDbHelper helper = new RookieTrainDbHelper(BaseApp.getInstance());
        RookieEntity dbMaxSessionInfo = helper.queryMaxValue(sessionInfo.getTrainType().toString(), sessionInfo.getTrainTimeType().toString());
        // No row is inserted; stored best 20 and current 18 return 20.
        return Math.max(dbMaxSessionInfo.getCounts(), sessionInfo.getCounts());
    }
}
