// Stand-in for the QQ open SDK (sign-in/share service): answers as QQ would once the user agrees, with a token the backend stand-in takes as the QQ account's id.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    /** The QQ account that agrees to sign in; it is both the openid and the access token. */
    public static String signedInAccount = "qq-user-1";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        // Always true; the QQ SDK checks that QQ is installed.
        return true;
    }

    /**
     * No QQ screen opens and scope is ignored: the reply is posted to the main looper, reaching
     * onComplete after login returns.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", signedInAccount);
            response.put("access_token", signedInAccount);
            response.put("expires_in", "7776000");
        } catch (JSONException ignored) {
            // plain values cannot fail
        }
        MAIN.post(() -> listener.onComplete(response));
        return 0;
    }

    /** The share is taken as sent: the listener, when given, hears ret 0. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException ignored) {
            // plain values cannot fail
        }
        MAIN.post(() -> listener.onComplete(response));
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    /** Results are handed to the listener given to login/share, so no activity result carries one. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
