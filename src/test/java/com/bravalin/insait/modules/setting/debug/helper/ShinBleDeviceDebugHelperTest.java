/*
 * Robolectric test that drives ShinBleDeviceDebugHelper directly against a fake shin guard pair
 * and checks the bound and stepFilter flags the first fake records after each command. MyApp is
 * the application class for this run.
 */
package com.bravalin.insait.modules.setting.debug.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bravalin.device.FakeSensor;
import com.bravalin.device.FakeSensors;
import com.bravalin.insait.modules.setting.debug.entity.ShinGuardInstructionType;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.insaitlib.MyApp;
import com.bravalin.sdk.ble.BleReceiverHelper;
import com.bravalin.sdk.shinguard.SGSensorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ShinBleDeviceDebugHelperTest {

    @Test
    public void debugCommandsBindUnbindAndSwitchTheStepFilterOnTheGuard() {
        FakeSensors fakes = FakeSensors.install(RuntimeEnvironment.getApplication(), SGSensorService.class, FootballService.class);
        FakeSensor[] pair = fakes.addShinGuardPair("C4:00:00:00:00:01", "C4:00:00:00:00:02", "07");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper gets both devices, but listeners are registered only for the first guard, and
        // the assertions read that guard's fake alone.
        ShinBleDeviceDebugHelper helper = new ShinBleDeviceDebugHelper(activity, pair[0].device, pair[1].device);
        BleReceiverHelper.registerSensorDataListener(activity, helper.mSensorDataListener, pair[0].device);
        BleReceiverHelper.registerConnectionListener(activity, helper.mConnectionListener, pair[0].device);

        // the command waits for the connection, as on the debug screen
        helper.instructionType = ShinGuardInstructionType.BINDING;
        helper.connectDevice();
        // 500 ms of looper time lets the connection come up and the pending binding run.
        idle(500);
        assertTrue(pair[0].bound);
        assertTrue(helper.binded);

        // Each further command is sent straight to the connected guard, with the same 500 ms for
        // its reply.
        helper.handleInstruction(ShinGuardInstructionType.UNBINDING);
        idle(500);
        assertFalse(pair[0].bound);

        helper.handleInstruction(ShinGuardInstructionType.CLOSE_STEP_FILTER);
        idle(500);
        assertFalse(pair[0].stepFilter);
        helper.handleInstruction(ShinGuardInstructionType.ENABLE_STEP_FILTER);
        idle(500);
        assertTrue(pair[0].stepFilter);

        // with the other guard not connected, the debug screen asks this one to connect again
        helper.instructionType = ShinGuardInstructionType.BINDING;
        helper.connectDevice();
        idle(500);
        // The second connect leaves the guard bound.
        assertTrue(pair[0].bound);
    }

    private static void idle(long ms) {
        // Advances the main looper by ms so that posted and delayed tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
