package com.bravalin.insaitjoyball.modules.football;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.TrainResultActivity;
import com.bravalin.insaitjoyball.modules.train.db.RookieTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

            FootballRecordActivity activity = Robolectric.buildActivity(FootballRecordActivity.class).setup().get();
            ListView list = activity.findViewById(R.id.listView);
            SignedIn.await(() -> list.getAdapter().getCount() == 2);
            list.performItemClick(null, 1, 1);
            assertEquals(TrainResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            signedIn.stop();
        }
    }
}
