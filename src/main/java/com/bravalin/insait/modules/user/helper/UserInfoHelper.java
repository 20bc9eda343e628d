/*
 * Talks to the account backend for sign-in, profile and player-data requests, and keeps the local
 * session in step with what comes back. Each login method sends credentials with its own grant
 * type and passes a successful reply to resolveLoginInfo, which stores tokens through
 * setRefreshTokenInfo and persists the profile through updateBaseInfoSaveToLocal. That method
 * writes the profile to shared preferences, BaseApp, an EventBus event and the account database.
 * Instance methods report to the login or info callback set through the two setters, and read
 * those fields only when a response arrives. Static methods take their own callbacks or only
 * update BaseApp. Authenticated writes that hit an expired token call refreshAccessToken, which
 * swaps in new tokens from the stored refresh token before telling its caller the outcome.
 */
package com.bravalin.insait.modules.user.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravalin.insait.common.LoginTimePref;
import com.bravalin.insait.common.event.InfoUpdateEvent;
import com.bravalin.insait.httpclient.ApiBaseUrl;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.RefreshTokenCallback;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.model.user.Foot;
import com.bravalin.insait.model.user.Gender;
import com.bravalin.insait.model.user.Position;
import com.bravalin.insait.model.user.UserBuff;
import com.bravalin.insait.model.user.UserExperience;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.model.user.UserStats;
import com.bravalin.insaitjoy.modules.datainfo.callback.CompletionCallback;
import com.bravalin.insaitjoy.modules.datainfo.callback.DataCallback;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.accounts.AccountDbHelper;
import com.bravalin.insaitjoyball.modules.accounts.AccountModel;
import com.bravalin.insaitjoyball.modules.common.BaseInfoHelper;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.JsonUtils;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances hold a context and two optional callbacks, and are needed only by the methods that
 * show tips or report through those callbacks. The static methods run without an instance and
 * mostly use BaseApp.getInstance() as their request context.
 */
public class UserInfoHelper {
    protected static final String TAG = "UserInfoHelper";
    /**
     * Receives the results of profile saves, background-image uploads and email bind or unbind
     * calls. It may stay null, and every use checks it first.
     */
    private UserInfoHelperCallback mUserInfoHelperCallback;
    /**
     * Receives login results and the result of the instance account check. It is null-checked
     * before each call, so a helper with no callback still performs the requests and their local
     * side effects.
     */
    protected UserLoginHelperCallback mUserLoginHelperCallback;
    /**
     * Request context for the instance methods, and the context for the warning tips and logouts
     * their handlers trigger.
     */
    private final Context mContext;

    public UserInfoHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Loads the current user's avatar from BaseApp into the view as a circle, with ic_avatar_b as
     * both placeholder and error image.
     */
    public static void setUserAvatarImg(Context context, final ImageView imageView) {
        final UserInfo userInfo = BaseApp.getInstance().getUserInfo();
        // A temporary avatar, when present, takes priority over the stored avatar URL, so a
        // picture that has just been picked shows before the profile holds its final address.
        if (null != userInfo.getTempAvatar()) {
            // Posting to the view defers the Glide call until the view's message queue runs it on
            // the UI thread.
            imageView.post(() -> Glide.with(context).load(userInfo.getTempAvatar())
                    .placeholder(R.drawable.ic_avatar_b).error(R.drawable.ic_avatar_b)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .into(imageView));
        } else {
            // The stored avatar address is passed through BaseApp's proxy to get the URL that is
            // actually loaded.
            imageView.post(() -> Glide.with(context)
                    .load(BaseApp.getProxy().getProxyUrl(userInfo.getAvatar()))
                    .placeholder(R.drawable.ic_avatar_b).error(R.drawable.ic_avatar_b)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .into(imageView));
        }
    }


