/*
 * Receives the results of saving profile data and the background image, and of binding an email
 * account to Facebook.
 */
package com.bravalin.insait.modules.user.helper;

/**
 * Results of UserInfoHelper's profile requests.
 */
public interface UserInfoHelperCallback {
    void saveUserInfoResult(boolean success);

    void saveUserBgImageResult(boolean success);

    void onEmailBindFacebookResult(boolean success, boolean bind);
}
