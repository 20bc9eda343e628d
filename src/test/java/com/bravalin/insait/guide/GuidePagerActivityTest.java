/*
 * Drives the first-launch guide pager through its whole flow. The pager must hold two pages and
 * store a load version when it is set up. Skipping must record the Chinese login language and
 * start the login screen.
 */
package com.bravalin.insait.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.bravalin.insait.modules.user.LoginActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuidePagerActivityTest {

    @Test
    public void twoPagesThenSkipGoesToLoginInChinese() {
        GuidePagerActivity activity = Robolectric.buildActivity(GuidePagerActivity.class,
                new Intent(BaseApp.getInstance(), GuidePagerActivity.class)).setup().get();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.guide_viewpager)).getAdapter().getCount());
        // Setup writes LOAD_VERSION, and only its being non-empty is checked, not its value.
        assertFalse(DefaultSpUtils.getInstance().getString("LOAD_VERSION", "").isEmpty());

        activity.findViewById(R.id.guide_skip).performClick();
        // The skip click stores China as the login language before navigating, so the login screen
        // can read it.
        assertEquals("China", DefaultSpUtils.getInstance().getString("LOGIN_LANGUAGE", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
