/*
 * Robolectric tests of the player profile screen, each run inside a SignedIn session that the
 * finally block stops even when an assertion fails. The first test opens the screen with the
 * signed-in user's own id. Once the backend log shows the players request, it checks the edit and
 * follow buttons and the tabs. The second test opens the cheer dialog, recreates the activity, and
 * reads the player id back from the restored "cheer" fragment.
 */
package com.bravalin.insaitjoyball.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.flutter.dialog.FlutterCheerDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MePlayerActivityTest {

    @Test
    public void ownProfileOffersEditingInsteadOfFollowing() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000013");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MePlayerActivity.class)
                    .putExtra("user_id", BaseApp.getInstance().getUserId_2());
            MePlayerActivity activity = Robolectric.buildActivity(MePlayerActivity.class, intent).setup().get();
            // The view checks only hold after the players request has gone out, so the test polls
            // the backend log instead of asserting right after setup.
            SignedIn.await(() -> signedIn.backend.log().stream().anyMatch(l -> l.contains("personal/player/app/players/")));

            assertEquals(View.VISIBLE, activity.findViewById(R.id.editBtn).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.followBtn).getVisibility());
            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            assertEquals(3, tabs.getTabCount());
            assertEquals("球星卡", tabs.getTabAt(1).getText().toString());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void theCheerDialogKeepsThePlayerAcrossARotation() throws Exception {
        BaseApp.getInstance().initConfig(null); // the dialog's Flutter page needs the engine group
        SignedIn signedIn = SignedIn.start("13900000014");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MePlayerActivity.class).putExtra("user_id", "p9");
            ActivityController<MePlayerActivity> player = Robolectric.buildActivity(MePlayerActivity.class, intent).setup();
            player.get().findViewById(R.id.cheerBtn).performClick();
            // Idling the main looper runs posted work, such as the fragment commit that shows the
            // dialog, before the activity is recreated.
            shadowOf(Looper.getMainLooper()).idle();
            player.recreate();

            assertEquals("p9", ((FlutterCheerDialog) player.get().getSupportFragmentManager().findFragmentByTag("cheer")).getPlayerId());
        } finally {
            signedIn.stop();
        }
    }
}
