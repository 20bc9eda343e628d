/*
 * Every address getter goes through url(), so one system property switches all five addresses at
 * once. The OAuth client values are constants, and the property never changes them.
 */
package com.bravalin.insait.httpclient;

import com.bravalin.insaitjoyball.BuildConfig;

/**
 * Server addresses and the OAuth client form values. The addresses come from BuildConfig; the
 * system property "insait.server" (e.g. http://127.0.0.1:8080/), when set, points them all at
 * that server instead.
 */
public class ApiBaseUrl {
    private static final String SERVER_PROPERTY = "insait.server";
    private static final String CLIENT_ID = "insait-app";
    private static final String CLIENT_SECRET = "insait-app-secret";
    private static final String SCOPE = "app";

    private static String url(String buildConfigUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        // An unset or empty property returns the BuildConfig address unchanged, without adding a
        // slash.
        if (server == null || server.isEmpty()) {
            return buildConfigUrl;
        }
        // Adds a trailing slash when missing, so relative paths can be appended: host:port becomes
        // host:port/.
        return server.endsWith("/") ? server : server + "/";
    }

    public static String getBaseUrl() {
        return url(BuildConfig.BASE_URL);
    }

    public static String getActivityUrl() {
        return url(BuildConfig.ACTIVITY_URL);
    }

    public static String getTutorialUrl() {
        return url(BuildConfig.TUTORIAL_URL);
    }

    public static String getShareBaseUrl() {
        return url(BuildConfig.SHARE_URL);
    }

    public static String logBaseUrl() {
        return url(BuildConfig.API_LOG_URL);
    }

    public static String getClientId() {
        return CLIENT_ID;
    }

    public static String getClientSecret() {
        return CLIENT_SECRET;
    }

    public static String getScope() {
        return SCOPE;
    }
}
