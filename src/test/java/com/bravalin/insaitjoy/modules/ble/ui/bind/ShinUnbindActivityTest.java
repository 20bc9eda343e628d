/*
 * Tests the shin-guard unbind screen with a pair already stored in the app under the name "07" and
 * two addresses. When fake guards with those addresses are in range, confirming the alert unbinds
 * them on the guards and clears the stored pair. When no guards show up, two alerts lead to a
 * forced local unbind. Dialogs are matched by title text, and the looper is advanced in 100 ms
 * steps.
 */
package com.bravalin.insaitjoy.modules.ble.ui.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.bravalin.device.FakeSensor;
import com.bravalin.device.FakeSensors;
import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.SGSensorService;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShinUnbindActivityTest {
    /**
     * Installed fresh in boundPair; a test adds guards to it only when the pair should be found.
     */
    private FakeSensors fakes;

    @Before
    public void boundPair() {
        ShinGuardManager.clearInstance();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        fakes = FakeSensors.install(app, SGSensorService.class, FootballService.class);
        ShinSuiteModel bound = new ShinSuiteModel();
        bound.setName("07");
        bound.setLeft(stored("C4:00:00:00:00:01"));
        bound.setRight(stored("C4:00:00:00:00:02"));
        BaseApp.getInstance().setShinSuitModel(bound);
    }

    @Test
    public void theFoundPairIsUnboundOnTheGuardsAndLocally() {
        FakeSensor[] pair = fakes.addShinGuardPair("C4:00:00:00:00:01", "C4:00:00:00:00:02", "07");
        // Both fakes start out bound, so the test can check that the unbind actually reached them.
        pair[0].bound = pair[1].bound = true;
        ShinUnbindActivity activity = Robolectric.buildActivity(ShinUnbindActivity.class).setup().get();
        confirm(R.string.sensor_unbind_title);
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) idle(100);
        // Neither guard may still be bound.
        assertFalse(pair[0].bound || pair[1].bound);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(BaseApp.getInstance().getShinSuitModel());
    }

    @Test
    public void aPairThatNeverShowsUpCanBeUnboundLocallyByForce() {
        // No guards are added, so the scan never finds the stored pair.
        ShinUnbindActivity activity = Robolectric.buildActivity(ShinUnbindActivity.class).setup().get();
        confirm(R.string.title_dialog_shin_not_found); // scan on
        confirm(R.string.title_dialog_forced_unbind);
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) idle(100);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(BaseApp.getInstance().getShinSuitModel());
    }

    /**
     * Checks only the latest dialog and clicks it only when its title matches the text for the
     * title string, so an earlier alert cannot be confirmed by mistake. It tries for up to 300 ×
     * 100 ms, which is 30 s of looper time.
     */
    private static void confirm(int title) {
        String text = RuntimeEnvironment.getApplication().getString(title);
        for (int i = 0; i < 300; i++) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d instanceof MessageAlert && d.isShowing()
                    && text.equals(((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString())) {
                d.findViewById(R.id.btn_dialog_confirm).performClick();
                return;
            }
            idle(100);
        }
        throw new AssertionError("no alert " + text);
    }

    /**
     * Wraps the default adapter's remote device for the address, giving the stored pair real
     * Bluetooth devices.
     */
    private static ScanBleDevice stored(String address) {
        ScanBleDevice device = new ScanBleDevice();
        device.setBluetoothDevice(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
        return device;
    }

    /**
     * Advances the main looper's clock by ms and runs whatever falls due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