    /**
     * 账号登录
     *
     * @param account
     * @param password
     */
    public void loginByAccount(final String account, final String password) {
        // Form-encoded token request with the password grant, the shared scope and client
        // credentials, and the typed account and password.
        RequestParams params = new RequestParams();
        params.put("grant_type", "password");
        params.put("scope", ApiBaseUrl.getScope());
        params.put("client_id", ApiBaseUrl.getClientId());
        params.put("client_secret", ApiBaseUrl.getClientSecret());
        params.put("username", account);
        params.put("password", password);
        Logger.d(TAG, "登录账号");

        ApiResponseHandler handler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);
                int errorCode = -1;
                UserInfo userInfo = null;
                if (isOk) {
                    // The account is remembered only on success, before the reply is parsed, so a
                    // failed attempt leaves the previous value in place.
                    UserSpUtils.getInstance().putString("login_account", account);
                    userInfo = resolveLoginInfo(response, LoginType.Phone);
                    Logger.d(TAG, "登录服务器成功！");
                } else {
                    // With no server code in the body, the error description is shown as a tip.
                    // With a code present, no tip is shown and the code is forwarded, leaving the
                    // login callback to react to it.
                    if (response == null || response.get("code") == null || response.get("code").isJsonNull()) {
                        TipHelper.showWarnTip(mContext, error.getDescription());
                    } else {
                        errorCode = response.get("code").getAsInt();
                    }
                    Logger.e(TAG, "登录服务器失败！" + error);
                }
                // errorCode stays -1 on success and on failures without a server code. userInfo is
                // null on every failure.
                if (null != mUserLoginHelperCallback) {
                    mUserLoginHelperCallback.onResponseLoginResult(LoginType.Phone, isOk, userInfo, errorCode);
                }
            }
        };
        HttpApiClient.post(mContext, "joy-football/oauth/token", params, handler);
    }


    /**
     * 账号登录
     *
     * @param account
     */
    public void loginByCaptcha(final String account, final String captcha) {
        // Captcha grant. registerIfAbsent is sent as true on every call, and the account field is
        // named account here rather than username.
        RequestParams params = new RequestParams();
        params.put("grant_type", "captcha");
        params.put("scope", ApiBaseUrl.getScope());
        params.put("client_id", ApiBaseUrl.getClientId());
        params.put("client_secret", ApiBaseUrl.getClientSecret());
        params.put("account", account);
        params.put("captcha", captcha);
        params.put("registerIfAbsent", true);

        ApiResponseHandler handler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);
                UserInfo userInfo = null;
                if (isOk) {
                    UserSpUtils.getInstance().putString("login_account", account);
                    userInfo = resolveLoginInfo(response, LoginType.Phone);
                    Logger.d(TAG, "登录服务器成功！");
                } else {
                    // An UNKNOWN error gets a fixed captcha-failure message. Any other error shows
                    // its own description.
                    if (error == ErrorCode.UNKNOWN) {
                        TipHelper.showWarnTip(mContext, R.string.login_fail_captcha);
                    } else {
                        TipHelper.showWarnTip(mContext, error.getDescription());
                    }
                    Logger.e(TAG, "登录服务器失败！" + error);
                }
                if (null != mUserLoginHelperCallback) {
                    // This path always reports -1 as the error code, whatever the server returned.
                    mUserLoginHelperCallback.onResponseLoginResult(LoginType.Phone, isOk, userInfo, -1);
                }
            }
        };
        HttpApiClient.post(mContext, "joy-football/oauth/token", params, handler);
    }

    /**
     * 一键登录
     *
     * @param loginToken
     */
    public void loginByOneClick(String loginToken) {
        // One-click grant that carries only the loginToken in place of user credentials.
        RequestParams params = new RequestParams();
        params.put("grant_type", "one_click_login");
        params.put("scope", ApiBaseUrl.getScope());
        params.put("client_id", ApiBaseUrl.getClientId());
        params.put("client_secret", ApiBaseUrl.getClientSecret());
        params.put("loginToken", loginToken);
        Logger.d(TAG, "登录账号");

        ApiResponseHandler handler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);
                UserInfo userInfo = null;
                if (isOk) {
                    // No login_account is stored here because there is no typed account to
                    // remember.
                    userInfo = resolveLoginInfo(response, LoginType.OneClick);
                    Logger.d(TAG, "登录服务器成功！");
                } else {
                    TipHelper.showWarnTip(mContext, error.getDescription());
                    Logger.e(TAG, "登录服务器失败！" + error);
                }
                if (null != mUserLoginHelperCallback) {
                    mUserLoginHelperCallback.onResponseLoginResult(LoginType.OneClick, isOk, userInfo, -1);
                }
            }
        };
        HttpApiClient.post(mContext, "joy-football/oauth/token", params, handler);
    }

    /**
     * 邮箱登录
     *
     * @param account
     * @param password
     */
    public void loginByEmail(final String account, final String password) {

        // Unlike the other logins, this sends a JSON body to the oauth/email endpoint and adds the
        // device id, OS build, phone model and app version.
        JSONObject params = new JSONObject();
        try {
            params.put("email", account);
            params.put("password", password);
            params.put("clientId", ApiBaseUrl.getClientId());
            params.put("deviceId", DeviceUtil.getDeviceId(BaseApp.getInstance()));
            params.put("machineVersion", DeviceUtil.getBuildVersion());
            params.put("machineModel", DeviceUtil.getPhoneModel());
            params.put("appVersion", DeviceUtil.getVersionName(BaseApp.getInstance()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiResponseHandler handler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);
                UserInfo userInfo = null;
                int errorCode = -1;
                if (isOk) {
                    // A successful HTTP reply whose body still carries a code is treated as a
                    // failed login. isOk is flipped to false, errorCode becomes 1 and the generic
                    // login_fail tip is shown.
                    if (response.get("code") != null) {
                        response.getAsJsonPrimitive("code").getAsInt();
                        errorCode = 1;
                        isOk = false;
                        TipHelper.showWarnTip(mContext, R.string.login_fail);
                    } else {
                        UserSpUtils.getInstance().putString("login_account", account);
                        userInfo = resolveLoginInfo(response, LoginType.Email);
                    }
                } else {
                    // UNKNOWN errors map to the generic login_fail text. Other errors show their
                    // own description.
                    if (error == ErrorCode.UNKNOWN) {
                        TipHelper.showWarnTip(mContext, R.string.login_fail);
                    } else {
                        TipHelper.showWarnTip(mContext, error.getDescription());
                    }
                }

                // The callback gets 1 for the code-in-success case and -1 for every other outcome.
                if (null != mUserLoginHelperCallback) {
                    mUserLoginHelperCallback.onResponseLoginResult(LoginType.Email, isOk, userInfo, errorCode);
                }
            }
        };
        HttpApiClient.post(mContext, "joy-football/oauth/email", params, handler);
    }


    /**
     * 微信登录服务器
     *
     * @param context
     * @param wxCode
     */
    public void loginServerByWxCode(Context context, final String wxCode) {
        // WeChat grant that exchanges the authorisation code from the client SDK.
        RequestParams params = new RequestParams();
        params.put("grant_type", "wechat");
        params.put("scope", ApiBaseUrl.getScope());
        params.put("client_id", ApiBaseUrl.getClientId());
        params.put("client_secret", ApiBaseUrl.getClientSecret());
        params.put("code", wxCode);
        Logger.d(TAG, "微信登录服务器");

        ApiResponseHandler handler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);

                UserInfo tempUserInfo = null;
                if (isOk) {
                    tempUserInfo = resolveLoginInfo(response, LoginType.WeChat);
                    Logger.d(TAG, "微信登录服务器成功！");

                } else {
                    // Only UNKNOWN errors have their body inspected for a server code. Other
                    // errors just show their description.
                    if (error == ErrorCode.UNKNOWN) {
                        JsonElement errorCodeElement = response.get("code");
                        if (null != errorCodeElement) {
                            int errorCode = errorCodeElement.getAsInt();
                            // Any code other than 2104 shows the login_error tip and leaves
                            // tempUserInfo null and isOk false.
                            if (errorCode != 2104) {
                                TipHelper.showWarnTip(mContext, R.string.login_error);

                            } else {
                                // 账号不存在，可以进行注册流程
                                isOk = true;
                                // login_type is stored here only on the unregistered path. On
                                // success, resolveLoginInfo stores it instead.
                                UserSpUtils.getInstance().putString("login_type", LoginType.WeChat.tag);
                                JsonObject data = response.getAsJsonObject("data");
                                UserInfo userInfo = new UserInfo();

                                // A field sent as JSON null prints as the text null, so this check
                                // leaves such fields unset on the draft profile.
                                JsonElement nicknameElement = data.get("nickname");
                                if (!nicknameElement.toString().equals("null")) {
                                    userInfo.setNickname(data.get("nickname").getAsString());
                                }

                                JsonElement avatarElement = data.get("avatar");
                                if (!avatarElement.toString().equals("null")) {
                                    userInfo.setAvatar(data.get("avatar").getAsString());
                                }

                                JsonElement genderElement = data.get("gender");
                                if (!genderElement.toString().equals("null")) {
                                    userInfo.setGenderType(Gender.getGenderByTag(data.get("gender").getAsString()));
                                }
                                // The draft profile has no user id and no tokens were saved, yet
                                // the callback receives isOk true. Only nickname, avatar and
                                // gender may be filled in.
                                tempUserInfo = userInfo;
                                Logger.d(TAG, "微信登录服务器成功！账号未注册");

                            }
                        }

                    } else {
                        TipHelper.showWarnTip(mContext, error.getDescription());
                    }
                    Logger.e(TAG, "微信登录服务器失败！" + error);
                }

                // The social code is stored after every response, success or failure, before the
                // callback runs.
                UserSpUtils.getInstance().putString("login_socialToken", wxCode);
                if (null != mUserLoginHelperCallback) {
                    mUserLoginHelperCallback.onResponseLoginResult(LoginType.WeChat, isOk, tempUserInfo, -1);
                }
            }
        };
        HttpApiClient.post(mContext, "joy-football/oauth/token", params, handler);
    }


    /**
     * QQ登录服务器
     *
     * @param context
     * @param token
     */
    public void loginServerByQQ(Context context, final String token) {
        // QQ grant, sending the SDK token as social_token.
        RequestParams params = new RequestParams();
        params.put("grant_type", "qq");
        params.put("scope", ApiBaseUrl.getScope());
        params.put("client_id", ApiBaseUrl.getClientId());
        params.put("client_secret", ApiBaseUrl.getClientSecret());
        params.put("social_token", token);
        Logger.d(TAG, "QQ登录服务器");

        ApiResponseHandler handler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);

                UserInfo tempUserInfo = null;
                if (isOk) {
                    tempUserInfo = resolveLoginInfo(response, LoginType.QQ);
                    Logger.d(TAG, "QQ登录服务器成功！");

                } else {
                    if (error == ErrorCode.UNKNOWN) {
                        JsonElement errorCodeElement = response.get("code");
                        if (null != errorCodeElement) {
                            int errorCode = errorCodeElement.getAsInt();
                            if (errorCode != 2104) {
                                TipHelper.showWarnTip(mContext, R.string.login_error);

                            } else {
                                // 账号不存在，可以进行注册流程
                                JsonObject data = response.getAsJsonObject("data");
                                // Builds the same nickname, avatar and gender draft as the WeChat
                                // path. Here isOk is set to true only after the fields are filled.
                                UserInfo userInfo = new UserInfo();

                                JsonElement nicknameElement = data.get("nickname");
                                if (!nicknameElement.toString().equals("null")) {
                                    userInfo.setNickname(data.get("nickname").getAsString());
                                }

                                JsonElement avatarElement = data.get("avatar");
                                if (!avatarElement.toString().equals("null")) {
                                    userInfo.setAvatar(data.get("avatar").getAsString());
                                }

                                JsonElement genderElement = data.get("gender");
                                if (!genderElement.toString().equals("null")) {
                                    userInfo.setGenderType(Gender.getGenderByTag(data.get("gender").getAsString()));
                                }
                                tempUserInfo = userInfo;
                                isOk = true;
                                Logger.d(TAG, "QQ登录服务器成功！账号未注册");

                            }
                        }

                    } else {
                        TipHelper.showWarnTip(mContext, error.getDescription());
                    }
                    Logger.e(TAG, "QQ登录服务器失败！" + error);
                }

                // Unlike the WeChat and Weibo handlers, this stores the QQ login type after every
                // response, including failures, and then stores the token.
                UserSpUtils.getInstance().putString("login_type", LoginType.QQ.tag);
                UserSpUtils.getInstance().putString("login_socialToken", token);
                if (null != mUserLoginHelperCallback) {
                    mUserLoginHelperCallback.onResponseLoginResult(LoginType.QQ, isOk, tempUserInfo, -1);
                }
            }
        };
        HttpApiClient.post(mContext, "joy-football/oauth/token", params, handler);
    }

    /**
     * 微博登录服务器
     *
     * @param context
     * @param token
     */
    public void loginServerByWeibo(Context context, final String token) {
        // Weibo grant, sending the SDK token as social_token. Its handler follows the WeChat flow.
        RequestParams params = new RequestParams();
        params.put("grant_type", "weibo");
        params.put("scope", ApiBaseUrl.getScope());
        params.put("client_id", ApiBaseUrl.getClientId());
        params.put("client_secret", ApiBaseUrl.getClientSecret());
        params.put("social_token", token);
        Logger.d(TAG, "微博登录服务器");

        ApiResponseHandler handler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);

                UserInfo tempUserInfo = null;
                if (isOk) {
                    tempUserInfo = resolveLoginInfo(response, LoginType.WeiBo);
                    Logger.d(TAG, "微博登录服务器成功！");

                } else {
                    if (error == ErrorCode.UNKNOWN) {
                        JsonElement errorCodeElement = response.get("code");
                        if (null != errorCodeElement) {
                            int errorCode = errorCodeElement.getAsInt();
                            if (errorCode != 2104) {
                                TipHelper.showWarnTip(mContext, R.string.login_error);

                            } else {
                                // 账号不存在，可以进行注册流程
                                isOk = true;
                                // As with WeChat, the login type is saved here only when the
                                // account is unregistered.
                                UserSpUtils.getInstance().putString("login_type", LoginType.WeiBo.tag);
                                JsonObject data = response.getAsJsonObject("data");
                                UserInfo userInfo = new UserInfo();

                                JsonElement nicknameElement = data.get("nickname");
                                if (!nicknameElement.toString().equals("null")) {
                                    userInfo.setNickname(data.get("nickname").getAsString());
                                }

                                JsonElement avatarElement = data.get("avatar");
                                if (!avatarElement.toString().equals("null")) {
                                    userInfo.setAvatar(data.get("avatar").getAsString());
                                }

                                JsonElement genderElement = data.get("gender");
                                if (!genderElement.toString().equals("null")) {
                                    userInfo.setGenderType(Gender.getGenderByTag(data.get("gender").getAsString()));
                                }
                                tempUserInfo = userInfo;
                                Logger.d(TAG, "微博登录服务器成功！账号未注册");

                            }
                        }

                    } else {
                        TipHelper.showWarnTip(mContext, error.getDescription());
                    }
                    Logger.e(TAG, "微博登录服务器失败！" + error);
                }

                // The token is stored after every response so that it is in place before the
                // callback runs.
                UserSpUtils.getInstance().putString("login_socialToken", token);
                if (null != mUserLoginHelperCallback) {
                    mUserLoginHelperCallback.onResponseLoginResult(LoginType.WeiBo, isOk, tempUserInfo, -1);
                }
            }
        };
        HttpApiClient.post(mContext, "joy-football/oauth/token", params, handler);
    }

    /**
     * 解析登录服务器返回信息
     *
     * @return
     */
    public static UserInfo resolveLoginInfo(JsonObject response, LoginType loginType) {
        // Base data is cached first, before any parsing, so it runs even when the reply turns out
        // to be malformed.
        BaseInfoHelper.cacheInitData();
        JsonObject data = response.getAsJsonObject("data");
        UserInfo userInfo = null;
        try {
            // The profile sits under data.principal and is mapped straight onto UserInfo by Gson.
            JsonObject principal = data.getAsJsonObject("principal");
            userInfo = new Gson().fromJson(principal, UserInfo.class);
            // Tokens, login type and profile are persisted only when the parsed user id is
            // non-empty. Otherwise the object is returned without any of them saved.
            if (userInfo != null && !userInfo.getUserId().isEmpty()) {
                DefaultSpUtils.getInstance().updateUserId(userInfo.getUserId());
                UserSpUtils.getInstance().putString("login_type", loginType.tag);
                // The tokens are read from the same data object that holds principal.
                setRefreshTokenInfo(response);
                updateBaseInfoSaveToLocal(userInfo);
            }
            // The login time is saved whenever parsing reaches this point, whether or not the id
            // check passed.
            LoginTimePref.saveLoginTime();
            JsonElement isNew = data.get("isNew");
            // isNew is assigned only after updateBaseInfoSaveToLocal has already written its JSON.
            // It reaches the caller's object but is not part of that write.
            if (null != isNew && !isNew.isJsonNull() && userInfo != null) {
                userInfo.isNew = isNew.getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    /**
     * 保存用户信息至服务器
     *
     * @param userInfo
     */
    public void saveUserInfo(Context context, final UserInfo userInfo) {
        // A null profile returns at once, sending no request and calling no callback.
        if (userInfo == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {

            // The nickname is sent both as nickname and as name, which keeps name in step with
            // what getAccountModel later reads through getName.
            params.put("nickname", userInfo.getNickname());
            params.put("name", userInfo.getNickname());
            params.put("avatar", userInfo.getAvatar());
            // Gender is sent as its enum text upper-cased. For example, a toString of male would
            // be sent as MALE.
            params.put("gender", userInfo.getGenderType().toString().toUpperCase());
            params.put("birthday", userInfo.getBirthday());
            params.put("regionId", userInfo.getRegionId());
            params.put("height", userInfo.getHeight());
            params.put("weight", userInfo.getWeight());

            // Positions are joined with a slash and no trailing separator. For example, two
            // positions A and B give A/B. An empty list leaves the builder empty, so position is
            // left out below.
            StringBuilder positions = new StringBuilder();
            for (Position p : userInfo.getPositions()) {
                if (!TextUtils.isEmpty(positions)) {
                    positions.append("/");
                }
                positions.append(p.toString());
            }
            if (!TextUtils.isEmpty(userInfo.getRegion())) {
                params.put("region", userInfo.getRegion());
            }
            if (!TextUtils.isEmpty(positions.toString())) {
                params.put("position", positions.toString());
            }
            // The optional fields are sent only when set. Foot.NONE, a null host team, a zero
            // shirt number or group id, and empty strings are all omitted rather than sent as
            // blanks.
            if (userInfo.getFoot() != Foot.NONE) {
                params.put("preferFoot", userInfo.getFoot().value);
            }
            if (userInfo.getHostTeam() != null) {
                params.put("hostTeam", userInfo.getHostTeam());
            }
            if (userInfo.getShirtNumber() != 0) {
                params.put("shirtNumber", userInfo.getShirtNumber());
            }
            if (userInfo.getPriorityGroupId() != 0) {
                params.put("priorityGroupId", userInfo.getPriorityGroupId());
            }

            if (!TextUtils.isEmpty(userInfo.getPriorityGroupName())) {
                params.put("priorityGroupName", userInfo.getPriorityGroupName());
            }

            if (!TextUtils.isEmpty(userInfo.getPriorityGroupLogo())) {
                params.put("priorityGroupLogo", userInfo.getPriorityGroupLogo());
            }

            if (!TextUtils.isEmpty(userInfo.getCardProfileUrl())) {
                params.put("cardProfileUrl", userInfo.getCardProfileUrl());
            }

            if (!TextUtils.isEmpty(userInfo.getCardPosition())) {
                params.put("cardPosition", userInfo.getCardPosition());
            }

            if (!TextUtils.isEmpty(userInfo.getCardTplType())) {
                params.put("cardTplType", userInfo.getCardTplType());
            }

            if (!TextUtils.isEmpty(userInfo.getDescription())) {
                params.put("description", userInfo.getDescription());
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "保存更新用户信息 param=>" + params.toString());

        ApiResponseHandler handler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);
                // On an expired token, the access token is refreshed before any result is
                // reported.
                if (error == ErrorCode.TOKENEXPIRED) {
                    refreshAccessToken(context, new RefreshTokenCallback() {
                        @Override
                        public void onResult(boolean success) {
                            if (success) {
                                // Once the new token is stored, the same profile is sent again,
                                // and that retry delivers the result callback.
                                saveUserInfo(context, userInfo);
                            } else {
                                if (null != mUserInfoHelperCallback) {
                                    mUserInfoHelperCallback.saveUserInfoResult(false);
                                }
                            }
                        }
                    });
                    // Returning here keeps the failed first attempt from also reporting to the
                    // callback.
                    return;
                }
                if (isOk) {
                    // On success, the local copy is rebuilt from the profile that was sent, not
                    // from the server's reply.
                    updateBaseInfoSaveToLocal(userInfo);
                    Logger.d(TAG, "保存更新用户信息成功");
                } else {
                    if (error == ErrorCode.UNAUTHORIZED) {
                        // An UNAUTHORIZED reply logs the user out before the failure is reported.
                        BaseApp.getInstance().logout(mContext, false);
                    }
                    Logger.d(TAG, "保存更新用户信息失败");
                }
                if (null != mUserInfoHelperCallback) {
                    mUserInfoHelperCallback.saveUserInfoResult(isOk);
                }
            }
        };
        // Sent as a PUT carrying the current access token.
        HttpApiClient.putByAccessToken(context, "joy-shinguard/personal/player/app/players", params, handler);
    }

    /**
     * Uploads the profile background image address, then mirrors it into BaseApp on success.
     */
    public void uploadWithAvatarBg(Context context, final String avatarBg) {
        // A null address returns at once with no request and no callback.
        if (avatarBg == null) return;
        JSONObject params = new JSONObject();
        try {
            params.put("bgImage", avatarBg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpApiClient.postByAccessToken(context, "joy-football/user/extension", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);
                // Unlike saveUserInfo, this does not retry. After the refresh attempt it reports
                // false, whether or not the refresh succeeded.
                if (error == ErrorCode.TOKENEXPIRED) {
                    refreshAccessToken(context, new RefreshTokenCallback() {
                        @Override
                        public void onResult(boolean success) {
                            if (null != mUserInfoHelperCallback) {
                                mUserInfoHelperCallback.saveUserBgImageResult(false);
                            }
                        }
                    });
                    return;
                }
                if (isOk) {
                    // BaseApp is updated only after the server accepts the new background.
                    BaseApp.getInstance().setAvatarBg(avatarBg);
                    Logger.d(TAG, "保存用户背景成功");

                } else {
                    if (error == ErrorCode.UNAUTHORIZED) {
                        BaseApp.getInstance().logout(mContext, false);
                    }
                    Logger.d(TAG, "保存更新用户背景失败");
                }
                if (null != mUserInfoHelperCallback) {
                    mUserInfoHelperCallback.saveUserBgImageResult(isOk);
                }
            }
        });
    }

    /**
     * Fetches the stored background image and writes it into BaseApp. There is no callback, and
     * failures are only logged.
     */
    public static void getAvatarBgImage() {
        ApiResponseHandler handler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);
                if (isOk) {
                    if (response.has("data") && !response.get("data").isJsonNull()) {
                        JsonObject data = response.getAsJsonObject("data");
                        if (data != null) {
                            // A data object without bgImage, or with it set to JSON null, would
                            // throw here. There is no surrounding catch.
                            String bgImage = data.get("bgImage").getAsString();
                            BaseApp.getInstance().setAvatarBg(bgImage);
                        }
                    }
                } else {
                    Logger.e(TAG, "获取用户成就活跃度失败！" + error);
                }
            }
        };
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-football/user/extension", handler);
    }

    /**
     * Makes the given profile the current one across BaseApp, preferences, listeners and the
     * account database. A null profile clears the saved flag and the stored JSON.
     */
    public static void updateBaseInfoSaveToLocal(UserInfo userInfo) {
        if (userInfo != null) {
            // Runs before the object is stored and serialised, so whatever it changes is part of
            // what is saved.
            userInfo.parseSpecial();
            DefaultSpUtils.getInstance().putBoolean("is_save_userinfo", true);
            BaseApp.getInstance().setUserInfo(userInfo);
            // The profile is re-read from BaseApp, so the JSON, the event and the database row all
            // reflect what BaseApp holds after setUserInfo.
            userInfo = BaseApp.getInstance().getUserInfo();
            Gson gson = new Gson();
            String selectUserInfoJson = gson.toJson(userInfo);
            // The whole profile is kept as JSON under select_user_info, paired with the
            // is_save_userinfo flag set above.
            DefaultSpUtils.getInstance().putString("select_user_info", selectUserInfoJson);
            Logger.d(TAG, "保存用户信息到本地成功！");
            InfoUpdateEvent infoUpdateEvent = new InfoUpdateEvent(true);
            // The event carries a head path only when an avatar address exists.
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                infoUpdateEvent.setHeadPath(userInfo.getAvatar());
            }
            EventBus.getDefault().post(infoUpdateEvent);

            // 保存到数据库
            AccountModel model = getAccountModel(userInfo, selectUserInfoJson);
            // A new database helper is created on each save to update this user's account row.
            AccountDbHelper accountDbHelper = new AccountDbHelper(BaseApp.getInstance());
            accountDbHelper.updateAccount(model);
        } else {
            // A null profile leaves BaseApp and the account database untouched and only resets the
            // two preference entries.
            DefaultSpUtils.getInstance().putBoolean("is_save_userinfo", false);
            DefaultSpUtils.getInstance().putString("select_user_info", "");
            Logger.d(TAG, "保存用户信息到本地失败！userInfo = null");
        }
    }

    /**
     * Builds the account-database row. The nickname column is filled from getName, not
     * getNickname, and null avatar, name, email or phone values are left unset on the model.
     */
    private static AccountModel getAccountModel(UserInfo userInfo, String selectUserInfoJson) {
        AccountModel model = new AccountModel();
        model.setUserId(userInfo.getUserId());
        if (null != userInfo.getAvatar()) {
            model.setAvatarUrl(userInfo.getAvatar());
        }

        if (null != userInfo.getName()) {
            model.setNickname(userInfo.getName());
        }
        if (null != userInfo.getEmail()) {
            model.setEmail(userInfo.getEmail());
        }
        if (null != userInfo.getPhone()) {
            model.setPhone(userInfo.getPhone());
        }
        // The full profile JSON is stored alongside the summary columns.
        model.setInfoJson(selectUserInfoJson);
        return model;
    }


    /**
     * 获取球员资料
     *
     * @param userId   用户id
     * @param callback 回调
     */
    public static void getUserInfo(final String userId, final DataCallback<UserInfo> callback) {
        // The user id is formatted into the path as is. A null id becomes the text null in the
        // URL.
        String url = String.format("joy-shinguard/personal/player/app/players/%s", userId);

        HttpApiClient.getByAccessToken(BaseApp.getInstance(), url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);

                UserInfo info = null;
                // The callback is invoked exactly once on either path, always with a null message.
                // info is null when the request fails or has no data.
                if (isOk && response.has("data") && !response.get("data").isJsonNull()) {
                    JsonObject data = response.getAsJsonObject("data");
                    if (data != null) {
                        // The data object maps directly to UserInfo. Nothing is cached locally
                        // here.
                        info = new Gson().fromJson(data, new TypeToken<UserInfo>() {
                        }.getType());
                        callback.onComplete(info, null);
                        return;
                    }
                }
                callback.onComplete(info, null);
            }
        });
    }

    /**
     * 获取球员用户活跃度和等级信息
     *
     * @param userId   用户id
     * @param callback 回调
     */
    public static void getUserExperience(final String userId, final DataCallback<UserExperience> callback) {
        // This path starts with a slash, unlike the sibling player URLs.
        String url = String.format("/joy-shinguard/players/%s/experience", userId);

        HttpApiClient.getByAccessToken(BaseApp.getInstance(), url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);

                UserExperience experience = null;
                if (isOk && response.has("data") && !response.get("data").isJsonNull()) {
                    JsonObject data = response.getAsJsonObject("data");
                    if (data != null) {
                        experience = new Gson().fromJson(data, new TypeToken<UserExperience>() {
                        }.getType());

                        // 保存到本地
                        if (userId.equals(BaseApp.getInstance().getUserId_2())) {
                            // The result is cached in BaseApp, together with its raw JSON, only
                            // when the id is the signed-in user's.
                            BaseApp.getInstance().setUserExperience(experience, data.toString());
                        }
                        // The callback receives the object returned by UserExperience.copyBy, not
                        // the instance handed to BaseApp.
                        experience = UserExperience.copyBy(experience);
                    }
                }
                // The callback may be null. It receives null when the request fails or has no
                // data.
                if (callback != null) {
                    callback.onComplete(experience, null);
                }
            }
        });
    }

    /**
     * Fetches the player's buffs as a list. Nothing is cached locally, and the callback gets null
     * on failure.
     */
    public static void getUserBuffers(final String userId, final DataCallback<List<UserBuff>> callback) {
        String url = String.format("/joy-shinguard/players/%s/buff", userId);

        HttpApiClient.getByAccessToken(BaseApp.getInstance(), url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);

                List<UserBuff> buffs = null;
                if (isOk && response.has("data") && !response.get("data").isJsonNull()) {
                    // Logs the full response at error level on every successful fetch.
                    Log.e(TAG, "/buff: " + response.toString());
                    JsonArray data = response.getAsJsonArray("data");
                    if (data != null) {
                        // data is expected to be an array of buff objects.
                        buffs = new Gson().fromJson(data, new TypeToken<List<UserBuff>>() {
                        }.getType());
                    }
                }
                if (callback != null) {
                    callback.onComplete(buffs, null);
                }
            }
        });
    }

    /**
     * Fetches play statistics and caches them in BaseApp when they belong to the signed-in user.
     */
    public static void getUserStats(final String userId, final DataCallback<UserStats> callback) {
        // A null id is answered at once with null. Without this check, the equals call in the
        // handler below would throw.
        if (userId == null) {
            if (callback != null) {
                callback.onComplete(null, null);
            }
            return;
        }
        String url = String.format("joy-shinguard/players/%s/stats", userId);

        HttpApiClient.getByAccessToken(BaseApp.getInstance(), url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);

                UserStats stats = null;
                if (isOk && response.has("data") && !response.get("data").isJsonNull()) {
                    JsonObject data = response.getAsJsonObject("data");
                    if (data != null) {
                        stats = new Gson().fromJson(data, new TypeToken<UserStats>() {
                        }.getType());
                        // 保存到本地
                        if (userId.equals(BaseApp.getInstance().getUserId_2())) {
                            // Cached together with its raw JSON, only for the signed-in user.
                            BaseApp.getInstance().setUserStats(stats, data.toString());
                        }
                    }
                }
                if (callback != null) {
                    callback.onComplete(stats, null);
                }
            }
        });
    }


    /**
     * 获取用户成就信息
     *
     * @param userId   用户id
     * @param callback 回调
     */
    public static void getUserBadges(final String userId, final CompletionCallback callback) {
        // Fetches badges only to cache them. The raw JSON array is stored as a string for the
        // signed-in user, and nothing is returned to the caller.
        String url = String.format("joy-shinguard/players/%s/badges", userId);

        HttpApiClient.getByAccessToken(BaseApp.getInstance(), url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);

                if (isOk && response.has("data") && !response.get("data").isJsonNull()) {
                    JsonArray array = response.getAsJsonArray("data");
                    if (array != null) {
                        // 保存到本地
                        if (userId.equals(BaseApp.getInstance().getUserId_2())) {
                            // Badges of other users are fetched but discarded.
                            BaseApp.getInstance().setUserBadgeList(array.toString());
                        }
                    }
                }
                if (callback != null) {
                    // Completion is signalled whether the fetch succeeded or not, so callers must
                    // read BaseApp to see any result.
                    callback.onCompletion();
                }

            }
        });
    }


    /**
     * 获取用户 insait-score
     * /joy-shinguard/players/{player_id}/insait-score
     *
     * @param userId   用户id
     * @param callback 回调
     */
    public static void getInsaitScore(String userId, final DataCallback<JsonObject> callback) {
        // Returns the raw data object without mapping it. The callback is required, since it is
        // called without a null check, and always receives an empty message.
        String url = String.format("joy-shinguard/players/%s/insait-score", userId);

        HttpApiClient.getByAccessToken(BaseApp.getInstance(), url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);

                if (isOk && response.has("data") && !response.get("data").isJsonNull()) {
                    JsonObject data = response.getAsJsonObject("data");
                    callback.onComplete(data, "");
                } else {
                    callback.onComplete(null, "");
                }

            }
        });
    }


    /**
     * 是否已绑定智能护腿
     *
     * @param userId   用户id
     * @param callback 回调
     */
    public static void hasShinguard(final String userId, final DataCallback<Boolean> callback) {
        // Asks whether the player has a shinguard bound, caching the answer for the signed-in
        // user.
        String url = String.format("joy-shinguard/personal/app/players/%s/has-shinguard", userId);

        HttpApiClient.getByAccessToken(BaseApp.getInstance(), url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);

                boolean result = false;
                if (isOk && response.has("data") && !response.get("data").isJsonNull()) {
                    JsonObject data = response.getAsJsonObject("data");
                    // A data object without result falls through to the failure reply below.
                    if (data.has("result")) {
                        result = data.get("result").getAsBoolean();
                        // Objects.equals tolerates a null id on either side, where a plain equals
                        // call would not.
                        if (Objects.equals(BaseApp.getInstance().getUserId_2(), userId)) {
                            //是当前用户，需要保存到本地
                            BaseApp.getInstance().setHasShinguard(result);
                        }
                        callback.onComplete(result, null);
                        return;
                    }
                }
                // On failure, the callback gets false with the error's text. A null error gives
                // the message null.
                callback.onComplete(false, String.valueOf(error));
            }
        });
    }


    /**
     * 上传 push 注册 id
     *
     * @param userId   用户ID
     */
    public static void putRegistrationID(final String userId) {
        // The push registration id comes from the JPush SDK on the device.
        final String registrationID = JPushInterface.getRegistrationID(BaseApp.getInstance());
        Log.e(TAG, "putRegistrationID: register id = " + registrationID);
        // When the SDK has no id yet, nothing is sent and nothing is recorded.
        if (!TextUtils.isEmpty(registrationID)) {
            String url = String.format("joy-shinguard/players/%s/jpush", userId);
            JSONObject params = new JSONObject();
            try {
                params.put("registerId", registrationID);
                // The device type is fixed to ANDROID for this client.
                params.put("deviceType", "ANDROID");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            HttpApiClient.putByAccessToken(BaseApp.getInstance(), url, params, new ApiResponseHandler() {
                @Override
                public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                    super.onResponse(isOk, response, error);
                    if (isOk) {
                        // The id is recorded in BaseApp only after the server accepts it.
                        BaseApp.getInstance().setJPushRegId(registrationID);
                    }
                }
            });
        }
    }

    /**
     * 邮箱绑定Facebook
     *
     * @param facebookId
     * @param facebookNickname
     */
    public void emailBindFacebookId(final String facebookId, final String facebookNickname) {
        // Binds a Facebook id and nickname to the signed-in email account.
        JSONObject params = new JSONObject();
        try {
            params.put("facebookId", facebookId);
            params.put("facebookNickname", facebookNickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiResponseHandler handler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);
                // Only UNKNOWN errors whose body carries a code are inspected further.
                if (!isOk && error == ErrorCode.UNKNOWN && response.get("code") != null) {
                    int code = response.getAsJsonPrimitive("code").getAsInt();
                    // Code 11008 shows the bind error tip. Every other failure is silent and left
                    // to the callback.
                    if (code == 11008) {
                        TipHelper.showWarnTip(mContext, R.string.email_bind_facebook_error_tip);
                    }
                }
                // The second argument is true for bind, letting one callback method serve both
                // this and the unbind call.
                if (null != mUserInfoHelperCallback)
                    mUserInfoHelperCallback.onEmailBindFacebookResult(isOk, true);
            }
        };
        HttpApiClient.postByAccessToken(mContext, "joy-football/email/bind", params, handler);
    }

    /**
     * 邮箱解绑Facebook
     */
    public void emailUnbindFacebookId() {
        // Removes the binding with a DELETE to the same endpoint used for binding.
        ApiResponseHandler handler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);
                if (isOk) {
                    // Local binding data is cleared only after the server confirms the removal.
                    BaseApp.getInstance().clearFacebookData();
                }
                // false marks this result as coming from the unbind call.
                if (null != mUserInfoHelperCallback)
                    mUserInfoHelperCallback.onEmailBindFacebookResult(isOk, false);
            }
        };
        HttpApiClient.deleteByAccessToken(mContext, "joy-football/email/bind", handler);
    }

    /**
     * 刷新AccessToken
     */
    public static void refreshAccessToken(Context context, RefreshTokenCallback refreshTokenCallback) {
        // Uses the refresh token saved by setRefreshTokenInfo.
        String refreshToken = UserSpUtils.getInstance().getString("refreshToken", "");
        // With no stored refresh token, the callback gets false at once and no request is made.
        if (refreshToken.isEmpty()) {
            if (null != refreshTokenCallback) {
                refreshTokenCallback.onResult(false);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshToken);
        params.put("scope", ApiBaseUrl.getScope());
        params.put("client_id", ApiBaseUrl.getClientId());
        params.put("client_secret", ApiBaseUrl.getClientSecret());

        // Sends the refresh_token grant with the same scope and client credentials as the logins.
        HttpApiClient.postByAccessToken(context, "joy-football/oauth/token", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                if (isOk) {
                    // On success, the new tokens are stored and installed in HttpApiClient.
                    setRefreshTokenInfo(response);
                    Logger.d(TAG, "刷新token成功");
                } else {
                    Logger.e(TAG, "刷新token失败" + error);
                    if (error == ErrorCode.TOKENEXPIRED) {
                        // An expired refresh token is cleared, so later calls stop at the empty
                        // check above instead of retrying.
                        UserSpUtils.getInstance().putString("refreshToken", "");
                        // BaseApp then ends the session through logoutRepeat.
                        BaseApp.getInstance().logoutRepeat();
                    }
                }
                // The callback gets the outcome after the new tokens are stored above.
                if (null != refreshTokenCallback) {
                    refreshTokenCallback.onResult(isOk);
                }
            }
        });

    }

    /**
     * 检查是否绑定账号（手机、邮箱）
     *
     * @param account 手机号或者邮箱
     */
    public void checkAccountExists(final String account) {
        // Checks whether a phone number or email is registered, reporting to the instance login
        // callback.
        RequestParams params = new RequestParams();
        params.put("account", account);

        ApiResponseHandler handler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);
                // 0:未注册；1：已注册；-1：检查错误；
                int result = -1;
                if (isOk) {
                    JsonObject data = response.getAsJsonObject("data");
                    if (data != null) {
                        JsonElement element = data.get("exists");
                        // A missing exists field counts as not registered, giving 0, the same as
                        // false.
                        result = element != null && element.getAsBoolean() ? 1 : 0;
                    } else {
                        // A successful reply without data is also reported as not registered.
                        result = 0;
                    }
                }
                if (null != mUserLoginHelperCallback) {
                    mUserLoginHelperCallback.onResponseCheckAccount(result);
                }
            }
        };
        // Sent without an access token, so it can run before sign-in.
        HttpApiClient.getNotAccessToken(mContext, "joy-football/account/exists", params, handler);
    }

    /**
     * 判断手机或邮箱是否已经注册
     *
     * @param account   手机号或者邮箱
     * @param callback 回调
     */
    public static void checkAccountExists(final String account, final UserCheckAccountCallback callback) {
        // Static variant with its own callback. It reports the same -1, 0 or 1 and logs each
        // outcome.
        RequestParams params = new RequestParams();
        params.put("account", account);

        ApiResponseHandler handler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);
                int isRegister = -1;
                if (isOk) {
                    // Once the request succeeds, the result starts at 0, so a missing data object
                    // or exists field reports not registered.
                    isRegister = 0;
                    JsonObject data = response.getAsJsonObject("data");
                    if (data != null) {
                        JsonElement element = data.get("exists");
                        if (element != null) {
                            isRegister = element.getAsBoolean() ? 1 : 0;
                            Logger.e(TAG, "检查账号是否存在成功 isRegister " + (isRegister != 0));
                        } else {
                            Logger.e(TAG, "检查账号是否存在错误 exists = null");
                        }
                    } else {
                        Logger.e(TAG, "检查账号是否存在错误 data = null");
                    }
                } else {
                    Logger.e(TAG, "检查账号是否存在错误" + error);
                }
                // The callback is optional here.
                if (callback != null) callback.onResponseCheckAccount(isRegister);
            }
        };
        HttpApiClient.getNotAccessToken(BaseApp.getInstance(), "joy-football/account/exists", params, handler);
    }

    /**
     * 删除用户
     *
     * @param userId   用户id
     * @param callback 回调
     */
    public static void deleteAccount(final String userId, final DataCallback<Boolean> callback) {
        // Deletes the given user on the server and reports a boolean to the optional callback.
        String url = String.format("user-info/users/%s", userId);

        HttpApiClient.deleteByAccessToken(BaseApp.getInstance(), url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject response, ErrorCode error) {
                super.onResponse(isOk, response, error);
                // The callback's value is the isOk passed in by onSuccess below, or by the base
                // handler's own paths.
                if (callback != null) callback.onComplete(isOk, null);
            }

            // Handles raw success itself, because a delete reply may carry no JSON body.
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // 2xx 代表删除成功
                if (statusCode >=200 && statusCode < 300) {
                    // Any 2xx status counts as deleted, without reading the body.
                    onResponse(true, null, null);
                    return;
                }
                // Outside the 2xx range, the body is parsed. If it cannot be read as JSON, the
                // delete is reported as failed.
                JsonObject result = JsonUtils.byteToJsonObject(response);
                if (result == null) {
                    onResponse(false, null, null);
                    return;
                }
                // A parseable body outside the 2xx range is still reported as success.
                onResponse(true, result, null);
            }
        });
    }

    /**
     * Saves the token fields from data into user preferences and installs the access token and its
     * type in HttpApiClient, so the next authenticated request uses them.
     */
    public static void setRefreshTokenInfo(JsonObject response) {
        JsonObject data = response.getAsJsonObject("data");
        if (data != null) {
            UserSpUtils.getInstance().putString("accessToken", data.get("access_token").getAsString());
            UserSpUtils.getInstance().putString("refreshToken", data.get("refresh_token").getAsString());
            // expires_in is stored as text, not as a number.
            UserSpUtils.getInstance().putString("expiredIn", data.get("expires_in").getAsString());
            UserSpUtils.getInstance().putString("tokenType", data.get("token_type").getAsString());
            // refresh_time records in milliseconds when these tokens were saved.
            UserSpUtils.getInstance().putLong("refresh_time", System.currentTimeMillis());

            // Installing the token in the client comes after the preference writes. Both read from
            // the same data object.
            HttpApiClient.setToken(data.get("access_token").getAsString());
            HttpApiClient.setTokenType(data.get("token_type").getAsString());
        } else {
            // When data is missing, nothing is stored and the previous tokens stay in use.
            Logger.e(TAG, "设置token失败 data=null");
        }
    }

    /**
     * Takes effect for requests still in flight, because each handler reads the field only when
     * its response arrives.
     */
    public void setUserInfoHelperCallback(UserInfoHelperCallback userInfoHelperCallback) {
        mUserInfoHelperCallback = userInfoHelperCallback;
    }

    /**
     * Also affects pending login and account-check requests. Setting null silences them without
     * cancelling them.
     */
    public void setUserLoginHelperCallback(UserLoginHelperCallback userLoginHelperCallback) {
        this.mUserLoginHelperCallback = userLoginHelperCallback;
    }

    /**
     * Receives -1 when the check fails, 0 when the account is not registered and 1 when it is.
     */
    public interface UserCheckAccountCallback {
        void onResponseCheckAccount(int result);
    }
}
