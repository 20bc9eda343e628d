/*
 * An area at the picker's second level that stores its province id and its counties. getThirds and
 * getCounties return the same list object, so setCounties also changes what the picker's third
 * level sees.
 */
package com.bravalin.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Second level of the address picker.
 */
public class City extends Area implements LinkageSecond<County> {
    private String provinceId;
    /**
     * Starts empty, so getThirds returns a list even before setCounties is called.
     */
    private List<County> counties = new ArrayList<>();

    public City() {
    }

    public City(String areaName) {
        super(areaName);
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }

    @Override
    public List<County> getThirds() {
        return counties;
    }
}
