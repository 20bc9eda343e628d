/*
 * Static helpers that read package info and device identifiers, apply and test the UI language,
 * convert dp to pixels, and check location and camera availability. Most of them use MyApp's
 * application context, so no caller context is needed. resetAppLanguage updates both the passed
 * context and the application, so both resolve strings in the chosen language.
 */
package com.bravalin.insaitjoyball.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Camera;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;

import androidx.core.location.LocationManagerCompat;

import com.bravalin.insait.model.common.LanguageType;
import com.bravalin.insaitlib.MyApp;

import java.util.Locale;

/**
 * Device, app version and language helpers.
 */
public class DeviceUtil {

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing package gives an empty name, and getVersionCode gives 0, instead of throwing.
        return info != null ? info.versionName : "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID from Settings.Secure; on Android 8 and later it differs per app signing key
        // and per user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * Applies the language chosen at login (LOGIN_LANGUAGE) to the context and to the app:
     * English when English was chosen, simplified Chinese otherwise.
     */
    public static void resetAppLanguage(Context context) {
        // Any LanguageType other than English maps to simplified Chinese.
        Locale locale = LanguageType.getCurrent() == LanguageType.English ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        updateLocale(context.getResources(), locale);
        // The application resources are updated as well, because isChineseLocale reads the
        // application's configuration rather than the activity's.
        updateLocale(MyApp.Companion.getContext().getResources(), locale);
    }

    private static void updateLocale(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // updateConfiguration changes this Resources object in place; views that are already
        // inflated keep their text until they load it again.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** Whether the app currently shows Chinese. */
    public static boolean isChineseLocale() {
        // Reads the first locale of the app configuration, so after resetAppLanguage it follows
        // the chosen language; Locale.SIMPLIFIED_CHINESE has the language code zh.
        return "zh".equals(MyApp.Companion.getContext().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** Whether the phone's own language is Chinese, whatever the app shows. */
    public static boolean isChineseSystemLanguage() {
        return "zh".equals(Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage());
    }

    public static float dp2px(float dp) {
        // Uses the application's display metrics; for example, 10 dp at density 2.75 gives 27.5
        // px, which dp2pxInt rounds to 28.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, MyApp.Companion.getContext().getResources().getDisplayMetrics());
    }

    public static int dp2pxInt(float dp) {
        return Math.round(dp2px(dp));
    }

    public static boolean isLocationEnable() {
        return isLocationEnable(MyApp.Companion.getContext());
    }

    public static boolean isLocationEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as location being off.
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /**
     * A BLE scan needs location turned on before Android 12; from 12 on it needs no location.
     */
    public static boolean isBleLocationEnable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || isLocationEnable();
    }

    /** Tries to open the camera; false when it is missing or held by another app. */
    public static boolean cameraIsCanUse() {
        Camera camera = null;
        try {
            // Camera.open opens the first back-facing camera and returns null when there is none.
            // It throws RuntimeException when the camera is busy.
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            // Released in finally so that a successful test open does not leave the camera held.
            if (camera != null) {
                camera.release();
            }
        }
    }
}
