// Stand-in for the AMap search SDK (location/POI/weather service): looks the area up in the given live-weather reports, by adcode or city name.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeatherSearch {

    /** The live reports this stand-in knows, as the weather service would; tests and setup add to it. */
    public static final List<LocalWeatherLive> KNOWN_LIVE_WEATHER = Collections.synchronizedList(new ArrayList<>());

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    /**
     * The context is ignored and no request leaves the device in this stub, unlike the AMap SDK,
     * which queries its web service for the weather.
     */
    public WeatherSearch(Context context) {
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public WeatherSearchQuery getQuery() {
        return query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (q == null || q.getCity() == null || q.getCity().isEmpty()) {
                if (q != null && q.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
                    listener.onWeatherForecastSearched(new LocalWeatherForecastResult(q), AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                } else {
                    listener.onWeatherLiveSearched(new LocalWeatherLiveResult(q, null), AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                }
                return;
            }
            // Forecast queries always answer CODE_AMAP_NO_DATA here, while the AMap service
            // returns a forecast for a valid area.
            if (q.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
                listener.onWeatherForecastSearched(new LocalWeatherForecastResult(q), AMapException.CODE_AMAP_NO_DATA);
                return;
            }
            LocalWeatherLive found = null;
            synchronized (KNOWN_LIVE_WEATHER) {
                for (LocalWeatherLive live : KNOWN_LIVE_WEATHER) {
                    if (q.getCity().equals(live.getAdCode()) || q.getCity().equals(live.getCity())) {
                        found = live;
                        break;
                    }
                }
            }
            listener.onWeatherLiveSearched(new LocalWeatherLiveResult(q, found),
                    found != null ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_NO_DATA);
        });
    }
}
