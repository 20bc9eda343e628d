/*
 * Parses a push payload into JReceiveEntity with Gson and posts it on the default EventBus. Empty,
 * malformed or typeless messages are dropped.
 */
package com.bravalin.insait.jpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands a pass-through push message (JSON with playerId, type and content) to the screens that
 * subscribe to JReceiveEntity.
 */
public class MessageDispatcher {
    private static final String TAG = "MessageDispatcher";

    public static void dispatch(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            JReceiveEntity entity = new Gson().fromJson(message, JReceiveEntity.class);
            // A message without a type is dropped, so subscribers can count on getType() being
            // non-null.
            if (entity != null && entity.getType() != null) {
                EventBus.getDefault().post(entity);
            }
        } catch (Exception e) {
            // Malformed JSON is logged together with the raw message and swallowed, so dispatch
            // never throws to its caller.
            Log.e(TAG, "dispatch: " + message, e);
        }
    }
}
