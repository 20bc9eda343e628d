/*
 * Tests the shin-guard bind screen with a fake sensor pair installed for the sensor and football
 * service classes. The helper signs in, grants the Bluetooth and location permissions, adds a pair
 * of guards and waits until the screen shows its device-list fragment. One test connects through
 * the row's button and confirms both alerts, then checks that both guards are bound and that the
 * pair is stored in the app; the other taps the row itself and expects the list to stay. All
 * waiting advances the main looper's clock in 100 ms steps.
 */
package com.bravalin.insaitjoy.modules.ble.ui.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bravalin.device.FakeSensor;
import com.bravalin.device.FakeSensors;
import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insaitjoy.modules.ble.ui.ShinOtherDeviceFragment;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.sdk.shinguard.SGSensorService;
import com.bravalin.sdk.shinguard.ShinGuardManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShinBindActivityTest {
    private SignedIn signedIn;
    /**
     * The two fake guards, left then right, set by bindScreenListingAPair.
     */
    private FakeSensor[] pair;

    @After
    public void stop() {
        // signedIn is assigned only inside the helper, so this is null if a test fails before
        // getting that far.
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void aScannedPairIsConnectedConfirmedAndBoundToThePlayer() throws Exception {
        ShinBindActivity activity = bindScreenListingAPair();
        // Searches the current fragment's views for the device list.
        ListView list = find(activity.mContent.getView());
        // Asks the adapter for row 0 as a detached view and clicks its own connect button.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.btn_connect_device).performClick();

        confirm(); // it is the player's own pair
        confirm(); // the LEDs blink: pair them
        // Up to 50 steps of 100 ms, which is 5 s of looper time, for the screen to finish.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) idle(100);
        assertTrue(pair[0].bound && pair[1].bound);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The first fake's address is expected as the stored left guard.
        assertEquals("C4:00:00:00:00:01", BaseApp.getInstance().getShinSuitModel().getLeftMacAddress());
        assertTrue(BaseApp.getInstance().hasShinguard());
    }

    @Test
    public void tappingAScannedPairsRowKeepsTheBindScreen() throws Exception {
        ShinBindActivity activity = bindScreenListingAPair();
        ListView list = find(activity.mContent.getView());
        // Clicks the row as an item click, not its connect button.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0); // the row, not its connect button
        idle(500);
        assertTrue(activity.mContent instanceof ShinOtherDeviceFragment);
    }

    /** Signs in and opens the bind screen with a stand-in guard pair in range, once its scan lists the pair. */
    private ShinBindActivity bindScreenListingAPair() throws Exception {
        signedIn = SignedIn.start("13900000112");
        // Clears the guard manager singleton so a manager from an earlier test is not reused.
        ShinGuardManager.clearInstance();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Installs the fakes for both service classes and adds a pair with the two addresses and
        // the name "07".
        pair = FakeSensors.install(app, SGSensorService.class, FootballService.class)
                .addShinGuardPair("C4:00:00:00:00:01", "C4:00:00:00:00:02", "07");
        ShinBindActivity activity = Robolectric.buildActivity(ShinBindActivity.class).setup().get();
        // Up to 100 steps of 100 ms for the list fragment to appear; it returns even if it never
        // does, and the callers' checks then fail.
        for (int i = 0; i < 100 && !(activity.mContent instanceof ShinOtherDeviceFragment); i++) idle(100);
        return activity;
    }

    /**
     * Polls every shown dialog and clicks confirm on the first showing MessageAlert. It tries for
     * up to 10 s of looper time, then fails with the latest toast and the dialog list to help
     * diagnose the miss.
     */
    private static void confirm() {
        for (int i = 0; i < 100; i++) {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof MessageAlert && d.isShowing()) {
                    d.findViewById(R.id.btn_dialog_confirm).performClick();
                    return;
                }
            }
            idle(100);
        }
        throw new AssertionError("no alert; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + ", dialogs " + ShadowDialog.getShownDialogs());
    }

    /**
     * Depth-first search that returns the first ListView at or below v, or null if there is none.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Advances the main looper's clock by ms and runs whatever falls due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
