/*
 * Robolectric tests of the training share screen, each reaching it the way a user does:
 * openShareScreen builds a performance page from a ShinTrainModel, clicks its top-right button and
 * starts the share activity from the intent that click recorded. The tests then drive the screen
 * through its views: picking an album photo and saving the image, opening the title editor,
 * locating weather and a nearby place through the location search, and choosing a field position
 * on the match page. Location, address and place results come from a simulated GPS fix, the
 * PlaceGeocoder shadow and static place and weather lists, all of which forgetPlaces clears after
 * each test.
 */
package com.bravalin.insaitjoy.modules.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.WeatherSearch;

import com.bravalin.insait.model.football.train.BalanceModel;
import com.bravalin.insait.model.football.train.ExplosivenessModel;
import com.bravalin.insait.model.football.train.Performance;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.model.football.train.SpeedModel;
import com.bravalin.insait.model.football.train.StaminaModel;
import com.bravalin.insait.model.football.train.StrengthModel;
import com.bravalin.insaitjoy.modules.location.LocationSearchActivity;
import com.bravalin.insaitjoy.modules.train.helper.PictureCaptureHelper;
import com.bravalin.insaitjoyball.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ShinShareActivityTest {

    /**
     * Runs after every test because these lists and the geocoder's address list are static, and
     * would otherwise carry one test's places and weather into the next.
     */
    @After
    public void forgetPlaces() {
        PoiSearch.KNOWN_POIS.clear();
        WeatherSearch.KNOWN_LIVE_WEATHER.clear();
        PlaceGeocoder.PLACE.clear();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theTrainingImageTakesTheOwnPhotoAndIsSavedToTheGallery() throws Exception {
        ShinShareActivity activity = openShareScreen();
        // The camera button shows a dialog whose first sheet button the test presses. The picked
        // picture is then handed over directly below rather than through a picker screen.
        activity.findViewById(R.id.btn_share_camera).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sheet_first).performClick(); // the album
        // A real 40x40 JPEG on disk, so the cut path given to the screen points at a decodable
        // image.
        File photo = File.createTempFile("own", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia picked = new LocalMedia(); // the picture selector hands the cropped photo to the capture helper
        picked.setCutPath(photo.getPath());
        // Reaches the activity's private presenter and the capture helper's private picture
        // callback by reflection. Renaming either field therefore breaks this test when it runs,
        // not when it compiles.
        Field presenter = ShinShareActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        Field callback = PictureCaptureHelper.class.getDeclaredField("mPictureCallback");
        callback.setAccessible(true);
        ((OnResultCallbackListener<LocalMedia>) callback.get(((ShinSharePresenter) presenter.get(activity)).getCapture()))
                .onResult(new ArrayList<>(Collections.singletonList(picked)));
        // Runs 100 ms of queued main-looper work so the picked photo can reach the image view
        // before the check.
        idle(100);
        assertNotNull(((ImageView) activity.findViewById(R.id.bg_weather)).getDrawable());

        activity.findViewById(R.id.shin_share_save).performClick();
        // Saving finishes after the click, so the loop waits up to 50 rounds of 100 ms (five
        // seconds of looper time) for a toast. If none ever shows, the assertion below compares
        // against null and fails.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) idle(100);
        assertEquals(activity.getString(R.string.tip_save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTitleAlertLetsTheKeyboardUp() {
        ShinShareActivity activity = openShareScreen();
        // Clicking the title area opens the editing dialog. Its window must not carry
        // FLAG_ALT_FOCUSABLE_IM, because that flag changes how the window works with the input
        // method, and the keyboard could stay down for its text field.
        activity.findViewById(R.id.layout_share_edit).performClick();
        int flags = ShadowDialog.getLatestDialog().getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /** The platform geocoder of this machine: the address of the place the test stands at. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * The addresses every geocoder lookup returns, whatever coordinates are asked for. The
         * same list object is returned each time, so filling it before the lookup is enough;
         * forgetPlaces empties it.
         */
        static final List<Address> PLACE = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            // Always reports a geocoder as available, so callers that check isPresent go on to
            // call getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores latitude, longitude and maxResults. With the one address a test adds, any
            // lookup yields that address; with none added, it yields an empty list.
            return PLACE;
        }
    }

    /**
     * Installs PlaceGeocoder for this test only, so the other tests here keep the default
     * geocoder.
     */
    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void theImageShowsTheLocatedWeatherThePlacePickedInTheSearchAndThePosition() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        // A GPS fix a short way from the place stored below. Its time is set to now so it reads as
        // a current fix.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        locations.simulateLocation(fix);
        // The address the geocoder returns. Its feature name is what tv_weather_location must
        // show, and its postal code equals the ad code 440305 used by the weather and the place.
        Address address = new Address(Locale.CHINA);
        address.setFeatureName("深圳湾");
        address.setPostalCode("440305");
        PlaceGeocoder.PLACE.add(address);
        // Live weather under the same ad code. Its weather name is what tv_weather_name is
        // asserted to show.
        WeatherSearch.KNOWN_LIVE_WEATHER.add(new LocalWeatherLive("广东", "深圳市", "440305", "晴", "26", "东南", "3", "60", ""));
        // A place about 0.01 degree from the fix, with the same ad code, whose name contains the
        // search query typed later.
        PoiItem stadium = new PoiItem("p1", new LatLonPoint(22.53, 113.94), "深圳湾体育中心", "滨海大道3001号");
        stadium.setAdCode("440305");
        PoiSearch.KNOWN_POIS.add(stadium);
        ShinShareActivity activity = openShareScreen();

        activity.findViewById(R.id.view_helper).performClick(); // the first-run helper starts the location
        // Runs half a second of looper time so the location, address and weather replies can land.
        idle(500);
        assertEquals("深圳湾", text(activity, R.id.tv_weather_location));
        assertEquals("晴", text(activity, R.id.tv_weather_name));

        // Tapping the location starts the search for a result and passes the located ad code as
        // ExtraAdCode.
        activity.findViewById(R.id.layout_weather_location).performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("440305", search.intent.getStringExtra("ExtraAdCode"));
        // Robolectric records started activities without launching them. So the test builds the
        // search page from the recorded intent, drives it, and feeds its result back with
        // receiveResult.
        LocationSearchActivity searchPage = Robolectric.buildActivity(LocationSearchActivity.class, search.intent).setup().get();
        ((SearchView) searchPage.findViewById(R.id.search_view)).setQuery("体育", false);
        ListView list = searchPage.findViewById(R.id.search_list);
        // The search answers later, so the list is waited on for up to five seconds of looper time
        // before its first row is clicked. If the list is still empty after that, getView fails.
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) idle(100);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        searchPage.findViewById(R.id.search_btn_complete).performClick();
        shadowOf(activity).receiveResult(search.intent, shadowOf(searchPage).getResultCode(), shadowOf(searchPage).getResultIntent());
        idle(100);
        assertEquals("深圳湾体育中心", text(activity, R.id.tv_weather_location));

        ((ViewPager) activity.findViewById(R.id.viewpage_content)).setCurrentItem(2); // swiped to the match page
        // Page index 2 is the match page. The position layout is clicked only after the swipe has
        // had 100 ms to settle.
        idle(100);
        activity.findViewById(R.id.layout_share_location).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        ShinLocationChooseActivity chooser = Robolectric.buildActivity(ShinLocationChooseActivity.class, choose.intent).setup().get();
        // Picks one position button and then confirms, so the chooser sets a result whose text the
        // share screen shows as the position.
        chooser.findViewById(R.id.btn_location_cf).performClick();
        chooser.findViewById(R.id.btn_location_comfirm).performClick();
        shadowOf(activity).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals(activity.getString(R.string.position_cf), text(activity, R.id.tv_share_location));
    }

    @Test
    public void confirmingThePositionPickerWithoutAChoiceKeepsItOpen() {
        ShinShareActivity activity = openShareScreen();
        ((ViewPager) activity.findViewById(R.id.viewpage_content)).setCurrentItem(2); // swiped to the match page
        idle(100);
        activity.findViewById(R.id.layout_share_location).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        ShinLocationChooseActivity chooser = Robolectric.buildActivity(ShinLocationChooseActivity.class, choose.intent).setup().get();
        chooser.findViewById(R.id.btn_location_comfirm).performClick(); // no position stored or picked
        assertFalse(chooser.isFinishing());
    }

    /** Opens the share screen the way the performance page does, with the permissions granted. */
    private static ShinShareActivity openShareScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Location and media permissions are granted up front, so permission checks on either
        // screen pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        ShinTrainModel train = new ShinTrainModel();
        train.setId("share1");
        // Start and end are 1,800,000 ms apart, a 30-minute session. The performance gets empty
        // models for all five sections, so none of them is null.
        train.setStartTime(1_700_000_000_000L);
        train.setEndTime(1_700_001_800_000L);
        train.setScore(81);
        Performance performance = new Performance();
        performance.setStamina(new StaminaModel());
        performance.setSpeed(new SpeedModel());
        performance.setExplosiveness(new ExplosivenessModel());
        performance.setBalance(new BalanceModel());
        performance.setStrength(new StrengthModel());
        train.setPerformance(performance);
        ShinPerformanceActivity performancePage = Robolectric.buildActivity(ShinPerformanceActivity.class,
                new Intent(app, ShinPerformanceActivity.class).putExtra(ShinPerformanceActivity.EXTRA_TRAIN_DATA, train)).setup().get();
        // The performance page's top-right button starts the share screen. Its recorded intent is
        // reused as is, so the share screen gets exactly the extras the real path passes.
        performancePage.findViewById(R.id.img_common_right).performClick();
        Intent share = shadowOf(performancePage).getNextStartedActivity();
        ShinShareActivity activity = Robolectric.buildActivity(ShinShareActivity.class, share).setup().get();
        // Runs half a second of queued main-looper work before any test touches the screen.
        idle(500);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        // Advances the paused main looper by the given time, running every task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
