/*
 * Fills in SyncModelHelper's hooks for ExpertModel records. Difficulty 3 chooses which train types
 * syncAllType covers, and the Gson list type lets pulled pages be parsed. Each table operation is
 * delegated to ExpertTrainDbHelper. runPushData sends a single record through the same push path,
 * outside the batch loop.
 */
package com.bravalin.insait.datasync;

import com.bravalin.insait.model.db.ExpertModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.train.db.ExpertTrainDbHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Syncs the difficulty-3 train records with the server.
 */
public class SyncExpertHelper extends SyncModelHelper<ExpertModel> {
    /**
     * Built from the application instance rather than a screen's context.
     */
    protected final ExpertTrainDbHelper mDbHelper = new ExpertTrainDbHelper(BaseApp.getInstance());

    public interface SyncExpertHelperCallback extends SyncCallback {
    }

    public void runPushData(ExpertModel model, SyncExpertHelperCallback callback) {
        push(Collections.singletonList(model), callback);
    }

    @Override
    protected int getDifficulty() {
        return 3;
    }

    @Override
    protected Type getListType() {
        // The anonymous TypeToken subclass keeps the element type that erasure would drop, so
        // pulled JSON arrays become ExpertModel objects.
        return new TypeToken<List<ExpertModel>>() {
        }.getType();
    }

    @Override
    protected List<ExpertModel> queryUnLoadList(int limit, String trainTypes) {
        return mDbHelper.queryUnLoadList(limit, trainTypes);
    }

    @Override
    protected void updateSyncFlag(List<ExpertModel> models) {
        // Called on the executor only after the server has accepted the push, with true marking
        // these rows as synced.
        mDbHelper.updateSyncFlag(models, true);
    }

    @Override
    protected void insertByModels(List<ExpertModel> models) {
        mDbHelper.insertByModels(models);
    }

    @Override
    protected long queryLastUpdateTime(String trainTypes) {
        return mDbHelper.queryLastUpdateTime(trainTypes);
    }
}
