/*
 * Runs Weibo login through the Weibo SDK. The constructor builds AuthInfo from the app key,
 * redirect URL and requested scopes, then creates and registers an IWBAPI. loginWeiBo calls
 * startAuth, which opens authorization. The host activity must pass its activity results to
 * onActivityResultData so the SDK can complete the flow. On success the token is stored and a
 * LoginActivity.LoginEvent is posted through EventBus on the UI thread.
 */
package com.bravalin.insait.modules.user.helper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.modules.user.LoginActivity;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class LoginWeiBoHelper {

    protected final String TAG = "LoginWeiBoHelper";
    protected Activity mActivity;

    /**
     * Passed to registerApp; the comma-separated string is the list of scopes requested.
     */
    protected AuthInfo mAuthInfo;

    /**
     * Token from the latest successful authorization; it is written only inside the UI-thread
     * runnable.
     */
    private Oauth2AccessToken mAccessToken;

    private IWBAPI mWBAPI;

    public LoginWeiBoHelper(Activity activity) {
        mActivity = activity;
        /**
         * 创建微博OpenAPI对象
         */
        mAuthInfo = new com.sina.weibo.sdk.auth.AuthInfo(mActivity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write," +
                        "friendships_groups_read,friendships_groups_write," +
                        "statuses_to_me_read,follow_app_official_microblog," +
                        "invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(mActivity);
        // The registration callbacks only log; nothing waits for them before authorize can be
        // called.
        mWBAPI.registerApp(mActivity, mAuthInfo, new SdkListener() {
            @Override
            public void onInitSuccess() {
                Log.d(TAG, "onInitSuccess: 微博sdk初始化成功");
            }

            @Override
            public void onInitFailure(Exception e) {
                Log.d(TAG, "onInitFailure: 微博sdk初始化失败");
            }
        });
    }

    public void onActivityResultData(int requestCode, int resultCode, Intent data) {
        if (mWBAPI != null) {
            // Hands the activity result to the SDK, which then calls the WbAuthListener given to
            // authorize.
            mWBAPI.authorizeCallback(mActivity, requestCode, resultCode, data);
        }
    }

    public void loginWeiBo() {
        startAuth();
    }

    private void startAuth() {
        mWBAPI.authorize(mActivity, new WbAuthListener() {
            @Override
            public void onComplete(final Oauth2AccessToken token) {
                // Storing the token and posting the event both happen on the UI thread, whatever
                // thread the SDK calls back on.
                mActivity.runOnUiThread(() -> {
                    mAccessToken = token;
                    mAccessToken.isSessionValid();
                    EventBus.getDefault().post(new LoginActivity.LoginEvent(LoginType.WeiBo).setSocialToken(mAccessToken.getAccessToken()).setSuccess(true));
                    Logger.e(TAG, "授权成功！");
                });
            }

            @Override
            public void onError(final UiError uiError) {
                // Shows the SDK's error message as a warning tip. Neither the error nor the cancel
                // path posts a LoginEvent.
                TipHelper.showWarnTip(mActivity, uiError.errorMessage);
                Logger.e(TAG, "授权失败！" + uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                Logger.e(TAG, "用户取消授权");
            }
        });
    }
}
