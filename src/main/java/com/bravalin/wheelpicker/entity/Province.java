/*
 * An area at the picker's first level that holds its cities. getSeconds and getCities return the
 * same list object. That list starts empty until setCities replaces it.
 */
package com.bravalin.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * First level of the address picker.
 */
public class Province extends Area implements LinkageFirst<City> {
    private List<City> cities = new ArrayList<>();

    public Province() {
    }

    public Province(String areaName) {
        super(areaName);
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    @Override
    public List<City> getSeconds() {
        return cities;
    }
}
