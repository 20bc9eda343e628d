/*
 * Holds a snapshot of live weather for a location as display strings and maps the weather text to
 * a drawable icon. getWithLive copies the values from a LocalWeatherLive result from the map
 * service library. writeToParcel and the Parcel constructor move all nine fields in the same
 * order.
 */
package com.bravalin.insait.model.football.train;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.weather.LocalWeatherLive;
import com.bravalin.insait.model.BaseModel;
import com.bravalin.insaitjoyball.R;

public class WeatherModel extends BaseModel {
    public String province;    /*省份名*/
    public String city;    /*城市名*/
    public String adcode;    /*城市编码*/
    public String weather;    /*天气现象*/
    public String temperature;    /*实时气温，单位：摄氏度*/
    public String winddirection;    /*风向描述*/
    public String windpower;    /*风力级别，单位：级*/
    public String humidity;    /*空气湿度*/
    public String reporttime;    /*数据发布时间*/

    public WeatherModel() {
    }

    /**
     * Returns null for a null input rather than an empty model, so callers must check the result
     * before using it.
     */
    public static WeatherModel getWithLive(LocalWeatherLive localWeatherLive) {
        if (localWeatherLive == null) {
            return null;
        }

        final WeatherModel weatherModel = new WeatherModel();
        weatherModel.province = localWeatherLive.getProvince();
        weatherModel.city = localWeatherLive.getCity();
        weatherModel.adcode = localWeatherLive.getAdCode();
        weatherModel.weather = localWeatherLive.getWeather();
        weatherModel.temperature = localWeatherLive.getTemperature();
        weatherModel.winddirection = localWeatherLive.getWindDirection();
        weatherModel.windpower = localWeatherLive.getWindPower();
        weatherModel.humidity = localWeatherLive.getHumidity();
        return weatherModel;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    /**
     * Chooses an icon by testing the weather text for keywords in a fixed order, so the first
     * keyword found wins: 多云转晴 contains 晴 and gets the sunny icon even though 云 appears earlier in
     * the text. weather must be non-null.
     */
    public int getWeatherImgResId() {
        if (weather.contains("晴")) {
            return R.drawable.weather_sunny;
        } else if (weather.contains("云")) {
            return R.drawable.weather_cloudy;
        } else if (weather.contains("阴")) {
            return R.drawable.weather_overcast;
        } else if (weather.contains("雾")) {
            return R.drawable.weather_fog;
        } else if (weather.contains("雨")) {
            // 阵雨需要优先判断
            if (weather.contains("阵雨")) {
                // Text such as 雷阵雨 lands here, because 阵雨 is tested before the intensity words.
                return R.drawable.weather_rain_shower;
            } else if (weather.contains("小雨") || weather.contains("中雨")) {
                // 小雨 and 中雨 share the light-rain icon.
                return R.drawable.weather_light_rain;
            } else {
                // 其余雨情均按大雨处理
                return R.drawable.weather_heavy_rain;
            }
        } else if (weather.contains("雪")) {
            // This is reached only when the text has none of 晴, 云, 阴, 雾 or 雨, so mixed text like
            // 雨夹雪 never reaches the snow icons and gets the heavy-rain icon instead.
            if (weather.contains("阵雪")) {
                return R.drawable.weather_snow_shower;
            } else if (weather.contains("小雪") || weather.contains("中雪")) {
                return R.drawable.weather_light_snow;
            } else {
                // Any snow text without 阵雪, 小雪 or 中雪, such as 大雪 or 暴雪, gets the heavy-snow icon.
                return R.drawable.weather_heavy_snow;
            }
        } else {
            // Any text that matches none of the keywords above gets this fallback icon.
            return R.drawable.weather_other;
        }
    }

    public String getPercentHumidity() {
        // Appends a percent sign to the stored text, so 65 becomes 65%; a null humidity gives
        // null%.
        return String.format("%s%%", humidity);
    }

    public String getWindpower() {
        return windpower;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.adcode);
        dest.writeString(this.weather);
        dest.writeString(this.temperature);
        dest.writeString(this.winddirection);
        dest.writeString(this.windpower);
        dest.writeString(this.humidity);
        dest.writeString(this.reporttime);
    }

    protected WeatherModel(Parcel in) {
        this.province = in.readString();
        this.city = in.readString();
        this.adcode = in.readString();
        this.weather = in.readString();
        this.temperature = in.readString();
        this.winddirection = in.readString();
        this.windpower = in.readString();
        this.humidity = in.readString();
        this.reporttime = in.readString();
    }

    public static final Parcelable.Creator<WeatherModel> CREATOR = new Parcelable.Creator<WeatherModel>() {
        @Override
        public WeatherModel createFromParcel(Parcel source) {
            return new WeatherModel(source);
        }

        @Override
        public WeatherModel[] newArray(int size) {
            return new WeatherModel[size];
        }
    };
}
