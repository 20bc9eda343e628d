package com.bravalin.insaitjoyball.modules.shin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravalin.device.FakeSensor;
import com.bravalin.device.FakeSensors;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.MainActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.shin.info.ShinDeviceActivity;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.SGSensorService;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The shin-guard error paths the code checks, each with its own message (low battery: ShinDeviceActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class ShinErrorMessagesTest {
    private SignedIn signedIn;

    @After
    public void stop() {
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void theDevicePageAsksToTurnBluetoothOnWhenItIsOff() {
        FakeSensor[] pair = FakeSensors.install(RuntimeEnvironment.getApplication(), SGSensorService.class, FootballService.class)
                .addShinGuardPair("C4:00:00:00:00:01", "C4:00:00:00:00:02", "07");
        ShinGuardManager.clearInstance();
        ShinSuiteModel bound = new ShinSuiteModel(); // as the bind screen stores it
        bound.setName("07");
        bound.setLeft(new ScanBleDevice());
        bound.getLeft().setBluetoothDevice(pair[0].device);
        bound.setRight(new ScanBleDevice());
        bound.getRight().setBluetoothDevice(pair[1].device);
        BaseApp.getInstance().setShinSuitModel(bound);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShinDeviceActivity.class).putExtra("showInfo", true); // as the tab's device card opens it
        ShinDeviceActivity activity = Robolectric.buildActivity(ShinDeviceActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(activity.getString(R.string.connect_ble_turn_message_shin), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void aSyncWithoutABoundPairOffersToBindOne() throws Exception {
        signedIn = SignedIn.start("13900000119");
        BaseApp.getInstance().initConfig((code, msg) -> { }); // as the splash screen does
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("f3");
        SignedIn.await(() -> signedIn.backend.log().stream().anyMatch(l -> l.contains("example-data/stats")));
        BaseApp.getInstance().getUserInfo().setHeight(172); // as the profile screen stores them
        BaseApp.getInstance().getUserInfo().setWeight(64);
        tab.getView().findViewById(R.id.syncBtn).performClick();
        assertEquals(main.getString(R.string.msg_dialog_shin_bind), message(ShadowDialog.getLatestDialog()));
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString();
    }
}
