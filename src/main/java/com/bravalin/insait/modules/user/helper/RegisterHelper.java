/*
 * Sends three kinds of request through HttpApiClient.post: account registration, social-account
 * registration and captcha requests. It reports each outcome through an optional
 * RegisterHelperCallback. The callback field is read when the response arrives, so it must be set
 * before then. On success the register methods save "login_account" and let
 * UserInfoHelper.resolveLoginInfo process the response; on failure they show warning tips.
 */
package com.bravalin.insait.modules.user.helper;

import android.content.Context;
import android.text.TextUtils;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.model.common.RegisterSocialInfo;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TextTool;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterHelper {

    protected final String TAG = "RegisterHelper";
    protected Context mContext;
    /**
     * Null until setRegisterHelperCallback is called; every use checks for null, so running
     * without a callback is allowed.
     */
    protected RegisterHelperCallback mRegisterHelperCallback;

    public RegisterHelper(Context context) {
        mContext = context;
    }

    /**
     * The account is sent as "phone" if isMobilePhoneNum accepts it, and as "email" otherwise; no
     * email format check is made here. vfCode is sent as "captcha".
     */
    public void registerAccount(String account, String vfCode, String name, String password) {
        JSONObject params = new JSONObject(); // 封装 JSON 对象
        try {
            if (TelephoneUtils.isMobilePhoneNum(account)) {
                params.put("phone", account);
            } else {
                params.put("email", account);
            }
            params.put("nickname", name);
            params.put("password", password);
            params.put("captcha", vfCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "注册账号 account => " + account);
        HttpApiClient.post(mContext, "joy-football/account/register", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject data, ErrorCode code) {
                super.onResponse(success, data, code);
                if (success) {
                    // The account is saved before the body code is checked, so it is stored even
                    // when the result below is a failure.
                    UserSpUtils.getInstance().putString("login_account", account);
                    // Transport success alone is not enough: the body's "code" decides. 2101 shows
                    // reset_password_fail and reports failure, 2102 reports failure silently, and
                    // any other code is treated as registered.
                    int respcode = data.get("code").getAsInt();
                    if (respcode == 2101) {
                        TipHelper.showWarnTip(mContext, R.string.reset_password_fail);
                        if (mRegisterHelperCallback != null) {
                            // Failures decided by body code report null account and password; the
                            // return skips the final callback so it fires only once.
                            mRegisterHelperCallback.onResponseRegister(false, null, null);
                        }
                        return;
                    } else if (respcode == 2102) {
                        if (mRegisterHelperCallback != null) {
                            mRegisterHelperCallback.onResponseRegister(false, null, null);
                        }
                        return;
                    } else {
                        // Resolved as a Phone login even when the account was sent as an email.
                        UserInfoHelper.resolveLoginInfo(data, LoginType.Phone);
                        Logger.d(TAG, "注册成功 账号" + account);
                    }
                } else {
                    // Transport errors show their description except UNKNOWN, which is only
                    // logged.
                    if (code != ErrorCode.UNKNOWN) {
                        TipHelper.showWarnTip(mContext, code.getDescription());
                    }
                    Logger.e(TAG, "注册失败 账号" + account);
                }
                // Reached after a registration or a transport failure; the success flag tells the
                // two apart, and the account and password are passed in both cases.
                if (mRegisterHelperCallback != null) {
                    mRegisterHelperCallback.onResponseRegister(success, account, password);
                }
            }
        });
    }

    /**
     * Registers with a social token: the provider is the tag of registerSocialInfo.loginType, and
     * phone, nickname, password and captcha come from the same object.
     */
    public void registerBySocial(RegisterSocialInfo registerSocialInfo) {
        JSONObject params = new JSONObject(); // 封装 JSON 对象
        try {
            params.put("socialToken", registerSocialInfo.socialToken);
            params.put("provider", registerSocialInfo.loginType.tag);
            params.put("phone", registerSocialInfo.phone);
            params.put("nickname", registerSocialInfo.nickName);
            params.put("password", registerSocialInfo.password);
            params.put("captcha", registerSocialInfo.vfCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "第三方登录注册账号 phone => " + registerSocialInfo.phone);
        HttpApiClient.post(mContext, "joy-football/account/social/register", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject data, ErrorCode code) {
                super.onResponse(success, data, code);
                if (success) {
                    UserSpUtils.getInstance().putString("login_account", registerSocialInfo.phone);
                    int respcode = data.get("code").getAsInt();
                    // Body codes: 2101 shows get_verification_code_error, 2111 and 2112 fail
                    // silently, 2113 shows account_bind_fail; each reports failure with nulls and
                    // returns. Any other code is treated as registered.
                    if (respcode == 2101) {
                        TipHelper.showWarnTip(mContext, R.string.get_verification_code_error);
                        if (mRegisterHelperCallback != null) {
                            mRegisterHelperCallback.onResponseRegister(false, null, null);
                        }
                        return;
                    } else if (respcode == 2111 || respcode == 2112) {
                        if (mRegisterHelperCallback != null) {
                            mRegisterHelperCallback.onResponseRegister(false, null, null);
                        }
                        return;
                    } else if (respcode == 2113) {
                        TipHelper.showWarnTip(mContext, R.string.account_bind_fail);
                        if (mRegisterHelperCallback != null) {
                            mRegisterHelperCallback.onResponseRegister(false, null, null);
                        }
                        return;
                    } else {
                        // Resolved as a Phone login, not as the social provider's type.
                        UserInfoHelper.resolveLoginInfo(data, LoginType.Phone);
                        Logger.d(TAG, "注册成功 账号" + registerSocialInfo.phone);
                    }
                } else {
                    if (code != ErrorCode.UNKNOWN) {
                        TipHelper.showWarnTip(mContext, code.getDescription());
                    }
                    Logger.e(TAG, "注册失败 账号" + registerSocialInfo.phone);
                }
                if (mRegisterHelperCallback != null) {
                    mRegisterHelperCallback.onResponseRegister(success, registerSocialInfo.phone, registerSocialInfo.password);
                }
            }
        });
    }

    /**
     * Both checks run. If the account passes both, "phone" wins because it is the one put into
     * params.
     */
    public void getVerificationCodeByPhone(String account) {
        String phone = null;
        String email = null;
        if (TelephoneUtils.isMobilePhoneNum(account)) {
            phone = account;
        }
        if (TextTool.isEmail(account)) {
            email = account;
        }
        // An account that is neither a phone number nor an email gets an immediate false callback,
        // and no request is sent.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
            if (mRegisterHelperCallback != null) {
                mRegisterHelperCallback.onGetVerificationCodeResult(false);
            }
            Logger.e(TAG, "非账号格式获取验证码！account=" + account);
            return;
        }
        JSONObject params = new JSONObject();
        try {
            if (!TextUtils.isEmpty(phone)) {
                params.put("phone", phone);
            } else {
                params.put("email", email);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "发送获取验证码！ params =" + params);
        HttpApiClient.post(mContext, "joy-football/captcha", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject data, ErrorCode code) {
                super.onResponse(success, data, code);
                if (!success) {
                    if (code != ErrorCode.UNKNOWN) {
                        TipHelper.showWarnTip(mContext, code.getDescription());
                    } else {
                        // Unlike the register methods, an UNKNOWN error here still shows a tip,
                        // using the generic string.
                        TipHelper.showWarnTip(mContext, R.string.get_verification_code_error);
                    }
                    Logger.e(TAG, "验证码发送失败！account = " + account);
                } else {
                    Logger.d(TAG, "发送验证码成功！account = " + account);
                    TipHelper.showTip(mContext, R.string.get_verification_code_success);
                }
                // Only the success flag is passed back; the account is not.
                if (mRegisterHelperCallback != null) {
                    mRegisterHelperCallback.onGetVerificationCodeResult(success);
                }
            }
        });
    }

    public void setRegisterHelperCallback(RegisterHelperCallback registerHelperCallback) {
        mRegisterHelperCallback = registerHelperCallback;
    }

    /**
     * Both methods are called from response handlers. onResponseRegister gets null account and
     * password when the body code fails, and the sent values in every other case.
     */
    public interface RegisterHelperCallback {

        void onGetVerificationCodeResult(boolean success);

        void onResponseRegister(boolean success, String account, String password);
    }
}
