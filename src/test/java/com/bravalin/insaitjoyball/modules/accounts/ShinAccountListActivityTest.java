package com.bravalin.insaitjoyball.modules.accounts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.MainActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.utils.UserSpUtils;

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
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(firstId, BaseApp.getInstance().getUserId_2());
        assertEquals(firstToken, UserSpUtils.getInstance().getString("accessToken", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        second.stop();
    }
}
