/*
 * Fills in SyncModelHelper's hooks for AdvancedModel records. Difficulty 2 chooses which train
 * types syncAllType covers, and the Gson list type lets pulled pages be parsed. The four table
 * operations go straight to AdvancedTrainDbHelper. runPushData uploads a single record through the
 * same push path, outside the batch loop.
 */
package com.bravalin.insait.datasync;

import com.bravalin.insait.model.db.AdvancedModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.train.db.AdvancedTrainDbHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Syncs the difficulty-2 train records with the server.
 */
public class SyncAdvancedHelper extends SyncModelHelper<AdvancedModel> {
    /**
     * Built from the application instance rather than a screen's context.
     */
    protected final AdvancedTrainDbHelper mDbHelper = new AdvancedTrainDbHelper(BaseApp.getInstance());

    public interface SyncAdvancedHelperCallback extends SyncCallback {
    }

    public void runPushData(AdvancedModel model, SyncAdvancedHelperCallback callback) {
        push(Collections.singletonList(model), callback);
    }

    @Override
    protected int getDifficulty() {
        return 2;
    }

    @Override
    protected Type getListType() {
        // The anonymous TypeToken subclass keeps the element type that erasure would drop, so
        // pulled JSON arrays become AdvancedModel objects rather than generic maps.
        return new TypeToken<List<AdvancedModel>>() {
        }.getType();
    }

    @Override
    protected List<AdvancedModel> queryUnLoadList(int limit, String trainTypes) {
        return mDbHelper.queryUnLoadList(limit, trainTypes);
    }

    @Override
    protected void updateSyncFlag(List<AdvancedModel> models) {
        // Called on the executor only after the server has accepted the push, with true marking
        // these rows as synced.
        mDbHelper.updateSyncFlag(models, true);
    }

    @Override
    protected void insertByModels(List<AdvancedModel> models) {
        mDbHelper.insertByModels(models);
    }

    @Override
    protected long queryLastUpdateTime(String trainTypes) {
        return mDbHelper.queryLastUpdateTime(trainTypes);
    }
}
