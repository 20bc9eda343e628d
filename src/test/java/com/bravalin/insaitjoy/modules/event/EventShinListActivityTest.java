/*
 * Checks that an event's training list shows only trainings that fall inside the event window, and
 * that one can be submitted to the event. Two trainings go into the local database first: one
 * inside a one-day window and one after it. The list screen is opened through its redirectTo
 * helper from a bare host activity. Tapping the listed training starts the perform screen. Its
 * submit button must post to the event's performance endpoint on the session backend, which the
 * test confirms from the backend's request log.
 */
package com.bravalin.insaitjoy.modules.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalin.insait.model.football.train.BalanceModel;
import com.bravalin.insait.model.football.train.ExplosivenessModel;
import com.bravalin.insait.model.football.train.Performance;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.model.football.train.SpeedModel;
import com.bravalin.insait.model.football.train.StaminaModel;
import com.bravalin.insait.model.football.train.StrengthModel;
import com.bravalin.insait.modules.activity.entity.ActivityModel;
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventShinListActivityTest {
    private SignedIn signedIn;

    @After
    public void stop() {
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void aTrainingInsideTheEventIsListedOpenedAndSubmitted() throws Exception {
        signedIn = SignedIn.start("13900000115");
        // The window is one day in milliseconds, starting at a fixed epoch-millisecond instant.
        long eventStart = 1_700_000_000_000L, eventEnd = eventStart + 86_400_000L;
        ShinResultDbHelper db = new ShinResultDbHelper(BaseApp.getInstance());
        // The first training starts one hour after the window opens; the second starts one hour
        // after it closes, so only the first belongs in the list.
        db.insertByTrainModel(train("inside", eventStart + 3_600_000L), true);
        db.insertByTrainModel(train("outside", eventEnd + 3_600_000L), true);
        // Parsed with Gson rather than built with setters, so every field but id keeps the default
        // that deserialisation leaves.
        ActivityModel event = new Gson().fromJson("{\"id\":77}", ActivityModel.class); // as the server sends it

        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EventShinListActivity.redirectTo(from, event, eventStart, eventEnd);
        EventShinListActivity list = Robolectric.buildActivity(EventShinListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.list_event);
        // A count of 2 means a header row plus exactly one training, so the training outside the
        // window has been filtered out.
        SignedIn.await(() -> rows.getAdapter().getCount() == 2); // the header and the training inside the event
        // Position 1 is the first row after the header; the view is null because the handler here
        // only needs the position.
        rows.performItemClick(null, 1, 1);
        Intent perform = shadowOf(list).getNextStartedActivity();
        assertEquals(EventShinPerformActivity.class.getName(), perform.getComponent().getClassName());

        EventShinPerformActivity page = Robolectric.buildActivity(EventShinPerformActivity.class, perform).setup().get();
        page.findViewById(R.id.button_campaign).performClick();
        SignedIn.await(() -> "日程提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The whole request log is the failure message, so a missed path shows every request the
        // backend did receive.
        assertTrue(String.join("\n", signedIn.backend.log()),
                signedIn.backend.log().stream().anyMatch(l -> l.contains("joy-club/shinguard/activities/77/performance")));
    }

    /**
     * Builds a stored training for the signed-in player that lasts 30 minutes from startTime. All
     * five attribute models are set so that no screen meets a null one.
     */
    private static ShinTrainModel train(String id, long startTime) {
        ShinTrainModel model = new ShinTrainModel();
        model.setId(id);
        model.setPlayerId(BaseApp.getInstance().getUserId_2());
        model.setStartTime(startTime);
        model.setEndTime(startTime + 1_800_000L);
        Performance performance = new Performance();
        performance.setStamina(new StaminaModel());
        performance.setSpeed(new SpeedModel());
        performance.setExplosiveness(new ExplosivenessModel());
        performance.setBalance(new BalanceModel());
        performance.setStrength(new StrengthModel());
        model.setPerformance(performance);
        return model;
    }
}
