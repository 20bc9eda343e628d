/*
 * Drives a full team data sync against fake shin guard sensors. The test signs in, resets
 * ShinGuardManager and installs a fake left/right pair, creates a team with a schedule that has
 * already begun, and binds the pair to the user in that team. It then fetches the schedule back
 * and opens SGTeamSyncActivity on it. After the confirm dialog, it steps the main looper until the
 * title counts one of one members synced, then checks that the sensors' training data was drained
 * and that the performance upload reached the backend log.
 */
package com.bravalin.shinguard.team.sync;

import static com.bravalin.insaitjoyball.modules.setting.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.bravalin.device.FakeSensor;
import com.bravalin.device.FakeSensors;
import com.bravalin.insait.modules.activity.presenter.ActivityListPresenter;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.presenter.ScheduleCreatePresenter;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.SGSensorService;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.shinguard.model.TeamMemberModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamInfoPresenter;
import com.bravalin.shinguard.presenter.SGTeamMembersPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SGTeamSyncActivityTest {
    private SignedIn signedIn;

    @After
    public void stop() {
        // Sign-in happens inside the test rather than in a @Before, so signedIn is still null if
        // the test fails before start returns.
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void aBoundMembersGuardsAreSyncedIntoTheSchedule() throws Exception {
        signedIn = SignedIn.start("13900000135");
        // The manager is cleared before the fake sensors are installed and the sync screen uses
        // it.
        ShinGuardManager.clearInstance();
        Application app = RuntimeEnvironment.getApplication();
        // The fakes are installed for SGSensorService and FootballService; the pair gets the two
        // addresses and the name "11".
        FakeSensor[] pair = FakeSensors.install(app, SGSensorService.class, FootballService.class)
                .addShinGuardPair("C4:00:00:00:00:21", "C4:00:00:00:00:22", "11");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] team = new TeamModel[1];
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> team[0] = model);
        await(() -> team[0] != null);
        boolean[] done = new boolean[2];
        // Starts one hour (3,600,000 ms) ago with a null group, so it is a begun team schedule
        // outside any match.
        new ScheduleCreatePresenter(host).submitSchedule("Training", System.currentTimeMillis() - 3600_000L, team[0].getTeamId(), null, ok -> done[0] = ok);
        TeamMemberModel me = new TeamMemberModel();
        me.setGroupId(String.valueOf(team[0].getTeamId()));
        me.setPlayerId(BaseApp.getInstance().getUserId_2());
        ShinSuiteModel suite = new ShinSuiteModel();
        // Named "11", like the fake pair, with the fakes' own devices as left and right.
        suite.setName("11");
        suite.setLeft(device(pair[0]));
        suite.setRight(device(pair[1]));
        SGTeamMembersPresenter.uploadPlayerBinding(host, me, suite, ok -> done[1] = ok);
        await(() -> done[0] && done[1]);
        // Java cannot create a generic array, so a raw List array serves as the one-slot holder.
        List<ScheduleModel>[] schedules = new List[1];
        // The range 0 to Long.MAX_VALUE takes in every schedule, so get(0) is the one just
        // created.
        ActivityListPresenter.fetchSchedules(host, 0, Long.MAX_VALUE, (list, msg) -> schedules[0] = list);
        await(() -> schedules[0] != null);

        SGTeamSyncActivity.redirectSchedule(host, schedules[0].get(0));
        SGTeamSyncActivity activity = Robolectric.buildActivity(SGTeamSyncActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView title = activity.findViewById(R.id.tv_common_title);
        // "0/1" means none of the one bound member's data is synced yet; the confirm dialog is
        // showing at this point.
        await(() -> "同步球队数据 0/1".equals(title.getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        // At most 600 rounds of 100 ms simulated looper time, up to 60 s, each with a 5 ms real
        // sleep so that work off the main thread can progress. The loop stops early at "1/1".
        for (int i = 0; i < 600 && !"同步球队数据 1/1".equals(title.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertEquals("同步球队数据 1/1", title.getText().toString());
        // Empty training lists on both fakes show that the data was read off the guards.
        assertTrue(pair[0].training.isEmpty() && pair[1].training.isEmpty());
        // The upload goes to a path built from the schedule id and the player id, ending in
        // /performance.
        assertTrue(signedIn.backend.log().stream().anyMatch(l -> l.startsWith("POST /joy-shinguard/groups/schedules/"
                + schedules[0].get(0).getScheduleId() + "/" + me.getPlayerId() + "/performance")));
    }

    private static ScanBleDevice device(FakeSensor sensor) {
        ScanBleDevice device = new ScanBleDevice();
        device.setBluetoothDevice(sensor.device);
        return device;
    }
}
