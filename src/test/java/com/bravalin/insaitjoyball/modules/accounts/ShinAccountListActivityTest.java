/*
 * Drives the saved-account list under Robolectric. Two sign-ins leave two saved accounts. The list
 * is laid out by hand so its rows exist, and tapping the first row must restore that account's
 * user id and access token and open MainActivity. The second case checks that per-account data
 * follows the switch: the device page must compare the first account's stored guard firmware
 * 1.1.0, not the second's 1.3.0, against the newest package 1.2.0.
 */
package com.bravalin.insaitjoyball.modules.accounts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.MainActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.shin.info.ShinDeviceActivity;
import com.bravalin.insaitjoyball.modules.shin.info.ShinDeviceActivityTest;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShinAccountListActivityTest {

    @Test
    public void tappingASavedAccountSwitchesToItsSession() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000006");
        String firstId = BaseApp.getInstance().getUserId_2();
        String firstToken = UserSpUtils.getInstance().getString("accessToken", "");
        signedIn.stop();
        SignedIn second = SignedIn.start("13900000007");

        ShinAccountListActivity activity = Robolectric.buildActivity(ShinAccountListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.accountRv);
        // A RecyclerView creates its view holders only after measure and layout. Idling the main
        // looper then runs the posted adapter work, so findViewHolderForAdapterPosition(0) below
        // is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        // With the two sign-ins above, the adapter is expected to report three items.
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 0 is the first account, as the id and token assertions below expect.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(firstId, BaseApp.getInstance().getUserId_2());
        assertEquals(firstToken, UserSpUtils.getInstance().getString("accessToken", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        second.stop();
    }

    @Test
    public void theDevicePageOfTheAccountSwitchedToJudgesItsOwnGuardFirmware() throws Exception {
        SignedIn first = SignedIn.start("13900000008");
        BaseApp.getInstance().setFirmwareVersion("1.1.0"); // as the bind screen stores it
        BaseApp.getInstance().setShinSuitModel(new ShinSuiteModel());
        first.stop();
        SignedIn second = SignedIn.start("13900000009");
        BaseApp.getInstance().setFirmwareVersion("1.3.0");
        ShinDeviceActivityTest.storeNewestGuardPackage("1.2.0");

        ShinAccountListActivity activity = Robolectric.buildActivity(ShinAccountListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.accountRv);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // back to the first account
        new AccountDbHelper(activity).deleteAllAccounts(); // the saved accounts outlive the case

        // Opened after the switch, so it reads the first account's firmware and suite model. 1.1.0
        // is below the stored 1.2.0, where 1.3.0 would not be.
        ShinDeviceActivity device = Robolectric.buildActivity(ShinDeviceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, device.findViewById(R.id.newVersionTip).getVisibility()); // 1.1.0 is below 1.2.0
        second.stop();
    }
}
