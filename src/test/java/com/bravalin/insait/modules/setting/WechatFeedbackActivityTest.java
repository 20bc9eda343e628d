/*
 * Checks two actions on the feedback screen. A long press on the QR image saves it into external
 * images and shows the success toast, and tapping the phone row opens the dialer with a fixed
 * number. The screen is opened the way the app opens it: Companion.redirectTo is called from a
 * plain host activity, and the intent that call started is used to build the screen.
 */
package com.bravalin.insait.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalin.insaitjoyball.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WechatFeedbackActivityTest {

    @Test
    public void longPressSavesTheQrCodeToTheGalleryAndThePhoneRowDials() {
        AppCompatActivity me = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WechatFeedbackActivity.Companion.redirectTo(me);
        // Building from the captured intent keeps whatever redirectTo put on it.
        WechatFeedbackActivity feedback = Robolectric.buildActivity(WechatFeedbackActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();

        feedback.findViewById(R.id.qrcodeImgView).performLongClick();
        assertEquals(feedback.getString(R.string.tip_save_success), ShadowToast.getTextOfLatestToast());
        // The first insert on the content resolver must target the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(feedback.getContentResolver()).getInsertStatements().get(0).getUri());

        feedback.findViewById(R.id.layout_feedback_phone).performClick();
        // ACTION_DIAL only fills in the dialer and places no call.
        Intent dial = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555 010 0199", dial.getData().toString());
    }
}
