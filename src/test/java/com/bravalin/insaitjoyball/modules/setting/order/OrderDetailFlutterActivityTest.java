/*
 * Robolectric test of OrderDetailFlutterActivity. It checks that the activity's FlutterFragment
 * runs an engine whose initial route carries the order id. It also checks that the activity
 * answers the copy and goBack calls that arrive on channelToNative. initConfig runs before signing
 * in, and the session is stopped after every test.
 */
package com.bravalin.insaitjoyball.modules.setting.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.engine.dart.DartExecutor;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailFlutterActivityTest {
    private SignedIn signedIn;

    @Before
    public void signIn() throws Exception {
        BaseApp.getInstance().initConfig(null);
        signedIn = SignedIn.start("13800000209");
    }

    @After
    public void stop() {
        signedIn.stop();
    }

    @Test
    public void orderDetailRunsItsOwnEngineAndCopiesTheOrderNumber() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // startFlutterActivity records the Intent on the host, and building the activity from that
        // Intent hands the order id 7 to the Flutter side.
        OrderDetailFlutterActivity.Companion.startFlutterActivity(host, 7);
        OrderDetailFlutterActivity detail = Robolectric.buildActivity(OrderDetailFlutterActivity.class,
                org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // The FlutterFragment is expected to be the activity's only fragment, at index 0.
        FlutterFragment fragment = (FlutterFragment) detail.getSupportFragmentManager().getFragments().get(0);
        DartExecutor dart = fragment.getFlutterEngine().getDartExecutor();
        // Order 7 must appear as the route /orderDetail?orderId=7 on the engine's DartExecutor.
        assertEquals("/orderDetail?orderId=7", dart.getInitialRoute());
        java.util.HashMap<String, Object> args = new java.util.HashMap<>();
        args.put("content", "NO123");
        // invokeMethod sends the call on channelToNative as if it came from Dart; copy with a
        // content argument must end in the success toast.
        dart.invokeMethod("channelToNative", "copy", args);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        dart.invokeMethod("channelToNative", "goBack", null);
        // goBack must finish the activity.
        org.junit.Assert.assertTrue(detail.isFinishing());
    }
}
