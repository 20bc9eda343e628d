/*
 * Turns the async HTTP client's raw success and failure callbacks into one onResponse(success,
 * json, errorCode) call that subclasses implement. Success bodies are parsed to JSON. Failures are
 * sorted by status code into an ErrorCode, and a network availability check decides between server
 * failure and no network. A 401 while an access token is stored triggers the app's repeat logout
 * and never reaches onResponse.
 */
package com.bravalin.insait.httpclient.handler;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.utils.JsonUtils;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpStatus;

/**
 *
 * Base HTTP response handler: maps responses and failures to onResponse
 *
 */
public abstract class BaseHttpResponseHandler extends AsyncHttpResponseHandler {
    private static final String TAG = "BaseHttpResponseHandler";

    /**
     * Single outlet for every outcome; errorCode is null on the success path, and json may be null
     * on either path.
     */
    public abstract void onResponse(boolean success, JsonObject jsonObject, ErrorCode errorCode);

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Logger.e(TAG, "statusCode=" + statusCode + error.getMessage());
        // With a non-empty stored token the 401 goes to logoutRepeat and onResponse is never
        // called, so a subclass waiting for a reply gets none.
        if (statusCode == HttpStatus.SC_UNAUTHORIZED) { //401
            JsonObject json = JsonUtils.byteToJsonObject(responseBody);
            // 已登录时收到401则重新登出
            String accessToken = UserSpUtils.getInstance().getString("accessToken", "");
            if (!accessToken.isEmpty()) {
                BaseApp.getInstance().logoutRepeat();
            } else {
                onResponse(false, json, ErrorCode.UNKNOWN);//UNAUTHORIZED
            }
        } else if (statusCode == HttpStatus.SC_REQUEST_TIMEOUT) { //408
            onResponse(false, null, ErrorCode.TIMEOUT);
        } else if (statusCode == HttpStatus.SC_BAD_GATEWAY) { //502
            if (TelephoneUtils.isNetworkAvailable()) {
                onResponse(false, null, ErrorCode.SVRFAIL);
            } else {
                onResponse(false, null, ErrorCode.NO_NETWORK);
            }
        } else {
            if (responseBody == null) {
                Logger.e(TAG, "response is null!");
                // Status 0 with no body is handled like a 502: SVRFAIL when the network is
                // available, NO_NETWORK otherwise.
                if(statusCode == 0){
                    if (TelephoneUtils.isNetworkAvailable()) {
                        onResponse(false, null, ErrorCode.SVRFAIL);
                    } else {
                        onResponse(false, null, ErrorCode.NO_NETWORK);
                    }
                }else{
                    onResponse(false, null, ErrorCode.UNKNOWN);
                }
            } else {
                JsonObject json = JsonUtils.byteToJsonObject(responseBody);
                onResponse(false, json, ErrorCode.UNKNOWN);
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        JsonObject jsonObject = JsonUtils.byteToJsonObject(responseBody);
        // A 2xx whose body does not parse to a JSON object is reported as failure, with both json
        // and errorCode null.
        if (jsonObject == null) {
            onResponse(false, null, null);
        } else {
            onResponse(true, jsonObject, null);
        }

    }

}
