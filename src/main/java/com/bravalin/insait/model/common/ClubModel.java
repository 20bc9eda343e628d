/*
 * Plain data holder that pairs a club's name with its logo string, both public fields.
 */
package com.bravalin.insait.model.common;

/**
 * A club of the club list.
 */
public class ClubModel {
    public String name;
    public String logo;
}
