package com.bravalin.insaitjoyball.modules.shin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoy.modules.train.ShinPerformanceActivity;
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ShinRecordSubmitActivityTest {

    @Test
    public void aTrainingSinceTheScheduleStartOpensItsSubmitPage() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000020");
        try {
            long scheduleStart = 1_700_000_000_000L;
            ShinResultDbHelper db = new ShinResultDbHelper(BaseApp.getInstance());
            db.insertByTrainModel(train("before", scheduleStart - 3_600_000L), true);
            db.insertByTrainModel(train("after", scheduleStart + 3_600_000L), true);

            AppCompatActivity web = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ShinRecordSubmitActivity.redirectTo(web, 42, scheduleStart);
            Intent intent = shadowOf(web).getNextStartedActivity();
            ShinRecordSubmitActivity activity = Robolectric.buildActivity(ShinRecordSubmitActivity.class, intent).setup().get();

            ViewGroup content = activity.findViewById(R.id.contentFrame_common_activity_main);
            RecyclerView list = (RecyclerView) content.getChildAt(0);
            SignedIn.await(() -> list.getAdapter().getItemCount() == 1);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();

            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.IntentForResult submit = shadow.getNextStartedActivityForResult();
            assertEquals(ShinPerformanceActivity.class.getName(), submit.intent.getComponent().getClassName());
            assertEquals(42, submit.intent.getIntExtra(ShinPerformanceActivity.EXTRA_SCHEDULE_ID, 0));
            ShinTrainModel picked = submit.intent.getParcelableExtra(ShinPerformanceActivity.EXTRA_TRAIN_DATA);
            assertEquals("after", picked.getId());

            shadow.receiveResult(submit.intent, Activity.RESULT_OK, new Intent());
            assertTrue(activity.isFinishing());
        } finally {
            signedIn.stop();
        }
    }

    private static ShinTrainModel train(String id, long startTime) {
        ShinTrainModel model = new ShinTrainModel();
        model.setId(id);
        model.setPlayerId(BaseApp.getInstance().getUserId_2());
        model.setStartTime(startTime);
        model.setEndTime(startTime + 1_800_000L);
        model.setScore(80);
        return model;
    }
}
