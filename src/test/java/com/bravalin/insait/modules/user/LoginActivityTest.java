/*
 * Covers LoginActivity end to end against a local Backend. The tests cover switching between the
 * code and password forms, password login with a right, wrong or empty password, and SMS-code
 * login of a new phone. They also cover a wrong code, and one-click login through
 * JVerificationInterface with and without a SIM. setUp points the app at the backend through the
 * insait.server property and marks the network as online. tearDown clears the operator, stops the
 * backend and clears the property, so tests stay independent. open builds the screen, makes sure
 * btn_login_rb is selected and types the phone number.
 */
package com.bravalin.insait.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.MainActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.accounts.AccountDbHelper;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.insaitjoyball.view.MyInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.jiguang.verifysdk.api.JVerificationInterface;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13900000002";
    private Backend backend;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        // The property is set before any screen is built, so every request goes to this backend.
        System.setProperty("insait.server", backend.baseUrl());
        Accounts.online();
    }

    @After
    public void tearDown() {
        // Cleared so that the SIM the one-click test sets does not carry into the next test.
        JVerificationInterface.operator = "";
        backend.stop();
        System.clearProperty("insait.server");
    }

    private void open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs work posted during setup before the form is touched.
        shadowOf(Looper.getMainLooper()).idle();
        if (!activity.findViewById(R.id.btn_login_rb).isSelected()) {
            activity.findViewById(R.id.btn_login_rb).performClick();
        }
        ((MyInputView) activity.findViewById(R.id.input_login_account)).setTextValue(PHONE);
    }

    private void loginWithPassword(String password) {
        open();
        // The form starts on code login, as the type-change test shows, so one click switches it
        // to password.
        activity.findViewById(R.id.btn_change_type).performClick();
        ((MyInputView) activity.findViewById(R.id.input_password)).setTextValue(password);
        activity.findViewById(R.id.textView_next_or_done_btn).performClick();
    }

    private void awaitToast(int resId) {
        String text = activity.getString(resId);
        // The toast comes only after the request returns, so the test waits for the text instead
        // of reading the latest toast once.
        SignedIn.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changingTheLoginTypeShowsOnlyItsForm() {
        open();
        assertTrue(activity.findViewById(R.id.input_verification_code).isShown());
        assertFalse(activity.findViewById(R.id.input_password).isShown());

        activity.findViewById(R.id.btn_change_type).performClick();
        assertTrue(activity.findViewById(R.id.input_password).isShown());
        assertFalse(activity.findViewById(R.id.input_verification_code).isShown());
        // The get-code button is hidden together with the code field.
        assertFalse(activity.findViewById(R.id.btn_get_code).isShown());
    }

    @Test
    public void passwordLoginStoresTheTokenAndOpensMain() throws Exception {
        // The account must already exist on the backend with this password before the password
        // login.
        Accounts.register(backend, PHONE, "abc123");
        loginWithPassword("abc123");

        assertEquals(MainActivity.class.getName(), Accounts.nextStarted().getComponent().getClassName());
        assertFalse(UserSpUtils.getInstance().getString("accessToken", "").isEmpty());
    }

    @Test
    public void wrongPasswordShowsLoginFail() throws Exception {
        Accounts.register(backend, PHONE, "abc123");
        loginWithPassword("abc999");
        // The account exists, so only the wrong password can cause this toast.
        awaitToast(R.string.login_fail);
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        // No account is registered, because an empty password must be stopped before anything is
        // sent.
        loginWithPassword("");
        awaitToast(R.string.login_password_empty);
    }

    @Test
    public void smsCodeLoginRegistersANewPhone() {
        open();
        activity.findViewById(R.id.btn_get_code).performClick();
        // The code is taken from the backend log after the button's request lands, not from the
        // screen.
        SignedIn.await(() -> Accounts.smsCode(backend, PHONE) != null);
        ((MyInputView) activity.findViewById(R.id.input_verification_code)).setTextValue(Accounts.smsCode(backend, PHONE));
        activity.findViewById(R.id.textView_next_or_done_btn).performClick();

        // A phone with no account is registered during the code login and sent to NewUserActivity
        // instead of the main screen.
        assertEquals(NewUserActivity.class.getName(), Accounts.nextStarted().getComponent().getClassName());
        assertFalse(BaseApp.getInstance().getUserId_2().isEmpty());
    }

    @Test
    public void wrongSmsCodeShowsItsMessage() {
        open();
        ((MyInputView) activity.findViewById(R.id.input_verification_code)).setTextValue("000000");
        activity.findViewById(R.id.textView_next_or_done_btn).performClick();
        awaitToast(R.string.login_fail_captcha);
    }

    @Test
    public void oneClickLoginIsOfferedWhenPreLoginAnswers7000() {
        JVerificationInterface.operator = "CM"; // a SIM
        // init runs after the operator is set.
        JVerificationInterface.init(BaseApp.getInstance(), 5000, null);
        BaseApp.getInstance().supportLogin = true;
        // Saved accounts are cleared so the result does not depend on accounts left by other
        // tests.
        new AccountDbHelper(BaseApp.getInstance()).deleteAllAccounts();
        // No click is made: building the screen alone must lead to NewUserActivity and store a
        // token.
        Robolectric.buildActivity(LoginActivity.class).setup();

        assertEquals(NewUserActivity.class.getName(), Accounts.nextStarted().getComponent().getClassName());
        assertFalse(UserSpUtils.getInstance().getString("accessToken", "").isEmpty());
    }

    @Test
    public void withoutASimASignedOutPlayerGetsTheLoginForm() {
        // No operator is set here, because tearDown always leaves it empty.
        JVerificationInterface.init(BaseApp.getInstance(), 5000, null);
        new AccountDbHelper(BaseApp.getInstance()).deleteAllAccounts();
        BaseApp.getInstance().logout(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), false); // asks for one-click first
        // The login screen is built from the intent that logout started.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, Accounts.nextStarted()).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, login.get().findViewById(R.id.activity_login).getVisibility());
        // Nothing further starts from the login screen; the form stays as the visible screen.
        assertNull(shadowOf(login.get()).getNextStartedActivity());
        login.pause().stop().destroy(); // lets the next sign-out open the login screen again
    }
}
