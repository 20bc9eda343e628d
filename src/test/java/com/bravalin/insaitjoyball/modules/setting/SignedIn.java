/*
 * Starts a Backend, points the app at it through the insait.server system property, and signs a
 * player in. It requests a captcha over plain HTTP, reads the code from the backend log and passes
 * it to the app's captcha login. Tests then use await to pump the Robolectric main looper while
 * replies arrive on HTTP threads, and stop() to shut the backend and clear the property. The
 * server address is one JVM-wide property, so only one SignedIn should be live at a time.
 */
package com.bravalin.insaitjoyball.modules.setting;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insait.modules.user.helper.UserLoginHelperCallback;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter;
import com.bravalin.insaitjoyball.modules.sto.StoAddressModel;
import com.loopj.android.http.AsyncHttpClient;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Test fixture: the backend stand-in on this machine and a player signed in through the app's captcha login. */
public final class SignedIn {
    /**
     * Public so tests can read the request log and baseUrl.
     */
    public final Backend backend;
    /**
     * Kept so createAddress can use the signed-in phone as the contact phone.
     */
    private final String phone;

    private SignedIn(Backend backend, String phone) {
        this.backend = backend;
        this.phone = phone;
    }

    public static SignedIn start(String phone) throws Exception {
        Backend backend = Backend.start(0);
        // Set before any app request, so the login and every later call go to this backend.
        System.setProperty("insait.server", backend.baseUrl());
        // The captcha is requested with a plain HttpURLConnection, not the app's client, so it
        // completes on the test thread without pumping the looper.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "joy-football/captcha").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"phone\":\"" + phone + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the reply, so the SMS line is already in
        // the log when it is scanned.
        c.getResponseCode();
        String code = null;
        // The last "SMS <phone> " line wins, and the code is the text after its final space; with
        // no such line the code stays null and the login is tried with null.
        for (String line : backend.log()) {
            if (line.startsWith("SMS " + phone + " ")) code = line.substring(line.lastIndexOf(' ') + 1);
        }
        boolean[] done = new boolean[1];
        UserInfoHelper helper = new UserInfoHelper(BaseApp.getInstance());
        helper.setUserLoginHelperCallback(new UserLoginHelperCallback() {
            @Override
            public void onResponseCheckAccount(int registerStatus) {
            }

            @Override
            public void onResponseLoginResult(LoginType loginType, boolean success, UserInfo userInfo, int errorCode) {
                // Set on any result, success or failure; start does not check success, so a failed
                // login only shows up as later failing waits or assertions.
                done[0] = true;
            }
        });
        helper.loginByCaptcha(phone, code);
        // The login reply is delivered on the main looper, so it is awaited by pumping the looper.
        await(() -> done[0]);
        return new SignedIn(backend, phone);
    }

    /** Runs the main looper until the condition holds (the HTTP replies arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        // Waiting ends with an AssertionError once 30 seconds pass without the condition holding.
        long end = System.currentTimeMillis() + 30_000; // room for a loaded machine; a pass never waits this long
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each turn runs the tasks posted to the main looper, then sleeps 10 ms to give the
            // HTTP threads time to deliver.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs any work the same reply posted after
        // changing the state the condition read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves a delivery address of the player through the app's own call (广东省深圳市南山区科技园1号). */
    public void createAddress() {
        StoAddressModel address = new StoAddressModel();
        address.setContactName("张三");
        address.setContactPhone(phone);
        address.setProvince("广东省");
        address.setCity("深圳市");
        address.setDistrict("南山区");
        address.setAddress("科技园1号");
        // The player id comes from the signed-in user, so this only works after start has
        // returned.
        address.setPlayerId(BaseApp.getInstance().getUserId_2());
        boolean[] created = new boolean[1];
        // The flag is set whether ok is true or false, so this waits for the reply but does not
        // check it.
        SaActivityPresenter.createAddress(BaseApp.getInstance(), address, (ok, msg) -> created[0] = true);
        await(() -> created[0]);
    }

    /** Runs the main looper until no request is in flight and every reply has been handled. */
    public static void awaitRepliesHandled() throws Exception {
        // Reads the private static field "client" by reflection; get(null) works because the field
        // is static.
        Field client = HttpApiClient.class.getDeclaredField("client");
        client.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) ((AsyncHttpClient) client.get(null)).getThreadPool();
        int[] quiet = {0};
        // Counts consecutive polls in which no request thread is active and the main looper is
        // idle, and resets to 0 on any busy poll. It needs more than 3, so four quiet polls in a
        // row, at least about 40 ms. Quiet, quiet, busy, quiet therefore counts only 1.
        SignedIn.await(() -> (quiet[0] = requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0) > 3);
    }

    public void stop() {
        // The backend stops first, then the property is cleared, so the next test's start sets a
        // fresh address.
        backend.stop();
        System.clearProperty("insait.server");
    }
}
