/*
 * Receives Huawei HMS push callbacks and relays each one it overrides, except token errors, to a
 * single JPush Huawei plugin service, logging most events at error level under one tag. Token
 * errors go only to the HMS base implementation.
 */
package com.bravalin.insait.jpush.service;

import android.util.Log;

import cn.jpush.android.service.PluginHuaweiPlatformsService;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class MyPushService extends HmsMessageService {

    /**
     * One plugin instance is created per service object and receives every relayed token, message,
     * send result and deletion notice.
     */
    final PluginHuaweiPlatformsService service = new PluginHuaweiPlatformsService();
    private static final String TAG = "PushDemoLog";
    private static final String CODELABS_ACTION = "com.huawei.codelabpush.action";

    @Override
    public void onNewToken(String token) {
        Log.e(TAG, "onNewToken: " + token);
        service.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.e(TAG, "onMessageReceived: ");
        service.onMessageReceived(message);
    }

    @Override
    public void onMessageSent(String s) {
        Log.e(TAG, "onMessageSent: " + s);
        service.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        Log.e(TAG, "onSendError: " + s);
        service.onSendError(s, e);
    }

    @Override
    public void onDeletedMessages() {
        service.onDeletedMessages();
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
    }

}
