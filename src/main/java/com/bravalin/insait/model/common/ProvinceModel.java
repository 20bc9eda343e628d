/*
 * Holds one province of the region list; Gson fills cities from the JSON key children.
 */
package com.bravalin.insait.model.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A province of the region list, with its cities.
 */
public class ProvinceModel {
    public String id;
    public String name;
    public String enName;
    @SerializedName("children")
    public List<CityModel> cities;
}
