/*
 * Supplies the typed account and shows whether it is registered or the password is invalid.
 */
package com.bravalin.insait.modules.user.ui;

/**
 * The login screen as the login presenter sees it.
 */
public interface ILoginView {
    String getAccount();

    void onValidAccount(boolean registered);

    void onInValidPassword();
}
