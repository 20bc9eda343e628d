/*
 * Shows whether requesting the password reset verification code succeeded.
 */
package com.bravalin.insait.modules.user.ui;

/**
 * The password reset screen as its presenter sees it.
 */
public interface IResetPasswordView {
    void getVerificationCodeResult(boolean success);
}
