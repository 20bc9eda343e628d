package com.bravalin.insaitjoyball.modules.home.sa;

/**
 * A match of a season activity as a player sees it.
 */
public class SaMatchPlayerModel {
    private int id;

    public int getId() {
        return id;
    }
}
