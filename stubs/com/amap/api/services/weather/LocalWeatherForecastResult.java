// Stand-in for the AMap search SDK (location/POI/weather service): the answer to a forecast query (no forecasts are known).
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
    private final WeatherSearchQuery query;

    LocalWeatherForecastResult(WeatherSearchQuery query) {
        this.query = query;
    }

    public WeatherSearchQuery getForecastQuery() {
        return query;
    }
}
