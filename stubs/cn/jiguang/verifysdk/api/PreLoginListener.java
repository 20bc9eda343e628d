// Stand-in for JVerification (one-click sign-in service): the pre-login check's answer (7000 means one-click is available).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject extra);
}
