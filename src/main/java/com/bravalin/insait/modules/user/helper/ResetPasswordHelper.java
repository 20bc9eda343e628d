/*
 * Requests password-reset verification codes and submits new passwords over HTTP, reporting each
 * outcome as an on-screen tip and through one optional callback. Every method builds its
 * parameters, attaches an anonymous ApiResponseHandler and returns at once. The handler later
 * shows a warning tip on failure and then notifies the callback. There are two flows side by side:
 * an email-only flow (getVerificationCode then resetPasswordByEmail) and an account flow that
 * accepts a mobile number or an email (getVerificationCodeByAccount then resetPasswordByAccount).
 * The callback field is read only when a response arrives, so it must be set before the reply
 * comes back.
 */
package com.bravalin.insait.modules.user.helper;

import android.content.Context;
import android.text.TextUtils;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TextTool;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordHelper {
    protected static final String TAG = "ResetPasswordHelper";
    /**
     * Used both to send requests and to show tips from the response handlers.
     */
    protected Context mContext;
    /**
     * Optional: every handler checks it for null before calling, so leaving it unset only silences
     * notifications.
     */
    protected ResetPasswordHelperCallback mResetPasswordHelperCallback;

    public ResetPasswordHelper(Context context) {
        mContext = context;
    }

    /**
     * Sends the email as a form parameter in a PUT without an access token. On failure it shows
     * either the error code's description or a generic message, and in every case it passes
     * success to onGetVerificationCodeResult. Unlike the account variant, it shows no success tip.
     */
    public void getVerificationCode(String email) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        ApiResponseHandler responseHandler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(success, jsonObject, errorCode);
                if (!success) {
                    // Any specific error code shows its own description; only UNKNOWN falls back
                    // to the localized generic message.
                    if (errorCode != ErrorCode.UNKNOWN) {
                        TipHelper.showWarnTip(mContext, errorCode.getDescription());
                    } else {
                        TipHelper.showWarnTip(mContext, R.string.get_verification_code_error);
                    }
                }

                if (mResetPasswordHelperCallback != null) {
                    mResetPasswordHelperCallback.onGetVerificationCodeResult(success);
                }
            }
        };

        HttpApiClient.putNotAccessToken(mContext, "joy-football/email/code", params, responseHandler);
    }

    /**
     * Classifies the account as a mobile number or an email, then posts a JSON body with exactly
     * one of phone or email. An account matching neither format is rejected locally: the callback
     * gets false and no request is sent.
     */
    public void getVerificationCodeByAccount(final String account) {
        String mobile = null, email = null;
        // The two format checks run independently. If an account passed both, the phone branch
        // below wins because mobile is tested first.
        if (TelephoneUtils.isMobilePhoneNum(account)) {
            mobile = account;
        }
        if (TextTool.isEmail(account)) {
            email = account;
        }

        // Example: the account abc fails both checks, so both fields stay null and the method
        // returns before any params are built.
        if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(email)) {
            if (mResetPasswordHelperCallback != null) {
                mResetPasswordHelperCallback.onGetVerificationCodeResult(false);
            }
            Logger.e(TAG, "非账号格式获取验证码！account=" + account);
            return;
        }

        JSONObject params = new JSONObject();
        try {
            if (!TextUtils.isEmpty(mobile)) {
                params.put("phone", mobile);
            } else {
                params.put("email", email);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "重置密码，发送获取验证码！ params =" + params);

        ApiResponseHandler responseHandler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(success, jsonObject, errorCode);
                if (!success) {
                    if (errorCode != ErrorCode.UNKNOWN) {
                        TipHelper.showWarnTip(mContext, errorCode.getDescription());
                    } else {
                        TipHelper.showWarnTip(mContext, R.string.get_verification_code_error);
                    }
                    Logger.e(TAG, "验证码发送失败！account = " + account);
                } else {
                    Logger.d(TAG, "发送验证码成功！account = " + account);
                    TipHelper.showTip(mContext, R.string.get_verification_code_success);
                }

                // Reached on both branches of the handler, so the callback learns the result
                // whether or not a tip was a warning.
                if (mResetPasswordHelperCallback != null) {
                    mResetPasswordHelperCallback.onGetVerificationCodeResult(success);
                }
            }
        };

        HttpApiClient.post(mContext, "joy-football/captcha", params, responseHandler);
    }

    /**
     * Sends the account, captcha and new password as JSON in a PUT without an access token.
     * Success at the HTTP layer is not enough: the handler then reads the body's code field, and
     * the values 2101 and 2110 are turned into failures, each with its own tip.
     */
    public void resetPasswordByAccount(final String account, String captcha, String password) {
        JSONObject params = new JSONObject();
        try {
            params.put("account", account);
            params.put("captcha", captcha);
            params.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "发送重置密码 account => " + account);

        ApiResponseHandler responseHandler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(success, jsonObject, errorCode);
                if (!success) {
                    if (errorCode != ErrorCode.UNKNOWN) {
                        TipHelper.showWarnTip(mContext, errorCode.getDescription());
                    } else {
                        TipHelper.showWarnTip(mContext, R.string.reset_password_fail);
                    }
                    Logger.e(TAG, "重置密码失败" + errorCode);
                } else {
                    // Example: a successful response whose code is 2110 shows
                    // reset_password_fail_tip, reports false and returns early. The shared
                    // callback call below is then skipped, and no success is logged.
                    int code = jsonObject.get("code").getAsInt();
                    if (code == 2101) {
                        TipHelper.showWarnTip(mContext, R.string.reset_password_fail);
                        if (mResetPasswordHelperCallback != null) {
                            mResetPasswordHelperCallback.onResetPasswordResult(false);
                        }
                        return;
                    } else if (code == 2110) {
                        TipHelper.showWarnTip(mContext, R.string.reset_password_fail_tip);
                        if (mResetPasswordHelperCallback != null) {
                            mResetPasswordHelperCallback.onResetPasswordResult(false);
                        }
                        return;
                    }

                    Logger.d(TAG, "重置密码成功");
                }

                // Reached either on transport failure, reporting false, or when the code is
                // neither 2101 nor 2110, reporting true.
                if (mResetPasswordHelperCallback != null) {
                    mResetPasswordHelperCallback.onResetPasswordResult(success);
                }
            }
        };

        HttpApiClient.putNotAccessToken(mContext, "joy-football/account/password", params, responseHandler);
    }

    /**
     * Email-only reset that posts the email, code and password as JSON. Unlike
     * resetPasswordByAccount, it relies on the success flag alone and does not inspect the body's
     * code.
     */
    public void resetPasswordByEmail(String email, String verificationCodeString, String passwordString) {
        JSONObject params = new JSONObject();
        try {
            params.put("email", email);
            params.put("code", verificationCodeString);
            params.put("password", passwordString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiResponseHandler responseHandler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(success, jsonObject, errorCode);
                if (!success) {
                    if (errorCode != ErrorCode.UNKNOWN) {
                        TipHelper.showWarnTip(mContext, errorCode.getDescription());
                    } else {
                        TipHelper.showWarnTip(mContext, R.string.reset_password_fail);
                    }
                }

                if (mResetPasswordHelperCallback != null) {
                    mResetPasswordHelperCallback.onResetPasswordResult(success);
                }
            }
        };
        HttpApiClient.post(mContext, "joy-football/email/password", params, responseHandler);
    }

    /**
     * Replaces any earlier callback; passing null turns notifications off.
     */
    public void setResetPasswordHelperCallback(ResetPasswordHelperCallback resetPasswordHelperCallback) {
        mResetPasswordHelperCallback = resetPasswordHelperCallback;
    }

    /**
     * Code requests report through the first method and reset attempts through the second.
     * onGetVerificationCodeResult also receives false when getVerificationCodeByAccount rejects an
     * account before sending.
     */
    public interface ResetPasswordHelperCallback {
        void onGetVerificationCodeResult(boolean success);

        void onResetPasswordResult(boolean success);
    }
}
