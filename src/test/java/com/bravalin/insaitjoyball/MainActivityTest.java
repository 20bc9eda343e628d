/*
 * Robolectric tests of the main screen against a signed-in test backend, each signed in with its
 * own account. They check start-up work through the backend's request log and the five tab
 * fragments by their tags f0 to f4. They also check the dialogs shown on launch (the update offer,
 * a challenge popup, a team invite read from the clipboard) and the calls the Flutter tabs receive
 * on channelToFlutter or send on channelToNative. stop waits for replies still in flight before
 * stopping the backend.
 */
package com.bravalin.insaitjoyball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insaitjoy.modules.challenges.ChallengePopup;
import com.bravalin.insaitjoyball.modules.home.DynamicFlutterFragment;
import com.bravalin.insaitjoyball.modules.home.HomeFlutterFragment;
import com.bravalin.insaitjoyball.modules.home.PlayFlutterFragment;
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter;
import com.bravalin.insaitjoyball.modules.setting.MeSettingFragment;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.shin.ShinHomeFragment;
import com.bravalin.shinguard.activity.SGTeamListActivity;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamInfoPresenter;
import com.bravalin.shinguard.presenter.SGTeamPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by each test; when it is null there is nothing to stop.
     */
    private SignedIn signedIn;

    @After
    public void stop() throws Exception {
        if (signedIn == null) return;
        // Replies still on their way would otherwise fail against the stopped backend in the next test.
        SignedIn.awaitRepliesHandled();
        signedIn.stop();
    }

    @Test
    public void startsWithFiveTabsRefreshAndUpdatePrompt() throws Exception {
        BaseApp.getInstance().initConfig(null);
        signedIn = SignedIn.start("13800000201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Start-up runs asynchronously. The test waits until a dialog has shown and both the goods
        // and home float button requests have reached the backend before checking anything.
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != null
                && signedIn.backend.log().stream().anyMatch(l -> l.contains("player-goods/player/"))
                && signedIn.backend.log().stream().anyMatch(l -> l.contains("home-float-btn")));
        Class<?>[] tabs = {HomeFlutterFragment.class, PlayFlutterFragment.class, DynamicFlutterFragment.class,
                ShinHomeFragment.class, MeSettingFragment.class};
        // Tags f0 to f4 name the five tab fragments in tab order. Pending transactions run before
        // each lookup so that a fragment added late is still found.
        for (int i = 0; i < 5; i++) {
            main.getSupportFragmentManager().executePendingTransactions();
            assertEquals(tabs[i], main.getSupportFragmentManager().findFragmentByTag("f" + i).getClass());
        }
        String log = String.join("\n", signedIn.backend.log());
        // Start-up must also register the push id for the player, ask for versions, and leave the
        // update offer showing.
        assertTrue(log, log.contains("personal/player/app/players/") && log.contains("/jpush"));
        assertTrue(log, log.contains("joy-football/versions"));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        io.flutter.embedding.android.FlutterFragment home = (io.flutter.embedding.android.FlutterFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        // Waits until the home Flutter engine has received a userInfoUpdate call on
        // channelToFlutter.
        SignedIn.await(() -> home.getFlutterEngine().getDartExecutor().received("channelToFlutter").stream()
                .anyMatch(c -> "userInfoUpdate".equals(((io.flutter.plugin.common.MethodCall) c).method)));
    }

    @Test
    public void theHomeAdShowsOnlyOnTheHomeTabAndOpensItsPage() throws Exception {
        BaseApp.getInstance().initConfig(null);
        signedIn = SignedIn.start("13800000207");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View ad = main.findViewById(R.id.homeAdView);
        // The ad shows only after its data arrives, so its visibility is waited on. Selecting tab
        // 1 hides it and tab 0 shows it again.
        SignedIn.await(() -> ad.getVisibility() == View.VISIBLE);
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals(View.GONE, ad.getVisibility());
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(0).select();
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.performClick();
        SignedIn.await(() -> true);
        android.content.Intent web = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        // The ad opens the web screen at the backend's pages/float page.
        assertEquals(signedIn.backend.baseUrl() + "pages/float", web.getStringExtra(BaseWebActivity.EXTRA_ACTIVITY_URL));
    }

    @Test
    public void aCopiedTeamInviteOffersToJoinWhenTheAppComesToTheForeground() throws Exception {
        signedIn = SignedIn.start("13800000208");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamModel[] team = new TeamModel[1];
        // Creates a team as this user and then removes the user from it, so the invite below is
        // for a team the user is no longer in.
        new SGTeamInfoPresenter(host).uploadGroup("Rovers", null, model -> team[0] = model);
        SignedIn.await(() -> team[0] != null);
        boolean[] left = new boolean[1];
        SGTeamPresenter.instance().deletePlayer(BaseApp.getInstance().getUserId_2(), team[0].getTeamId(), ok -> left[0] = ok);
        SignedIn.await(() -> left[0]);
        ((ClipboardManager) BaseApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("",
                "复制本条消息，打开👉茵战👈APP，加入“Rovers”球队，球队邀请码【" + team[0].getInviteCode() + "】"));
        // Config is initialised only after the clipboard holds the invite text, which carries the
        // created team's invite code.
        BaseApp.getInstance().initConfig(null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The invite dialog is picked out of all shown dialogs by its title, because other dialogs
        // may be showing too. get() fails if none matches.
        Dialog invite = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_dialog_title) != null
                && "加入球队".equals(((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString())).findFirst().get();
        assertEquals("是否加入“Rovers”球队？", ((TextView) invite.findViewById(R.id.tv_dialog_message)).getText().toString());
        // Confirming must open the team list, and afterwards the team presenter knows the team
        // again.
        invite.findViewById(R.id.btn_dialog_confirm).performClick();
        SignedIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent teams = shadowOf(main).getNextStartedActivity();
        assertEquals(SGTeamListActivity.class.getName(), teams.getComponent().getClassName());
        assertNotNull(SGTeamPresenter.instance().getTeamById(team[0].getTeamId())); // as the backend lists the player's teams
    }

    @Test
    public void thePlayTabsRankingOpensTheSeasonsRankPage() throws Exception {
        BaseApp.getInstance().initConfig(null);
        signedIn = SignedIn.start("13800000211");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.await(() -> BaseApp.getInstance().getSaActivity() != null); // the season the home tab fetched
        io.flutter.embedding.android.FlutterFragment play = (io.flutter.embedding.android.FlutterFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        // Acts as the play tab's Flutter side asking native code for rankPage.
        play.getFlutterEngine().getDartExecutor().invokeMethod("channelToNative", "rankPage", null);
        Intent web;
        // Skips started activities until it reaches the web screen's intent. If starts run out
        // first, getNextStartedActivity returns null and the loop ends in a NullPointerException.
        while (!BaseWebActivity.class.getName().equals((web = shadowOf(main).getNextStartedActivity()).getComponent().getClassName())) { }
        // The rank URL must carry season id 1, the user id and the SEASON_SCORE tab.
        assertEquals(signedIn.backend.baseUrl() + "pages/season/rank?id=1&playerId=" + BaseApp.getInstance().getUserId_2() + "&tab=SEASON_SCORE",
                web.getStringExtra(BaseWebActivity.EXTRA_ACTIVITY_URL));
    }

    @Test
    public void theCurrentChallengePopsUpOnTheHomeTab() throws Exception {
        BaseApp.getInstance().initConfig(null);
        signedIn = SignedIn.start("13800000209");
        com.bravalin.insaitjoyball.utils.UserSpUtils.getInstance().putString("UPLOAD_VERSION_PASSED", "10.1.0"); // the update offer was turned down
        Robolectric.buildActivity(MainActivity.class).setup();
        // With version 10.1.0 stored as passed, the test waits for a ChallengePopup to be showing.
        SignedIn.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ChallengePopup && d.isShowing()));
    }

    @Test
    public void anEarnedAcceleratorShowsItsIconOnTheHomeTab() throws Exception {
        BaseApp.getInstance().initConfig(null);
        signedIn = SignedIn.start("13800000210");
        boolean[] signed = new boolean[1];
        SaActivityPresenter.signIn(BaseApp.getInstance(), 1, (ok, msg) -> signed[0] = true); // earns the season's 10-point prizes
        SignedIn.await(() -> signed[0]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        io.flutter.embedding.android.FlutterFragment home = (io.flutter.embedding.android.FlutterFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        // Waits for a buffImages call to Flutter whose urls argument includes the accelerator icon
        // under the backend's base URL.
        SignedIn.await(() -> home.getFlutterEngine().getDartExecutor().received("channelToFlutter").stream()
                .map(c -> (io.flutter.plugin.common.MethodCall) c).anyMatch(c -> "buffImages".equals(c.method)
                        && c.<java.util.List<?>>argument("urls").contains(signedIn.backend.baseUrl() + "goods/acc-icon.png")));
    }

    @Test
    public void anIgnoredVersionIsNotOfferedAgain() throws Exception {
        BaseApp.getInstance().initConfig(null);
        signedIn = SignedIn.start("13800000206");
        Robolectric.buildActivity(MainActivity.class).setup();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        // Cancelling the update offer must close it and store its version, 10.1.0, as passed.
        update.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(update.isShowing());
        assertEquals("10.1.0", com.bravalin.insaitjoyball.utils.UserSpUtils.getInstance().getString("UPLOAD_VERSION_PASSED", ""));

        Robolectric.buildActivity(MainActivity.class).setup();
        // The second launch asks for versions again, so the test waits for two versions requests
        // and then for every reply to be handled before counting dialogs.
        SignedIn.await(() -> signedIn.backend.log().stream().filter(l -> l.contains("joy-football/versions")).count() == 2);
        SignedIn.awaitRepliesHandled();
        // The last MessageAlert shown must still be the first launch's update dialog, which means
        // the second launch offered no new one.
        assertEquals(update, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MessageAlert).reduce((a, b) -> b).get()); // the challenge may pop up now
    }
}
