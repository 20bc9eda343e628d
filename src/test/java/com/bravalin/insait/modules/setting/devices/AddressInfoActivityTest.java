package com.bravalin.insait.modules.setting.devices;

import static org.junit.Assert.assertEquals;

import com.bravalin.insaitjoyball.R;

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
}
