/*
 * Checks the rank tab of the older home screen against a signed-in session. It covers opening the
 * player's own data card, another player's card with its share-based buffs, a card whose stats
 * request fails, and the head-to-head comparison screen. rankList marks the device online, opens
 * the rank tab, waits for an exact row count and lays the list out. openCard builds on it to tap a
 * row and return the intent that the tap started. Tests that need a second player create it
 * through the backend's private newAccount method, which is called by reflection.
 */
package com.bravalin.insaitjoy.modules.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.dialog.acc.AccExplainAlert;
import com.bravalin.insait.model.football.rank.PlayerTrainModel;
import com.bravalin.insait.model.football.train.Performance;
import com.bravalin.insait.modules.home.activity.HomeActivity;
import com.bravalin.insaitjoy.modules.datainfo.ShinUserDataActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ShinRankFragmentTest {
    private SignedIn signedIn;

    @After
    public void stop() {
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void theRankTabOfTheOlderHomeListsThePlayersAndOpensAPlayersDataCard() throws Exception {
        signedIn = SignedIn.start("13900000131");
        // Row 0 of a one-row list is the signed-in player's own row, so the card must carry their
        // user id.
        Intent card = openCard(0, 1);
        assertEquals(ShinUserDataActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(BaseApp.getInstance().getUserId_2(), card.getStringExtra("user_id"));
        assertNotNull(card.getParcelableExtra("USER_STATS"));

        ShinUserDataActivity data = Robolectric.buildActivity(ShinUserDataActivity.class, card).setup().get();
        SignedIn.await(() -> true);
        TabLayout tabs = data.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(View.VISIBLE, data.findViewById(R.id.editImgBtn).getVisibility()); // the player's own card
    }

    @Test
    public void anotherPlayersCardShowsThatPlayersBuffs() throws Exception {
        signedIn = SignedIn.start("13900000133");
        // newAccount is private, so it is looked up by its four String parameters and made
        // accessible; the returned JSON carries the new account's userId.
        Method account = Backend.class.getDeclaredMethod("newAccount", String.class, String.class, String.class, String.class);
        account.setAccessible(true);
        String other = ((JsonObject) account.invoke(signedIn.backend, "13900000134", null, "Wu", null)).get("userId").getAsString();
        // The share endpoint is called over plain HTTP to record one share for the other player,
        // which the buffs dialog later reports as 1.
        HttpURLConnection share = (HttpURLConnection) new URL(signedIn.backend.baseUrl() + "joy-shinguard/analyze/" + other + "/share").openConnection();
        share.setRequestMethod("POST"); // the other player shared once
        assertEquals(200, share.getResponseCode());
        // With two rows, row 1 is the other player's, since row 0 belongs to the signed-in player
        // in the first test's one-row case.
        ShinUserDataActivity data = Robolectric.buildActivity(ShinUserDataActivity.class, openCard(1, 2)).setup().get();
        data.findViewById(R.id.btn_img_addition).performClick();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof AccExplainAlert);
        assertEquals("1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.shareCountText)).getText().toString());
    }

    @Test
    public void aCardThatCannotBeLoadedLeavesNoLoadingOverlay() throws Exception {
        signedIn = SignedIn.start("13900000136");
        RecyclerView list = rankList(1);
        // The backend is stopped only after the list has loaded, so that just the card's stats
        // request fails.
        signedIn.backend.stop(); // the stats request fails
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        SignedIn.await(() -> "数据请求失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // The failure path must dismiss the loading tip as well as show the toast.
        assertFalse(TipHelper.isShowing());
    }

    /** Online, opens the older home's rank tab with its rows listed and taps a row: the card screen it starts. */
    private static Intent openCard(int row, int rows) {
        // The card is started through the application's queue, so the intent is read from the
        // application shadow, not the home activity's.
        rankList(rows).findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent[] card = new Intent[1];
        SignedIn.await(() -> (card[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return card[0];
    }

    /** Online, opens the older home's rank tab and waits for its rows, laid out. */
    private static RecyclerView rankList(int rows) {
        // Gives the active network the INTERNET capability so the app's connectivity check reports
        // online before the rank tab loads.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tablayout_home_bottom)).getTabAt(3).select();
        Fragment[] rank = new Fragment[1];
        SignedIn.await(() -> (rank[0] = find(home.getSupportFragmentManager().getFragments(), ShinRankFragment.class)) != null);
        RecyclerView list = rank[0].getView().findViewById(R.id.rcData);
        // Waits for an exact count so that callers can rely on the row positions they tap.
        SignedIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void thePkScreenComparesTwoPlayers() {
        // The home activity is created but never set up; it only serves as the context passed to
        // redirectTo.
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).get();
        PlayerPkActivity.redirectTo(host, player("Li", 72, 80), player("Wu", 65, 40));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayerPkActivity pk = Robolectric.buildActivity(PlayerPkActivity.class, intent).setup().get();
        assertFalse(pk.isFinishing());
        assertEquals("Li", ((TextView) pk.findViewById(R.id.tv_player_pk_name1)).getText().toString());
        assertEquals("65", ((TextView) pk.findViewById(R.id.tv_player_pk_score2)).getText().toString());
    }

    /**
     * Builds a comparison player with a total score and a stamina score. initData must leave a
     * stamina model in place, because setScore is called on it directly.
     */
    private static PlayerTrainModel player(String name, int score, int stamina) {
        PlayerTrainModel p = new PlayerTrainModel();
        p.setName(name);
        p.setScore(score);
        p.setPerformance(new Performance());
        p.getPerformance().initData();
        p.getPerformance().getStamina().setScore(stamina);
        return p;
    }

    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return f;
            Fragment child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }
}
