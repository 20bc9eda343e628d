/*
 * Searches AMap points of interest as the user types, lets the user tick one, and returns it to
 * the caller. The caller may pass an adcode and center coordinates as extras. Each non-blank text
 * change starts an asynchronous search, and its callback binds a new LocationSearchAdapter to the
 * returned list. The complete button returns the ticked PoiItem with RESULT_POI. Submitting the
 * query returns the typed keyword with RESULT_CODE_KEYWORDS. Cancel, or complete with nothing
 * ticked, just finishes without setting a result.
 */
package com.bravalin.insaitjoy.modules.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;

import java.util.List;

public class LocationSearchActivity extends BaseActivity  implements SearchView.OnQueryTextListener, PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Result codes passed to setResult, so the caller can tell a chosen POI from a plain keyword;
     * the EXTRA_ and KEY_ names are the intent keys for each.
     */
    public static  final int RESULT_POI = 101;
    public static  final int RESULT_CODE_KEYWORDS = 102;
    public static final int REQUEST_CODE = 100;
    public static final String EXTRA_POI = "ExtraPoiItem";

    public static final String EXTRA_SEARCH_LATITUDE = "ExtraLatitude";
    public static final String EXTRA_SEARCH_LONGITUDE = "ExtraLongitude";
    public static final String EXTRA_SEARCH_ADCODE = "ExtraAdCode";

    public static final String KEY_WORDS_NAME = "KeyWord";

    private SearchView mSearchView;
    private ListView mInputListView;

    private LocationSearchAdapter mIntipAdapter;
    /**
     * The list shown by the current adapter; the adapter holds the same reference, so clearing it
     * here empties the adapter too.
     */
    private List<PoiItem> mCurrentTipList;
    /**
     * The last tapped item. It stays set across later searches until another tap, so complete can
     * still return it after the list has changed.
     */
    private PoiItem mCurrentTip;

    private double mLatitude,mLongitude;
    private String mAdCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shin_activity_location_search);
        initSearchView();

        mAdCode=getIntent().getStringExtra(EXTRA_SEARCH_ADCODE);
        // Missing coordinate extras default to 0, which doRoutine treats as no search center.
        mLatitude=getIntent().getDoubleExtra(EXTRA_SEARCH_LATITUDE,0);
        mLongitude=getIntent().getDoubleExtra(EXTRA_SEARCH_LONGITUDE,0);


        mInputListView = findViewById(R.id.search_list);
        mInputListView.setOnItemClickListener(this);

        findViewById(R.id.search_btn_cancel).setOnClickListener(this);
        findViewById(R.id.search_btn_complete).setOnClickListener(this);
    }

    private void initSearchView() {
        mSearchView =  findViewById(R.id.search_view);
        mSearchView.setOnQueryTextListener(this); //设置监听
        // Together with onActionViewExpanded, this opens the search field already expanded so
        // typing can start immediately.
        mSearchView.setIconified(false);//设置是否处于收缩模式
        mSearchView.onActionViewExpanded();
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setSubmitButtonEnabled(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps before any result has arrived are ignored. A tap records the item and redraws the
        // list so its mark appears.
        if (mCurrentTipList != null) {
            mCurrentTip = (PoiItem) parent.getItemAtPosition(position);
            mIntipAdapter.setSelectedTip(mCurrentTip);
            mIntipAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Intent intent=new Intent();
        intent.putExtra(KEY_WORDS_NAME,query);
        setResult(RESULT_CODE_KEYWORDS,intent);
        finish();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Whitespace-only or null text never searches; it only empties the shown list. Every other
        // change starts a fresh search.
        if (!IsEmptyOrNullString(s)) {
            doPoiSearchAysnc(s, mAdCode, mLatitude, mLongitude);
        } else if (mIntipAdapter != null && mCurrentTipList != null) {
            mCurrentTipList.clear();
            mIntipAdapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_btn_cancel) {
            finish();
        } else if (v.getId() == R.id.search_btn_complete) {
            // With nothing ticked, finish runs without setResult, so the caller gets the default
            // result.
            if (mCurrentTip != null) {
                setResult(RESULT_POI, (new Intent()).putExtra(EXTRA_POI, mCurrentTip));
                finish();
            } else {
                finish();
            }
        }
    }

    public static boolean IsEmptyOrNullString(String s) {
        return (s == null) || (s.trim().length() == 0);
    }

    /**
     * The search is limited to the given adcode region (city may be null if the extra was absent)
     * and sorted by distance. It asks for page 1 with at most 20 items.
     */
    private void doPoiSearchAysnc(String keyWord, String city, double lat, double lon) {
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", city);//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setCityLimit(true);//设置搜索网络范围，true是限制在本地区搜索，false是全国，默认是false
        query.setDistanceSort(true);
        // The center is set only when both values are nonzero; for example, latitude 0 with
        // longitude 116 sets no center.
        if (lat != 0 && lon != 0) {
            query.setLocation(new LatLonPoint(lat, lon));//设置周边搜索的中心点
        }
        query.setPageSize(20);// 设置每页最多返回多少条poi item
        query.setPageNum(1);//设置查第一页
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);//设置数据返回的监听器
        poiSearch.searchPOIAsyn();//开始搜索
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A null result keeps the previous list; rCode is not examined.
        if (poiResult == null) {
            return;
        }
        mCurrentTipList = poiResult.getPois();//取得第一页的poiitem数据
        // Each result gets a new adapter that replaces the old one. mCurrentTip is not passed to
        // it, so no mark shows until the next tap.
        mIntipAdapter = new LocationSearchAdapter(getApplicationContext(), mCurrentTipList);
        mInputListView.setAdapter(mIntipAdapter);
        mIntipAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }
}
