/*
 * Drives the password-reset screen: actions check the network and pass requests to a
 * ResetPasswordHelper, whose results come back through one callback field. They are then forwarded
 * to the view or shown as a dialog. A verification-code request shows a loading tip that the code
 * callback dismisses. A successful reset shows a confirmation whose OK button closes the screen,
 * while a failed reset shows nothing from here.
 */
package com.bravalin.insait.modules.user.presenter;

import android.app.Activity;
import android.content.DialogInterface;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.modules.user.helper.ResetPasswordHelper;
import com.bravalin.insait.modules.user.ui.IResetPasswordView;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TipHelper;

/**
 * 重置密码页面Presenter
 */
public class ResetPasswordPresenter {

    protected Activity mActivity;

    protected IResetPasswordView mIResetPasswordView;
    protected ResetPasswordHelper mResetPasswordHelper;

    public ResetPasswordPresenter(Activity activity, IResetPasswordView iResetPasswordView) {
        this.mActivity = activity;
        this.mIResetPasswordView = iResetPasswordView;
        this.mResetPasswordHelper = new ResetPasswordHelper(activity);
        // The callback field is initialized before this constructor body runs, as Java does for
        // all field initializers, so it is not null here.
        this.mResetPasswordHelper.setResetPasswordHelperCallback(mResetPasswordHelperCallback);
    }


    //重置密码
    public void onResetPassword(String account, String code, String newPassword) {
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(mActivity, R.string.error_no_network);
            return;
        }
        // Unlike the code request, no loading tip is shown before this call.
        mResetPasswordHelper.resetPasswordByAccount(account, code, newPassword);
    }


    //获取验证码
    public void onSendGetVerificationCode(String account) {
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(mActivity, R.string.error_no_network);
            // Offline, the view still receives false so it gets an answer although no request was
            // made.
            if (mIResetPasswordView != null) {
                mIResetPasswordView.getVerificationCodeResult(false);
            }
            return;
        }
        TipHelper.showProgressDialog(mActivity, R.string.LOADING, false);
        mResetPasswordHelper.getVerificationCodeByAccount(account);
    }

    protected ResetPasswordHelper.ResetPasswordHelperCallback mResetPasswordHelperCallback = new ResetPasswordHelper.ResetPasswordHelperCallback() {
        @Override
        public void onGetVerificationCodeResult(boolean success) {
            TipHelper.dismissProgressDialog();
            if (mIResetPasswordView != null) {
                mIResetPasswordView.getVerificationCodeResult(success);
            }
        }

        @Override
        public void onResetPasswordResult(boolean success) {
            if (success) {
                //成功需要弹框
                MessageAlert messageAlert = new MessageAlert(mActivity, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mActivity.finish();
                        dialog.dismiss();
                    }
                });
                // With the cancel button hidden by showCancelableBtn(false), OK is the button
                // shown, and it both closes the screen and dismisses the dialog.
                messageAlert.showCancelableBtn(false);
                messageAlert.setConfirmText(R.string.button_ok);
                messageAlert.setMessage(R.string.msg_reset_password);
                messageAlert.setTitle(R.string.title_reset_password);
                messageAlert.show();
            }
        }
    };

}
