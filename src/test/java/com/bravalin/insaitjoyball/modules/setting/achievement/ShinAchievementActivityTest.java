package com.bravalin.insaitjoyball.modules.setting.achievement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.MeSettingFragment;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShinAchievementActivityTest {

    @Test
    public void achievementRowFetchesBadgesThenShowsMilestoneAndStyleTabs() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000005");
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            MeSettingFragment fragment = new MeSettingFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idle();

            View achievementRow = fragment.requireView().findViewById(R.id.btn_item_2);
            achievementRow.performClick();
            Intent[] started = new Intent[1];
            SignedIn.await(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
            assertEquals(ShinAchievementActivity.class.getName(), started[0].getComponent().getClassName());

            ShinAchievementActivity activity = Robolectric.buildActivity(ShinAchievementActivity.class, started[0]).setup().get();
            TabLayout tabs = activity.findViewById(R.id.tab_layout);
            assertEquals(2, tabs.getTabCount());
            assertEquals("里程碑", tabs.getTabAt(0).getText().toString());
            assertEquals("比赛风格", tabs.getTabAt(1).getText().toString());
        } finally {
            signedIn.stop();
        }
    }
}
