// Stand-in for the Weibo SDK (sign-in/share service): answers as Weibo would once the user agrees, with a token the backend stand-in takes as the Weibo account's id.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {

    /** The Weibo account that agrees to sign in; it is both the uid and the access token. */
    public static String signedInAccount = "weibo-user-1";

    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(Activity activity) {
        return new StandInWeibo();
    }

    private static class StandInWeibo implements IWBAPI {
        private final Handler main = new Handler(Looper.getMainLooper());
        private AuthInfo authInfo;
        private WeiboMultiMessage pendingShare;

        @Override
        public void registerApp(Context context, AuthInfo authInfo, SdkListener listener) {
            this.authInfo = authInfo;
            if (listener != null) {
                main.post(listener::onInitSuccess);
            }
        }

        @Override
        public void authorize(Activity activity, WbAuthListener listener) {
            if (authInfo == null) {
                main.post(() -> listener.onError(new UiError(-1, "sdk not registered", null)));
                return;
            }
            Oauth2AccessToken token = new Oauth2AccessToken();
            token.setUid(signedInAccount);
            token.setAccessToken(signedInAccount);
            token.setExpiresTime(System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
            main.post(() -> listener.onComplete(token));
        }

        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            // sign-in answers straight to the listener given to authorize
        }

        @Override
        public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            pendingShare = message;
        }

        /** Reports the last share: sent when it carried text or a picture, an error when it was empty, cancelled when none is pending. */
        @Override
        public void doResultIntent(Intent data, WbShareCallback callback) {
            WeiboMultiMessage share = pendingShare;
            pendingShare = null;
            if (share == null) {
                callback.onCancel();
            } else if (share.textObject == null && share.imageObject == null) {
                callback.onError(new UiError(-1, "empty share", null));
            } else {
                callback.onComplete();
            }
        }
    }
}
