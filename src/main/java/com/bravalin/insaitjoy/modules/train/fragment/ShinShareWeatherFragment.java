/*
 * Shows current weather and a location label in the share page's top area. showWeather and
 * setLocationText post their view updates through mHandler. The weather block is made visible only
 * when the showWeather task runs, so until data arrives it keeps whatever visibility the layout
 * gives it. Taps on the location row go to the host activity, and setLocationService asks the user
 * for coarse location permission on that activity.
 */
package com.bravalin.insaitjoy.modules.train.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bravalin.insait.model.football.train.WeatherModel;
import com.bravalin.insaitjoyball.R;

/**
 * 分享顶部天气
 */
public class ShinShareWeatherFragment extends BaseShinShareTopFragment {
    /**
     * Request code sent with the permission request; it comes back in the activity's
     * onRequestPermissionsResult to identify this request.
     */
    private static final int LOCATION_CODE = 1;
    public static ShinShareWeatherFragment newInstance() {
        return new ShinShareWeatherFragment();
    }
    protected RelativeLayout mWeatherLayout;
    protected ImageView mWeatherIconImg;
    protected TextView mWeatherNameTv;
    protected TextView mWeatherHumidityTv;
    protected TextView mWeatherWindTv;
    protected TextView mWeatherTemperatureTv;
    protected TextView mLocationTv;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.view_share_weather;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWeatherLayout = mCacheView.findViewById(R.id.layout_weather);
        mWeatherIconImg = mCacheView.findViewById(R.id.img_weather_icon);
        mWeatherNameTv = mCacheView.findViewById(R.id.tv_weather_name);
        mWeatherHumidityTv = mCacheView.findViewById(R.id.tv_weather_humidity);
        mWeatherWindTv = mCacheView.findViewById(R.id.tv_weather_wind);
        mWeatherTemperatureTv = mCacheView.findViewById(R.id.tv_weather_temperature);
        mLocationTv = mCacheView.findViewById(R.id.tv_weather_location);
        // The host activity must implement View.OnClickListener, or this cast throws
        // ClassCastException.
        mCacheView.findViewById(R.id.layout_weather_location).setOnClickListener((View.OnClickListener) getActivity());
    }

    public void showWeather(final WeatherModel weatherModel) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // weatherModel is read inside the posted task, so it must still hold its values
                // when the task runs, not just when showWeather is called.
                mWeatherIconImg.setImageResource(weatherModel.getWeatherImgResId());
                mWeatherNameTv.setText(weatherModel.getWeather());
                mWeatherHumidityTv.setText(weatherModel.getPercentHumidity());
                mWeatherWindTv.setText(weatherModel.getWindpower());
                mWeatherTemperatureTv.setText(weatherModel.getTemperature());
                mWeatherLayout.setVisibility(View.VISIBLE);
            }
        });

    }


    public void setLocationText(final String locationText) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLocationTv.setText(locationText);
            }
        });
    }


    private void setLocationService() {
        // The result arrives at the activity, not at this fragment, because the activity is what
        // is passed to ActivityCompat.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
    }


}
