/*
 * Plain data holder for a city: an id, a display name and an English name, all public strings.
 */
package com.bravalin.insait.model.common;

/**
 * A city of the region list.
 */
public class CityModel {
    public String id;
    public String name;
    public String enName;
}
