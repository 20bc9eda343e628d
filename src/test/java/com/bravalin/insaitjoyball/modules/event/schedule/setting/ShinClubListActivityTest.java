/*
 * Exercises the team and club lists of ShinClubListActivity for a user signed in before each case
 * and signed out after. Each case first creates a team through SGTeamInfoPresenter.uploadGroup and
 * waits for its callback. It then opens the screen and polls with await until the fragment's list
 * holds one entry. The cases cover opening a team from its row, the second tab's club list, and
 * rejoining a team by invite code.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insaitjoyball.R;
import com.bravalin.shinguard.activity.TeamScheduleActivity;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamInfoPresenter;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.bravalin.insaitjoyball.BaseApp;
import org.robolectric.shadows.ShadowDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import static com.bravalin.insaitjoyball.modules.setting.SignedIn.await;

@RunWith(RobolectricTestRunner.class)
public class ShinClubListActivityTest {
    private SignedIn signedIn;

    @Before
    public void signIn() throws Exception {
        signedIn = SignedIn.start("13900000022");
    }

    @After
    public void stop() {
        signedIn.stop();
    }

    @Test
    public void myTeamIsListedAndOpensTheTeamScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays let callbacks that run later hand a result out of the lambda.
        TeamModel[] team = new TeamModel[1];
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> team[0] = model);
        await(() -> team[0] != null);

        ShinClubListActivity activity = Robolectric.buildActivity(ShinClubListActivity.class).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // Each poll searches the fragments for a ShinTeamListFragment with a view and waits until
        // its adapter reports exactly the one team created above.
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShinTeamListFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.swipe_recycler_view);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1;
        });
        // Exact measure specs and a layout are needed before getChildAt(0) returns a row.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 1920);
        View row = list[0].getChildAt(0);
        assertEquals("Rovers", ((TextView) row.findViewById(R.id.tv_item_name)).getText().toString());

        // the swipe list puts the click on the row's content, inside the swipe menu layout
        View clickable = row.findViewById(R.id.tv_item_name);
        while (!clickable.hasOnClickListeners()) clickable = (View) clickable.getParent();
        clickable.performClick();
        // Returns the start recorded by the click, which must be the team schedule screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamScheduleActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theOrganisationsTabListsThePlayersClubs() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] team = new TeamModel[1];
        new SGTeamInfoPresenter(host).uploadGroup("Rovers FC", null, model -> team[0] = model);
        await(() -> team[0] != null);

        ShinClubListActivity activity = Robolectric.buildActivity(ShinClubListActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.switch_button)).getChildAt(1).performClick();
        // The second child of switch_button selected the organisations tab. Its
        // ShinClubListFragment list is polled until the adapter holds the one club.
        ListView[] list = new ListView[1];
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShinClubListFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.list_club);
                }
            }
            return list[0] != null && list[0].getAdapter().getCount() == 1;
        });
        // Asks the adapter for row 0 directly, so the ListView needs no layout.
        View row = list[0].getAdapter().getView(0, null, list[0]);
        assertEquals("Rovers FC", ((TextView) row.findViewById(R.id.tv_item_club_name)).getText().toString());
    }

    @Test
    public void aTeamIsJoinedByItsInviteCodeAndAWrongCodeIsFlagged() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] team = new TeamModel[1];
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> team[0] = model);
        await(() -> team[0] != null);
        boolean[] left = new boolean[1];
        // Removes the current user from the new team, so joining with its invite code has an
        // effect. The await waits for the delete to report success.
        SGTeamPresenter.instance().deletePlayer(BaseApp.getInstance().getUserId_2(), team[0].getTeamId(), ok -> left[0] = ok);
        await(() -> left[0]);

        ShinClubListActivity activity = Robolectric.buildActivity(ShinClubListActivity.class).setup().get();
        activity.findViewById(R.id.btn_join).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.etv_input_invitation);
        // Picks a code sure to differ from the real one: 0000, or 1111 if 0000 is the invite code.
        String wrong = "0000".equals(team[0].getInviteCode()) ? "1111" : "0000";
        code.setText(wrong);
        TextView tip = dialog.findViewById(R.id.tip_invitation);
        // The dialog checks the code as it changes, and await polls until the error tip shows.
        await(() -> activity.getString(R.string.tip_invitation_code_error).equals(tip.getText().toString()));

        code.setText(wrong.substring(0, 3)); // the user deletes a character, then types the right code
        code.setText(team[0].getInviteCode());
        // The right code closes the dialog. Reloading the teams then confirms the user is back in
        // Rovers.
        await(() -> !dialog.isShowing());
        boolean[] loaded = new boolean[1];
        SGTeamPresenter.instance().reloadTeams(ok -> loaded[0] = true);
        await(() -> loaded[0]);
        assertEquals("Rovers", SGTeamPresenter.instance().getTeams().get(0).getName());
    }

}
