/*
 * Checks that tapping buy on the address form, opened the way a shop opens it for a result, shows
 * a toast asking for a delivery address when the signed-in account has none.
 */
package com.bravalin.insaitjoyball.modules.sto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoAddressFormActivityTest {

    @Test
    public void buyingWithoutADeliveryAddressAsksForOne() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000009");
        try {
            AppCompatActivity shop = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // An empty StoOrderModel and request code 12301 are enough to build the form's intent,
            // which the host's shadow records instead of launching.
            StoAddressFormActivity.redirectForResult(shop, new StoOrderModel(), 12301);
            Intent intent = shadowOf(shop).getNextStartedActivity();
            StoAddressFormActivity activity = Robolectric.buildActivity(StoAddressFormActivity.class, intent).setup().get();
            // The click waits until the address list request has reached the backend, so it acts
            // on the loaded, empty list.
            SignedIn.await(() -> signedIn.backend.log().stream().anyMatch(l -> l.contains("address/findList")));

            activity.findViewById(R.id.btn_to_buy).performClick();
            assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        } finally {
            signedIn.stop();
        }
    }
}
