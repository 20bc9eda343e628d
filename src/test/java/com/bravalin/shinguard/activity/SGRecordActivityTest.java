/*
 * Inserts one finished training for the signed-in player into the local database through
 * ShinResultDbHelper. It then opens SGRecordActivity and checks the title and that the history
 * container holds a ShinHistoryFragment. Last, it waits until that fragment's calendar child lists
 * at least one item.
 */
package com.bravalin.shinguard.activity;

import static com.bravalin.insaitjoyball.modules.setting.SignedIn.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoy.modules.history.activity.ShinHistoryFragment;
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SGRecordActivityTest {
    private SignedIn signedIn;

    @After
    public void stop() {
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void theRecordsScreenShowsTodaysTrainingInItsCalendar() throws Exception {
        signedIn = SignedIn.start("13900000140");
        ShinTrainModel model = new ShinTrainModel();
        model.setId("r1");
        model.setPlayerId(BaseApp.getInstance().getUserId_2());
        // Starts 3,600,000 ms (one hour) ago and lasts 1,800,000 ms, so it ended half an hour ago.
        // That is today unless the test runs within an hour after midnight.
        model.setStartTime(System.currentTimeMillis() - 3_600_000L);
        model.setEndTime(model.getStartTime() + 1_800_000L);
        model.setScore(75);
        new ShinResultDbHelper(BaseApp.getInstance()).insertByTrainModel(model, true);

        SGRecordActivity activity = Robolectric.buildActivity(SGRecordActivity.class).setup().get();
        assertEquals("记录", ((TextView) activity.findViewById(R.id.tv_common_title)).getText().toString());
        // The history fragment is looked up by its container id. Its class must be exactly
        // ShinHistoryFragment, not a subclass.
        Fragment history = activity.getSupportFragmentManager().findFragmentById(R.id.layout_history);
        assertEquals(ShinHistoryFragment.class, history.getClass());
        RecyclerView[] list = new RecyclerView[1];
        // The calendar child fragment, its view and the adapter appear asynchronously, so each
        // round looks them up again. A round returns false while any of them is missing instead of
        // throwing.
        await(() -> {
            Fragment calendar = history.getChildFragmentManager().findFragmentById(R.id.layout_record_content);
            list[0] = calendar == null || calendar.getView() == null ? null : calendar.getView().findViewById(R.id.recycler_view);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() >= 1;
        });
    }
}
