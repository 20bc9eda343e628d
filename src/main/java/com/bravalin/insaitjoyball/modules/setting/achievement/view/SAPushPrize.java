package com.bravalin.insaitjoyball.modules.setting.achievement.view;

/**
 * A prize won in a season activity.
 */
public class SAPushPrize extends SAPushModel {
    private int saId;

    public int getSaId() {
        return saId;
    }
}
