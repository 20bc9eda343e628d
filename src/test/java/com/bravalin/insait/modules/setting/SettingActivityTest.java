package com.bravalin.insait.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bravalin.insait.modules.setting.devices.AddressActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.UserSpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void soundSwitchTurnsClickSoundOffAndAddressRowOpensAddresses() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        activity.findViewById(R.id.switchBtn_setting_m).performClick();
        assertTrue(UserSpUtils.getInstance().getBoolean("is_close_sound", false));

        activity.findViewById(R.id.layout_setting_about_address).performClick();
        assertEquals(AddressActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
