/*
 * Robolectric test of FootballInfoActivity with a connected fake ball. It shows the ball's
 * firmware version. It limits a new name to eight characters and writes that name to the ball. It
 * answers an upgrade request at 20% battery with a battery tip and does not go ahead with the
 * upgrade.
 */
package com.bravalin.insaitjoyball.modules.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravalin.device.FakeSensor;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.ConnectedBall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FootballInfoActivityTest {

    @Test
    public void showsTheBallCutsNamesToEightAndRefusesUpgradeBelowThirtyPercent() throws Exception {
        FakeSensor ball = ConnectedBall.add();
        // 20% is below the 30% the upgrade needs, as the test name says.
        ball.battery = 20;
        // A newer firmware is stored so the screen offers the upgrade at all.
        ConnectedBall.storeNewerFirmware();
        ConnectedBall.connect(ball); // the screen reads the ball only when it opens connected

        FootballInfoActivity activity = Robolectric.buildActivity(FootballInfoActivity.class).setup().get();
        TextView upgrade = activity.findViewById(R.id.btn_sensor_upgrade);
        TextView tip = activity.findViewById(R.id.tv_sensor_version_tip);
        // The button shows from the start; the upgrade is offered once the ball's version reply has come in.
        for (int i = 0; i < 200 && !activity.getString(R.string.sensor_info_version_update_tip).equals(tip.getText().toString()); i++) run(50);
        // The screen shows the version string the fake ball reports.
        assertEquals("1.3.0", ((TextView) activity.findViewById(R.id.tv_sensor_firmware_version)).getText().toString());
        assertEquals(View.VISIBLE, upgrade.getVisibility());

        activity.findViewById(R.id.img_sensor_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText input = edit.findViewById(R.id.edit_dialog_input);
        // Nine typed characters are cut to the first eight: "123456789" becomes "12345678".
        input.setText("123456789");
        assertEquals("12345678", input.getText().toString());
        edit.findViewById(R.id.btn_dialog_confirm).performClick();
        assertFalse(edit.isShowing());
        run(300);
        // Only the end of the ball's short name is checked against the new name.
        assertTrue(ball.shortName.endsWith("12345678"));

        upgrade.performClick();
        run(200);
        // The latest dialog must hold the battery tip instead of starting the upgrade.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.sensor_upgrade_battery_tip)));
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

    /**
     * 50 ms slices of main-looper time plus real sleep, rounding up to whole slices.
     */
    private static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
