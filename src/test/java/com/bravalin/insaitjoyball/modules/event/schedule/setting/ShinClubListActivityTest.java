package com.bravalin.insaitjoyball.modules.event.schedule.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insaitjoyball.R;
import com.bravalin.shinguard.activity.TeamScheduleActivity;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamInfoPresenter;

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
        TeamModel[] team = new TeamModel[1];
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> team[0] = model);
        await(() -> team[0] != null);

        ShinClubListActivity activity = Robolectric.buildActivity(ShinClubListActivity.class).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShinTeamListFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.swipe_recycler_view);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1;
        });
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 1920);
        View row = list[0].getChildAt(0);
        assertEquals("Rovers", ((TextView) row.findViewById(R.id.tv_item_name)).getText().toString());

        // the swipe list puts the click on the row's content, inside the swipe menu layout
        View clickable = row.findViewById(R.id.tv_item_name);
        while (!clickable.hasOnClickListeners()) clickable = (View) clickable.getParent();
        clickable.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamScheduleActivity.class.getName(), next.getComponent().getClassName());
    }

}
