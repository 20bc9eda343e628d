/*
 * Drives the settings screen of a signed-in account through logout and account deletion, then
 * checks the effects: the local sign-out, the stored account row, the next screen started and the
 * DELETE request in the backend log. setUp signs in a fixed phone through SignedIn and records
 * that account's user id. It then initialises JVerificationInterface, and only after that builds
 * SettingActivity. tearDown stops the SignedIn session after every test, whether or not the test
 * passed.
 */
package com.bravalin.insait.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravalin.insait.modules.user.LoginActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.accounts.AccountDbHelper;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jiguang.verifysdk.api.JVerificationInterface;

@RunWith(RobolectricTestRunner.class)
public class SettingLogoutTest {
    private SignedIn signedIn;
    private SettingActivity activity;
    private String userId;

    @Before
    public void setUp() throws Exception {
        signedIn = SignedIn.start("13900000008");
        // The id is captured while signed in, so the assertions made after logout still have it to
        // look up.
        userId = BaseApp.getInstance().getUserId_2();
        // This runs before the activity is built, because setup() takes SettingActivity through
        // its whole start-up at once.
        JVerificationInterface.init(BaseApp.getInstance(), 5000, null);
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        signedIn.stop();
    }

    /**
     * Presses confirm on whichever dialog was shown last, so it must follow the click that opened
     * that dialog.
     */
    private void confirmLatest() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
    }

    /**
     * Sign-out is judged by the "user_id" preference reading back as empty, with "" as the
     * fallback once the key is gone. The work can finish after the click returns, so the test
     * waits for this instead of asserting it straight away.
     */
    private void awaitLoggedOut() {
        SignedIn.await(() -> DefaultSpUtils.getInstance().getString("user_id", "").isEmpty());
    }

    @Test
    public void logoutForgetsTheAccountAndOpensLogin() {
        activity.findViewById(R.id.btn_logout).performClick();
        confirmLatest();

        awaitLoggedOut();
        assertFalse(new AccountDbHelper(activity).isAccountExists(userId));
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the started Intent out. Each
        // getNextStartedActivity call consumes an intent, so the first non-null one is kept.
        SignedIn.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void deletingTheAccountRemovesItOnTheServer() {
        activity.findViewById(R.id.layout_setting_cancellation).performClick();
        // Deletion shows two dialogs in turn: the first is answered with its cancel button, and
        // the one shown after it with confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick();
        confirmLatest();

        awaitLoggedOut();
        // The request to remove this user id must appear in the backend log.
        assertTrue(signedIn.backend.log().contains("DELETE /user-info/users/" + userId));
    }
}
