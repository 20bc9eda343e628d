/*
 * Checks by package name whether an app is installed, and keeps Instagram's package name as a
 * constant.
 */
package com.bravalin.insaitjoyball.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class CheckApkExist {

    public static final String instagramPkgName = "com.instagram.android";

    /** Whether the app with this package name is installed. */
    public static boolean checkApkExist(Context context, String packageName) {
        // A null or empty name returns false without asking the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Absence shows up as NameNotFoundException, which becomes false. On Android 11 and
            // later, an installed app that the manifest does not declare as visible is reported
            // the same way.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
