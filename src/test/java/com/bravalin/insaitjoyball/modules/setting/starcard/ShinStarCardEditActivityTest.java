/*
 * Robolectric test of editing a star card. It picks a shirt number in a dialog, then a card style
 * on ShinStarCardTypeActivity, whose result is passed back to the edit screen by hand. After Done
 * it reads the profile again from the server to check both values. The active network is first
 * marked as having internet, so anything that queries ConnectivityManager sees the device online.
 */
package com.bravalin.insaitjoyball.modules.setting.starcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class ShinStarCardEditActivityTest {

    @Test
    public void aPickedNumberAndStyleAreSavedToTheProfile() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000015");
        try {
            ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
            AppCompatActivity card = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ShinStarCardEditActivity.redirectTo(card);
            ShinStarCardEditActivity edit = Robolectric.buildActivity(ShinStarCardEditActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();

            edit.findViewById(R.id.numberLayout).performClick();
            // The number dialog has no ids to find views by, so it is walked by child position.
            // The sheet's second child holds the NumberPicker, and the third view of its first
            // child is the confirm button. Any change to that layout breaks these indexes.
            ViewGroup picker = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
            ViewGroup sheet = (ViewGroup) picker.getChildAt(0);
            ((NumberPicker) ((ViewGroup) sheet.getChildAt(1)).getChildAt(0)).setValue(9);
            ((ViewGroup) sheet.getChildAt(0)).getChildAt(2).performClick(); // confirm

            edit.findViewById(R.id.styleSelectLayout).performClick();
            // The style screen is started for a result, so its Intent is read with
            // getNextStartedActivityForResult.
            Intent style = shadowOf(edit).getNextStartedActivityForResult().intent;
            ShinStarCardTypeActivity types = Robolectric.buildActivity(ShinStarCardTypeActivity.class, style).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ((RecyclerView) types.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(2).itemView.performClick();
            types.findViewById(R.id.confirmBtn).performClick();
            // Robolectric does not pass results between activities built separately, so the type
            // screen's result code and Intent are handed to the edit screen by hand.
            shadowOf(edit).receiveResult(style, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());

            edit.findViewById(R.id.doneBtn).performClick();
            // Done finishes the screen only after saving, so waiting for isFinishing waits for the
            // save.
            SignedIn.await(edit::isFinishing);
            UserInfo[] saved = new UserInfo[1];
            // The profile is fetched again rather than read from memory, so the asserts check what
            // the server stored.
            UserInfoHelper.getUserInfo(BaseApp.getInstance().getUserId_2(), (user, msg) -> saved[0] = user);
            SignedIn.await(() -> saved[0] != null);
            assertEquals(10, saved[0].getShirtNumber());
            assertEquals("CARD_TYPE_3", saved[0].getCardTplType());
        } finally {
            signedIn.stop();
        }
    }
}
