/*
 * Hosts ShinTeamFragment in a bare AppCompatActivity after a setup that signs in and creates
 * "Rovers", making the user its creator. One test follows the header's more button into its
 * create-schedule-group entry and expects SGMatchsCreateActivity to start. The other removes the
 * user from the team so the fragment shows its empty layout, then enters the team's invite code
 * and expects the team to show again.
 */
package com.bravalin.shinguard.team;

import static com.bravalin.insaitjoyball.modules.setting.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.shinguard.activity.SGMatchsCreateActivity;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamInfoPresenter;
import com.bravalin.shinguard.presenter.SGTeamPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShinTeamFragmentTest {
    private SignedIn signedIn;
    /**
     * Created in setup; the tests use its id and invite code.
     */
    private TeamModel team;

    @Before
    public void signIn() throws Exception {
        signedIn = SignedIn.start("13900000137");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] created = new TeamModel[1];
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> created[0] = model);
        await(() -> created[0] != null);
        team = created[0];
    }

    @After
    public void stop() {
        signedIn.stop();
    }

    @Test
    public void theCreatorsMoreMenuOpensMatchCreationForTheTeam() {
        AppCompatActivity activity = show();
        View header = activity.findViewById(R.id.tv_team_name);
        // The header fills in only after the fragment loads the team, so the click waits for the
        // name.
        await(() -> "Rovers".equals(((TextView) header).getText().toString()));
        activity.findViewById(R.id.btn_schedule_add).performClick();
        // The more button opens a dialog; its create-schedule-group entry starts the match
        // creation screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_create_schedule_group).performClick();
        assertEquals(SGMatchsCreateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPlayerWithoutATeamJoinsOneByItsInviteCode() {
        boolean[] left = new boolean[1];
        // deletePlayer with the user's own id leaves the user in no team, which is the state the
        // empty layout shows.
        SGTeamPresenter.instance().deletePlayer(BaseApp.getInstance().getUserId_2(), team.getTeamId(), ok -> left[0] = ok);
        await(() -> left[0]);
        AppCompatActivity activity = show();
        await(() -> activity.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.btn_join_team).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etv_input_invitation)).setText(team.getInviteCode());
        await(() -> "Rovers".equals(((TextView) activity.findViewById(R.id.tv_team_name)).getText().toString()));
        // Joining swaps the empty layout for contain_layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contain_layout).getVisibility());
    }

    private static AppCompatActivity show() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist as soon as show
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShinTeamFragment()).commitNow();
        return activity;
    }
}
