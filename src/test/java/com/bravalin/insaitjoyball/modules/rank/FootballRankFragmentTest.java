/*
 * Tests the achievement ranking fragment in two cases: after a training record has been pushed,
 * and after a reload from the empty page once the network comes back. Network state is set on the
 * shadowed ConnectivityManager. A NetworkCapabilities with NET_CAPABILITY_INTERNET reads as
 * online, and a bare one reads as offline. Both tests host the fragment in a plain
 * AppCompatActivity and commit it synchronously before reading its views.
 */
package com.bravalin.insaitjoyball.modules.rank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalin.insait.datasync.SyncRookieHelper;
import com.bravalin.insait.model.db.RookieModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class FootballRankFragmentTest {

    @Test
    public void uploadedTrainingPutsThePlayerOnTheAchievementRanking() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000016");
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        try {
            RookieEntity done = new RookieEntity(new TrainTypeEntity(ETrainType.STEPS, ETrainTimeType.HALF));
            done.id = "0123456789abcdef0123456789abcdee";
            // The record carries the signed-in player's id, so the push counts for this player on
            // the ranking.
            done.userId = BaseApp.getInstance().getUserId_2();
            done.createTime = done.updateTime = System.currentTimeMillis();
            done.setCounts(30);
            boolean[] pushed = new boolean[1];
            // Uploads the record through the app's sync helper; the callback's ok flag ends the
            // wait only on success.
            new SyncRookieHelper().runPushData(new RookieModel(done), (ok, update) -> pushed[0] = ok);
            SignedIn.await(() -> pushed[0]);

            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            FootballRankFragment fragment = new FootballRankFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            ListView list = fragment.requireView().findViewById(R.id.foot_rank_content_lv);
            SignedIn.await(() -> list.getAdapter().getCount() > 0);
            // Exactly one entry is expected, since this player's record is the only one pushed to
            // the backend started for this test.
            assertEquals(1, list.getAdapter().getCount());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void aReloadAfterAnOfflineTryShowsTheRankingAgain() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000017");
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Bare capabilities with no INTERNET flag make the app see no connection.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance()); // offline
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            FootballRankFragment fragment = new FootballRankFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            View root = fragment.requireView();
            ((ViewGroup) root.findViewById(R.id.tl_rank_type_tab)).getChildAt(1).performClick(); // offline: the empty page
            // The network comes back before the empty page's confirm button is tapped.
            NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
            // The confirm button on the empty page retries the load, now online.
            root.findViewById(R.id.rank_empty_confirm).performClick();
            SignedIn.await(() -> root.findViewById(R.id.rank_septal_line).getVisibility() == View.VISIBLE); // the ranking came
            assertEquals(View.VISIBLE, root.findViewById(R.id.foot_rank_contain).getVisibility());
        } finally {
            signedIn.stop();
        }
    }
}
