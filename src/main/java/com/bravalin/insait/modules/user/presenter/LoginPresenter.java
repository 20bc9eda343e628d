/*
 * Drives the login screen. Each user action goes to a UserInfoHelper, or first to a WeChat, QQ or
 * Weibo helper that later hands back a code or token for the server login. Results come back
 * through two callbacks that the constructor registers on the UserInfoHelper. Every successful
 * login ends in onLoginSuccess, which starts data sync and opens either the new-user screen or the
 * main screen. It then closes the one-click auth page and finishes the activity.
 */
package com.bravalin.insait.modules.user.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bravalin.insait.datasync.SyncHelper;
import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.user.NewUserActivity;
import com.bravalin.insait.modules.user.RegisterActivity;
import com.bravalin.insait.modules.user.helper.LoginQQHelper;
import com.bravalin.insait.modules.user.helper.LoginWeiBoHelper;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insait.modules.user.helper.UserInfoHelperCallback;
import com.bravalin.insait.modules.user.helper.UserLoginHelperCallback;
import com.bravalin.insait.modules.user.ui.ILoginView;
import com.bravalin.insaitjoyball.MainActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.wxapi.WeChatHelper;

public class LoginPresenter  {
    protected final String TAG = "LoginPresenter";
    private ILoginView mILoginView;
    private Activity mActivity;
    /**
     * Receives the account-check result and the result of every login route. Failures dismiss the
     * progress dialog here, while successes move on through onLoginSuccess or registration.
     */
    private UserLoginHelperCallback mUserLoginHelperCallback = new UserLoginHelperCallback() {
        @Override
        public void onResponseCheckAccount(int registerStatus) {
            TipHelper.dismissProgressDialog();
            if (mILoginView != null) {
                // A status of 1 reports a valid account, -1 produces no view call at all, and any
                // other value reports the account as invalid.
                if (registerStatus == 1) {
                    mILoginView.onValidAccount(true);
                } else if (registerStatus != -1 ) {
                    mILoginView.onValidAccount(false);
                }
            }
        }

        @Override
        public void onResponseLoginResult(LoginType loginType, boolean success, UserInfo userInfo, int errorCode) {
            switch (loginType) {
                case Email:
                case Phone:
                case OneClick:
                    if (success) {
                        // A null userInfo counts as a new user, so it is sent to the new-user
                        // screen.
                        onLoginSuccess(userInfo==null||userInfo.isNew);
                    } else {
                        TipHelper.dismissProgressDialog();
                        if (mILoginView != null) {
                            // Only 2105 and 2104 reach the view; any other error code just closes
                            // the dialog.
                            if (errorCode == 2105) {
                                mILoginView.onInValidPassword();
                            } else if (errorCode == 2104) {
                                mILoginView.onValidAccount(false);
                            }
                        }
                    }
                    break;

                case QQ:
                case WeChat:
                case WeiBo:
                    if (success) {
                        // A social login that returns no user id sends the user to registration
                        // instead of completing login. It passes the nickname when userInfo
                        // exists.
                        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                            RegisterActivity.redirectToAuth(mActivity, userInfo != null ? userInfo.getNickname() : null);
                        } else {
                            onLoginSuccess(false);
                        }
                    } else {
                        TipHelper.dismissProgressDialog();
                    }
                    break;
                default:
                    TipHelper.dismissProgressDialog();
                    break;
            }
        }
    };
    /************************** 登录前准备分割线 *********************************/
    private UserInfoHelper mUserInfoHelper;
    /**
     * Only saveUserInfoResult acts; the other two methods are empty.
     */
    protected UserInfoHelperCallback mUserInfoHelperCallback = new UserInfoHelperCallback() {

        @Override
        public void onEmailBindFacebookResult(boolean success, boolean registerRequest) {

        }

        @Override
        public void saveUserInfoResult(boolean success) {
            TipHelper.dismissProgressDialog();
            // 保存个人信息才算登录成功
            if (success) {
                onLoginSuccess(false);
            }
        }

        @Override
        public void saveUserBgImageResult(boolean success) {

        }
    };
    /************************** 以下是第三方登录相关 ****************************/
    protected WeChatHelper mWeChatHelper;
    /**
     * Cached WeChat code: once it is set, later WeChat taps log in with it directly instead of
     * opening WeChat again.
     */
    protected String mWxCode;
    protected LoginQQHelper mLoginQQHelper;
    protected LoginWeiBoHelper mLoginWeiBoHelper;

    /**
     * Both callbacks are attached here, before any request can be made through the helper.
     */
    public LoginPresenter(Activity activity, ILoginView loginView) {
        mActivity = activity;
        mILoginView = loginView;
        mUserInfoHelper = new UserInfoHelper(mActivity);
        mUserInfoHelper.setUserInfoHelperCallback(mUserInfoHelperCallback);
        mUserInfoHelper.setUserLoginHelperCallback(mUserLoginHelperCallback);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录的请求码
        if (requestCode == 11101) {
            if (null != mLoginQQHelper) {
                mLoginQQHelper.onActivityResultData(requestCode, resultCode, data);
            }
        }
        // Unlike the QQ helper, the Weibo helper gets every activity result whatever the request
        // code.
        if (null != mLoginWeiBoHelper) {
            mLoginWeiBoHelper.onActivityResultData(requestCode, resultCode, data);
        }
    }

    public void checkAccountExists(String accountString) {
        mUserInfoHelper.checkAccountExists(accountString);
    }

    public void onClickAccountLogin(String accountNumber, String password) {
        mUserInfoHelper.loginByAccount(accountNumber, password);
    }

    public void onClickCaptchaLogin(String phone, String verificationCodeString) {
        mUserInfoHelper.loginByCaptcha(phone, verificationCodeString);
    }

    public void onOneClickLogin(String token) {
        mUserInfoHelper.loginByOneClick(token);
    }


    /**
     * Synchronized so that concurrent calls cannot both create a WeChatHelper. The network check
     * comes first, so no login starts while offline.
     */
    public synchronized void onClickLoginWeChatAction() {
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(mActivity, R.string.NO_NETWORK);
            return;
        }

        if (!TextUtils.isEmpty(mWxCode)) {
            loginByWxCode(mWxCode);
            return;
        }

        if (mWeChatHelper == null) {
            mWeChatHelper = new WeChatHelper(mActivity);
        }

        mWeChatHelper.loginWeChat();
    }

    /**
     * Stores the code for reuse before sending it, then shows the progress dialog after the
     * request is issued; the QQ and Weibo paths show the dialog first.
     */
    public void loginByWxCode(String code) {
        mWxCode = code;
        mUserInfoHelper.loginServerByWxCode(mActivity, mWxCode);
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
    }


    public void onClickQQAction() {
        if (null == mLoginQQHelper) {
            mLoginQQHelper = new LoginQQHelper(mActivity);
        }
        mLoginQQHelper.onLoginQQAction();
    }

    public void loginByQQSocialToken(String socialToken) {
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        mUserInfoHelper.loginServerByQQ(mActivity, socialToken);
    }

    public void onClickWeiboAction() {
        if (null == mLoginWeiBoHelper) {
            mLoginWeiBoHelper = new LoginWeiBoHelper(mActivity);
        }
        mLoginWeiBoHelper.loginWeiBo();
    }

    public void loginByWeiBoSocialToken(String socialToken) {
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        mUserInfoHelper.loginServerByWeibo(mActivity, socialToken);
    }

    /**
     * Shared end of every successful login. Sync starts before navigation, and then the auth page
     * and this activity are closed.
     */
    public void onLoginSuccess(boolean isNew) {
        SyncHelper.getInstance().runSyncData();
        if (isNew) {
            // 新注册用户 进入信息填写界面
            NewUserActivity.redirectTo(mActivity);
        } else {
            // 老用户登录成功后 进入首页
            MainActivity.redirectTo(mActivity);
        }
        JVerificationInterface.dismissLoginAuthActivity();
        mActivity.finish();
    }
}
