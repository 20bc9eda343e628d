/*
 * Tests sign-in through WeChat, QQ and Weibo from the login screen against a fresh Backend. A new
 * WeChat account is taken through WXEntryActivity to the registration screen, where a phone number
 * and SMS code finish sign-up. QQ and Weibo accounts that have no player are expected to go
 * straight to registration. Started intents are read with Accounts.nextStarted and then built into
 * the next activity by hand.
 */
package com.bravalin.insait.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.insaitjoyball.view.MyInputView;
import com.bravalin.insaitjoyball.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
    private static final String PHONE = "13900000003";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty("insait.server", backend.baseUrl());
        Accounts.online();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("insait.server");
    }

    /**
     * Builds a fresh login screen and runs its posted work; it clicks the login option only when
     * that option is not already selected, so it never gets toggled off.
     */
    private LoginActivity openLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        if (!activity.findViewById(R.id.btn_login_rb).isSelected()) {
            activity.findViewById(R.id.btn_login_rb).performClick();
        }
        return activity;
    }

    @Test
    public void newWeChatAccountFinishesSignUpWithAPhone() {
        openLogin().findViewById(R.id.img_login_wechat).performClick();
        // The WeChat tap is expected to start WXEntryActivity; building that activity with the
        // same intent delivers the answer from WeChat.
        Intent weChatAnswer = Accounts.nextStarted();
        assertEquals(WXEntryActivity.class.getName(), weChatAnswer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer).setup();

        // A WeChat account the backend does not know yet leads to the registration screen.
        Intent register = Accounts.nextStarted();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((MyInputView) activity.findViewById(R.id.input_register_account)).setTextValue(PHONE);
        ((MyInputView) activity.findViewById(R.id.input_nickname)).setTextValue("Kicker");
        // A code is requested first, and the wait polls the backend until one exists for this
        // number.
        activity.findViewById(R.id.btn_register_get_code).performClick();
        SignedIn.await(() -> Accounts.smsCode(backend, PHONE) != null);
        ((MyInputView) activity.findViewById(R.id.input_register_verification_code)).setTextValue(Accounts.smsCode(backend, PHONE));
        activity.findViewById(R.id.textView_register_done_btn).performClick();

        // Finishing registration opens the profile editor and leaves an access token stored.
        assertEquals(ModifyUserInfoActivity.class.getName(), Accounts.nextStarted().getComponent().getClassName());
        assertFalse(UserSpUtils.getInstance().getString("accessToken", "").isEmpty());
    }

    @Test
    public void qqAndWeiboAccountsWithoutAPlayerGoToSignUp() {
        // Each provider gets its own login screen, so the second check does not depend on the
        // first screen's state.
        openLogin().findViewById(R.id.img_login_qq).performClick();
        assertEquals(RegisterActivity.class.getName(), Accounts.nextStarted().getComponent().getClassName());

        openLogin().findViewById(R.id.img_login_weibo).performClick();
        assertEquals(RegisterActivity.class.getName(), Accounts.nextStarted().getComponent().getClassName());
    }
}
