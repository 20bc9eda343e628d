package com.bravalin.insaitjoyball.modules.setting.backpack;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShinBackpackActivityTest {

    @Test
    public void showsThreeTabsAndANewPlayersMedalTabIsEmpty() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000006");
        try {
            ShinBackpackActivity activity = Robolectric.buildActivity(ShinBackpackActivity.class).setup().get();
            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            assertEquals(3, tabs.getTabCount());
            assertEquals("勋章奖牌", tabs.getTabAt(0).getText().toString());
            assertEquals("实物奖品", tabs.getTabAt(1).getText().toString());
            assertEquals("助威道具", tabs.getTabAt(2).getText().toString());

            View[] empty = new View[1];
            SignedIn.await(() -> {
                empty[0] = activity.findViewById(R.id.emptyView);
                return empty[0] != null && empty[0].getVisibility() == View.VISIBLE;
            });
        } finally {
            signedIn.stop();
        }
    }
}
