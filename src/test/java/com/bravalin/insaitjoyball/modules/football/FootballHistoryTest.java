/*
 * Robolectric tests of the history screens. The trend screen is checked against a training written
 * to the local database. The video screen is checked by listing a stored video row, deleting it in
 * edit mode through the confirm dialog and seeing that both the row and its file on disk are gone.
 */
package com.bravalin.insaitjoyball.modules.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.db.RookieTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.db.VideoInfoDbHelper;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.modules.train.entity.TrainVideoModel;
import com.bravalin.insaitjoyball.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FootballHistoryTest {

    @Test
    public void trendShowsTheStarsOfTheStoredTrainings() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000033");
        try {
            RookieEntity done = new RookieEntity(new TrainTypeEntity(ETrainType.STEPS, ETrainTimeType.HALF));
            done.id = "r-trend";
            done.userId = BaseApp.getInstance().getUserId_2();
            // The training is stamped with the current time so it falls inside the range the trend
            // screen loads.
            done.createTime = done.updateTime = System.currentTimeMillis();
            // 80 counts give the training its star level. getStar picks which of the three value
            // views must read "1", with star 1 at index 0.
            done.setCounts(80);
            new RookieTrainDbHelper(BaseApp.getInstance()).insert(done, false);

            FootballTrendActivity activity = Robolectric.buildActivity(FootballTrendActivity.class).setup().get();
            TextView[] stars = {activity.findViewById(R.id.oneValueTv), activity.findViewById(R.id.twoValueTv), activity.findViewById(R.id.threeValueTv)};
            SignedIn.await(() -> activity.findViewById(R.id.curveView).getVisibility() == View.VISIBLE
                    && stars[done.getStar() - 1].getText().toString().equals("1"));
            // Once data is shown, the empty-trend layout must be hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.trendEmptyLayout).getVisibility());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void aRecordedVideoIsListedAndDeletedWithItsFile() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000034");
        try {
            TrainVideoModel video = new TrainVideoModel();
            video.id = "v-row";
            video.userId = BaseApp.getInstance().getUserId_2();
            video.videoId = "v1.mp4";
            // The video belongs to a training id; no matching training row is stored.
            video.trainId = "r-video";
            video.createTime = System.currentTimeMillis();
            video.seteTrainType(ETrainType.STEPS);
            video.setTimeType(ETrainTimeType.HALF);
            new VideoInfoDbHelper(BaseApp.getInstance()).insert(video);
            // A real, empty file is created at the video path so its removal can be checked after
            // the delete.
            File file = new File(FileUtils.getVideoPath(video.videoId));
            file.getParentFile().mkdirs();
            file.createNewFile();

            FootballVideoActivity activity = Robolectric.buildActivity(FootballVideoActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // Exactly one list row must appear for the single stored video.
            SignedIn.await(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
            activity.findViewById(R.id.editBtn).performClick();
            SignedIn.await(() -> true);
            list.getChildAt(0).findViewById(R.id.btn_videoinfo_delete).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            // Confirming the dialog is what deletes the row and the file; the empty layout must
            // then show.
            confirm.findViewById(R.id.btn_dialog_confirm).performClick();
            SignedIn.await(() -> activity.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
            assertFalse(file.exists());
        } finally {
            signedIn.stop();
        }
    }
}
