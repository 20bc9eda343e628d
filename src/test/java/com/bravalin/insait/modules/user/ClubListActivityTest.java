/*
 * Checks that joining a club with its invitation code adds it to the club list. The player is
 * signed in before each test and the session is stopped after it. The test creates a club through
 * SGTeamInfoPresenter and then removes the player from it with SGTeamPresenter, so the list opens
 * empty with the no-data tip showing. Entering the club's invite code in the add dialog must then
 * list one row and hide the tip.
 */
package com.bravalin.insait.modules.user;

import static com.bravalin.insaitjoyball.modules.setting.SignedIn.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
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
public class ClubListActivityTest {
    private SignedIn signedIn;

    @Before
    public void signIn() throws Exception {
        signedIn = SignedIn.start("13900000142");
    }

    @After
    public void stop() {
        signedIn.stop();
    }

    @Test
    public void aClubJoinedByItsInvitationCodeIsListed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] club = new TeamModel[1];
        // The created model is handed out of the callback through a one-element array.
        new SGTeamInfoPresenter(host).uploadGroup("Rovers FC", null, model -> club[0] = model);
        await(() -> club[0] != null);
        boolean[] left = new boolean[1];
        // Leaving the club makes the list start empty. Waiting on the ok flag keeps the list from
        // opening before the removal is confirmed.
        SGTeamPresenter.instance().deletePlayer(BaseApp.getInstance().getUserId_2(), club[0].getTeamId(), ok -> left[0] = ok);
        await(() -> left[0]);

        ClubListActivity activity = Robolectric.buildActivity(ClubListActivity.class).setup().get();
        // The visible empty tip confirms the list has loaded with no club before the join begins.
        await(() -> activity.findViewById(R.id.layout_tip_nodata).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.add_club).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etv_input_invitation)).setText(club[0].getInviteCode());

        // No button is pressed after the code is typed; the list is then awaited until it holds
        // exactly one row.
        ListView list = activity.findViewById(R.id.list_club);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_tip_nodata).getVisibility());
        // getView with a null convertView inflates a fresh row from the adapter, whether or not
        // the ListView has laid that row out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Rovers FC", ((TextView) row.findViewById(R.id.tv_item_club_name)).getText().toString());
    }
}
