// Stand-in for JPush's Huawei push plugin (push service): receives what Huawei push delivers; keeps the latest token.
package cn.jpush.android.service;

import com.huawei.hms.push.RemoteMessage;

public class PluginHuaweiPlatformsService {

    private String token;

    public void onNewToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onDeletedMessages() {
    }
}
