/*
 * Concrete response handler that only logs: every outcome writes the request path and the JSON
 * body, or null, to the debug log, and nothing else happens.
 */
package com.bravalin.insait.httpclient.handler;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insaitjoyball.utils.Logger;
import com.google.gson.JsonObject;

public class ApiResponseHandler extends BaseHttpResponseHandler{
    private static final  String TAG = "ApiResponseHandler";
    @Override
    public void onResponse(boolean success, JsonObject jsonObject, ErrorCode errorCode) {
        Logger.d("ApiResponseHandler => " + getRequestURI().getPath(), "jsonObject=>" + (jsonObject != null ? jsonObject.toString() : null));
    }
}
