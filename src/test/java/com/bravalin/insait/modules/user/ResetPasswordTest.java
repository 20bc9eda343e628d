/*
 * Tests the password-reset screen against a fresh Backend on which the phone number is registered
 * with an old password. setUp opens the screen with the number as its "email_value" extra and
 * fills in the account and a matching new password twice. One test completes the reset with the
 * real SMS code and then signs in with the new password through UserInfoHelper; the other sends a
 * wrong code and expects the failure toast.
 */
package com.bravalin.insait.modules.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insait.modules.user.helper.UserLoginHelperCallback;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.view.MyInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private static final String PHONE = "13900000004";
    private Backend backend;
    private ResetPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty("insait.server", backend.baseUrl());
        Accounts.online();
        // Registering creates the account with "old123" and also leaves an SMS code on the
        // backend, which newPasswordLogsIn has to tell apart from the reset code.
        Accounts.register(backend, PHONE, "old123");
        // The phone number travels in the "email_value" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class).putExtra("email_value", PHONE);
        activity = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        // Runs the work that setup posted before the fields are filled, so it cannot overwrite
        // them afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        ((MyInputView) activity.findViewById(R.id.input_reset_email)).setTextValue(PHONE);
        ((MyInputView) activity.findViewById(R.id.input_password)).setTextValue("new456");
        ((MyInputView) activity.findViewById(R.id.confirm_password)).setTextValue("new456");
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("insait.server");
    }

    @Test
    public void newPasswordLogsIn() {
        // Records the registration code so the wait below can detect when a new code arrives.
        String registerCode = Accounts.smsCode(backend, PHONE);
        activity.findViewById(R.id.btn_reset_send_get_code).performClick();
        // Only once the code has changed is the reset code known to be sent.
        SignedIn.await(() -> !registerCode.equals(Accounts.smsCode(backend, PHONE)));
        ((MyInputView) activity.findViewById(R.id.input_verification_code)).setTextValue(Accounts.smsCode(backend, PHONE));
        activity.findViewById(R.id.textView_reset_btn).performClick();
        // A MessageAlert appearing is taken as the sign that the reset went through.
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof MessageAlert);

        // ok[0] marks that a reply arrived, and ok[1] holds whether it succeeded; the array lets
        // the callback write them.
        boolean[] ok = new boolean[2];
        UserInfoHelper helper = new UserInfoHelper(BaseApp.getInstance());
        helper.setUserLoginHelperCallback(new UserLoginHelperCallback() {
            @Override
            public void onResponseCheckAccount(int registerStatus) {
            }

            @Override
            public void onResponseLoginResult(LoginType loginType, boolean success, UserInfo userInfo, int errorCode) {
                ok[0] = true;
                ok[1] = success;
            }
        });
        // Signs in with the new password through a helper of its own, apart from the screen.
        helper.loginByAccount(PHONE, "new456");
        SignedIn.await(() -> ok[0]);
        assertEquals(true, ok[1]);
    }

    @Test
    public void wrongCodeShowsResetFailed() {
        ((MyInputView) activity.findViewById(R.id.input_verification_code)).setTextValue("000000");
        activity.findViewById(R.id.textView_reset_btn).performClick();
        String text = activity.getString(R.string.reset_password_fail);
        // Waits for the failure toast text instead of asserting right away, because the reply is
        // asynchronous.
        SignedIn.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
