/*
 * Checks that BleConnectActivity asks for coarse and fine location in a single request as soon as
 * it is set up. It also checks that a result with any permission denied raises the error toast.
 * The request is read back from the shadow and replayed to onRequestPermissionsResult by hand,
 * because no permission dialog appears under Robolectric.
 */
package com.bravalin.insait.modules.setting.debug;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BleConnectActivityTest {

    @Test
    public void asksForLocationAndWarnsWhenItIsRefused() {
        BleConnectActivity activity = Robolectric.buildActivity(BleConnectActivity.class,
                new Intent(BaseApp.getInstance(), BleConnectActivity.class)).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(BleConnectActivity.PERMISSION_REQUEST_COARSE_LOCATION, request.requestCode);
        // assertArrayEquals also checks order: coarse comes first, then fine.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);

        // Only the second permission is denied, so one refusal out of two must already trigger the
        // warning.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.connect_ble_cancel_turn_error), ShadowToast.getTextOfLatestToast());
    }
}
