/*
 * An area at the picker's third level, linked to its city by id. It inherits getId and getName
 * from Area.
 */
package com.bravalin.wheelpicker.entity;

/**
 * Third level of the address picker.
 */
public class County extends Area implements LinkageThird {
    private String cityId;

    public County() {
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
