/*
 * Checks the order in which the create-address form validates its fields, with no backend
 * involved. An empty form asks for the contact first, and a contact alone asks for the phone. With
 * contact, phone and street filled but no province picked, it asks for the detailed address. Each
 * case builds a fresh activity, so no field from an earlier case carries over.
 */
package com.bravalin.insait.modules.setting.devices;

import static org.junit.Assert.assertEquals;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.view.MyInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressInfoActivityTest {

    @Test
    public void creatingWithNoContactAsksForTheContact() {
        AddressInfoActivity activity = Robolectric.buildActivity(AddressInfoActivity.class).setup().get();
        activity.findViewById(R.id.createBtn).performClick();
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void creatingWithoutPhoneOrAddressAsksForEachInTurn() {
        AddressInfoActivity activity = Robolectric.buildActivity(AddressInfoActivity.class).setup().get();
        ((MyInputView) activity.findViewById(R.id.nameInputView)).setTextValue("张三");
        activity.findViewById(R.id.createBtn).performClick();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());

        activity = Robolectric.buildActivity(AddressInfoActivity.class).setup().get(); // no province picked
        ((MyInputView) activity.findViewById(R.id.nameInputView)).setTextValue("张三");
        ((MyInputView) activity.findViewById(R.id.phoneInputView)).setTextValue("13900000018");
        ((MyInputView) activity.findViewById(R.id.addressInputView)).setTextValue("科技园1号");
        activity.findViewById(R.id.createBtn).performClick();
        // The missing region is reported with the detailed-address message, so a street line alone
        // does not get past this check.
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
    }
}
