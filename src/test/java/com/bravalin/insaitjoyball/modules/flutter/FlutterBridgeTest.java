/*
 * Robolectric tests for the calls between native screens and the Flutter pages. Each test signs a
 * session in first and stops it afterwards. The tests build MainActivity, take a tab's
 * FlutterFragment by its tag and send methods on the "channelToNative" channel through that
 * engine's DartExecutor. They then check which native activity was started and with which extras,
 * what a tab badge shows, what came back on "channelToFlutter", or which toast appeared. `started`
 * and the await loops take intents off the application's started-activity queue, so the order of
 * the checks in a test matters.
 */
package com.bravalin.insaitjoyball.modules.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.MainActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.flutter.dialog.FlutterCheerActivity;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.setting.backpack.ShinBackpackActivity;
import com.bravalin.insaitjoyball.modules.sto.choice.StoShinActivity;
import com.bravalin.insaitjoyball.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.engine.dart.DartExecutor;

@RunWith(RobolectricTestRunner.class)
public class FlutterBridgeTest {
    /**
     * Session opened in signIn and closed in stop; every test gets its own, under the same phone
     * number.
     */
    private SignedIn signedIn;

    @Before
    public void signIn() throws Exception {
        // Config is set up before the session starts; the two steps run in this order before every
        // test.
        BaseApp.getInstance().initConfig(null);
        signedIn = SignedIn.start("13800000202");
    }

    @After
    public void stop() {
        // Runs after every test, even a failing one, so no session carries over into the next
        // test.
        signedIn.stop();
    }

    /**
     * Takes intents off the application's queue until one names the given class, and returns that
     * one. Intents that don't match are dropped for good. For a queue of [Shop, Backpack],
     * started(Backpack) discards Shop and returns Backpack. An empty queue ends in an
     * AssertionError.
     */
    static Intent started(Class<?> type) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        throw new AssertionError("not started: " + type);
    }

    /**
     * Builds a map from key and value pairs, so args("a", 1, "b", 2) gives {a=1, b=2}. A repeated
     * key keeps the later value. An odd count fails at kv[i + 1], and a key that is not a String
     * fails the cast.
     */
    static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void playTabRunsItsRouteWithTheSessionAndDartCallsReachNativeScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tag "f1" holds the play tab, as the initial route asserted below confirms.
        FlutterFragment play = (FlutterFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        DartExecutor dart = play.getFlutterEngine().getDartExecutor();
        assertEquals("/play", dart.getInitialRoute());
        // The first entrypoint argument must carry the signed-in user's id as a quoted JSON field.
        assertTrue(dart.getEntrypointArgs().get(0).contains("\"userId\":\"" + BaseApp.getInstance().getUserId_2() + "\""));
        // In this test setup the fragment's view is a TextView that shows "Flutter " followed by
        // the route.
        assertEquals("Flutter /play", ((TextView) play.requireView()).getText().toString());

        dart.invokeMethod("channelToNative", "shopPage", null);
        started(StoShinActivity.class);
        // defaultSelectedIndex 2 should arrive as the TAB_INDEX extra. The default of -1 makes a
        // missing extra fail the check.
        dart.invokeMethod("channelToNative", "backpackPage", args("defaultSelectedIndex", 2));
        assertEquals(2, started(ShinBackpackActivity.class).getIntExtra("TAB_INDEX", -1));
        dart.invokeMethod("channelToNative", "cheerPage", args("cheerPlayerId", "p9"));
        // cheerPlayerId from Dart is renamed to the playerId extra.
        assertEquals("p9", started(FlutterCheerActivity.class).getStringExtra("playerId"));
        dart.invokeMethod("channelToNative", "dynamicUnreadCount", args("unreadCount", 150));
        // 150 unread is more than two digits can show, so the badge on tab 2 must read "99+".
        SignedIn.await(() -> "99+".equals(((TextView) ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).getCustomView().findViewById(R.id.badgeTv)).getText().toString()));
    }

    @Test
    public void aSentPostRefreshesTheDynamicTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tag "f2" holds the dynamic tab, whose engine must later receive the refresh.
        FlutterFragment dynamic = (FlutterFragment) main.getSupportFragmentManager().findFragmentByTag("f2");
        DartExecutor dart = dynamic.getFlutterEngine().getDartExecutor();
        dart.invokeMethod("channelToNative", "sendDynamicPage", null);
        Intent send = started(FlutterDynamicSendActivity.class);
        // The send screen is built from the exact intent that was started, so its result can be
        // routed back.
        FlutterDynamicSendActivity sender = Robolectric.buildActivity(FlutterDynamicSendActivity.class, send).setup().get();
        sender.getFlutterEngine().getDartExecutor().invokeMethod("channelToNative", "goBack", args("success", true));
        assertTrue(sender.isFinishing());
        // Hands the sender's result code and intent back to MainActivity, as a return from the
        // started screen would.
        shadowOf(main).receiveResult(send, shadowOf(sender).getResultCode(), shadowOf(sender).getResultIntent());
        // The dynamic tab's engine must have received a "pageRefresh" call on "channelToFlutter".
        assertTrue(dart.received("channelToFlutter").stream().anyMatch(c -> "pageRefresh".equals(((io.flutter.plugin.common.MethodCall) c).method)));
    }

    @Test
    public void buyingAnUnknownBackpackItemShowsTheServerRefusal() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlutterFragment play = (FlutterFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        // No goods item has id 999999, so the server's refusal text must end up as the latest
        // toast.
        play.getFlutterEngine().getDartExecutor().invokeMethod("channelToNative", "backpackPurchase", args("playerGoodsId", 999999));
        SignedIn.await(() -> "not found: 999999".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cheerBuysWithWeChatPayAndAnUnpaidAnswerSaysCancelled() {
        // A plain Activity is the host, so the only started intent comes from startActivity with
        // player p9 and post post1.
        FlutterCheerActivity.startActivity(Robolectric.setupActivity(Activity.class), "p9", "post1");
        Intent intent = started(FlutterCheerActivity.class);
        org.robolectric.android.controller.ActivityController<FlutterCheerActivity> cheer =
                Robolectric.buildActivity(FlutterCheerActivity.class, intent).setup();
        DartExecutor dart = cheer.get().getFlutterEngine().getDartExecutor();
        // The player and the post both go into the initial route as query parameters.
        assertEquals("/dynamic/support?cheerPlayerId=p9&postId=post1", dart.getInitialRoute());

        dart.invokeMethod("channelToNative", "goodsPurchase", args("mallGoodsPoolId", 301, "quantity", 1));
        Intent[] pay = new Intent[1];
        // The one-element array lets the lambda keep the intent it took off the queue for the
        // checks below.
        SignedIn.await(() -> (pay[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), pay[0].getComponent().getClassName());
        // Pausing the cheer screen, running the WeChat pay screen and resuming the cheer screen
        // stands for leaving the app to pay and coming back unpaid. That return must show the
        // "用户取消支付" tip.
        cheer.pause();
        Robolectric.buildActivity(WXPayEntryActivity.class, pay[0]).setup();
        cheer.resume();
        assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
        // The toast count is recorded so a second return can be checked to add none.
        int toasts = ShadowToast.shownToastCount();
        cheer.pause().resume(); // back again without paying: no second tip
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
