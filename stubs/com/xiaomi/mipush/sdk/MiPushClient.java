// Stand-in for Xiaomi push (push service): registers this device locally; no server is reached.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

public class MiPushClient {

    private static String regId;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            // A local random UUID; appId and appKey are ignored.
            regId = UUID.randomUUID().toString();
        }
    }

    public static String getRegId(Context context) {
        return regId;
    }
}
