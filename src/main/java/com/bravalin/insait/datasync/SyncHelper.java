/*
 * Decides when local training data is synchronized with the server. syncData and runSyncData both
 * refresh cached base info and request two server versions; syncData starts the full sync only on
 * the first login of the day, while runSyncData always does. The full sync runs its helpers one
 * after another on a single new background thread.
 */
package com.bravalin.insait.datasync;

import com.bravalin.insait.common.LoginTimePref;
import com.bravalin.insaitjoy.modules.train.helper.SyncTrainResultHelper;
import com.bravalin.insaitjoyball.modules.common.BaseInfoHelper;
import com.bravalin.insaitjoyball.modules.upgrade.helper.UpdateHelper;

import java.util.logging.Handler;

public class SyncHelper {

    private static final String TAG = "SyncHelper";
    protected static SyncHelper mSyncHelper;
    protected Handler mHandler;

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static SyncHelper getInstance() {
        if (mSyncHelper == null) {
            synchronized (SyncHelper.class) {
                mSyncHelper = new SyncHelper();
            }
        }
        return mSyncHelper;
    }

    /**
     * The login time is saved before the sync thread starts, and on a later login the same day
     * startSyncData is skipped entirely.
     */
    public void syncData() {
        if (LoginTimePref.isTodayFirstLogin()) {
            BaseInfoHelper.cacheInitData();
            LoginTimePref.saveLoginTime();
            new UpdateHelper().getServerVersion();
            new UpdateHelper().getShinServerVersion();
            startSyncData();
        } else {
            new UpdateHelper().getServerVersion();
            new UpdateHelper().getShinServerVersion();
            BaseInfoHelper.cacheInitData();
        }
    }

    /**
     * Unlike syncData, this starts the background sync unconditionally and records no login time.
     */
    public void runSyncData(){
        startSyncData();
        new UpdateHelper().getServerVersion();
        new UpdateHelper().getShinServerVersion();
        BaseInfoHelper.cacheInitData();
    }

    /**
     * Each step starts after the previous one returns, but the rookie step only schedules its
     * network work, so the uploads and downloads of the steps can overlap.
     */
    protected void startSyncData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                syncRookieData();
                syncAdvancedData();
                syncExpertData();
                syncSensorInfo();
                new SyncTrainResultHelper().pullDataSync(1);
            }
        }).start();
    }


    protected void syncRookieData() {
        new SyncRookieHelper().syncAllType();
    }

    protected void syncAdvancedData() {
        new SyncAdvancedHelper().syncAllType();
    }

    protected void syncExpertData() {
        new SyncExpertHelper().syncAllType();
    }

    protected void syncSensorInfo() {
        new SyncSensorInfoHelper().pushDataSync();
    }


}
