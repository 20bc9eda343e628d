/*
 * Shows whether the verification code was sent and whether registration succeeded.
 */
package com.bravalin.insait.modules.user.ui;

/**
 * A registration screen as the register presenter sees it.
 */
public interface IRegisterView {
    void onResponseGetCode(boolean success);

    void showRegisterResult(boolean success);
}
