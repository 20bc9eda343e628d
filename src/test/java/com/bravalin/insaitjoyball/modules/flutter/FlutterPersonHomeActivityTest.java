/*
 * Checks that showPersonHome starts FlutterPersonHomeActivity and that the activity opens its
 * engine on a personal-page route built from the author, the visitor, the page and the action.
 */
package com.bravalin.insaitjoyball.modules.flutter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.ext.AppExtKt;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class FlutterPersonHomeActivityTest {
    private SignedIn signedIn;

    @Before
    public void signIn() throws Exception {
        BaseApp.getInstance().initConfig(null);
        signedIn = SignedIn.start("13800000203");
    }

    @After
    public void stop() {
        signedIn.stop();
    }

    @Test
    public void personHomeOpensOnTheRouteItsCallerBuilds() {
        Activity host = Robolectric.setupActivity(Activity.class);
        String me = BaseApp.getInstance().getUserId_2();
        // The same user id is passed as author and visitor, with page 1 and a null action.
        AppExtKt.showPersonHome(host, me, 1, null);
        android.content.Intent[] intent = new android.content.Intent[1];
        // The started intent is taken off the host's own queue and kept in the one-element array.
        SignedIn.await(() -> (intent[0] = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()) != null);
        FlutterPersonHomeActivity home = Robolectric.buildActivity(FlutterPersonHomeActivity.class, intent[0]).setup().get();
        // The null action comes through as an empty "action=" at the end of the route.
        assertEquals("/personalPage?authorId=" + me + "&visitorId=" + me + "&initialPage=1&action=",
                home.getFlutterEngine().getDartExecutor().getInitialRoute());
    }
}
