/*
 * Checks a record sync end to end against the signed-in test backend. A training stored locally as
 * not uploaded is pulled, then pushed, then marked uploaded, and its raw data is zipped and
 * removed. The test registers itself on EventBus to count SyncEvent posts; stop unregisters it and
 * stops the backend so later tests start clean.
 */
package com.bravalin.insaitjoy.modules.train.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.common.SyncEvent;
import com.bravalin.insaitjoyball.modules.home.helper.QiniuHelper;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.insaitlib.utils.StorageHelper;
import com.qiniu.android.storage.UploadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class SyncTrainResultHelperTest {
    private SignedIn signedIn;
    /**
     * Number of SyncEvent posts seen; the test expects exactly one for one sync.
     */
    private int syncEvents;

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        if (signedIn != null) signedIn.stop();
    }

    @Subscribe
    public void onSync(SyncEvent event) {
        syncEvents++;
    }

    @Test
    public void aRecordSyncPullsFirstThenUploadsTheLocalTrainingMarksItUploadedAndShipsItsRawDataZip() throws Exception {
        // Signs in first, because the local record takes the signed-in user's id as its player id.
        signedIn = SignedIn.start("13900000116");
        EventBus.getDefault().register(this);
        ShinResultDbHelper db = new ShinResultDbHelper(BaseApp.getInstance());
        ShinTrainModel model = new ShinTrainModel();
        model.setId("local1");
        model.setPlayerId(BaseApp.getInstance().getUserId_2());
        model.setStartTime(1_700_000_000_000L);
        model.setEndTime(1_700_001_800_000L);
        model.setScore(77);
        // Stored so that queryUnLoadList(30) lists exactly this one record, as the next line
        // checks.
        db.insertByTrainModel(model, false);
        assertEquals(1, db.queryUnLoadList(30).size());
        QiniuHelper.getQiniuToken(BaseApp.getInstance()); // as MainActivity does at start
        // Waits until the upload token is stored, so the sync below starts with one in place.
        SignedIn.await(() -> UserSpUtils.getInstance().getString("qiniu_token", null) != null);
        File folder = new File(StorageHelper.videoDefaultFolder(model.getPlayerId()), "local1"); // a synced training's raw data
        folder.mkdirs();
        Files.write(new File(folder, "1-left.bin").toPath(), new byte[]{1, 2, 3});
        // Where the zip of this training's raw data is expected. Deleting any zip left from an
        // earlier run keeps the exists() wait below meaningful.
        File zip = new File(UploadManager.storeDir, model.getPlayerId() + "/shinGuardsOriginalData/local1.zip");
        zip.delete();

        // A one-element array so the lambda can record the callback's result, which reports
        // whether the push went through.
        boolean[] pushed = new boolean[1];
        SyncTrainResultHelper helper = new SyncTrainResultHelper();
        helper.setSyncTrainResultHelperCallback(ok -> pushed[0] = ok);
        helper.pullDataSync(0);
        SignedIn.await(() -> pushed[0]);
        assertEquals(1, syncEvents);
        assertTrue(db.queryUnLoadList(30).isEmpty());
        String log = String.join("\n", signedIn.backend.log());
        // The pull and push are checked by their order in the backend log. A missing POST gives -1
        // and fails the check as well.
        int pulled = log.indexOf("GET /joy-shinguard/trains"), uploaded = log.indexOf("POST /joy-shinguard/trains");
        assertTrue(log, pulled >= 0 && pulled < uploaded);
        // The zip is waited on separately because it can appear after the callback has fired.
        SignedIn.await(zip::exists);
        try (ZipFile z = new ZipFile(zip)) {
            assertTrue(z.stream().anyMatch(e -> e.getName().endsWith("1-left.bin")));
        }
        SignedIn.await(() -> !folder.exists() && !new File(folder + ".zip").exists()); // shipped data is removed locally
    }
}
