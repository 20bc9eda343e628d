/*
 * Drives account registration from a screen: each public action checks the network, shows a
 * loading tip and hands the request to a RegisterHelper, whose single callback field receives the
 * results. The mNeedUserInfo flag is set before each registration request and read when the result
 * arrives. It chooses between opening the profile-creation screen and going straight to the main
 * screen. Social sign-up first checks whether the phone already has an account and, if it does,
 * asks the user to confirm binding instead of registering a new one.
 */
package com.bravalin.insait.modules.user.presenter;

import android.app.Activity;
import android.content.DialogInterface;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.model.common.RegisterSocialInfo;
import com.bravalin.insait.modules.user.ModifyUserInfoActivity;
import com.bravalin.insait.modules.user.helper.RegisterHelper;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insait.modules.user.ui.IRegisterView;
import com.bravalin.insaitjoyball.MainActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TipHelper;

/**
 * 注册页面Presenter
 */
public class RegisterPresenter {

    protected Activity mActivity;

    private IRegisterView mIRegisterView;
    private RegisterHelper mRegisterHelper;
    private boolean mNeedUserInfo;   //注册之后是否需要设置信息

    public RegisterPresenter(Activity activity, IRegisterView iRegisterView) {
        this.mActivity = activity;
        this.mIRegisterView = iRegisterView;
        // mRegisterHelperCallback is a field initializer, and Java runs those before the
        // constructor body, so the callback handed over on the next line is already built even
        // though it is declared further down.
        this.mRegisterHelper = new RegisterHelper(activity);
        this.mRegisterHelper.setRegisterHelperCallback(mRegisterHelperCallback);
    }


    //注册操作
    public void onRegisterAction(String phoneOrEmail, String verifyCode, String userName,String password) {
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(mActivity, R.string.error_no_network);
            return;
        }
        // Set before the request so that a successful result is routed to profile creation rather
        // than to the main screen.
        this.mNeedUserInfo = true;
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        mRegisterHelper.registerAccount(phoneOrEmail, verifyCode, userName,password);
    }


    //社交账号注册
    public void onRegisterActionByAuth(final RegisterSocialInfo socialInfo) {
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(mActivity, R.string.error_no_network);
            return;
        }
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        // The answer comes back through this callback: a result of 1 opens a confirmation dialog,
        // -1 only dismisses the loading tip, and any other value goes straight to social
        // registration with the profile step enabled.
        UserInfoHelper.checkAccountExists(socialInfo.phone, new UserInfoHelper.UserCheckAccountCallback() {
            @Override
            public void onResponseCheckAccount(int result) {
                //result == 1 表示账号存在, -1表示失败
                if (result == 1) {
                    // Posted to the UI thread so the dialog is built there whichever thread
                    // delivers the result.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TipHelper.dismissProgressDialog();
                            // Only this click listener continues the flow, so no binding request
                            // is sent until the user confirms.
                            MessageAlert messageAlert = new MessageAlert(mActivity, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //账号存在, 进入绑定 则无需注册成功后设置用户信息
                                    mNeedUserInfo = false;
                                    onRegisterSocial(socialInfo);
                                }
                            });
                            messageAlert.setTitle(R.string.register_bind_error_title);
                            messageAlert.setMessage(R.string.register_bind_tip);
                            messageAlert.show();
                        }
                    });
                    return;
                }
                TipHelper.dismissProgressDialog();
                if (result != -1) {
                    //账号不存在
                    mNeedUserInfo = true;
                    //去注册
                    onRegisterSocial(socialInfo);
                }
            }
        });
    }


    //获取验证码
    public void onSendGetVerificationCode(String phoneNum) {
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(mActivity, R.string.error_no_network);
            // Offline, the view still gets a false result, so it hears back even though no request
            // was sent.
            if (mIRegisterView != null) {
                mIRegisterView.onResponseGetCode(false);
            }
            return;
        }
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        mRegisterHelper.getVerificationCodeByPhone(phoneNum);
    }


    private RegisterHelper.RegisterHelperCallback mRegisterHelperCallback = new RegisterHelper.RegisterHelperCallback() {
        @Override
        public void onResponseRegister(boolean success, String msg, String code) {
            // The loading tip is dismissed on every result; on failure nothing else happens here.
            TipHelper.dismissProgressDialog();
            if (success) {
                if (mNeedUserInfo) {
                    //注册成功， 去设置用户信息
                    onRegisterSuccess();
                } else {
                    //第三方账号绑定成功
                    onRegisterByBindSuccess();
                }
            }

        }

        @Override
        public void onGetVerificationCodeResult(boolean success) {
            TipHelper.dismissProgressDialog();
            if (mIRegisterView != null) {
                mIRegisterView.onResponseGetCode(success);
            }
        }
    };


    //第三方账号注册
    private void onRegisterSocial(RegisterSocialInfo socialInfo) {
        // Checked again because the bind path reaches this method only after a dialog click, which
        // can come well after the first check.
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(mActivity, R.string.error_no_network);
            return;
        }
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        mRegisterHelper.registerBySocial(socialInfo);
    }

    //普通账号注册成功
    private void onRegisterSuccess() {
        // The next screen is started first, then this one reports RESULT_OK to its caller and
        // finishes, so it does not stay behind the profile-creation screen.
        ModifyUserInfoActivity.redirectToCreate(mActivity);
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    //第三方账号绑定注册成功
    private void onRegisterByBindSuccess() {
        MainActivity.redirectTo(mActivity);
    }


}
