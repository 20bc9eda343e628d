package com.bravalin.insait.modules.setting.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.modules.setting.SettingActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.sto.StoAddressModel;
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
            StoAddressModel address = new StoAddressModel();
            address.setContactName("张三");
            address.setContactPhone("13900000017");
            address.setProvince("广东省");
            address.setCity("深圳市");
            address.setDistrict("南山区");
            address.setAddress("科技园1号");
            address.setPlayerId(BaseApp.getInstance().getUserId_2());
            boolean[] created = new boolean[1];
            SaActivityPresenter.createAddress(BaseApp.getInstance(), address, (ok, msg) -> created[0] = true);
            SignedIn.await(() -> created[0]);

            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
            setting.findViewById(R.id.layout_setting_about_address).performClick();
            AddressActivity list = Robolectric.buildActivity(AddressActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            SignedIn.await(() -> rows.findViewHolderForAdapterPosition(0) != null);
            assertEquals("广东省深圳市南山区科技园1号", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addressTv)).getText().toString());

            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
            AddressInfoActivity info = Robolectric.buildActivity(AddressInfoActivity.class, edit).setup().get();
            ((MyInputView) info.findViewById(R.id.addressInputView)).setTextValue("科技园2号");
            info.findViewById(R.id.saveBtn).performClick();
            SignedIn.await(info::isFinishing);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

            shadowOf(list).receiveResult(edit, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
            SignedIn.await(() -> rows.findViewHolderForAdapterPosition(0) != null && "广东省深圳市南山区科技园2号".equals(
                    ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addressTv)).getText().toString()));
        } finally {
            signedIn.stop();
        }
    }
}
