/*
 * Checks that the invitation share button ends in a chooser intent that offers an image to other
 * apps. The image read permission is granted and an active network with internet capability is
 * reported first, so sharing can proceed. InvitationActivity is then built from the intent its
 * redirectTo starts.
 */
package com.bravalin.insait.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {

    @Test
    public void shareOffersTheInvitationImageToOtherApps() {
        shadowOf(BaseApp.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ConnectivityManager manager = BaseApp.getInstance().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The internet capability is attached to the current active network, which is the network
        // that a lookup through getActiveNetwork reads.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), internet);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InvitationActivity.redirectTo(host);
        InvitationActivity activity = Robolectric.buildActivity(InvitationActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.btn_invitation_share).performClick();
        // Runs the main looper work due within 500 ms. The test then keeps waiting until some
        // activity start is recorded, because the chooser may be started later still.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SignedIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT, and that inner intent must
        // carry an image type.
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}
