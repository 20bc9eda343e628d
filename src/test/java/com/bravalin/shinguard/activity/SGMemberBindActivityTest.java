/*
 * Tests that SGMemberBindActivity binds a scanned guard pair to a team member at the backend.
 * newTeamsMembers creates a team and loads its members. bindTheScannedPair resets
 * ShinGuardManager, installs a FakeSensors pair and opens the bind screen. It then waits for the
 * ShinOtherDeviceFragment list and taps connect on its first row. One test reloads the members and
 * checks the stored player, addresses and name. The other removes the player first and expects the
 * screen to stay open with no loading dialog showing.
 */
package com.bravalin.shinguard.activity;

import static com.bravalin.insaitjoyball.modules.setting.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bravalin.device.FakeSensors;
import com.bravalin.insaitjoy.modules.ble.ui.ShinOtherDeviceFragment;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.sdk.shinguard.SGSensorService;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.shinguard.model.TeamMemberModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamInfoPresenter;
import com.bravalin.shinguard.presenter.SGTeamMembersPresenter;
import com.bravalin.shinguard.presenter.SGTeamPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SGMemberBindActivityTest {
    private SignedIn signedIn;

    @After
    public void stop() {
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void aScannedPairIsBoundToTheMemberAtTheBackend() throws Exception {
        signedIn = SignedIn.start("13900000131");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] team = new TeamModel[1];
        SGTeamMembersPresenter members = newTeamsMembers(host, team);
        // Member 0 is the only member of the new team. The first test checks that its player id,
        // after binding, is the signed-in user.
        TeamMemberModel me = members.getMemberModel(0);

        SGMemberBindActivity activity = bindTheScannedPair(host, me);
        await(activity::isFinishing);

        boolean[] reloaded = new boolean[1];
        members.reloadData(ok -> reloaded[0] = ok);
        await(() -> reloaded[0]);
        TeamMemberModel bound = members.getMemberModel(0);
        assertEquals(BaseApp.getInstance().getUserId_2(), bound.getPlayerId());
        // Addresses are compared in lower case, so the case the backend returns does not matter.
        assertEquals("c4:00:00:00:00:11", bound.getMacAddressLeft().toLowerCase());
        assertEquals("c4:00:00:00:00:12", bound.getMacAddressRight().toLowerCase());
        // The pair was added under "09", so the stored device name must contain it.
        assertTrue(bound.getDeviceName().contains("09"));
    }

    @Test
    public void aBindingTheBackendRefusesKeepsTheScreenOpenWithoutTheLoadingDialog() throws Exception {
        signedIn = SignedIn.start("13900000132");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] team = new TeamModel[1];
        SGTeamMembersPresenter members = newTeamsMembers(host, team);
        TeamMemberModel me = members.getMemberModel(0);
        boolean[] left = new boolean[1];
        // The player is removed from the team before binding, so the bind request names someone no
        // longer in it. This test expects the backend to refuse that request.
        SGTeamPresenter.instance().deletePlayer(me.getPlayerId(), team[0].getTeamId(), ok -> left[0] = ok);
        await(() -> left[0]);

        SGMemberBindActivity activity = bindTheScannedPair(host, me);
        // Assertions run only after SignedIn.awaitRepliesHandled returns, so the refusal has
        // already reached the screen.
        SignedIn.awaitRepliesHandled();

        assertFalse(activity.isFinishing());
        // getLatestDialog must return the loading dialog shown during the request. A refused bind
        // must leave it dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A new team of the signed-in player, and its members as loaded by the team's members presenter. */
    private static SGTeamMembersPresenter newTeamsMembers(Activity host, TeamModel[] team) throws Exception {
        // uploadGroup reports the created team through the callback into team[0]. Callers read the
        // team id from that array afterwards.
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> team[0] = model);
        await(() -> team[0] != null);
        SGTeamMembersPresenter members = new SGTeamMembersPresenter(host);
        members.setGroupId(team[0].getTeamId());
        boolean[] loaded = new boolean[1];
        members.reloadData(ok -> loaded[0] = ok);
        await(() -> loaded[0]);
        return members;
    }

    /** Opens the bind screen for the member with a stand-in guard pair in range and taps the pair's connect button. */
    private static SGMemberBindActivity bindTheScannedPair(Activity host, TeamMemberModel member) {
        // The singleton is cleared so the manager starts fresh against the sensors installed next,
        // not with a connection left by an earlier test.
        ShinGuardManager.clearInstance();
        FakeSensors.install(RuntimeEnvironment.getApplication(), SGSensorService.class, FootballService.class)
                .addShinGuardPair("C4:00:00:00:00:11", "C4:00:00:00:00:12", "09");
        SGMemberBindActivity.redirectTo(host, member, new ArrayList<>());
        Intent intent = shadowOf(host).getNextStartedActivity();
        SGMemberBindActivity activity = Robolectric.buildActivity(SGMemberBindActivity.class, intent).setup().get();
        // Loops up to 100 times, idling 100 ms plus a short real sleep each round. It waits until
        // mFragment is a ShinOtherDeviceFragment whose view contains a ListView. If that never
        // happens, the next lines fail with a null list.
        for (int i = 0; i < 100 && !(activity.mFragment instanceof ShinOtherDeviceFragment && find(activity.mFragment.getView()) != null); i++) idle(100);
        ListView list = find(activity.mFragment.getView());
        // Row 0 is built straight from the adapter, so the click works even if the ListView has
        // not laid out any child rows.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_connect_device).performClick();
        return activity;
    }

    /**
     * Depth-first search that returns the first ListView in pre-order. It returns null for a null
     * view or a tree with none, because instanceof is false for null.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The 5 ms real sleep lets background threads move between looper idles. Interruption becomes
     * an AssertionError because the callers declare no checked exceptions.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
