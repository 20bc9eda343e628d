/*
 * Drives HomeFragment inside a real MainActivity against a backend started by SignedIn, checking
 * the season guess list, the points counter, the one-time guide popup and the sign-in flow. The
 * player signs in before the activity is built, so the fragment's first requests already carry a
 * session. Every check after a request polls with SignedIn.await, because replies arrive on HTTP
 * threads and only show once the main looper runs. The @After hook stops the backend even when an
 * assertion fails.
 */
package com.bravalin.insaitjoyball.modules.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.MainActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private SignedIn signedIn;

    @After
    public void stop() {
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void showsTheSeasonGuessesAndPointsAndSignsInOnTap() throws Exception {
        BaseApp.getInstance().initConfig(null);
        signedIn = SignedIn.start("13800000401");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so requireView() on the next statement
        // already has a view.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        View home = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get().requireView();
        TextView points = home.findViewById(R.id.integralView).findViewById(R.id.valueTv);
        RecyclerView guesses = home.findViewById(R.id.recyclerView);
        // Both conditions are awaited together: points read "0" before any sign-in, and exactly
        // one guess row is listed.
        SignedIn.await(() -> "0".equals(points.getText().toString()) && guesses.getChildCount() == 1);
        // The future final is left out (ignoreNotStart); the league match shows its round and result.
        View row = guesses.getChildAt(0);
        assertEquals("联赛", ((TextView) row.findViewById(R.id.matchTv)).getText().toString());
        assertEquals("5", ((TextView) row.findViewById(R.id.roundTv)).getText().toString());
        assertEquals("红队", ((TextView) row.findViewById(R.id.leftNameTv)).getText().toString());
        assertEquals("+20", ((TextView) row.findViewById(R.id.statusTv)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.unreadView).getVisibility());

        // The first match list brings the one-time guide over MainActivity.
        SignedIn.await(() -> org.robolectric.Shadows.shadowOf(main.getApplication()).getLatestPopupWindow() != null);
        PopupWindow guide = org.robolectric.Shadows.shadowOf(main.getApplication()).getLatestPopupWindow();
        assertEquals("查看赛季奖品和进度", ((TextView) guide.getContentView().findViewById(R.id.bottomTip)
                .findViewById(R.id.tipTitleTv)).getText().toString());

        // Tapping the sign view sends the sign-in; points are expected to go from 0 to 10 and the
        // signed image to become visible.
        home.findViewById(R.id.signView).performClick();
        View signed = home.findViewById(R.id.signView).findViewById(R.id.signedImgV);
        SignedIn.await(() -> "10".equals(points.getText().toString()) && signed.getVisibility() == View.VISIBLE);
        // Signing in reached the 10-point prize, which shows as unread.
        SignedIn.await(() -> home.findViewById(R.id.unreadView).getVisibility() == View.VISIBLE);
    }
}
