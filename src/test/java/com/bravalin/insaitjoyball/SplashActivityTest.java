/*
 * Tests of the splash screen's launch paths. On a first launch it shows a consent dialog: confirm
 * opens login and stores the version, cancel finishes the screen, and the dialog still works after
 * the screen is stopped and restarted. On a later launch with a signed-in user it opens the main
 * screen and renews an old access token. firstLaunch resets the shared stores because they outlive
 * each test's activity.
 */
package com.bravalin.insaitjoyball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.bravalin.insait.modules.user.LoginActivity;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.utils.UserSpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Starts are read from the application rather than an activity and are waited for, so a start
     * that comes after setup returns is still caught. The one-element array carries the intent out
     * of the lambda.
     */
    private static Intent nextStarted() {
        Intent[] next = new Intent[1];
        SignedIn.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The stores are app-wide singletons, so a first launch starts from cleared values. */
    private static void firstLaunch() {
        // An empty user id and an empty load version are the state of a first launch.
        DefaultSpUtils.getInstance().updateUserId("");
        DefaultSpUtils.getInstance().putString("LOAD_VERSION", "");
    }

    @Test
    public void firstLaunchConsentStoresVersionAndOpensLogin() {
        firstLaunch();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(R.id.btn_dialog_confirm).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Confirming must store a non-empty LOAD_VERSION.
        assertFalse(DefaultSpUtils.getInstance().getString("LOAD_VERSION", "").isEmpty());
    }

    @Test
    public void readingThePolicyBeforeConsentingStillOpensLogin() {
        firstLaunch();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop(); // the policy page opens over the splash
        // Being stopped must not finish the splash, or the consent dialog would be gone when the
        // user returns from the policy page.
        assertFalse(controller.get().isFinishing());

        controller.restart().resume();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        firstLaunch();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick();

        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchRefreshesAnOldTokenAndOpensMain() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000001");
        // A stored version marks this as a later launch, and a refresh time 11 days back makes the
        // stored token an old one.
        DefaultSpUtils.getInstance().putString("LOAD_VERSION", "1.0");
        String oldToken = UserSpUtils.getInstance().getString("accessToken", "");
        UserSpUtils.getInstance().putLong("refresh_time", System.currentTimeMillis() - 11 * TimeUtil.getDayLong());

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The token change is waited on separately from the start of the main screen.
        SignedIn.await(() -> !oldToken.equals(UserSpUtils.getInstance().getString("accessToken", "")));
        signedIn.stop();
    }
}
