/*
 * Exercises TeamScheduleActivity for a team the signed-in user creates, who is therefore its
 * creator and only member. The tests cover the matches tab listing a match created for the team,
 * the member row's bind button opening SGMemberBindActivity for the user, unbinding a suite bound
 * beforehand, and the copy-invite prompt for a team without players. createTeam makes the team
 * from its own host activity. open reloads the shared team list before launching the screen, and
 * memberRow waits until the members tab shows its single row in the wanted bound state.
 */
package com.bravalin.shinguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.event.schedule.presenter.ScheduleCreatePresenter;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamInfoPresenter;
import com.bravalin.shinguard.team.TeamMatchesFragment;
import com.bravalin.shinguard.team.TeamMembersFragment;
import com.bravalin.shinguard.model.TeamMemberModel;
import com.bravalin.shinguard.presenter.SGTeamMembersPresenter;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipboardManager;
import android.content.Context;
import static org.junit.Assert.assertTrue;
import org.robolectric.shadows.ShadowDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import static com.bravalin.insaitjoyball.modules.setting.SignedIn.await;

@RunWith(RobolectricTestRunner.class)
public class TeamScheduleActivityTest {
    private SignedIn signedIn;

    @Before
    public void signIn() throws Exception {
        signedIn = SignedIn.start("13900000023");
    }

    @After
    public void stop() {
        signedIn.stop();
    }

    @Test
    public void matchCreatedForTheTeamIsListedOnTheMatchesTab() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] team = new TeamModel[1];
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> team[0] = model);
        await(() -> team[0] != null);
        boolean[] created = new boolean[1];
        // The schedule group created for the team is the match the matches tab should list.
        new ScheduleCreatePresenter(host).submitScheduleGroup("Spring Cup", team[0].getTeamId(), ok -> created[0] = ok);
        await(() -> created[0]);

        TeamScheduleActivity.redirectTo(host, team[0]);
        // The shadow returns the intent redirectTo started, carrying the team to the real
        // activity.
        Intent intent = shadowOf(host).getNextStartedActivity();
        TeamScheduleActivity activity = Robolectric.buildActivity(TeamScheduleActivity.class, intent).setup().get();
        assertEquals("Rovers", ((TextView) activity.findViewById(R.id.tv_team_name)).getText().toString());

        RecyclerView[] list = new RecyclerView[1];
        // Each poll rescans the fragments, because the matches tab view and adapter appear only
        // after loading.
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TeamMatchesFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.swipe_recycler_view);
                }
            }
            // Waiting for exactly one row rules out a partly loaded or duplicated list.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1;
        });
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 1920);
        View row = list[0].getChildAt(0);
        assertNotNull(row);
        assertEquals("Spring Cup", ((TextView) row.findViewById(R.id.tv_schedule_name)).getText().toString());
    }

    @Test
    public void theCreatorOpensTheScanToBindAMembersSuite() {
        TeamScheduleActivity activity = open(createTeam());
        // false waits for the row to show the member as unbound, which is the state in which the
        // button binds.
        View row = memberRow(activity, false);
        row.findViewById(R.id.btn_binding).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SGMemberBindActivity.class.getName(), next.getComponent().getClassName());
        // The bind screen receives the member under "PlayerModel", and its player id is the
        // signed-in user's getUserId_2.
        TeamMemberModel member = next.getParcelableExtra("PlayerModel");
        assertEquals(BaseApp.getInstance().getUserId_2(), member.getPlayerId());
    }

    @Test
    public void unbindingAMembersSuiteClearsItAtTheBackend() {
        TeamModel team = createTeam();
        TeamMemberModel me = new TeamMemberModel();
        // The member is the signed-in user in this team; the group id is the team id written as a
        // string.
        me.setGroupId(String.valueOf(team.getTeamId()));
        me.setPlayerId(BaseApp.getInstance().getUserId_2());
        ShinSuiteModel suite = new ShinSuiteModel();
        // The suite name "07" is what the bound row later shows in tv_shin_name; the two addresses
        // are the left and right guards.
        suite.setName("07");
        suite.setLeft(device("C4:00:00:00:00:01"));
        suite.setRight(device("C4:00:00:00:00:02"));
        boolean[] bound = new boolean[1];
        // The binding is uploaded before the screen opens, so the members tab loads it as already
        // bound.
        SGTeamMembersPresenter.uploadPlayerBinding(RuntimeEnvironment.getApplication(), me, suite, ok -> bound[0] = ok);
        await(() -> bound[0]);

        TeamScheduleActivity activity = open(team);
        // true waits until the row shows the suite name, which is the bound state.
        View row = memberRow(activity, true);
        assertEquals("07", ((TextView) row.findViewById(R.id.tv_shin_name)).getText().toString());
        row.findViewById(R.id.btn_binding).performClick();
        // On a bound row the button asks for confirmation, and confirming unbinds the suite.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        // memberRow(false) waits for the row to turn unbound; the button's text then reverts to
        // button_bind.
        assertEquals(activity.getString(R.string.button_bind), ((TextView) memberRow(activity, false).findViewById(R.id.btn_binding)).getText().toString());
    }

    @Test
    public void aTeamWithoutPlayersPromptsTheCreatorToCopyItsInvite() {
        TeamModel team = createTeam();
        boolean[] loaded = new boolean[1];
        SGTeamPresenter.instance().reloadTeams(ok -> loaded[0] = true);
        await(() -> loaded[0]);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamScheduleActivity.redirectTo(host, team);
        // No reference is kept, because the prompt shows by itself for a team that has no players.
        Robolectric.buildActivity(TeamScheduleActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied invite holds the team name in curly quotes and the invite code in 【】
        // brackets; copied is the failure message.
        assertTrue(copied, copied.contains("“Rovers”") && copied.contains("【" + team.getInviteCode() + "】"));
        // Confirming the prompt records it as ignored for this team id.
        assertTrue(SGTeamPresenter.instance().isIgnoredPrompt(team.getTeamId()));
    }

    private static TeamModel createTeam() {
        // A host activity is built here, so callers need none of their own.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] team = new TeamModel[1];
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> team[0] = model);
        await(() -> team[0] != null);
        return team[0];
    }

    /** Opened from the team list, which has loaded the player's teams. */
    private static TeamScheduleActivity open(TeamModel team) {
        boolean[] loaded = new boolean[1];
        SGTeamPresenter.instance().reloadTeams(ok -> loaded[0] = true);
        await(() -> loaded[0]);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamScheduleActivity.redirectTo(host, team);
        return Robolectric.buildActivity(TeamScheduleActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The members tab's only row once it shows the member as bound or not. */
    private static View memberRow(TeamScheduleActivity activity, boolean bound) {
        View[] row = new View[1];
        // The list is measured and laid out on every poll, because rows arrive and change state
        // after loading; row stays null unless there is exactly one child.
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TeamMembersFragment && f.getView() != null) {
                    RecyclerView list = f.getView().findViewById(R.id.swipe_recycler_view);
                    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 1080, 1920);
                    row[0] = list.getChildCount() == 1 ? list.getChildAt(0) : null;
                }
            }
            // A visible tv_shin_name marks a bound member, so the poll ends when that visibility
            // matches bound.
            return row[0] != null && (row[0].findViewById(R.id.tv_shin_name).getVisibility() == View.VISIBLE) == bound;
        });
        return row[0];
    }

    private static ScanBleDevice device(String address) {
        ScanBleDevice device = new ScanBleDevice();
        // getRemoteDevice turns the MAC address string into the BluetoothDevice the suite expects.
        device.setBluetoothDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
        return device;
    }

}
