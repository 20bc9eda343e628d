/*
 * Checks the hidden gesture on the about screen: four taps on the logo start nothing, and the
 * fifth tap opens ShinGuardDebugActivity.
 */
package com.bravalin.insait.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.bravalin.insait.modules.setting.debug.ShinGuardDebugActivity;
import com.bravalin.insaitjoyball.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void fiveQuickTapsOnTheLogoOpenTheDebugScreen() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View logo = activity.findViewById(R.id.img_logo);
        for (int i = 0; i < 4; i++) logo.performClick();
        // getNextStartedActivity returns null when nothing was started, so this proves four taps
        // are not enough.
        assertNull(shadowOf(activity).getNextStartedActivity());

        logo.performClick();
        assertEquals(ShinGuardDebugActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
