package com.bravalin.insaitjoyball.modules.setting.achievement.view;

/**
 * A season-activity push shown as a banner; pushType is the push message type it came with.
 */
public class SAPushModel {
    private String bannerUrl;
    private String title;
    private String subTitle;
    private String pushType;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }
}
