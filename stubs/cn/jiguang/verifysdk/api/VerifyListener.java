// Stand-in for JVerification (one-click sign-in service): the sign-in answer (6000 with the login token as content).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
