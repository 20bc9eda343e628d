// Stand-in for the AMap search SDK (location/POI/weather service): keyword search over a given list of places, limited to a city and sorted by distance as asked.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PoiSearch {

    /** The places this stand-in knows, as the map service would; tests and setup add to it. */
    public static final List<PoiItem> KNOWN_POIS = Collections.synchronizedList(new ArrayList<>());

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private boolean cityLimit;
        private boolean distanceSort;
        private LatLonPoint location;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            // This stub keeps the category but never matches it in searchPOI, unlike AMap, which
            // narrows results to that type of place.
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return keyword;
        }

        public String getCity() {
            return city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public PoiResult searchPOI() throws AMapException {
        if (query == null || query.keyword == null || query.keyword.trim().isEmpty()) {
            throw new AMapException("invalid parameter", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        String needle = query.keyword.trim().toLowerCase(Locale.ROOT);
        List<PoiItem> matches = new ArrayList<>();
        synchronized (KNOWN_POIS) {
            for (PoiItem item : KNOWN_POIS) {
                if (!contains(item.getTitle(), needle) && !contains(item.getSnippet(), needle)) {
                    continue;
                }
                if (query.cityLimit && query.city != null && !query.city.isEmpty()
                        && !query.city.equals(item.getAdCode()) && !query.city.equals(item.getCityCode())
                        && !query.city.equals(item.getCityName())) {
                    continue;
                }
                matches.add(item);
            }
        }
        if (query.distanceSort && query.location != null) {
            final LatLonPoint centre = query.location;
            matches.sort((a, b) -> Double.compare(distance(centre, a), distance(centre, b)));
        }
        int size = Math.max(1, query.pageSize);
        int from = Math.max(0, (Math.max(1, query.pageNum) - 1) * size);
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < matches.size() && i < from + size; i++) {
            page.add(matches.get(i));
        }
        return new PoiResult(query, page, (matches.size() + size - 1) / size);
    }

    public void searchPOIAsyn() {
        new Thread(() -> {
            PoiResult result;
            int code;
            try {
                result = searchPOI();
                code = AMapException.CODE_AMAP_SUCCESS;
            } catch (AMapException e) {
                result = new PoiResult(query, new ArrayList<>(), 0);
                code = e.getErrorCode();
            }
            final PoiResult answer = result;
            final int rCode = code;
            main.post(() -> {
                if (listener != null) {
                    listener.onPoiSearched(answer, rCode);
                }
            });
        }, "poi-search").start();
    }

    private static boolean contains(String text, String needle) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(needle);
    }

    private static double distance(LatLonPoint centre, PoiItem item) {
        return item.getLatLonPoint() == null ? Double.MAX_VALUE : centre.distanceTo(item.getLatLonPoint());
    }
}
