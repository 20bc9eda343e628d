/*
 * Robolectric tests of FootballRecordActivity, the sports record, backed by trainings written
 * straight to the local databases. Two tests go through tapTheDaysFirstRecord, which waits for the
 * list to hold a header and one record, taps the record and returns the started intent. One of
 * them also opens that intent in TrainResultActivity. The third checks the week calendar's dots
 * for trainings on the first and the last day of the week.
 */
package com.bravalin.insaitjoyball.modules.football;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.TrainResultActivity;
import com.bravalin.insaitjoyball.modules.train.db.AdvancedTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.db.RookieTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.entity.AdvancedEntity;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.IntFunction;

@RunWith(RobolectricTestRunner.class)
public class FootballRecordActivityTest {

    @Test
    public void todaysTrainingIsListedAndOpensItsResult() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000014");
        try {
            RookieEntity done = new RookieEntity(new TrainTypeEntity(ETrainType.STEPS, ETrainTimeType.HALF));
            done.id = "r-today";
            done.userId = BaseApp.getInstance().getUserId_2();
            done.createTime = done.updateTime = System.currentTimeMillis();
            new RookieTrainDbHelper(BaseApp.getInstance()).insert(done, false);

            // Tapping today's record opens its result screen.
            assertEquals(TrainResultActivity.class.getName(), tapTheDaysFirstRecord().getComponent().getClassName());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void aJuggleReopensFromTheListWithItsFractionalSpinSpeed() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000046");
        try {
            AdvancedEntity done = new AdvancedEntity(new TrainTypeEntity(ETrainType.JUGGLE, ETrainTimeType.HALF));
            done.id = "a-juggle";
            done.userId = BaseApp.getInstance().getUserId_2();
            done.createTime = done.updateTime = System.currentTimeMillis();
            // 2.5 has a fraction, so the result must show "2.5" and not a whole number.
            done.setSpinSpeed(2.5f);
            new AdvancedTrainDbHelper(BaseApp.getInstance()).insert(done, false);

            TrainResultActivity result = Robolectric.buildActivity(TrainResultActivity.class, tapTheDaysFirstRecord()).setup().get();
            // The second score layout is checked for null first, then must be visible before its
            // value is read.
            SignedIn.await(() -> result.findViewById(R.id.layout_train_result_score2) != null && result.findViewById(R.id.layout_train_result_score2).getVisibility() == View.VISIBLE);
            assertEquals("2.5", ((TextView) result.findViewById(R.id.layout_train_result_score2).findViewById(R.id.tv_train_score_value)).getText().toString());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void aLateTrainingOnTheWeeksLastDayGetsItsDot() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000047");
        try {
            // the week shown runs Monday to Sunday: one drill early on Monday, one late on Sunday
            long[] times = {LocalDate.now().withDayOfWeek(1).toDateTimeAtStartOfDay().getMillis() + 1000,
                    LocalDate.now().withDayOfWeek(7).plusDays(1).toDateTimeAtStartOfDay().getMillis() - 1000};
            for (long time : times) {
                RookieEntity done = new RookieEntity(new TrainTypeEntity(ETrainType.STEPS, ETrainTimeType.HALF));
                // The id is built from the time, so the two rows never clash.
                done.id = "r-" + time;
                done.userId = BaseApp.getInstance().getUserId_2();
                done.createTime = done.updateTime = time;
                new RookieTrainDbHelper(BaseApp.getInstance()).insert(done, false);
            }

            FootballRecordActivity activity = Robolectric.buildActivity(FootballRecordActivity.class).setup().get();
            ViewGroup calendar = activity.findViewById(R.id.calendarView);
            // Reads the text of cell i in the first row of the calendar's third child; cell 0 is
            // Monday and cell 6 is Sunday.
            IntFunction<String> day = i -> ((TextView) ((ViewGroup) ((ViewGroup) calendar.getChildAt(2)).getChildAt(0)).getChildAt(i)).getText().toString();
            SignedIn.await(() -> day.apply(0).endsWith("•"));
            // Sunday's cell must read its day of the month, a line break and a dot, such as
            // "14\n•" when Sunday is the 14th.
            assertEquals(LocalDate.now().withDayOfWeek(7).getDayOfMonth() + "\n•", day.apply(6));
        } finally {
            signedIn.stop();
        }
    }

    /** Opens the sports record, taps the day's one record under its header and gives the started screen's intent. */
    private static Intent tapTheDaysFirstRecord() {
        FootballRecordActivity activity = Robolectric.buildActivity(FootballRecordActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // Count 2 means the day's header plus its one record.
        SignedIn.await(() -> list.getAdapter().getCount() == 2);
        // Position 1 skips the header at position 0 and taps the record.
        list.performItemClick(null, 1, 1);
        return shadowOf(activity).getNextStartedActivity();
    }
}
