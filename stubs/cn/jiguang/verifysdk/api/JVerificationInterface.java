// Stand-in for JVerification (one-click sign-in service): answers as the carrier check would once the user agrees, with a token the backend stand-in takes as the phone account's id.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class JVerificationInterface {

    /** The phone account the device's SIM signs in as; the login token names it. */
    public static String signedInPhone = "13800000000";
    /**
     * The carrier that answers; empty (the default: this machine has no SIM) makes one-click
     * unavailable. A test sets it, a run passes -Djverification.operator=CM.
     */
    public static String operator = System.getProperty("jverification.operator", "");

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;
    private static boolean debug;
    private static JVerifyUIConfig uiConfig;
    private static AuthPageEventListener pageListener;

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    /**
     * The timeout is ignored and init always succeeds at once, with no contact with the service,
     * whereas the real SDK initializes over the network and can report failure codes.
     */
    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        initialized = true;
        if (callback != null) {
            MAIN.post(() -> callback.onResult(8000, "init success"));
        }
    }

    public static boolean isInitSuccess() {
        return initialized;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        boolean available = initialized && operator != null && !operator.isEmpty();
        JSONObject extra = operatorJson();
        MAIN.post(() -> listener.onResult(available ? 7000 : 7001, available ? "prefetch mobile number success" : "no SIM", extra));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static JVerifyUIConfig getCustomUIConfig() {
        return uiConfig;
    }

    /** The page opens (event 2) and the user agrees: 6000 with the login token, or 6001 when one-click is unavailable. */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        pageListener = eventListener;
        boolean available = initialized && operator != null && !operator.isEmpty();
        // No sign-in page is shown here; the opened event and the result are posted straight away,
        // whereas the real SDK opens an activity and waits for the user to tap the sign-in button.
        MAIN.post(() -> {
            if (available && eventListener != null) {
                eventListener.onEvent(2, "login activity started.");
            }
            if (available) {
                // The phone number itself is passed as the token, whereas the real SDK hands back
                // an opaque carrier token that a server must exchange for the number.
                listener.onResult(6000, signedInPhone, operator, operatorJson());
            } else {
                listener.onResult(6001, "fetch loginToken failed", operator, operatorJson());
            }
        });
    }

    public static void dismissLoginAuthActivity() {
        dismissLoginAuthActivity(true, null);
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        AuthPageEventListener listener = pageListener;
        pageListener = null;
        if (listener != null) {
            listener.onEvent(1, "login activity closed.");
        }
        if (callback != null) {
            callback.onResult(0, "dismiss success");
        }
    }

    private static JSONObject operatorJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("operator", operator);
        } catch (JSONException ignored) {
            // a plain string value cannot fail
        }
        return json;
    }
}
