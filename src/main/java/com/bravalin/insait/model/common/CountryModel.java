/*
 * Plain data holder for a country. Gson fills provinces from the JSON key children, and the other
 * fields map by their own names.
 */
package com.bravalin.insait.model.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A country of the region list, with its provinces.
 */
public class CountryModel {
    public String id;
    public String name;
    public String enName;
    @SerializedName("children")
    public List<ProvinceModel> provinces;
}
