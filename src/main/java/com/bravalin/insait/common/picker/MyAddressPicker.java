package com.bravalin.insait.common.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bravalin.wheelpicker.entity.Area;
import com.bravalin.wheelpicker.entity.City;
import com.bravalin.wheelpicker.entity.County;
import com.bravalin.wheelpicker.entity.Province;
import com.bravalin.wheelpicker.picker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Province, city and county wheels, each following the one before it. The county is null when
 * the picked city has none.
 */
public class MyAddressPicker extends WheelPicker {
    private final List<Province> mProvinces;
    private boolean mHideProvince;
    private String[] mSelectedNames = new String[3];
    private NumberPicker mProvinceWheel;
    private NumberPicker mCityWheel;
    private NumberPicker mCountyWheel;
    private OnAddressPickListener mListener;

    public MyAddressPicker(Activity activity, List<Province> provinces) {
        super(activity);
        mProvinces = provinces == null ? new ArrayList<>() : provinces;
    }

    /** true: the first wheel is not shown, its preselected entry stays in force. */
    public void setHideProvince(boolean hideProvince) {
        mHideProvince = hideProvince;
    }

    public void setSelectedItem(String province, String city, String county) {
        mSelectedNames = new String[]{province, city, county};
    }

    public void setSelectedItem(Province province, City city) {
        setSelectedItem(province.getAreaName(), city.getAreaName(), null);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        mListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = makeRow();
        mProvinceWheel = addWheel(row);
        mCityWheel = addWheel(row);
        mCountyWheel = addWheel(row);
        mProvinceWheel.setVisibility(mHideProvince ? View.GONE : View.VISIBLE);
        setWheelLabels(mProvinceWheel, names(mProvinces), indexOf(mProvinces, mSelectedNames[0]));
        mProvinceWheel.setOnValueChangedListener((w, o, n) -> updateCities(null, null));
        mCityWheel.setOnValueChangedListener((w, o, n) -> updateCounties(null));
        updateCities(mSelectedNames[1], mSelectedNames[2]);
        return row;
    }

    private void updateCities(String city, String county) {
        List<City> cities = cities();
        setWheelLabels(mCityWheel, names(cities), indexOf(cities, city));
        updateCounties(county);
    }

    private void updateCounties(String county) {
        List<County> counties = counties();
        setWheelLabels(mCountyWheel, names(counties), indexOf(counties, county));
    }

    private List<City> cities() {
        List<City> cities = mProvinces.isEmpty() ? null : mProvinces.get(mProvinceWheel.getValue()).getCities();
        return cities == null ? new ArrayList<>() : cities;
    }

    private List<County> counties() {
        List<City> cities = cities();
        List<County> counties = cities.isEmpty() ? null : cities.get(mCityWheel.getValue()).getCounties();
        return counties == null ? new ArrayList<>() : counties;
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.getAreaName());
        }
        return names;
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; name != null && i < areas.size(); i++) {
            if (name.equals(areas.get(i).getAreaName())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onSubmit() {
        List<City> cities = cities();
        if (mListener == null || cities.isEmpty()) {
            return;
        }
        List<County> counties = counties();
        mListener.onAddressPicked(mProvinces.get(mProvinceWheel.getValue()), cities.get(mCityWheel.getValue()),
                counties.isEmpty() ? null : counties.get(mCountyWheel.getValue()));
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
