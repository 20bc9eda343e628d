/*
 * Checks that a place chosen from the location screen's search comes back to the caller. Two
 * points of interest are placed in the static KNOWN_POIS list of the PoiSearch class, and the
 * after-hook empties that list again. The screen is started for a result from a bare host
 * activity, and its search view gets a query. The main looper is then idled until results appear.
 * After a tap on the only match and the complete button, the result intent must carry that place
 * as a PoiItem parcelable.
 */
package com.bravalin.insaitjoy.modules.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.bravalin.insaitjoyball.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LocationMapActivityTest {

    @After
    public void forgetPlaces() {
        // KNOWN_POIS is static and outlives the test, so it is emptied to keep these places out of
        // later tests.
        PoiSearch.KNOWN_POIS.clear();
    }

    @Test
    public void thePlacePickedFromTheSearchComesBackAsLocationResult() {
        // Only the first entry's title contains the query used below, so the search should yield
        // exactly one row.
        PoiSearch.KNOWN_POIS.add(new PoiItem("p1", new LatLonPoint(22.54, 113.95), "深圳湾体育中心", "滨海大道3001号"));
        PoiSearch.KNOWN_POIS.add(new PoiItem("p2", new LatLonPoint(22.53, 113.93), "南山公园", "南山大道"));

        AppCompatActivity web = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // 14002 is the request code the host passes; the intent is read back from the host's queue
        // of started-for-result activities.
        LocationMapActivity.redirectForResult(web, 14002);
        Intent intent = shadowOf(web).getNextStartedActivityForResult().intent;
        LocationMapActivity activity = Robolectric.buildActivity(LocationMapActivity.class, intent).setup().get();

        SearchView searchView = activity.findViewById(R.id.search_view);
        searchView.setQuery("体育", false);
        ListView list = activity.findViewById(R.id.search_list);
        // Results arrive asynchronously, so the loop idles the main looper until the adapter has
        // rows or five wall-clock seconds pass.
        long end = System.currentTimeMillis() + 5_000;
        while ((list.getAdapter() == null || list.getAdapter().getCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getCount());
        // A real row view is obtained from the adapter so that the click handler receives a
        // non-null view.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        activity.findViewById(R.id.search_btn_complete).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        PoiItem result = shadow.getResultIntent().getParcelableExtra("LocationResult");
        assertEquals("深圳湾体育中心", result.getTitle());
    }
}
