/*
 * Keeps one boolean per guide key in a private shared preferences file: a key reads false until
 * setNeedShowGuide stores true for it, so checkNeedShowGuide returns true only before that call.
 */
package com.bravalin.insaitjoyball.view.guide;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which guides have been shown, so each shows only once.
 */
public class GuidePref {
    private static final String PREF_NAME = "guide_pref";

    /** Marks the guide under this key as shown. */
    public static void setNeedShowGuide(Context context, String key) {
        prefs(context).edit().putBoolean(key, true).apply();
    }

    /** Whether the guide under this key has not been shown yet. */
    public static boolean checkNeedShowGuide(Context context, String key) {
        return !prefs(context).getBoolean(key, false);
    }

    private static SharedPreferences prefs(Context context) {
        // The application context is used, so any context gives the same file.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
