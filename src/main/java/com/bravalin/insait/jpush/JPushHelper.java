/*
 * Static switches for the JPush service that always use the application instance, so callers need
 * no Context; resumePush turns delivery back on after stopPush.
 */
package com.bravalin.insait.jpush;

import com.bravalin.insaitjoyball.BaseApp;

import cn.jpush.android.api.JPushInterface;

/**
 * Turns the push service on and off for the app.
 */
public class JPushHelper {

    public static void resumePush() {
        JPushInterface.resumePush(BaseApp.getInstance());
    }

    public static void stopPush() {
        JPushInterface.stopPush(BaseApp.getInstance());
    }
}
