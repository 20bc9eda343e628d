/*
 * Checks that feedback with a filled description but a malformed email is refused with the email
 * error toast.
 */
package com.bravalin.insait.modules.setting;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.bravalin.insaitjoyball.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void aMalformedEmailIsRefusedWithItsOwnMessage() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback_description)).setText("球连不上");
        ((EditText) activity.findViewById(R.id.et_feedback_email)).setText("not-an-email");

        // The description is filled, so the email check, not an empty description, is what stops
        // the submission.
        activity.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals(activity.getString(R.string.error_feedback_email), ShadowToast.getTextOfLatestToast());
    }
}
