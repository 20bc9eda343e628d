/*
 * Obtains a single high-accuracy AMap location fix for an Activity, then uses the fix's area code
 * to request live weather, and reports both through LocationHelperCallback. The constructor builds
 * and configures the client, startLocation asks for a fix, and onLocationChanged stores it in
 * mMapLocation, starts the asynchronous weather search and notifies the callback. The weather
 * listener later fills mWeatherModel and calls onWeatherChanged. The getters read this shared
 * state, so the coordinate and area-code getters depend on a successful fix having arrived, and
 * after destroyLocation releases the client, startLocation does nothing.
 */
package com.bravalin.insaitjoy.modules.train.helper;

import android.app.Activity;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.bravalin.insait.model.football.train.WeatherModel;
import com.bravalin.insaitjoyball.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LocationHelper implements AMapLocationListener {

    private static final String TAG = "LocationHelper";

    private final Activity mContext;
    private final LocationHelperCallback mCallback;
    /**
     * Set only by the live-weather listener after a successful search; null until then.
     */
    private WeatherModel mWeatherModel;
    /**
     * Place chosen by the caller; once set, it takes priority over the located area name in
     * getAoiName.
     */
    private PoiItem mPoiItem;
    /**
     * Holds the last fix whose error code was 0; failed fixes never replace it.
     */
    private AMapLocation mMapLocation;

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    public LocationHelper(Activity context, LocationHelperCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
        configLocationClient();
    }

    public void setPoiItem(PoiItem poiItem) {
        this.mPoiItem = poiItem;
    }

    public void startLocation() {
        // The client is null if construction threw in configLocationClient or after
        // destroyLocation, and then no fix is requested.
        if (mLocationClient != null){
            mLocationClient.startLocation();
        }
    }

    public void destroyLocation(){
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            // Clearing the reference makes later startLocation and destroyLocation calls do
            // nothing.
            mLocationClient = null;
        }
    }

    public String getAoiName() {
        // The caller's chosen place wins over the located area of interest; with neither
        // available, null is returned.
        if (mPoiItem != null) {
            return mPoiItem.getTitle();
        }
        if (mMapLocation != null) {
            return mMapLocation.getAoiName();
        }
        return null;
    }

    public String getAdCode() {
        // Reads the stored fix directly, so onLocationChanged must have stored one first; the
        // latitude and longitude getters have the same need.
        return mMapLocation.getAdCode();
    }

    public double getLatitude() {
        return mMapLocation.getLatitude();
    }

    public double getLongitude() {
        return mMapLocation.getLongitude();
    }

    public WeatherModel getWeather() {
        return mWeatherModel;
    }

    public AMapLocation getMapLocation() {
        return mMapLocation;
    }

    private void configLocationClient() {
        // Privacy display and consent flags are set before the client is constructed, which the
        // SDK checks when creating it.
        AMapLocationClient.updatePrivacyShow(mContext, true, true);
        AMapLocationClient.updatePrivacyAgree(mContext, true);
        try {
            mLocationClient = new AMapLocationClient(mContext);
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置返回逆地址信息
            mLocationOption.setNeedAddress(true);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One fix per startLocation call with caching off, so each call reports a fresh
            // position and any retry needs another startLocation call.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationCacheEnable(false);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
        } catch (Exception e) {
            // If construction throws, mLocationClient stays null and startLocation silently does
            // nothing.
            e.printStackTrace();
        }
    }

    /**
     * Requests live weather, not a forecast, for an area code; the result arrives later on the
     * listener, so this returns before mWeatherModel changes.
     */
    public void getWeatherWithCity(String adCode) throws AMapException {

        WeatherSearch search = new WeatherSearch(mContext);
        WeatherSearchQuery query = new WeatherSearchQuery(adCode, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        search.setQuery(query);
        search.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult result, int code) {
                Logger.d(TAG, "onWeatherLiveSearched: " + result);
                // A failed code or missing result keeps the previous weather and skips the
                // callback.
                if (code != AMapException.CODE_AMAP_SUCCESS || result == null) {
                    return;
                }
                mWeatherModel = WeatherModel.getWithLive(result.getLiveResult());
                // Notifies only when a model could be built from the live result.
                if (mWeatherModel != null && mCallback != null) {
                    mCallback.onWeatherChanged();
                }
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult result, int code) {
                // Only live queries are issued, so forecast results are just logged.
                Logger.d(TAG, "onWeatherForecastSearched: " + result);
            }
        });
        search.searchWeatherAsyn();

    }

    /**
     * Counts retries after failed fixes over the helper's whole life; it is never reset.
     */
    private int retryCount = 0;
    //定位回调
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源
                double latitude = amapLocation.getLatitude();//获取纬度
                double longitude = amapLocation.getLongitude();//获取经度

                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间

                amapLocation.getAddress();//地址
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                String adCode = amapLocation.getAdCode();//地区编码

                // Stored before the callback runs, so getter calls made from onLocationChanged see
                // this fix.
                mMapLocation = amapLocation;
                try {
                    getWeatherWithCity(adCode);
                } catch (AMapException e) {
                    e.printStackTrace();
                }

                if (mCallback != null) {
                    mCallback.onLocationChanged();
                }
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                Log.e("AmapError", "location detail:" + amapLocation.getLocationDetail());

                // The post-increment allows one retry: on the first failure 0 < 1 restarts
                // location and sets the count to 1; on the second, 1 < 1 is false, so no further
                // retry happens.
                if (retryCount++ < 1) {
                    startLocation();
                }
            }
        }
    }


    /**
     * Implemented by the hosting screen; onLocationChanged fires after each successful fix and
     * onWeatherChanged after each successful live-weather result.
     */
    public interface LocationHelperCallback {
        void onLocationChanged();
        void onWeatherChanged();
    }
}
