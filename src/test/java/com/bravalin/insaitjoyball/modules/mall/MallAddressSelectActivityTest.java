/*
 * Checks that the address picker, started for a result, answers Done with RESULT_OK and the id of
 * the player's first address. The test saves an address, then reads the list back through
 * SaActivityPresenter.fetchAddressList to learn the expected id. It then opens the picker via
 * redirectForResult from a plain host and builds it from the intent that call started.
 */
package com.bravalin.insaitjoyball.modules.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.sto.StoAddressModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MallAddressSelectActivityTest {

    @Test
    public void doneAnswersTheFirstAddressOfThePlayer() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000010");
        try {
            signedIn.createAddress();
            List<StoAddressModel> saved = new ArrayList<>();
            SaActivityPresenter.fetchAddressList(BaseApp.getInstance(), (list, msg) -> saved.addAll(list));
            // The fetch callback fills the list on the main looper, so the list is polled until it
            // has an entry.
            SignedIn.await(() -> !saved.isEmpty());

            AppCompatActivity detail = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            MallAddressSelectActivity.redirectForResult(detail, 1234);
            Intent intent = shadowOf(detail).getNextStartedActivity();
            MallAddressSelectActivity activity = Robolectric.buildActivity(MallAddressSelectActivity.class, intent).setup().get();
            // Two findList lines are expected, one from the fetch above and one from the picker's
            // own load; waiting for the second means the picker has its rows before Done is
            // tapped.
            SignedIn.await(() -> signedIn.backend.log().stream().filter(l -> l.contains("address/findList")).count() == 2);

            activity.findViewById(R.id.doneBtn).performClick();
            ShadowActivity shadow = shadowOf(activity);
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            // 0 is the default if the extra is absent, and the expected id is the first entry of
            // the fetched list.
            assertEquals(saved.get(0).getAddressId(), shadow.getResultIntent().getIntExtra("AddressSelectedResult", 0));
        } finally {
            signedIn.stop();
        }
    }
}
