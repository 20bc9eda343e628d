package com.bravalin.insaitjoyball.modules.football;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravalin.device.FakeSensor;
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

import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class BallUpgradeTest {

    @Test
    public void aChargedBallThatIsNotChargingGetsTheNewFirmwareThroughDfu() throws Exception {
        FakeSensor ball = ConnectedBall.add();
        SignedIn signedIn = SignedIn.start("13900000712");
        try {
            new UpdateHelper().getServerVersion(); // as SyncHelper does at start
            SignedIn.await(() -> new UpdateHelper().getMaxVersion(EDeviceType.FOOTBALL) != null);
            ConnectedBall.connect(ball); // the screen reads the ball only when it opens connected

            FootballInfoActivity activity = Robolectric.buildActivity(FootballInfoActivity.class).setup().get();
            TextView upgrade = activity.findViewById(R.id.btn_sensor_upgrade);
            TextView tip = activity.findViewById(R.id.tv_sensor_version_tip);
            // The button shows from the start; the upgrade is offered once the ball's version reply has come in.
            for (int i = 0; i < 200 && !activity.getString(R.string.sensor_info_version_update_tip).equals(tip.getText().toString()); i++) run(50);
            upgrade.performClick();
            run(200);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick(); // download, then DFU
            run(200);

            for (int i = 0; i < 200 && !shows(ShadowDialog.getLatestDialog(), activity.getString(R.string.sensor_upgrade_completed_msg)); i++) run(50);
            assertTrue(shows(ShadowDialog.getLatestDialog(), activity.getString(R.string.sensor_upgrade_completed_msg)));
            // the ball holds the image of the DFU zip the app downloaded
            String version = new UpdateHelper().getMaxVersion(EDeviceType.FOOTBALL).firmwareVersion;
            try (ZipFile dfu = new ZipFile(FileUtils.getDownPath("football" + version + ".zip"))) {
                ZipEntry bin = dfu.stream().filter(e -> e.getName().endsWith(".bin")).findFirst().get();
                assertArrayEquals(dfu.getInputStream(bin).readAllBytes(), ball.image);
            }
            assertEquals(version, ball.firmware); // and restarts on it, so no upgrade is offered again
        } finally {
            signedIn.stop();
        }
    }

    private static boolean shows(Dialog dialog, String text) {
        return dialog != null && shows(dialog.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
