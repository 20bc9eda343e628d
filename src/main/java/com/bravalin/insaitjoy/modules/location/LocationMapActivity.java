/*
 * Extends the POI search screen so a tapped result is remembered, and the complete button returns
 * it to the caller with RESULT_OK.
 */
package com.bravalin.insaitjoy.modules.location;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;
import com.bravalin.insaitjoyball.R;

/**
 * The POI search screen for web pages: the place picked and completed comes back with RESULT_OK
 * as the PoiItem extra EXTRA_LOCATION_RESULT.
 */
public class LocationMapActivity extends LocationSearchActivity {

    public static final String EXTRA_LOCATION_RESULT = "LocationResult";

    private PoiItem mPickedPoi;

    public static void redirectForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LocationMapActivity.class), requestCode);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The base handling runs first; a later tap replaces the earlier pick.
        mPickedPoi = (PoiItem) parent.getItemAtPosition(position);
    }

    @Override
    public void onClick(View v) {
        // Until a result has been tapped, the complete button falls through to the base click
        // handling instead of finishing.
        if (v.getId() == R.id.search_btn_complete && mPickedPoi != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_LOCATION_RESULT, mPickedPoi);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onClick(v);
        }
    }
}
