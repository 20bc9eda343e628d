/*
 * Robolectric test of the shin guard debug screen against a fake shin guard pair installed for the
 * sensor services, driven by clicks, with the main looper advanced by idle and results read from
 * toasts and the fakes' flags.
 */
package com.bravalin.insait.modules.setting.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.bravalin.device.FakeSensor;
import com.bravalin.device.FakeSensors;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.SGSensorService;
import com.bravalin.sdk.shinguard.ShinGuardManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShinGuardDebugActivityTest {

    @Test
    public void aPickedPairIsBoundAndItsStepFilterSwitchedOff_nothingPickedIsRefused_instructionsCloseTheirDialogs() {
        // Clears the manager's instance so that state from an earlier test does not carry over.
        ShinGuardManager.clearInstance();
        FakeSensor[] pair = FakeSensors.install(RuntimeEnvironment.getApplication(), SGSensorService.class, FootballService.class)
                .addShinGuardPair("C4:00:00:00:00:01", "C4:00:00:00:00:02", "07");
        ShinGuardDebugActivity activity = Robolectric.buildActivity(ShinGuardDebugActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.shin_debug_listView);
        // Polls up to 50 times at 100 ms, at most 5 s of looper time, until both fake guards are
        // listed.
        for (int i = 0; i < 50 && list.getAdapter().getCount() < 2; i++) idle(100);
        assertEquals(2, list.getAdapter().getCount());

        activity.findViewById(R.id.shin_debug_bind).performClick();
        // With nothing picked, bind only shows the toast checked here.
        assertEquals("请选中一对", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 2; i++) {
            // Picks both listed guards, positions 0 and 1.
            list.performItemClick(null, i, i);
        }
        activity.findViewById(R.id.shin_debug_bind).performClick();
        idle(2000);
        // The latest toast serves as the failure message if either fake is not bound.
        assertTrue(ShadowToast.getTextOfLatestToast(), pair[0].bound && pair[1].bound);

        // instructions to the pair that is now connected close their progress dialogs
        activity.findViewById(R.id.shin_debug_paired).performClick();
        idle(2000);
        assertEquals("配对完成", ShadowToast.getTextOfLatestToast());
        assertFalse(TipHelper.isShowing());
        activity.findViewById(R.id.shin_debug_close_30).performClick();
        idle(2000);
        assertFalse(pair[0].stepFilter);
        assertFalse(TipHelper.isShowing());
    }

    private static void idle(long ms) {
        // Advances the main looper by ms so that posted and delayed tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
