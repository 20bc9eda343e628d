/*
 * Follows an address from settings through the list and the edit form, then back. A signed-in
 * account gets one address on the backend, and the list must show it. The edit saves a new street
 * line, and after the result returns the list must show the updated text. Each screen is built
 * from the intent the previous one started. The session is stopped in finally, so a failed
 * assertion still shuts it down.
 */
package com.bravalin.insait.modules.setting.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.modules.setting.SettingActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.view.MyInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    @Test
    public void anEditedAddressIsSavedAndTheListShowsIt() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000017");
        try {
            // The address is created before the list is built, because the list's first row is
            // awaited below.
            signedIn.createAddress();

            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
            setting.findViewById(R.id.layout_setting_about_address).performClick();
            AddressActivity list = Robolectric.buildActivity(AddressActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            SignedIn.await(() -> rows.findViewHolderForAdapterPosition(0) != null);
            assertEquals("广东省深圳市南山区科技园1号", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addressTv)).getText().toString());

            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            // The row opens the form for a result. The intent is therefore taken from
            // getNextStartedActivityForResult, and the same intent is passed back to receiveResult
            // so it matches the request.
            Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
            AddressInfoActivity info = Robolectric.buildActivity(AddressInfoActivity.class, edit).setup().get();
            ((MyInputView) info.findViewById(R.id.addressInputView)).setTextValue("科技园2号");
            info.findViewById(R.id.saveBtn).performClick();
            // The form finishes itself after a successful save; only then is the toast checked.
            SignedIn.await(info::isFinishing);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

            // Activities built separately do not pass results to each other, so the form's result
            // code and intent are handed to the list by hand.
            shadowOf(list).receiveResult(edit, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
            // The list refreshes asynchronously, so the test waits for the row both to exist and
            // to show the new text.
            SignedIn.await(() -> rows.findViewHolderForAdapterPosition(0) != null && "广东省深圳市南山区科技园2号".equals(
                    ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addressTv)).getText().toString()));
        } finally {
            signedIn.stop();
        }
    }
}
