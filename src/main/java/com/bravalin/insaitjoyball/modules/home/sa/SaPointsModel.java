/*
 * Holds a single long points total, exposed through a getter only.
 */
package com.bravalin.insaitjoyball.modules.home.sa;

/**
 * A player's points in a season activity.
 */
public class SaPointsModel {
    private long points;

    public long getPoints() {
        return points;
    }
}
