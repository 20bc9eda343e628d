/*
 * Robolectric tests of HomeActivity's bottom tabs, its football and shin guard home screens, and
 * its push and shared-page handling, each run between SignedIn.start and stop. Tests save a device
 * type through DeviceModuleHelper before building the activity, switch screens by selecting
 * TabLayout tabs, and use shown to wait for a fragment to be attached. Navigation is checked
 * through the intents that Robolectric records, and backend calls through the request log of
 * signedIn.backend.
 */
package com.bravalin.insait.modules.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.home.fragment.HomeFragment;
import com.bravalin.insait.modules.home.fragment.RankFragment;
import com.bravalin.insait.modules.home.fragment.MeSettingFragment;
import com.bravalin.insait.modules.home.fragment.RecordFragment;
import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.jpush.JPushEventActivity;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper;
import com.bravalin.insait.modules.setting.InvitationActivity;
import com.bravalin.insaitjoy.modules.MyShinFragment;
import com.bravalin.insaitjoy.modules.ble.ui.bind.ShinBindActivity;
import com.bravalin.insaitjoy.modules.history.activity.ShinHistoryFragment;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.BallBleConnectActivity;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;


import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import static com.bravalin.insaitjoyball.modules.setting.SignedIn.await;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private SignedIn signedIn;

    @Before
    public void signIn() throws Exception {
        signedIn = SignedIn.start("13900000021");
    }

    @After
    public void stop() {
        signedIn.stop();
    }

    @Test
    public void opensOnTheHomeTabAndSwitchesToTheRanking() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> true);
        TabLayout tabs = activity.findViewById(R.id.tablayout_home_bottom);
        // The tests use tab index 1 for the records, 3 for the ranking and 4 for the me tab.
        assertEquals(5, tabs.getTabCount());
        // HomeFragment is checked right after setup, without waiting.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment));

        tabs.getTabAt(3).select();
        // RankFragment can attach later than the selection, hence the await.
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RankFragment));
    }

    @Test
    public void eachTabShowsInTheContentCellNotInsideTheTabBar() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayout_home_bottom);
        tabs.getTabAt(3).select();
        View rank = shown(activity, RankFragment.class).requireView();
        // The rank view's direct parent must be the home content container, and the loop checks
        // each ancestor up to the root against the tab bar.
        assertEquals(R.id.layout_home_content, ((View) rank.getParent()).getId());
        for (View v = rank; v.getParent() instanceof View; v = (View) v.getParent()) {
            assertNotSame(tabs, v);
        }
    }

    /**
     * Waits until a fragment of the type is attached and returns the first one found; get cannot
     * fail, since the await has just found one.
     */
    private static <T extends Fragment> T shown(HomeActivity activity, Class<T> type) {
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void theFootballHomeCountsTrainingsAndConnectsTheBall() {
        DeviceModuleHelper.saveDeviceType(EDeviceType.FOOTBALL);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The expected text is the home_trainings format filled with a count of 0.
        String none = String.format(activity.getString(R.string.home_trainings), 0);
        await(() -> activity.findViewById(R.id.home_football_tv_level1) != null
                && none.equals(((TextView) activity.findViewById(R.id.home_football_tv_level1)).getText().toString()));
        TextView connect = activity.findViewById(R.id.home_football_view_button);
        assertEquals(activity.getString(R.string.sensor_button_connect), connect.getText().toString());

        // The connect button starts the ball's BLE connect screen.
        connect.performClick();
        assertEquals(BallBleConnectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theShinGuardHomeAsksToBindBeforeItSyncs() {
        DeviceModuleHelper.saveDeviceType(EDeviceType.SHINGUARD);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.shin_view_button) != null);
        assertEquals(activity.getString(R.string.device_shinguard_joy), ((TextView) activity.findViewById(R.id.shin_view_tv_name)).getText().toString());

        activity.findViewById(R.id.shin_view_button).performClick();
        // The click raises a MessageAlert, and confirming it starts the bind screen.
        MessageAlert alert = (MessageAlert) ShadowDialog.getLatestDialog();
        alert.findViewById(R.id.btn_dialog_confirm).performClick();
        assertEquals(ShinBindActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRecordTabShowsTheShinGuardHistory() {
        DeviceModuleHelper.saveDeviceType(EDeviceType.SHINGUARD);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tablayout_home_bottom)).getTabAt(1).select();
        RecordFragment record = shown(activity, RecordFragment.class);
        // ShinHistoryFragment is a child of RecordFragment, so RecordFragment's child fragment
        // manager is searched.
        await(() -> record.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShinHistoryFragment));
    }

    @Test
    public void theMeTabOpensTheDeviceInfoAndTheInvitation() {
        DeviceModuleHelper.saveDeviceType(EDeviceType.SHINGUARD);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tablayout_home_bottom)).getTabAt(4).select();
        MeSettingFragment me = shown(activity, MeSettingFragment.class);
        assertEquals(activity.getString(R.string.sensor_my_shinguard),
                ((TextView) me.requireView().findViewById(R.id.tv_device_manager_item_name)).getText().toString());

        // Recorded intents are taken in order, so the invitation's intent is checked before the
        // device entry is clicked.
        me.requireView().findViewById(R.id.layout_setting_invitation).performClick();
        assertEquals(InvitationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        me.requireView().findViewById(R.id.layout_device).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        // The recorded intent is built into DeviceInfoActivity to check the screen it opens.
        DeviceInfoActivity device = Robolectric.buildActivity(DeviceInfoActivity.class, info).setup().get();
        assertEquals(activity.getString(R.string.sensor_my_shinguard), ((TextView) device.findViewById(R.id.tv_common_titlebar_title)).getText().toString());
        await(() -> device.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyShinFragment));
        // Nothing was bound in this test, and the device screen must show the unpaired label.
        assertEquals(activity.getString(R.string.title_shin_unpaired), ((TextView) device.findViewById(R.id.tv_bind_type)).getText().toString());
    }

    @Test
    public void leavingTheMeTabBeforeTheStarCardStatsArriveDoesNotCrash() throws Exception {
        DeviceModuleHelper.saveDeviceType(EDeviceType.SHINGUARD);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayout_home_bottom);
        tabs.getTabAt(4).select();
        MeSettingFragment me = shown(activity, MeSettingFragment.class);
        // Waits for the me tab's own replies first, so that only the star card request is left in
        // flight.
        SignedIn.awaitRepliesHandled();

        me.requireView().findViewById(R.id.layout_setting_star_card).performClick();
        // The tab switch happens before awaitRepliesHandled, so the stats reply arrives after the
        // me tab is left.
        tabs.getTabAt(0).select(); // back to the home tab before the stats reply is in
        SignedIn.awaitRepliesHandled();
        // The stats request must have been sent; the test fails if handling its late reply throws.
        assertTrue(signedIn.backend.log().stream().anyMatch(l -> l.startsWith("GET /joy-shinguard/players/") && l.contains("/stats")));
    }

    @Test
    public void aPushKeyOpensItsActivityPageForThePlayer() {
        Bundle push = new Bundle();
        push.putString("pushKey", "spring-cup");
        // Set on the app before the activity is built, so HomeActivity finds the push during
        // startup.
        BaseApp.getInstance().setPushBundle(push);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Advances the main looper 300 ms so that delayed startup work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent event = shadowOf(activity).getNextStartedActivity();
        // Other activities may have been started first, so intents are skipped until the push
        // page's one.
        while (!JPushEventActivity.class.getName().equals(event.getComponent().getClassName())) {
            event = shadowOf(activity).getNextStartedActivity();
        }
        JPushEventActivity page = Robolectric.buildActivity(JPushEventActivity.class, event).setup().get();
        WebView web = page.findViewById(R.id.web_activity);
        // Expected at the backend's base URL, with the signed-in player's id as playerId.
        String expected = signedIn.backend.baseUrl() + "pages/spring?playerId=" + BaseApp.getInstance().getUserId_2();
        await(() -> expected.equals(shadowOf(web).getLastLoadedUrl()));
        web.getWebViewClient().doUpdateVisitedHistory(web, expected, false); // the page hands over the player's token
        String token = UserSpUtils.getInstance().getString("accessToken", "");
        // The token saved under "accessToken" must be written into the page's localStorage as
        // access_token.
        assertEquals("window.localStorage.setItem('access_token','" + token + "');", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void thePagesShareCallFromTheBridgeThreadOpensTheShareSheet() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the page directly with the key, without a push bundle.
        JPushEventActivity.redirectWithKey(host, "spring-cup");
        JPushEventActivity page = Robolectric.buildActivity(JPushEventActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.web_activity);
        SignedIn.awaitRepliesHandled();
        // Fetches the object registered on the WebView under the name "Activity".
        JPushEventActivity.JavaScriptInterface bridge = (JPushEventActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("Activity");
        // the WebView calls the page's Activity.share() on a thread of its own
        Throwable[] failed = new Throwable[1];
        Thread binder = new Thread(() -> {
            try {
                bridge.share();
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        binder.start();
        // join makes sure any exception from the call has been captured before the assertion.
        binder.join();
        assertNull(failed[0]);
        // Runs the work the call posted to the main looper, where the share dialog is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_wechat) != null);
    }

}
