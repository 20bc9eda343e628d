/*
 * Receives the account check's register status and each login result with its login type, user
 * info and error code.
 */
package com.bravalin.insait.modules.user.helper;

import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.model.user.UserInfo;

/**
 * Results of UserInfoHelper's account check and login requests.
 */
public interface UserLoginHelperCallback {
    void onResponseCheckAccount(int registerStatus);

    void onResponseLoginResult(LoginType loginType, boolean success, UserInfo userInfo, int errorCode);
}
