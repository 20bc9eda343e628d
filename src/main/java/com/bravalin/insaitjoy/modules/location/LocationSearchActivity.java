/*
 * A search screen that runs an AMap POI keyword search each time the query text changes, limited
 * to the city given by the ad code extra and sorted by distance from the extra coordinates when
 * both are non-zero. Each successful result replaces the list's adapter, and tapping a row marks
 * it as the selected item. The complete button returns that item under EXTRA_POI with RESULT_POI,
 * while submitting the query returns the raw text under KEY_WORDS_NAME with RESULT_CODE_KEYWORDS.
 * Cancel, or complete with nothing tapped, finishes without setting a result. Location permission
 * is requested only on the first resume.
 */
package com.bravalin.insaitjoy.modules.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bravalin.insaitjoy.modules.train.helper.LocationHelper;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.PermissionUtil;

import java.util.List;

public class LocationSearchActivity extends BaseActivity implements SearchView.OnQueryTextListener, PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener, View.OnClickListener {

    public static final String EXTRA_POI = "ExtraPoiItem";
    public static final String EXTRA_SEARCH_ADCODE = "ExtraAdCode";
    public static final String EXTRA_SEARCH_LATITUDE = "ExtraLatitude";
    public static final String EXTRA_SEARCH_LONGITUDE = "ExtraLongitude";
    public final static String KEY_WORDS_NAME = "KeyWord";
    public final static int REQUEST_CODE = 100;
    /**
     * RESULT_POI pairs with the EXTRA_POI extra; RESULT_CODE_KEYWORDS pairs with KEY_WORDS_NAME.
     */
    public final static int RESULT_POI = 101;
    public final static int RESULT_CODE_KEYWORDS = 102;

    private LocationSearchAdapter mIntipAdapter;
    /**
     * Null until the first successful search. It is the same list instance the adapter counts rows
     * from, so clearing it empties the view.
     */
    private List<PoiItem> mCurrentTipList;
    private ListView mInputListView;
    private String mAdCode;
    private double mLatitude;
    private double mLongitude;
    /**
     * Not reset when a new search replaces the list, so complete still returns the last tapped
     * item even if it is no longer shown.
     */
    private PoiItem mCurrentTip;
    private LocationHelper mLocationHelper;
    /**
     * Without this flag the permission request would run again on every resume, including the one
     * after the permission dialog closes.
     */
    private Boolean isFirstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        initSearchView();
        mAdCode = getIntent().getStringExtra(EXTRA_SEARCH_ADCODE);
        // A missing latitude or longitude defaults to 0, which doPoiSearchAsync treats as "no
        // location".
        mLatitude = getIntent().getDoubleExtra(EXTRA_SEARCH_LATITUDE, 0);
        mLongitude = getIntent().getDoubleExtra(EXTRA_SEARCH_LONGITUDE, 0);
        mInputListView = findViewById(R.id.search_list);
        mInputListView.setOnItemClickListener(this);
        findViewById(R.id.search_btn_cancel).setOnClickListener(this);
        findViewById(R.id.search_btn_complete).setOnClickListener(this);

        mLocationHelper = new LocationHelper(this, new LocationHelper.LocationHelperCallback() {
            @Override
            public void onLocationChanged() {
            }

            @Override
            public void onWeatherChanged() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isFirstLoad) {
            isFirstLoad = false;

            PermissionUtil.locationPermission(LocationSearchActivity.this, (granted, message) -> {
                // 开启定位
                if (granted) {
                    // Starts location only when the helper has no fix yet.
                    if (mLocationHelper.getMapLocation() == null) {
                        mLocationHelper.startLocation();
                    }
                }
            });
        }
    }

    private void initSearchView() {
        SearchView searchView = findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(this);
        searchView.setIconified(false);// 设置打开搜索图标
        searchView.onActionViewExpanded();// 设置展开后图标的样式
        searchView.setIconifiedByDefault(true);// 设置默认为缩小图标
        searchView.setSubmitButtonEnabled(false);// 设置显示搜索按钮
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mCurrentTipList != null) {
            // The item is read through the adapter, so it is the PoiItem drawn at that row.
            mCurrentTip = (PoiItem) parent.getItemAtPosition(position);
            mIntipAdapter.setSelectedTip(mCurrentTip);
            mIntipAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        Intent intent = new Intent();
        intent.putExtra(KEY_WORDS_NAME, s);
        setResult(RESULT_CODE_KEYWORDS, intent);
        finish();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Whitespace-only text counts as empty. For example, "  " clears the list instead of
        // searching.
        if (!IsEmptyOrNullString(newText)) {
            try {
                // Every change starts a separate asynchronous search, and earlier ones are not
                // cancelled.
                doPoiSearchAsync(newText, mAdCode, mLatitude, mLongitude);
            } catch (AMapException e) {
                e.printStackTrace();
            }
        } else {
            // Both are null before the first result, so clearing is skipped then.
            if (mIntipAdapter != null && mCurrentTipList != null) {
                mCurrentTipList.clear();
                mIntipAdapter.notifyDataSetChanged();
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_btn_cancel) {
            finish();
        } else if (v.getId() == R.id.search_btn_complete) {
            // With no row tapped, no result is set, so the caller receives the default cancelled
            // result.
            if (mCurrentTip != null) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_POI, mCurrentTip);
                setResult(RESULT_POI, intent);
            }
            finish();
        }

    }

    public static boolean IsEmptyOrNullString(String s) {
        return (s == null) || (s.trim().length() == 0);
    }

    private void doPoiSearchAsync(String keyword, String adCode, double latitude, double longitude) throws AMapException {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", adCode);
        query.setCityLimit(true);
        query.setDistanceSort(true);
        // Both values must be non-zero for the search point to be set. Otherwise the distance sort
        // has no reference point.
        if (latitude != 0 && longitude != 0) {
            query.setLocation(new LatLonPoint(latitude, longitude));
        }
        //每页显示20条
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        //查询第一页
        query.setPageNum(1);// 设置查第一页

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A failed or null result leaves the previous list and adapter in place.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
            return;
        }
        mCurrentTipList = poiResult.getPois();
        // A new adapter is built for each result, so the selection mark disappears until a row is
        // tapped again.
        mIntipAdapter = new LocationSearchAdapter(getApplicationContext(), mCurrentTipList);
        mInputListView.setAdapter(mIntipAdapter);
        mIntipAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
