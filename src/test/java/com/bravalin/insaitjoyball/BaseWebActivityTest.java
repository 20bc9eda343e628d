/*
 * Robolectric tests for the in-app web screen, each started through BaseWebActivity.redirectTo
 * from a plain host activity and then built from the intent the host started. The page's
 * JavaScript bridge is fetched from the shadow WebView under the name "Activity", and js calls its
 * methods by reflection, as the page would. The tests check the loaded URL, the native screens
 * that bridge calls open, a WebView setting, that script is evaluated only for URLs under the
 * app's activity URL, and that a place picked on the map screen reaches the page as JSON.
 */
package com.bravalin.insaitjoyball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.bravalin.insait.httpclient.ApiBaseUrl;
import com.bravalin.insaitjoy.modules.location.LocationMapActivity;
import com.bravalin.insaitjoyball.modules.flutter.FlutterDynamicSendActivity;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.setting.backpack.ShinBackpackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    /**
     * Calls the first method declared on the bridge's own class whose name and parameter count
     * match, with no check of parameter types; inherited methods are not searched. If no method
     * matches, it fails with an AssertionError carrying the method name.
     */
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
        // The exact URL passed to redirectTo must be the one loaded.
        assertEquals("http://127.0.0.1/pages/float", shadowOf(view).getLastLoadedUrl());
        Object bridge = shadowOf(view).getJavascriptInterface("Activity");

        // The argument is the JSON text the page would pass.
        js(bridge, "onShareScheduleToPost", "{\"id\":1}");
        assertEquals(FlutterDynamicSendActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        js(bridge, "onNaviBackpack");
        assertEquals(ShinBackpackActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // Opening the backpack screen also finishes the web screen.
        assertTrue(web.isFinishing());
    }

    @Test
    public void fileUrlsGetNoUniversalAccess() {
        Activity host = Robolectric.setupActivity(Activity.class);
        BaseWebActivity.redirectTo(host, "http://127.0.0.1/pages/float", "", true, false);
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView view = web.findViewById(R.id.web_activity);
        assertFalse(view.getSettings().getAllowUniversalAccessFromFileURLs());
    }

    @Test
    public void theTokenIsWrittenOnlyIntoTheAppsOwnPages() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // One URL under the app's activity URL and one outside it; only the first is expected to
        // get the script that writes the token.
        for (String url : new String[]{ApiBaseUrl.getActivityUrl() + "#/insait8", "https://news.example.org/match"}) {
            BaseWebActivity.redirectTo(host, url, "", true, false);
            BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            WebView view = web.findViewById(R.id.web_activity);
            // The client's history callback is called by hand with each URL, as the WebView would
            // call it when the page navigates.
            view.getWebViewClient().doUpdateVisitedHistory(view, url, false);
            // The expected value is whether the URL starts with the activity URL, the actual one
            // is whether any script was evaluated, and the URL is the failure message.
            assertEquals(url, url.startsWith(ApiBaseUrl.getActivityUrl()), shadowOf(view).getLastEvaluatedJavascript() != null);
        }
    }

    @Test
    public void thePlacePickedOnTheMapGoesToThePageWithItsDistrict() throws Exception {
        PoiItem place = new PoiItem("p1", new LatLonPoint(22.54, 113.95), "深圳湾体育中心", "滨海大道3001号");
        place.setAdName("南山区");
        place.setDirection("东北");
        // KNOWN_POIS is static, so the place is removed again before the assertion to keep it out
        // of other tests.
        PoiSearch.KNOWN_POIS.add(place);
        Activity host = Robolectric.setupActivity(Activity.class);
        BaseWebActivity.redirectTo(host, "http://127.0.0.1/pages/float", "", true, false);
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView view = web.findViewById(R.id.web_activity);
        js(shadowOf(view).getJavascriptInterface("Activity"), "onMapSelection");
        // The map screen is started for a result, so its result can be handed back to the web
        // screen below.
        Intent pick = shadowOf(web).getNextStartedActivityForResult().intent;
        LocationMapActivity map = Robolectric.buildActivity(LocationMapActivity.class, pick).setup().get();
        ((SearchView) map.findViewById(R.id.search_view)).setQuery("体育", false);
        ListView list = map.findViewById(R.id.search_list);
        SignedIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // performItemClick needs a row view, so one is built from the adapter for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        map.findViewById(R.id.search_btn_complete).performClick();
        // The map screen's result code and data go back to the web screen with the intent that
        // started it.
        shadowOf(web).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        PoiSearch.KNOWN_POIS.clear();
        // The district expected in the page's JSON is the adName set on the place above.
        assertTrue(shadowOf(view).getLastEvaluatedJavascript(), shadowOf(view).getLastEvaluatedJavascript().contains("\"district\":\"南山区\""));
    }
}
