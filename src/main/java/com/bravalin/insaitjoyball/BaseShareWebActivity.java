/*
 * A share-capable activity that shows mUrl in a WebView. On each history update, if the page is on
 * the same host as mUrl, it copies the stored access token into the page's localStorage.
 * Subclasses set mUrl before onResume. The first resume loads the URL behind a progress dialog,
 * and later resumes reload the page. onDestroy detaches and destroys the WebView and deletes the
 * WebView database files.
 */
package com.bravalin.insaitjoyball;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;

import java.lang.reflect.Method;

public class BaseShareWebActivity extends BaseShareActivity {

    protected WebView mWebView;
    protected String mUrl;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        mWebView = findViewById(R.id.web_activity);
        configWebView(mWebView);

        // Installed after configWebView, this client replaces the one set there; both inject the
        // token on history updates and dismiss the progress dialog when loading ends.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                saveToWebLocalStorage(mWebView);
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // load finish
                TipHelper.dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty mUrl skips loading. A null getUrl means nothing has been loaded yet, so only
        // that case shows the progress dialog.
        if (!TextUtils.isEmpty(mUrl)) {
            if (mWebView.getUrl() == null) {
                TipHelper.showProgressDialog(this);
                mWebView.loadUrl(mUrl);
            } else {
                // Every later resume reloads the page, so returning to this screen refreshes its
                // content.
                mWebView.reload();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            //设置WebView回退历史信息清除
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView.clearCache(true);
            mWebView = null;
        }
        // Failures while deleting the WebView database files are only logged, so teardown still
        // reaches super.onDestroy.
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceUtil.resetAppLanguage(this);
        super.onDestroy();
    }

    @Override
    protected void configWebView(WebView webView) {

        WebSettings settings = webView.getSettings();

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);

        // set multi finger interaction
        settings.setSupportZoom(true);

        try {
            // The setter is called through reflection to turn universal file-URL access off. If
            // the call fails it is only logged, and the remaining settings are still applied.
            Method allowUniversalAccessFromFileURLs = settings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
            allowUniversalAccessFromFileURLs.invoke(settings, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // HTTP resources on an HTTPS page are blocked.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setLongClickable(true);

        // A text zoom of 100 keeps the page's text at its own size whatever the system font scale
        // is.
        webView.getSettings().setTextZoom(100);

        // Returning true consumes every long press, so the WebView's default long-press handling
        // does not run.
        webView.setOnLongClickListener((it) -> true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                saveToWebLocalStorage(webView);
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // load finish
                TipHelper.dismissProgressDialog();
            }
        });
    }

    @Override
    protected void saveToWebLocalStorage(WebView webView) {
        if (!isHostOfStartUrl(webView)) {
            return;
        }
        // When no token is stored the empty string is written, which overwrites any earlier value
        // under access_token.
        String accessToken = UserSpUtils.getInstance().getString("accessToken", "");
        webView.evaluateJavascript(String.format("window.localStorage.setItem('%s','%s');", "access_token", accessToken), null);
    }

    private boolean isHostOfStartUrl(WebView webView) {
        // Returns false when there is no view, no start URL or no loaded page. Hosts are compared
        // ignoring case, and a start URL without a host never matches.
        if (webView == null || TextUtils.isEmpty(mUrl) || webView.getUrl() == null) {
            return false;
        }
        String host = Uri.parse(mUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(webView.getUrl()).getHost());
    }
}
