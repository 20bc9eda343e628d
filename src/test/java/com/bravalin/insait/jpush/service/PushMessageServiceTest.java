/*
 * Feeds push data messages straight into PushMessageService.processMessage against a live
 * MainActivity and a signed-in account, then checks what the screen shows. A gift push must raise
 * the gift popup, whose done button opens the backpack. A prize push must raise the season banner
 * dialog and lead to a has-shared request. With two banners, closing one must remove its page from
 * the banner's pager. Each test first initialises the app config and always stops the signed-in
 * session in finally, so a failure does not leave it running for the next test.
 */
package com.bravalin.insait.jpush.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.MainActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.setting.achievement.view.SAPushBannerView;
import com.bravalin.insaitjoyball.modules.setting.achievement.view.SaDonateGiftPopup;
import com.bravalin.insaitjoyball.modules.setting.backpack.ShinBackpackActivity;
import com.heytap.msp.push.mode.DataMessage;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PushMessageServiceTest {

    /**
     * Walks the view tree depth-first and reports whether any view of the given type is shown.
     * isShown also requires every ancestor to be visible, so an attached but hidden popup does not
     * count.
     */
    private static boolean shows(android.view.View view, Class<?> type) {
        if (type.isInstance(view) && view.isShown()) return true;
        if (!(view instanceof android.view.ViewGroup)) return false;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), type)) return true;
        }
        return false;
    }

    @Test
    public void aGiftPushShowsTheGiftPopupWhoseDoneOpensTheBackpack() throws Exception {
        BaseApp.getInstance().initConfig(null);
        SignedIn signedIn = SignedIn.start("13800000208");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The message JSON has a type field that selects the handling and a content field. For
            // the gift type the content is plain text.
            new PushMessageService().processMessage(main, new DataMessage("{\"type\":\"DONATE_GIFT\",\"content\":\"A gift from your team\"}"));
            SignedIn.await(() -> shows(main.getWindow().getDecorView(), SaDonateGiftPopup.class));
            // checkedPerformClick fails if the done button is not shown or not enabled, unlike
            // performClick, so the popup must really be up for the click to count.
            shadowOf(main.getWindow().getDecorView().<android.view.View>findViewById(R.id.doneBtn)).checkedPerformClick();
            assertEquals(ShinBackpackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void aPrizePushReachesMainAndShowsTheSeasonBanner() throws Exception {
        BaseApp.getInstance().initConfig(null);
        SignedIn signedIn = SignedIn.start("13800000205");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Waits until main has raised its first dialog, so the banner check below can only
            // match a dialog shown after it.
            SignedIn.await(() -> ShadowDialog.getLatestDialog() != null);
            // The content field is itself an escaped JSON array string with one entry per season,
            // each holding a saId and a banner image URL on the local host.
            String message = "{\"type\":\"SA_GAIN_NEW_PRIZE\",\"content\":\"[{\\\"saId\\\":1,\\\"bannerUrl\\\":\\\"http://127.0.0.1/b.png\\\"}]\"}";
            new PushMessageService().processMessage(main, new DataMessage(message));
            SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof SAPushBannerView
                    && ShadowDialog.getLatestDialog().isShowing());
            String log = String.join("\n", signedIn.backend.log());
            // The whole log is passed as the assertion message, so a missing has-shared call for
            // season 1 prints every request that was made.
            assertTrue(log, log.contains("/sa-activity/1/players/") && log.contains("/has-shared"));
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void closingOneOfTwoSeasonBannersTakesItsPageOffThePager() throws Exception {
        BaseApp.getInstance().initConfig(null);
        SignedIn signedIn = SignedIn.start("13800000209");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            SignedIn.await(() -> ShadowDialog.getLatestDialog() != null);
            String message = "{\"type\":\"SA_GAIN_NEW_PRIZE\",\"content\":\"[{\\\"saId\\\":1,\\\"bannerUrl\\\":\\\"http://127.0.0.1/a.png\\\"},"
                    + "{\\\"saId\\\":2,\\\"bannerUrl\\\":\\\"http://127.0.0.1/b.png\\\"}]\"}";
            new PushMessageService().processMessage(main, new DataMessage(message));
            SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof SAPushBannerView
                    && ShadowDialog.getLatestDialog().isShowing());
            ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.view_pager);
            // Pages reach the pager asynchronously. Both must be present before closing, so the
            // drop from 2 to 1 shows that exactly one page was removed.
            SignedIn.await(() -> pager.getChildCount() == 2);
            ShadowDialog.getLatestDialog().findViewById(R.id.closeBtn).performClick();
            assertEquals(1, pager.getChildCount()); // the closed banner's page leaves the pager
        } finally {
            signedIn.stop();
        }
    }
}
