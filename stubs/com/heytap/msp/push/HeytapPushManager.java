// Stand-in for OPPO (HeyTap) push (push service): registers this device locally and answers through the given callback.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {

    private static boolean initialized;
    private static String registerId;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean needLog) {
        initialized = true;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (!initialized) {
            if (callback != null) {
                callback.onRegister(-1, null);
            }
            return;
        }
        if (registerId == null) {
            // The ID is a random UUID made on the device, unlike HeyTap push, which gets it from
            // its server.
            registerId = UUID.randomUUID().toString();
        }
        if (callback != null) {
            callback.onRegister(0, registerId);
        }
    }

    public static String getRegisterID() {
        return registerId;
    }

    public static void requestNotificationPermission() {
    }
}
