/*
 * Four strings exposed through getters only, with no setters. How the redirect type, app id and
 * redirect path combine is up to the code that reads them.
 */
package com.bravalin.insaitjoyball.modules.home.sa;

/**
 * An advertising banner: its image and where a tap leads (a mini program or a web page).
 */
public class SaAdModel {
    private String url;
    private String redirectType;
    private String appId;
    private String redirectPath;

    public String getUrl() {
        return url;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public String getAppId() {
        return appId;
    }

    public String getRedirectPath() {
        return redirectPath;
    }
}
