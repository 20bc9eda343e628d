package com.bravalin.insaitjoyball.modules.event.schedule.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insait.modules.user.helper.UserLoginHelperCallback;
import com.bravalin.insaitjoyball.BaseApp;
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

import java.util.function.BooleanSupplier;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ShinClubListActivityTest {
    private Backend backend;

    @Before
    public void signIn() throws Exception {
        backend = Backend.start(0);
        System.setProperty("insait.server", backend.baseUrl());
        boolean[] done = new boolean[1];
        UserInfoHelper helper = new UserInfoHelper(BaseApp.getInstance());
        helper.setUserLoginHelperCallback(new UserLoginHelperCallback() {
            @Override
            public void onResponseCheckAccount(int registerStatus) {
            }

            @Override
            public void onResponseLoginResult(LoginType loginType, boolean success, UserInfo userInfo, int errorCode) {
                done[0] = success;
            }
        });
        helper.loginByOneClick("club-player");
        await(() -> done[0]);
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("insait.server");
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

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
