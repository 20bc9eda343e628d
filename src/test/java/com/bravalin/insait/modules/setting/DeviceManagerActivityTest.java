/*
 * Checks the device picker reached after login. It shows the skip button and two devices. Picking
 * the second device saves the football as the current device, starts MainActivity and finishes the
 * picker.
 */
package com.bravalin.insait.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper;
import com.bravalin.insaitjoyball.MainActivity;
import com.bravalin.insaitjoyball.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerActivityTest {

    @Test
    public void afterLoginThePickedDeviceIsSavedAndMainOpens() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // redirectToLogin only records an intent on the host. The picker is built from that
        // intent, so it gets the extras of its after-login mode.
        DeviceManagerActivity.redirectToLogin(host);
        DeviceManagerActivity activity = Robolectric.buildActivity(DeviceManagerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_device_skip).getVisibility());
        ListView list = activity.findViewById(R.id.listView_device_manager_list);
        assertEquals(2, list.getAdapter().getCount());
        // The row at position 1 is taken straight from the adapter without laying out the list.
        // The click goes to its content layout, which makes the selection.
        list.getAdapter().getView(1, null, list).findViewById(R.id.btnlayout_device_manager_info_content).performClick();

        assertEquals(EDeviceType.FOOTBALL, DeviceModuleHelper.getCurrentDeviceType());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
