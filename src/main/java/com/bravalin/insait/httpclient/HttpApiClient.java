/*
 * Wraps one shared loopj AsyncHttpClient in static helpers. Each helper resolves the path,
 * attaches the Authorization header when asked to, wraps JSON bodies as UTF-8 entities and passes
 * the reply to the caller's handler. The token fields are process-wide, so setToken and
 * setTokenType must run before authenticated calls; until they do, those calls go out without an
 * Authorization header. Requests are registered with the passed Context, and cancelRequest uses
 * that Context to abort them.
 */
package com.bravalin.insait.httpclient;

import android.content.Context;
import android.text.TextUtils;

import com.bravalin.insait.httpclient.handler.BaseHttpResponseHandler;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * The app's backend calls. Relative paths are joined to ApiBaseUrl.getBaseUrl(); the
 * "*ByAccessToken" calls send the stored token as "Authorization: tokenType token".
 */
public class HttpApiClient {
    private static final String JSON = "application/json";
    /**
     * One client for the whole app, so every request shares its connection handling and settings.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        // Each request gets its own context over the client's shared one: in the shared one,
        // parallel requests read each other's connection, and one released under another fails
        // it with "Connection has been shut down".
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };
    /**
     * Read on every authenticated call and never null after a setter, since null input is stored
     * as "".
     */
    private static String token = "";
    private static String tokenType = "";

    public static void setToken(String accessToken) {
        token = accessToken == null ? "" : accessToken;
    }

    public static void setTokenType(String type) {
        tokenType = type == null ? "" : type;
    }

    public static void cancelRequest(Context context) {
        // true also interrupts requests that are already running, not only those still queued.
        client.cancelRequests(context, true);
    }

    public static void getByAccessToken(Context context, String url, BaseHttpResponseHandler handler) {
        // Sends no query parameters.
        getByAccessToken(context, url, null, handler);
    }

    public static void getByAccessToken(Context context, String url, RequestParams params, BaseHttpResponseHandler handler) {
        client.get(context, getAbsoluteUrl(url), authHeaders(), params, handler);
    }

    public static void getNotAccessToken(Context context, String url, RequestParams params, BaseHttpResponseHandler handler) {
        // The same GET as getByAccessToken, but it never attaches the Authorization header.
        client.get(context, getAbsoluteUrl(url), params, handler);
    }

    public static void post(Context context, String url, RequestParams params, BaseHttpResponseHandler handler) {
        client.post(context, getAbsoluteUrl(url), params, handler);
    }

    public static void post(Context context, String url, JSONObject params, BaseHttpResponseHandler handler) {
        // The JSONObject's toString() becomes the body, sent as application/json.
        client.post(context, getAbsoluteUrl(url), jsonEntity(params), JSON, handler);
    }

    public static void postByAccessToken(Context context, String url, JSONObject params, BaseHttpResponseHandler handler) {
        client.post(context, getAbsoluteUrl(url), authHeaders(), jsonEntity(params), JSON, handler);
    }

    public static void postByAccessToken(Context context, String url, String json, BaseHttpResponseHandler handler) {
        // Only this overload resolves the relative path first; postByAccessTokenComplete sends to
        // whatever URL it is given.
        postByAccessTokenComplete(context, getAbsoluteUrl(url), json, handler);
    }

    public static void postByAccessToken(Context context, String url, RequestParams params, BaseHttpResponseHandler handler) {
        // Sends the params as the request body along with the auth headers.
        client.post(context, getAbsoluteUrl(url), authHeaders(), params, null, handler);
    }

    /**
     * Like postByAccessToken with a JSON text, to a full URL.
     */
    public static void postByAccessTokenComplete(Context context, String url, String json, BaseHttpResponseHandler handler) {
        client.post(context, url, authHeaders(), jsonEntity(json), JSON, handler);
    }

    public static void putByAccessToken(Context context, String url, JSONObject params, BaseHttpResponseHandler handler) {
        client.put(context, getAbsoluteUrl(url), authHeaders(), jsonEntity(params), JSON, handler);
    }

    public static void putNotAccessToken(Context context, String url, JSONObject params, BaseHttpResponseHandler handler) {
        // The JSON body is sent without any Authorization header.
        client.put(context, getAbsoluteUrl(url), jsonEntity(params), JSON, handler);
    }

    public static void putNotAccessToken(Context context, String url, RequestParams params, BaseHttpResponseHandler handler) {
        client.put(context, getAbsoluteUrl(url), params, handler);
    }

    public static void deleteByAccessToken(Context context, String url, BaseHttpResponseHandler handler) {
        client.delete(context, getAbsoluteUrl(url), authHeaders(), handler);
    }

    private static String getAbsoluteUrl(String url) {
        String base = ApiBaseUrl.getBaseUrl();
        // Avoids a double slash: a base ending in / plus path /x gives base + x. A path without a
        // leading slash is appended as it is, so it depends on the base ending in /.
        if (url.startsWith("/") && base.endsWith("/")) {
            url = url.substring(1);
        }
        return base + url;
    }

    private static Header[] authHeaders() {
        // With no token stored, the request carries no Authorization header at all rather than one
        // with an empty value.
        if (TextUtils.isEmpty(token)) {
            return new Header[0];
        }
        // Type and token are joined by one space, so type Bearer and token abc give Bearer abc.
        return new Header[]{new BasicHeader("Authorization", tokenType + " " + token)};
    }

    private static StringEntity jsonEntity(Object json) {
        // A null body gives a null entity.
        if (json == null) {
            return null;
        }
        return new StringEntity(json.toString(), StandardCharsets.UTF_8);
    }
}
