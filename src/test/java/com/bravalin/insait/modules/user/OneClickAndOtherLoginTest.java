/*
 * Tests for the one-click SIM sign-in screen and the account/password screen, each opened with a
 * plain intent. Each test starts its own Backend and publishes its URL through the "insait.server"
 * system property, which tearDown clears again. The one-click test sets the static
 * JVerificationInterface.operator, which tearDown resets so it cannot leak into later tests.
 */
package com.bravalin.insait.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.insaitjoyball.view.MyInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import cn.jiguang.verifysdk.api.JVerificationInterface;

/** The older sign-in screens, opened from their manifest entries with the intents their redirectTo builds. */
@RunWith(RobolectricTestRunner.class)
public class OneClickAndOtherLoginTest {
    /**
     * One backend per test, started in setUp and stopped in tearDown.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The system property is set before any screen is built, so requests go to this backend.
        backend = Backend.start(0);
        System.setProperty("insait.server", backend.baseUrl());
        Accounts.online();
    }

    @After
    public void tearDown() {
        // Resetting the static operator keeps one test's SIM from carrying into the next.
        JVerificationInterface.operator = "";
        backend.stop();
        System.clearProperty("insait.server");
    }

    @Test
    public void theSimsNumberSignsInAndANewPlayerGoesToSignUp() {
        // The operator is set before init and before the screen is built.
        JVerificationInterface.operator = "CM"; // a SIM
        JVerificationInterface.init(BaseApp.getInstance(), 5000, null);
        // No taps are needed: setup alone runs the one-click sign-in.
        Robolectric.buildActivity(OneClickLoginActivity.class,
                new Intent(BaseApp.getInstance(), OneClickLoginActivity.class)).setup();

        assertEquals(NewUserActivity.class.getName(), Accounts.nextStarted().getComponent().getClassName());
        // A stored access token shows that the sign-in actually finished, not just that the screen
        // moved on.
        assertFalse(UserSpUtils.getInstance().getString("accessToken", "").isEmpty());
    }

    @Test
    public void otherLoginSignsInWithThePassword() throws Exception {
        // The account has to exist on the backend before the password sign-in can succeed.
        Accounts.register(backend, "13900000031", "abc123");
        // Set before the activity is built.
        BaseApp.getInstance().supportLogin = false;
        OtherLoginActivity activity = Robolectric.buildActivity(OtherLoginActivity.class,
                new Intent(BaseApp.getInstance(), OtherLoginActivity.class)).setup().get();
        // Selects the login option, types the account, switches to password entry, types the
        // password, then taps next, in that order.
        activity.findViewById(R.id.btn_login_rb).performClick();
        ((MyInputView) activity.findViewById(R.id.input_login_account)).setTextValue("13900000031");
        activity.findViewById(R.id.btn_change_type).performClick();
        ((MyInputView) activity.findViewById(R.id.input_password)).setTextValue("abc123");
        activity.findViewById(R.id.textView_next_or_done_btn).performClick();

        assertEquals(com.bravalin.insaitjoyball.MainActivity.class.getName(), Accounts.nextStarted().getComponent().getClassName());
    }
}
