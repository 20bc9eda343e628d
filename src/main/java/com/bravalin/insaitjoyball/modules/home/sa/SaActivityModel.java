/*
 * Exposes the activity's id and entry URL through getters only; nothing here sets them.
 */
package com.bravalin.insaitjoyball.modules.home.sa;

/**
 * The current season activity (SA).
 */
public class SaActivityModel {
    private int id;
    private String entryUrl;

    public int getId() {
        return id;
    }

    public String getEntryUrl() {
        return entryUrl;
    }
}
