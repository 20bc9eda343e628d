/*
 * Shows a shareable weather card by inflating view_share_weather into this vertical LinearLayout
 * and keeping references to its child views, which are later filled from a WeatherModel.
 * showWeather and setLocationText post their work to a main-looper Handler, so they can be called
 * from any thread and their updates apply on the UI thread in the order they were posted.
 * showWeather also sets the weather block to VISIBLE after filling it. A tap on the location area
 * is passed to the WeatherListener registered at the time of the tap, if there is one.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravalin.insait.model.football.train.WeatherModel;
import com.bravalin.insaitjoyball.R;

public class ShinShareWeatherView extends LinearLayout {

    protected ImageView mBgView;
    protected RelativeLayout mWeatherLayout;
    protected ImageView mWeatherIconImg;
    protected TextView mWeatherNameTv;
    protected TextView mWeatherHumidityTv;
    protected TextView mWeatherWindTv;
    protected TextView mWeatherTemperatureTv;
    protected TextView mLocationTv;

    /**
     * Bound to the main looper, so every Runnable posted below runs on the UI thread whichever
     * thread calls the public setters.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public ShinShareWeatherView(Context context) {
        super(context);
        initView(context, null);
    }

    public ShinShareWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ShinShareWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Unlike the posting setters, this changes the image on the calling thread. The null check
     * only matters before initView has run.
     */
    public void setBgImageURI(Uri uri){
        if(mBgView != null){
            mBgView.setImageURI(uri);
        }
    }

    /**
     * Every constructor calls this, so all view fields are set before any setter can run. attrs is
     * not read. Inflating with attachToRoot true makes the layout's views children of this view,
     * which is why findViewById on this works.
     */
    protected void initView(Context context, AttributeSet attrs){
        setOrientation(VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.view_share_weather, this, true);

        mBgView = findViewById(R.id.bg_weather);
        mWeatherLayout = findViewById(R.id.layout_weather);
        mWeatherIconImg = findViewById(R.id.img_weather_icon);
        mWeatherNameTv = findViewById(R.id.tv_weather_name);
        mWeatherHumidityTv = findViewById(R.id.tv_weather_humidity);
        mWeatherWindTv = findViewById(R.id.tv_weather_wind);
        mWeatherTemperatureTv = findViewById(R.id.tv_weather_temperature);
        mLocationTv = findViewById(R.id.tv_weather_location);

        View locationView  = findViewById(R.id.layout_weather_location);
        // mListener is read when the click happens rather than here, so a listener set after
        // construction still gets clicks; while it is null, clicks are ignored.
        locationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    mListener.onWeatherLocationClick();
                }
            }
        });
    }

    private WeatherListener mListener;

    /**
     * The model is read only inside the posted Runnable, so its getters run later on the UI
     * thread, and a null model fails there rather than at this call.
     */
    public void showWeather(final WeatherModel weatherModel){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mWeatherIconImg.setImageResource(weatherModel.getWeatherImgResId());
                mWeatherNameTv.setText(weatherModel.getWeather());
                mWeatherHumidityTv.setText(weatherModel.getPercentHumidity());
                mWeatherWindTv.setText(weatherModel.getWindpower());
                mWeatherTemperatureTv.setText(weatherModel.getTemperature());
                mWeatherLayout.setVisibility(VISIBLE);
            }
        });
    }

    public void setLocationText(final String locationText){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLocationTv.setText(locationText);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops location clicks from being forwarded.
     */
    public void setShinShareWeatherListener(WeatherListener listener){
        this.mListener = listener;
    }

    public interface WeatherListener{
        public void onWeatherLocationClick();
    }
}
