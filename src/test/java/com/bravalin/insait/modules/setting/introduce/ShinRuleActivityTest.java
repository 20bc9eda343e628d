/*
 * Checks that the rules screen shows at most one intro dialog at a time. Clicking a second rule
 * while the grade intro is up opens nothing new, and once the cross closes that intro, the card
 * intro opens. The screen is opened through redirectTo from a host activity, and the intent it
 * started is reused to build the screen.
 */
package com.bravalin.insait.modules.setting.introduce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalin.insaitjoyball.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShinRuleActivityTest {

    @Test
    public void eachRuleOpensItsIntroOneAtATimeAndTheCrossClosesIt() {
        AppCompatActivity me = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShinRuleActivity.redirectTo(me);
        ShinRuleActivity rules = Robolectric.buildActivity(ShinRuleActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();

        rules.findViewById(R.id.gradeLayout).performClick();
        Dialog grade = ShadowDialog.getLatestDialog();
        assertTrue(grade instanceof ShinGradeIntroAlert);
        rules.findViewById(R.id.cardLayout).performClick();
        // The latest dialog is still the grade intro, so the card click made while it showed
        // opened nothing.
        assertSame(grade, ShadowDialog.getLatestDialog());

        grade.findViewById(R.id.closeBtn).performClick();
        assertFalse(grade.isShowing());
        rules.findViewById(R.id.cardLayout).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShinCardIntroAlert);
        // Exactly two dialogs were ever shown, the grade intro and the card intro, which confirms
        // that the blocked click created none.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
