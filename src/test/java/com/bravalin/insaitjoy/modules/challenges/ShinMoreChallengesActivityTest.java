/*
 * Drives the challenge list screen through its two entry points against a signed-in session and
 * its local test backend. In the first test, the device type is saved as shin guard before the
 * home screen is built. Tapping the banner's more button then starts the list, and tapping its
 * only row starts the web event screen. In the second test, an announcement in the backend's data
 * gets a popup image before the main screen loads. The update prompt must be dismissed before that
 * popup can appear. A message on the Flutter channel then opens the same list under the title the
 * server sends. Each test starts its own session, and the after-hook stops it.
 */
package com.bravalin.insaitjoy.modules.challenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.jpush.JPushEventWebActivity;
import com.bravalin.insait.modules.home.activity.HomeActivity;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.MainActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import backend.Backend;
import io.flutter.embedding.android.FlutterFragment;

@RunWith(RobolectricTestRunner.class)
public class ShinMoreChallengesActivityTest {
    /**
     * Session created inside each test; it stays null if a test fails before starting it, hence
     * the null check on teardown.
     */
    private SignedIn signedIn;

    @After
    public void stop() {
        if (signedIn != null) signedIn.stop();
    }

    @Test
    public void theShinHomeBannersMoreListsTheChallengesAndOpensTheTappedOne() throws Exception {
        signedIn = SignedIn.start("13900000131");
        // Saved before the home screen is built, so that the screen lays out its shin guard
        // variant with the challenge banner.
        DeviceModuleHelper.saveDeviceType(EDeviceType.SHINGUARD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The banner stub only becomes visible once the announcements have loaded, so the more
        // button is not tapped before then.
        SignedIn.await(() -> home.findViewById(R.id.stub_activity) != null
                && home.findViewById(R.id.stub_activity).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.btn_img_more).performClick();
        // The intent that the more button queued on the home shadow is replayed to build the list
        // screen, as the app would have launched it.
        ShinMoreChallengesActivity activity = Robolectric.buildActivity(ShinMoreChallengesActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("活动", ((TextView) activity.findViewById(R.id.tv_common_title)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.recycler_challenge);
        assertEquals(1, list.getAdapter().getItemCount()); // the released operation announcement
        // RecyclerView only creates view holders during layout, so without a measure and layout
        // pass, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("春季杯报名", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_name)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(JPushEventWebActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void aHomeChallengeWithAPopupOpensFromItAndFlutterActivePageListsTheChallengesUnderTheServersTitle() throws Exception {
        // Initialises the app config before the session starts so that the main screen's startup
        // checks, including the update prompt, run as they do on launch.
        BaseApp.getInstance().initConfig(null);
        signedIn = SignedIn.start("13900000132");
        // The backend's private data field is read by reflection so that its announcements array
        // can be changed in place before any request is served.
        Field data = Backend.class.getDeclaredField("data"); // the server's announcement 32 carries a popup image
        data.setAccessible(true);
        // Index 1 is the second announcement in the backend's array; giving it a popupUrl makes it
        // qualify for the home popup.
        JsonObject speed = ((JsonObject) data.get(signedIn.backend)).getAsJsonArray("announcements").get(1).getAsJsonObject();
        speed.addProperty("popupUrl", signedIn.backend.baseUrl() + "banners/speed-popup.png");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Both conditions are needed: the home announcements request must have been made, and the
        // update alert must be up, because the popup is held back while that alert shows.
        SignedIn.await(() -> signedIn.backend.log().contains("GET /joy-shinguard/announcements?displayOnHome=true&released=true")
                && BaseApp.getInstance().isAlertShowing()); // the update prompt keeps the challenge back
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick(); // ignore this version
        // Pausing and resuming runs the main screen's resume path again, which is where the
        // held-back challenge popup gets its next chance to show.
        controller.pause().resume();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof ChallengePopup);
        Dialog popup = ShadowDialog.getLatestDialog();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // what the start opened
        popup.findViewById(R.id.contentImgV).performClick();
        assertFalse(popup.isShowing());
        assertEquals(JPushEventWebActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The first page of the main screen's pager is a Flutter fragment; the method call on its
        // engine mimics Dart sending the activePage request to native code.
        FlutterFragment homeTab = (FlutterFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        homeTab.getFlutterEngine().getDartExecutor().invokeMethod("channelToNative", "activePage", null);
        // Uses peek so the awaited intent is not consumed and can still be taken to build the list
        // screen.
        SignedIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ShinMoreChallengesActivity activity = Robolectric.buildActivity(ShinMoreChallengesActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("本周挑战赛开启", ((TextView) activity.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_challenge)).getAdapter().getItemCount());
    }
}
