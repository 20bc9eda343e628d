package com.bravalin.insaitjoyball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.bravalin.insaitjoyball.modules.flutter.FlutterDynamicSendActivity;
import com.bravalin.insaitjoyball.modules.setting.backpack.ShinBackpackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    private static void js(Object bridge, String name, Object... args) throws Exception {
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void loadsThePageAndItsJsCallsReachNativeScreens() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        BaseWebActivity.redirectTo(host, "http://127.0.0.1/pages/float", "", true, false);
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView view = web.findViewById(R.id.web_activity);
        assertEquals("http://127.0.0.1/pages/float", shadowOf(view).getLastLoadedUrl());
        Object bridge = shadowOf(view).getJavascriptInterface("Activity");

        js(bridge, "onShareScheduleToPost", "{\"id\":1}");
        assertEquals(FlutterDynamicSendActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        js(bridge, "onNaviBackpack");
        assertEquals(ShinBackpackActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.isFinishing());
    }
}
