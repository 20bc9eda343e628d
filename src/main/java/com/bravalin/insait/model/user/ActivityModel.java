/*
 * Holds a points total, the points tied to an upgrade, a level and an upgrade flag as public
 * fields that can also be reached through getters and setters. The Integer fields stay null until
 * they are set.
 */
package com.bravalin.insait.model.user;

public class ActivityModel {
    public Integer points;
    public Integer upgradePoints;
    public Integer level;
    public boolean upgrade;

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public Integer getUpgradePoints() {
        return upgradePoints;
    }

    public void setUpgradePoints(Integer upgradePoints) {
        this.upgradePoints = upgradePoints;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }
}
