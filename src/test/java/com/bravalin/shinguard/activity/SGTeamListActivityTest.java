/*
 * Signs in a user, creates two teams ("Rovers", then "Rangers") through SGTeamInfoPresenter, and
 * reloads the shared SGTeamPresenter instance so the first team starts out selected. It then opens
 * SGTeamListActivity, lays out its list, taps the second row and checks that the screen finishes
 * with that team selected. Every asynchronous callback only sets a slot in a small array, and
 * await polls that slot before the next step runs.
 */
package com.bravalin.shinguard.activity;

import static com.bravalin.insaitjoyball.modules.setting.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

@RunWith(RobolectricTestRunner.class)
public class SGTeamListActivityTest {
    private SignedIn signedIn;

    @Before
    public void signIn() throws Exception {
        signedIn = SignedIn.start("13900000141");
    }

    @After
    public void stop() {
        signedIn.stop();
    }

    @Test
    public void theTappedTeamBecomesTheSelectedOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // One slot per team, because lambdas can only capture effectively final locals and so
        // cannot assign a local directly.
        TeamModel[] teams = new TeamModel[2];
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> teams[0] = model);
        await(() -> teams[0] != null);
        new SGTeamInfoPresenter(host).uploadGroup("Rangers", null, model -> teams[1] = model);
        await(() -> teams[1] != null);
        boolean[] loaded = new boolean[1];
        SGTeamPresenter.instance().reloadTeams(ok -> loaded[0] = true);
        await(() -> loaded[0]);
        // This is the precondition the tap has to change: after the reload, the first team created
        // (Rovers) is the selected one.
        assertEquals(teams[0].getTeamId(), SGTeamPresenter.instance().getSelectedTeam().getTeamId());

        SGTeamListActivity activity = Robolectric.buildActivity(SGTeamListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Without an explicit measure and layout the RecyclerView has no child rows, and
        // getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Row index 1 is the second team; the next assertion pins it to "Rangers".
        View name = list.getChildAt(1).findViewById(R.id.tv_item_name);
        assertEquals("Rangers", ((TextView) name).getText().toString());
        // The click listener sits on an ancestor of the name view, so the code climbs parents
        // until one has a listener.
        View clickable = name;
        while (!clickable.hasOnClickListeners()) clickable = (View) clickable.getParent();
        clickable.performClick();

        // The tap both finishes the list screen and moves the selection from teams[0] to teams[1].
        assertTrue(activity.isFinishing());
        assertEquals(teams[1].getTeamId(), SGTeamPresenter.instance().getSelectedTeam().getTeamId());
    }
}
