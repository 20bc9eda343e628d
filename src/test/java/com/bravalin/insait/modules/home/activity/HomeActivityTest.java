package com.bravalin.insait.modules.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.home.fragment.HomeFragment;
import com.bravalin.insait.modules.home.fragment.RankFragment;
import com.bravalin.insaitjoyball.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import static com.bravalin.insaitjoyball.modules.setting.SignedIn.await;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private SignedIn signedIn;

    @Before
    public void signIn() throws Exception {
        signedIn = SignedIn.start("13900000021");
    }

    @After
    public void stop() {
        signedIn.stop();
    }

    @Test
    public void opensOnTheHomeTabAndSwitchesToTheRanking() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> true);
        TabLayout tabs = activity.findViewById(R.id.tablayout_home_bottom);
        assertEquals(5, tabs.getTabCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment));

        tabs.getTabAt(3).select();
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RankFragment));
    }

}
