package com.bravalin.insaitjoyball.modules.shin.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravalin.device.FakeSensor;
import com.bravalin.device.FakeSensors;
import com.bravalin.insaitjoy.modules.ShinInfoActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.upgrade.db.VersionDbHelper;
import com.bravalin.insaitjoyball.modules.upgrade.entity.VersionModel;
import com.bravalin.insaitjoyball.modules.upgrade.helper.UpdateHelper;
import com.bravalin.insaitjoyball.utils.FileUtils;
import com.bravalin.insaitjoyball.modules.train.service.FootballService;
import com.bravalin.sdk.ble.SensorManager;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class ShinDeviceActivityTest {

    private FakeSensor[] pair;

    @Before
    public void boundPair() throws Exception {
        // Each case starts as a fresh app process does: no sensor bindings left from the case before.
        Field instance = SensorManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        pair = FakeSensors.install(app, SGSensorService.class, FootballService.class)
                .addShinGuardPair("C4:00:00:00:00:01", "C4:00:00:00:00:02", "07");
        ShinGuardManager.clearInstance();
        ShinSuiteModel bound = new ShinSuiteModel(); // as the bind screen stores it
        bound.setName("07");
        bound.setLeft(new ScanBleDevice());
        bound.getLeft().setBluetoothDevice(pair[0].device);
        bound.setRight(new ScanBleDevice());
        bound.getRight().setBluetoothDevice(pair[1].device);
        BaseApp.getInstance().setShinSuitModel(bound);
    }

    @Test
    public void theDevicePageConnectsTheSuiteShowsItsVersionsAndRenamesIt() throws Exception {
        pair[1].battery = 40;
        ShinDeviceActivity activity = openInfo();
        ShinInfoFragment info = (ShinInfoFragment) shown(activity);
        TextView firmware = info.getView().findViewById(R.id.firmwareVersionTv);
        assertEquals("1.3.0", firmware.getText().toString());
        TextView name = info.getView().findViewById(R.id.nameTv);
        assertEquals("07", name.getText().toString());
        assertEquals(76, level(info.mBatteryLeft));
        assertEquals(40, level(info.mBatteryRight));

        shown(activity).getView().findViewById(R.id.nameLayout).performClick();
        idle(500);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_dialog_input)).setText("AB12");
        edit.findViewById(R.id.btn_dialog_confirm).performClick();
        idle(1000);
        assertEquals("AB12", pair[0].shortName);
        assertFalse(edit.isShowing());
        assertEquals("AB12", name.getText().toString());
        assertEquals("AB12", BaseApp.getInstance().getShinSuitModel().getName());
    }

    private static int level(View battery) throws Exception {
        Field process = com.bravalin.insaitjoyball.view.ProgressBar.class.getDeclaredField("mProcess");
        process.setAccessible(true);
        return process.getInt(battery.findViewById(R.id.bar_battery_value));
    }

    @Test
    public void anUpgradeIsRefusedWhileAGuardIsBelowTwentyPercent() {
        pair[1].battery = 19;
        online();
        ShinDeviceActivity activity = openInfo();
        startUpgrade(activity);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + ShadowDialog.getShownDialogs(),
                activity.getString(R.string.shin_upgrade_battery_tip),
                ((TextView) alert.findViewById(R.id.tv_dialog_message)).getText().toString());
    }

    @Test
    public void guardsNewerThanEveryKnownPackageAskForAnAppUpgrade() {
        storeNewestGuardPackage("1.2.0");
        ShinDeviceActivity activity = openInfo();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.upgrade_app_tip),
                ((TextView) alert.findViewById(R.id.tv_dialog_message)).getText().toString());
        alert.findViewById(R.id.btn_dialog_cancel).performClick(); // ignore
        idle(300);
        assertFalse(alert.isShowing());
    }

    @Test
    public void aFactoryResetClearsAndUnbindsTheGuardsAndForgetsThem() {
        pair[0].bound = pair[1].bound = true;
        ShinDeviceActivity activity = openInfo();
        shown(activity).getView().findViewById(R.id.resetLayout).performClick();
        idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        for (int i = 0; i < 50 && !(shown(activity) instanceof ShinDeviceFragment); i++) idle(100);
        assertTrue(shown(activity) instanceof ShinDeviceFragment);
        assertNull(BaseApp.getInstance().getShinSuitModel());
        assertTrue(pair[0].training.isEmpty() && pair[1].training.isEmpty());
        assertFalse(pair[0].bound || pair[1].bound);
    }

    @Test
    public void aNewShutdownTimeIsSavedAndWrittenToTheGuards() {
        BaseApp.getInstance().setFirmwareVersion("1.3.0"); // as the bind screen stores it
        ShinDeviceActivity activity = Robolectric.buildActivity(ShinDeviceActivity.class).setup().get();
        idle(600);
        shown(activity).getView().findViewById(R.id.timeLayout).performClick();
        idle(300);
        activity.findViewById(R.id.time_layout_10).performClick();
        activity.findViewById(R.id.btn_dialog_confirm).performClick();
        for (int i = 0; i < 50 && pair[1].sleepTime == 0; i++) idle(100);
        assertEquals(10, pair[0].sleepTime); // each guard shuts itself down
        assertEquals(10, pair[1].sleepTime);
        assertEquals(10, BaseApp.getInstance().getShutdownTime());
        idle(3000); // the write's link is dropped on purpose: no connect failure is shown
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView message = shown.findViewById(R.id.tv_dialog_message);
            assertFalse(shown.isShowing() && message != null
                    && activity.getString(R.string.ble_connect_cancel).equals(message.getText().toString()));
        }
    }

    @Test
    public void anUpgradeWritesTheNewFirmwareToBothGuardsAndReturnsToTheDevicePage() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000711");
        try {
            new UpdateHelper().getShinServerVersion(); // as SyncHelper does at start
            SignedIn.await(() -> new UpdateHelper().getMaxVersion(EDeviceType.SHINGUARD) != null);
            online();
            ShinDeviceActivity activity = openInfo();
            startUpgrade(activity); // download, unpack, DFU
            for (int i = 0; i < 600 && !(shown(activity) instanceof ShinDeviceFragment); i++) {
                idle(100);
                Thread.sleep(10);
            }
            assertTrue(shown(activity) instanceof ShinDeviceFragment);
            // the downloaded package, unpacked: one DFU zip per side
            File[] sides = new File(FileUtils.getDownPath("shinguard" + new UpdateHelper().getMaxVersion(EDeviceType.SHINGUARD).firmwareVersion)).listFiles();
            Arrays.sort(sides);
            assertArrayEquals(image(sides[0]), pair[0].image);
            assertArrayEquals(image(sides[1]), pair[1].image);
            assertEquals(new UpdateHelper().getMaxVersion(EDeviceType.SHINGUARD).firmwareVersion, BaseApp.getInstance().getFirmwareVersion());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void anUpgradeAGuardCannotTakeEndsInTheFailurePanel() throws Exception {
        storeNewestGuardPackage("1.4.0");
        File unpacked = new File(FileUtils.getDownPath("shinguard" + new UpdateHelper().getMaxVersion(EDeviceType.SHINGUARD).firmwareVersion));
        unpacked.mkdirs();
        for (String side : new String[]{"L", "R"}) { // an unpacked package whose images are no DFU zips
            java.nio.file.Files.write(new File(unpacked, "JOY-" + side + ".zip").toPath(), new byte[]{1});
        }
        online();
        ShinDeviceActivity activity = openInfo();
        startUpgrade(activity);
        View fail = ShadowDialog.getLatestDialog().findViewById(R.id.layout_fail);
        for (int i = 0; i < 100 && fail.getVisibility() != View.VISIBLE; i++) idle(100);
        assertEquals(View.VISIBLE, fail.getVisibility());
    }

    @Test
    public void theOlderInfoScreenLeftDuringAnUpgradeComesBack() {
        storeNewestGuardPackage("1.4.0");
        online();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<ShinInfoActivity> screen = Robolectric.buildActivity(ShinInfoActivity.class).setup();
        idle(2000);
        screen.get().findViewById(R.id.btn_dialog_confirm).performClick(); // upgrade
        idle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick(); // precautions read
        idle(500);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        screen.pause().stop().restart().resume(); // home and back as Android does
        assertTrue(upgrade.isShowing());
    }

    private static byte[] image(File dfuZip) throws Exception {
        try (ZipFile zip = new ZipFile(dfuZip)) {
            ZipEntry bin = zip.stream().filter(e -> e.getName().endsWith(".bin")).findFirst().get();
            return zip.getInputStream(bin).readAllBytes();
        }
    }

    /** Stores the newest known guard firmware package, as the version sync would. */
    public static void storeNewestGuardPackage(String version) {
        VersionModel newest = new VersionModel();
        newest.firmwareVersion = version;
        newest.versionType = "MAX";
        newest.deviceType = "SHINGUARD";
        new VersionDbHelper(RuntimeEnvironment.getApplication()).insert(newest);
    }

    private static void online() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
    }

    private static ShinDeviceActivity openInfo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShinDeviceActivity.class).putExtra("showInfo", true);
        ShinDeviceActivity activity = Robolectric.buildActivity(ShinDeviceActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !(shown(activity) instanceof ShinInfoFragment); i++) idle(100);
        assertTrue(shown(activity) instanceof ShinInfoFragment);
        idle(1000);
        assertEquals("C4:00:00:00:00:01", BaseApp.getInstance().getShinSuitModel().getLeftMacAddress());
        return activity;
    }

    /** Taps the info page's upgrade button, then start in its confirm dialog. */
    private static void startUpgrade(ShinDeviceActivity activity) {
        shown(activity).getView().findViewById(R.id.upgradeBtn).performClick();
        idle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        idle(500);
    }

    private static Fragment shown(ShinDeviceActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
