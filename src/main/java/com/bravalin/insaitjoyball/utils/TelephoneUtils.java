/*
 * Input checks for the app's forms, plus a connectivity check. Both validators reject null or
 * empty text before matching the whole string. isNetworkAvailable takes the application context
 * from MyApp, so callers pass no context.
 */
package com.bravalin.insaitjoyball.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.text.TextUtils;
import android.util.Patterns;

import com.bravalin.insaitlib.MyApp;

import java.util.regex.Pattern;

public class TelephoneUtils {

    /** Mainland mobile numbers: 11 digits starting with 1 and a second digit from 3 to 9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobilePhoneNum(String number) {
        // matches() needs the whole string to fit: 13812345678 passes, but +8613812345678 and a
        // number with spaces fail.
        return !TextUtils.isEmpty(number) && MOBILE.matcher(number).matches();
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Whether the active network can reach the internet. */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MyApp.Companion.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // With no active network, getActiveNetwork gives null, the capabilities come back null,
        // and the result is false.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
