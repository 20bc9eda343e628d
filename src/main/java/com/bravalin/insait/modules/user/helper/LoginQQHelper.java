/*
 * Runs QQ login through the Tencent SDK. The constructor creates the Tencent instance and one
 * listener. onLoginQQAction starts login only if QQ is installed. The host activity must pass its
 * onActivityResult data to onActivityResultData so the SDK can deliver the result to that
 * listener. On completion the listener stores the openid and token on the Tencent instance and
 * posts a LoginActivity.LoginEvent through EventBus.
 */
package com.bravalin.insait.modules.user.helper;

import android.app.Activity;
import android.content.Intent;

import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.modules.user.LoginActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginQQHelper {
    protected final String TAG = "LoginQQHelper";

    private static final String APP_AUTHORITIES = "com.tencent.sample.fileprovider";
    protected Activity mActivity;
    private Tencent mTencent;
    /**
     * The same listener is given to login and to result forwarding, so the result reaches the
     * instance that started the login.
     */
    private BaseUiListener mIUiListener;
    protected UserInfo mUserInfo;

    public LoginQQHelper(Activity activity) {
        mActivity = activity;
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity, APP_AUTHORITIES);
        mIUiListener = new BaseUiListener();
    }

    public void onLoginQQAction() {
        // If QQ is missing, any progress dialog is dismissed and a qq_login_error warning is
        // shown; login is not attempted.
        if (!mTencent.isQQInstalled(mActivity)) {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(mActivity, R.string.qq_login_error);
        } else {
            mTencent.login(mActivity, "all", mIUiListener);
        }
    }

    /**
     * Must be called from the host activity's onActivityResult, or the listener never receives the
     * login response.
     */
    public void onActivityResultData(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
    }

    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            Logger.e(TAG, "response received");
            // A missing "openid", "access_token" or "expires_in" key throws JSONException, which
            // is caught and printed, so no event is posted.
            JSONObject object = (JSONObject) o;
            try {
                String openID = object.getString("openid");
                String accessToken = object.getString("access_token");
                String expires = object.getString("expires_in");
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                QQToken qqToken = mTencent.getQQToken();
                // The event carries the access token read back from QQToken after it was set, and
                // is marked as a success.
                EventBus.getDefault().post(new LoginActivity.LoginEvent(LoginType.QQ).setSocialToken(qqToken.getAccessToken()).setSuccess(true));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int i) {

        }
    }
}
