/*
 * Robolectric tests for upgrading a connected ball's firmware through DFU, on FootballInfoActivity
 * and on DeviceInfoActivity. Each test adds a FakeSensor ball, signs in, fetches the server
 * versions and waits until a football version is known, then connects the ball and opens the
 * screen. The success test checks that the ball receives the .bin image from the downloaded zip
 * and restarts on the new version. The failure tests write a one-byte file where the download goes
 * so that two upgrades in a row fail, either starting the second from the failed dialog or, after
 * cancelling it, from the screen's button. run and the two shows helpers pump the looper and
 * search views for text.
 */
package com.bravalin.insaitjoyball.modules.football;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravalin.device.FakeSensor;
import com.bravalin.insait.modules.home.activity.DeviceInfoActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.ConnectedBall;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.upgrade.helper.UpdateHelper;
import com.bravalin.insaitjoyball.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class BallUpgradeTest {

    @Test
    public void aChargedBallThatIsNotChargingGetsTheNewFirmwareThroughDfu() throws Exception {
        // The ball is added before the session starts, as in every upgrade test here.
        FakeSensor ball = ConnectedBall.add();
        SignedIn signedIn = SignedIn.start("13900000712");
        try {
            new UpdateHelper().getServerVersion(); // as SyncHelper does at start
            // A new UpdateHelper is polled until it reports a football version from the fetched
            // server versions.
            SignedIn.await(() -> new UpdateHelper().getMaxVersion(EDeviceType.FOOTBALL) != null);
            ConnectedBall.connect(ball); // the screen reads the ball only when it opens connected

            FootballInfoActivity activity = Robolectric.buildActivity(FootballInfoActivity.class).setup().get();
            TextView upgrade = activity.findViewById(R.id.btn_sensor_upgrade);
            TextView tip = activity.findViewById(R.id.tv_sensor_version_tip);
            // The button shows from the start; the upgrade is offered once the ball's version reply has come in.
            for (int i = 0; i < 200 && !activity.getString(R.string.sensor_info_version_update_tip).equals(tip.getText().toString()); i++) run(50);
            // The upgrade is tapped only after the update tip shows, which the loop above waits
            // for up to 200 rounds of 50 ms.
            upgrade.performClick();
            run(200);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick(); // download, then DFU
            run(200);

            // Waits up to 200 rounds of 50 ms for a dialog containing the completion message.
            for (int i = 0; i < 200 && !shows(ShadowDialog.getLatestDialog(), activity.getString(R.string.sensor_upgrade_completed_msg)); i++) run(50);
            assertTrue(shows(ShadowDialog.getLatestDialog(), activity.getString(R.string.sensor_upgrade_completed_msg)));
            // the ball holds the image of the DFU zip the app downloaded
            String version = new UpdateHelper().getMaxVersion(EDeviceType.FOOTBALL).firmwareVersion;
            // The zip is looked for under the name "football" plus the version plus ".zip"; for a
            // version "1.2.3" that is "football1.2.3.zip".
            try (ZipFile dfu = new ZipFile(FileUtils.getDownPath("football" + version + ".zip"))) {
                // Takes the first entry whose name ends in ".bin"; get() throws if the zip has
                // none.
                ZipEntry bin = dfu.stream().filter(e -> e.getName().endsWith(".bin")).findFirst().get();
                assertArrayEquals(dfu.getInputStream(bin).readAllBytes(), ball.image);
            }
            assertEquals(version, ball.firmware); // and restarts on it, so no upgrade is offered again
        } finally {
            // Stopping in finally ends the session even when an assertion fails.
            signedIn.stop();
        }
    }

    @Test
    public void theBallScreenShowsTheReUpgradesResultAfterAFailedUpgrade() throws Exception {
        reUpgradeAfterAFailedUpgrade("13900000713", () -> Robolectric.buildActivity(FootballInfoActivity.class).setup().get());
    }

    @Test
    public void theDeviceInfoScreenShowsTheReUpgradesResultAfterAFailedUpgrade() throws Exception {
        reUpgradeAfterAFailedUpgrade("13900000714", () -> {
            Activity me = Robolectric.buildActivity(Activity.class).setup().get();
            DeviceInfoActivity.redirectTo(me, EDeviceType.FOOTBALL); // shows SensorInfoFragment
            return Robolectric.buildActivity(DeviceInfoActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
        });
    }

    @Test
    public void theBallScreenShowsTheNextUpgradesResultAfterTheFailedAlertIsCancelled() throws Exception {
        reUpgradeAfterAFailedUpgrade("13900000715", true, () -> Robolectric.buildActivity(FootballInfoActivity.class).setup().get());
    }

    @Test
    public void theDeviceInfoScreenShowsTheNextUpgradesResultAfterTheFailedAlertIsCancelled() throws Exception {
        reUpgradeAfterAFailedUpgrade("13900000716", true, () -> {
            Activity me = Robolectric.buildActivity(Activity.class).setup().get();
            DeviceInfoActivity.redirectTo(me, EDeviceType.FOOTBALL);
            return Robolectric.buildActivity(DeviceInfoActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
        });
    }

    @Test
    public void aTwoDigitMinorVersionIsNewerThanAOneDigitOne() {
        // Compared by position, a minor part of 10 must rank above 9; compared as text, "1.9.0"
        // would sort after "1.10.0".
        assertTrue(UpdateHelper.resolveVersionStr("1.10.0") > UpdateHelper.resolveVersionStr("1.9.0"));
    }

    private static void reUpgradeAfterAFailedUpgrade(String phone, Supplier<Activity> open) throws Exception {
        // Without cancel, the second upgrade starts from the failed dialog's confirm button.
        reUpgradeAfterAFailedUpgrade(phone, false, open);
    }

    /**
     * A package that is no DFU zip lies where the download goes, so the upgrade and the second one both fail; the
     * second starts from the failed dialog's re-upgrade, or with cancel from the screen's button after its cancel.
     */
    private static void reUpgradeAfterAFailedUpgrade(String phone, boolean cancel, Supplier<Activity> open) throws Exception {
        FakeSensor ball = ConnectedBall.add();
        SignedIn signedIn = SignedIn.start(phone);
        try {
            new UpdateHelper().getServerVersion();
            SignedIn.await(() -> new UpdateHelper().getMaxVersion(EDeviceType.FOOTBALL) != null);
            // The one-byte file lies at the same download path the success test reads its zip
            // from, and it is written before the screen opens.
            Files.write(Paths.get(FileUtils.getDownPath("football" + new UpdateHelper().getMaxVersion(EDeviceType.FOOTBALL).firmwareVersion + ".zip")), new byte[]{1});
            ConnectedBall.connect(ball);
            Activity activity = open.get();
            TextView tip = activity.findViewById(R.id.tv_sensor_version_tip);
            for (int i = 0; i < 200 && !activity.getString(R.string.sensor_info_version_update_tip).equals(tip.getText().toString()); i++) run(50);
            String failed = activity.getString(R.string.sensor_upgrade_failed_title);
            View upgrade = activity.findViewById(R.id.btn_sensor_upgrade);
            // Two attempts: the first from the screen's button, the second from whichever button
            // upgrade was set to at the end of the first.
            for (int attempt = 0; attempt < 2; attempt++) {
                upgrade.performClick(); // the screen's button, then the failed dialog's re-upgrade
                run(200);
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick(); // the precautions: DFU
                // The latest dialog may be one already dismissed, so it must be showing as well as
                // contain the failed title.
                for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog().isShowing() && shows(ShadowDialog.getLatestDialog(), failed)); i++) run(50);
                Dialog result = ShadowDialog.getLatestDialog();
                assertTrue("attempt " + attempt, result.isShowing() && shows(result, failed));
                // By default the second attempt starts from the failed dialog's confirm button.
                upgrade = result.findViewById(R.id.btn_dialog_confirm);
                if (cancel) {
                    // With cancel, the failed dialog is dismissed and the next attempt starts from
                    // the screen's own button again.
                    result.findViewById(R.id.btn_dialog_cancel).performClick();
                    run(200);
                    upgrade = activity.findViewById(R.id.btn_sensor_upgrade);
                }
            }
        } finally {
            signedIn.stop();
        }
    }

    private static boolean shows(Dialog dialog, String text) {
        // No dialog counts as not showing the text; otherwise its whole decor view is searched.
        return dialog != null && shows(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly; a TextView that
     * only contains it does not match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Steps in 50 ms, each advancing the looper 50 ms and sleeping 50 ms of real time; ms is
     * rounded up to a whole step, so run(200) takes 4 steps and run(70) takes 2.
     */
    private static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
