package com.bravalin.insaitjoyball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bravalin.insaitjoyball.modules.home.DynamicFlutterFragment;
import com.bravalin.insaitjoyball.modules.home.HomeFlutterFragment;
import com.bravalin.insaitjoyball.modules.home.PlayFlutterFragment;
import com.bravalin.insaitjoyball.modules.setting.MeSettingFragment;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.shin.ShinHomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private SignedIn signedIn;

    @After
    public void stop() {
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void startsWithFiveTabsRefreshAndUpdatePrompt() throws Exception {
        BaseApp.getInstance().initConfig(null);
        signedIn = SignedIn.start("13800000201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != null
                && signedIn.backend.log().stream().anyMatch(l -> l.contains("player-goods/player/"))
                && signedIn.backend.log().stream().anyMatch(l -> l.contains("home-float-btn")));
        Class<?>[] tabs = {HomeFlutterFragment.class, PlayFlutterFragment.class, DynamicFlutterFragment.class,
                ShinHomeFragment.class, MeSettingFragment.class};
        for (int i = 0; i < 5; i++) {
            main.getSupportFragmentManager().executePendingTransactions();
            assertEquals(tabs[i], main.getSupportFragmentManager().findFragmentByTag("f" + i).getClass());
        }
        String log = String.join("\n", signedIn.backend.log());
        assertTrue(log, log.contains("personal/player/app/players/") && log.contains("/jpush"));
        assertTrue(log, log.contains("joy-football/versions"));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        io.flutter.embedding.android.FlutterFragment home = (io.flutter.embedding.android.FlutterFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        SignedIn.await(() -> home.getFlutterEngine().getDartExecutor().received("channelToFlutter").stream()
                .anyMatch(c -> "userInfoUpdate".equals(((io.flutter.plugin.common.MethodCall) c).method)));
    }

    @Test
    public void theHomeAdShowsOnlyOnTheHomeTabAndOpensItsPage() throws Exception {
        BaseApp.getInstance().initConfig(null);
        signedIn = SignedIn.start("13800000207");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View ad = main.findViewById(R.id.homeAdView);
        SignedIn.await(() -> ad.getVisibility() == View.VISIBLE);
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals(View.GONE, ad.getVisibility());
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(0).select();
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.performClick();
        SignedIn.await(() -> true);
        android.content.Intent web = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/pages/float", web.getStringExtra(BaseWebActivity.EXTRA_ACTIVITY_URL));
    }

    @Test
    public void anIgnoredVersionIsNotOfferedAgain() throws Exception {
        BaseApp.getInstance().initConfig(null);
        signedIn = SignedIn.start("13800000206");
        Robolectric.buildActivity(MainActivity.class).setup();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(update.isShowing());
        assertEquals("10.1.0", com.bravalin.insaitjoyball.utils.UserSpUtils.getInstance().getString("UPLOAD_VERSION_PASSED", ""));

        Robolectric.buildActivity(MainActivity.class).setup();
        SignedIn.await(() -> signedIn.backend.log().stream().filter(l -> l.contains("joy-football/versions")).count() == 2);
        long end = System.currentTimeMillis() + 1000;
        SignedIn.await(() -> System.currentTimeMillis() > end);
        assertEquals(update, ShadowDialog.getLatestDialog());
    }
}
