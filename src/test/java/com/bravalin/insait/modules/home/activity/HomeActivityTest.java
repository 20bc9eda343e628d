package com.bravalin.insait.modules.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.home.fragment.HomeFragment;
import com.bravalin.insait.modules.home.fragment.RankFragment;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insait.modules.user.helper.UserLoginHelperCallback;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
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
        helper.loginByOneClick("old-home-player");
        await(() -> done[0]);
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("insait.server");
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
