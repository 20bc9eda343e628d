/*
 * Base type for the levels of the address picker, storing an id, a name and a zip code. getId and
 * getName return the id and the name so that subclasses satisfy the linkage interfaces. toString
 * returns the name, so pickers that label items by their string form show it.
 */
package com.bravalin.wheelpicker.entity;

/**
 * A named area of the address picker, with its id and postal code.
 */
public abstract class Area {
    private String areaId;
    private String areaName;
    private String zipcode;

    public Area() {
    }

    public Area(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public Object getId() {
        return areaId;
    }

    public String getName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
