/*
 * Exercises the settings screen. The sound switch must store is_close_sound, and the address row
 * must open AddressActivity. For a signed-in account, the privacy screen must show both switches
 * on from the saved settings. Turning one off must be sent to the backend when the screen pauses.
 * A newly built privacy screen must then show the changed state.
 */
package com.bravalin.insait.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bravalin.insait.modules.setting.devices.AddressActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.view.SwitchView;
import com.bravalin.insaitjoyball.utils.UserSpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void soundSwitchTurnsClickSoundOffAndAddressRowOpensAddresses() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        activity.findViewById(R.id.switchBtn_setting_m).performClick();
        // The flag is read with a default of false, so true proves the click wrote it.
        assertTrue(UserSpUtils.getInstance().getBoolean("is_close_sound", false));

        activity.findViewById(R.id.layout_setting_about_address).performClick();
        assertEquals(AddressActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacySwitchesShowTheSavedSettingsAndLeavingSavesTheChange() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000014");
        try {
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
            setting.findViewById(R.id.layout_setting_about_privacy).performClick();
            // The controller is kept so the screen can be paused later, which is when its change
            // is expected to reach the backend.
            ActivityController<SettingPrivacyActivity> controller =
                    Robolectric.buildActivity(SettingPrivacyActivity.class, shadowOf(setting).getNextStartedActivity()).setup();
            SwitchView data = controller.get().findViewById(R.id.switchBtn_privacy_data);
            SwitchView nickname = controller.get().findViewById(R.id.switchBtn_privacy_nickname);
            // Both switches come on once the saved settings arrive. Waiting for that keeps the
            // click below from racing the load.
            SignedIn.await(() -> data.isOpened() && nickname.isOpened());

            data.performClick();
            controller.pause();
            // The privacy PUT must appear in the request log after the pause and before a new
            // screen reads the settings back.
            SignedIn.await(() -> signedIn.backend.log().contains("PUT /joy-shinguard/personal/player/app/player-privacy-setting"));

            SettingPrivacyActivity again = Robolectric.buildActivity(SettingPrivacyActivity.class).setup().get();
            SwitchView nicknameAgain = again.findViewById(R.id.switchBtn_privacy_nickname);
            // The nickname switch turning on shows the saved settings have loaded, so the data
            // switch can then be checked to be off.
            SignedIn.await(nicknameAgain::isOpened);
            assertFalse(((SwitchView) again.findViewById(R.id.switchBtn_privacy_data)).isOpened());
        } finally {
            signedIn.stop();
        }
    }
}
