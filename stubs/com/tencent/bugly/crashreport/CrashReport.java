// Stand-in for Tencent Bugly crash reporting (outside service): keeps its settings and sends nothing off this machine.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String appId;
    private static boolean debug;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
    }

    public static String getAppID() {
        return appId;
    }
}
