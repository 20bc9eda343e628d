/*
 * Helpers that set up accounts on the local Backend over plain HTTP and sign the app in. post
 * sends a JSON body. register asks for a captcha and then registers with the code read back from
 * the backend log. signIn asks for a captcha and logs in through UserInfoHelper, waiting for its
 * callback. online must run before any code that checks connectivity. nextStarted waits for the
 * next activity the application starts.
 */
package com.bravalin.insait.modules.user;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insait.modules.user.helper.UserLoginHelperCallback;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;

/** Test fixture: accounts made on the backend stand-in the way its register form would, and the SMS codes it sent. */
final class Accounts {
    private Accounts() {
    }

    /**
     * Sends json to baseUrl plus path. Paths ending in "password" are sent as PUT and all others
     * as POST. Reading the response code is what sends the request and waits for the reply, but
     * the code itself is discarded, so a failing status does not stop the caller.
     */
    static void post(Backend backend, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(path.endsWith("password") ? "PUT" : "POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        c.getResponseCode();
    }

    /** The last SMS code the stand-in sent to this account, or null. */
    static String smsCode(Backend backend, String account) {
        // The loop keeps overwriting code, so the last matching line wins. For account "p" and the
        // line "SMS p 4821", the prefix "SMS p " matches and the text after the final space,
        // "4821", is returned. With no match the result stays null.
        String code = null;
        for (String line : backend.log()) {
            // The prefix ends in a space, so an account that is only the start of another
            // account's number does not match that other account's lines.
            if (line.startsWith("SMS " + account + " ")) code = line.substring(line.lastIndexOf(' ') + 1);
        }
        return code;
    }

    static void register(Backend backend, String phone, String password) throws Exception {
        // The captcha request must come first so the code is already in the log when the register
        // body is built. Values are pasted into the JSON without escaping, so they must not
        // contain quotes.
        post(backend, "joy-football/captcha", "{\"phone\":\"" + phone + "\"}");
        post(backend, "joy-football/account/register", "{\"phone\":\"" + phone + "\",\"captcha\":\""
                + smsCode(backend, phone) + "\",\"password\":\"" + password + "\",\"nickname\":\"Old\"}");
    }

    /** Robolectric's active network has no capabilities until a test gives it internet. */
    static void online() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Only the capabilities of the currently active network are replaced.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Signs in through the app's captcha login (a new phone is registered on the way). */
    static void signIn(Backend backend, String phone) throws Exception {
        post(backend, "joy-football/captcha", "{\"phone\":\"" + phone + "\"}");
        // A one-element array, so the anonymous callback can set the flag that the lambda below
        // reads.
        boolean[] done = new boolean[1];
        UserInfoHelper helper = new UserInfoHelper(BaseApp.getInstance());
        helper.setUserLoginHelperCallback(new UserLoginHelperCallback() {
            @Override
            public void onResponseCheckAccount(int registerStatus) {
            }

            @Override
            public void onResponseLoginResult(LoginType loginType, boolean success, UserInfo userInfo, int errorCode) {
                // The flag is set on any result, success or failure, so signIn returns either way
                // without checking the outcome.
                done[0] = true;
            }
        });
        // The code is read after the captcha post, so it is the one just sent.
        helper.loginByCaptcha(phone, smsCode(backend, phone));
        SignedIn.await(() -> done[0]);
    }

    static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The application shadow collects activity starts from every activity, and each read
        // consumes one start; the first non-null intent is returned.
        SignedIn.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
