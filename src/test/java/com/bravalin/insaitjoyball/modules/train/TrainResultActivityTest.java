/*
 * Robolectric tests of the training result screen, most run in a SignedIn session whose backend
 * log shows which uploads were made. A finished training record is built by hand and passed to
 * TrainResultActivity.redirectTo from a bare host activity. The started intent then builds the
 * result screen. The tests cover the upload target chosen by the activity id argument or by an
 * attached ActivityTrainInfo, and what closing the screen starts. They also cover a failed upload
 * after close, an expert score with a fraction, and reopening the video share sheet.
 */
package com.bravalin.insaitjoyball.modules.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravalin.insait.common.dialog.VideoShareDialog;
import com.bravalin.insait.modules.activity.DetailWebActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.history.entity.HistoryEntity;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.db.ExpertTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.db.RookieTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.entity.ActivityTrainInfo;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.ExpertEntity;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TrainResultActivityTest {

    @Test
    public void finishedTrainingIsSavedToSqliteAndUploaded() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000015");
        try {
            RookieEntity done = new RookieEntity(new TrainTypeEntity(ETrainType.STEPS, ETrainTimeType.HALF));
            done.id = "0123456789abcdef0123456789abcdef";
            done.userId = BaseApp.getInstance().getUserId_2();
            done.createTime = done.updateTime = System.currentTimeMillis();
            done.setCounts(42);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // An activity id of 0 with no ActivityTrainInfo takes the plain path: the result is
            // posted to /joy-football/trains and stored locally.
            TrainResultActivity.redirectTo(host, done, 0);
            Robolectric.buildActivity(TrainResultActivity.class, shadowOf(host).getNextStartedActivity()).setup();

            SignedIn.await(() -> signedIn.backend.log().contains("POST /joy-football/trains"));
            // Counting rows by user id confirms exactly one record was saved for this user.
            assertEquals(1, new RookieTrainDbHelper(BaseApp.getInstance()).queryAllCount(done.userId));
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void eventTrainingIsUploadedToTheActivityAndOpensItsPageOnLeaving() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000042");
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // Passing 42 sends the upload to activity 42's skillPerformance endpoint, and
            // finishing the screen is then expected to start DetailWebActivity.
            TrainResultActivity.redirectTo(host, finished(), 42);
            TrainResultActivity activity = Robolectric.buildActivity(TrainResultActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

            SignedIn.await(() -> signedIn.backend.log().contains("POST /joy-club/football/activities/42/skillPerformance"));
            activity.finish();
            assertEquals(DetailWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void webEventTrainingIsPushedToTheEventsUploadUrlAndClosesOnItsCloseButton() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000043");
        try {
            RookieEntity done = finished();
            ActivityTrainInfo event = new ActivityTrainInfo();
            event.activityId = "7";
            // The upload address comes from the attached ActivityTrainInfo while the id argument
            // stays 0. Building it on the backend's base URL makes the request show up in its log.
            event.uploadUrl = signedIn.backend.baseUrl() + "joy-club/football/activities/7/skillPerformance";
            done.setActivityTrainInfo(event);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            TrainResultActivity.redirectTo(host, done, 0);
            TrainResultActivity activity = Robolectric.buildActivity(TrainResultActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

            SignedIn.await(() -> signedIn.backend.log().contains("POST /joy-club/football/activities/7/skillPerformance"));
            activity.findViewById(R.id.frame_train_result_close_btn).performClick();
            assertTrue(activity.isFinishing());
            // Unlike the event opened by id, closing this screen starts nothing further.
            assertTrue(shadowOf(activity).getNextStartedActivity() == null);
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void aFailedEventUploadShowsNoDialogOnceTheScreenIsClosed() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000048");
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            TrainResultActivity.redirectTo(host, finished(), 42);
            signedIn.backend.stop(); // the upload fails
            // Stopping after create and start means the screen is never resumed, and finish comes
            // while the upload is still outstanding.
            TrainResultActivity activity = Robolectric.buildActivity(TrainResultActivity.class, shadowOf(host).getNextStartedActivity()).create().start().get();
            activity.finish(); // closed before the failed reply is handled

            SignedIn.awaitRepliesHandled();
            // A null result means no dialog was shown at all during the test, not just that none
            // is open now.
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void expertResultShowsItsFractionalFrequency() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000045");
        try {
            ExpertEntity done = new ExpertEntity(new TrainTypeEntity(ETrainType.V_BACK_PUSH_PULL, ETrainTimeType.HALF));
            done.id = "0123456789abcdef0123456789abcde3";
            done.userId = BaseApp.getInstance().getUserId_2();
            done.createTime = done.updateTime = System.currentTimeMillis();
            done.setFrequency(2.5f);
            // The history entry refers to this record only through uuid, which is set to the
            // record's id. So the record is inserted into the expert table before the screen
            // opens.
            new ExpertTrainDbHelper(BaseApp.getInstance()).insert(done, false);
            HistoryEntity history = new HistoryEntity(ETrainType.V_BACK_PUSH_PULL, ETrainTimeType.HALF);
            history.uuid = done.id;
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            TrainResultActivity.redirectTo(host, history);
            TrainResultActivity activity = Robolectric.buildActivity(TrainResultActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

            SignedIn.await(() -> activity.findViewById(R.id.layout_train_result_score1) != null && activity.findViewById(R.id.layout_train_result_score1).getVisibility() == View.VISIBLE);
            // A frequency of 2.5f must show as "2.5", which shows the value is not rounded to a
            // whole number.
            assertEquals("2.5", ((TextView) activity.findViewById(R.id.layout_train_result_score1).findViewById(R.id.tv_train_score_value)).getText().toString());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void videoShareSheetShowsAgainAfterItsCancelButtonClosedIt() {
        // This test needs no signed-in session. It shows the sheet on a bare activity, closes it
        // with its cancel button, then shows the same instance again.
        VideoShareDialog sheet = new VideoShareDialog(Robolectric.buildActivity(Activity.class).setup().get());
        sheet.show();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dismiss listeners run
        sheet.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Builds a half-length STEPS rookie record with a fixed id and 42 counts for the signed-in
     * user. Event tests attach their ActivityTrainInfo to it or pass an activity id alongside it.
     */
    private static RookieEntity finished() {
        RookieEntity done = new RookieEntity(new TrainTypeEntity(ETrainType.STEPS, ETrainTimeType.HALF));
        done.id = "0123456789abcdef0123456789abcdef";
        done.userId = BaseApp.getInstance().getUserId_2();
        done.createTime = done.updateTime = System.currentTimeMillis();
        done.setCounts(42);
        return done;
    }
}
