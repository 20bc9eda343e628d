/*
 * Shares a small bitmap from the base share screen and checks both halves of a share: a chooser
 * that offers an image to other apps, and a share record posted to the backend under the signed-in
 * user's id with the WEB source. The finally block stops the backend even when an assertion fails.
 */
package com.bravalin.insaitjoyball;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseShareActivityTest {

    @Test
    public void sharingAnImageOffersItToOtherAppsAndLogsTheShare() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000204");
        try {
            BaseShareActivity share = Robolectric.setupActivity(BaseShareActivity.class);
            share.setShareSource(BaseShareActivity.ShareSource.WEB);
            share.shareImage(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
            Intent chooser = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
            String uid = BaseApp.getInstance().getUserId_2();
            SignedIn.await(() -> signedIn.backend.log().contains("POST /joy-shinguard/analyze/" + uid + "/share"));
        } finally {
            signedIn.stop();
        }
    }
}
