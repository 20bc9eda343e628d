/*
 * Opens a tutorial web page in a WebView and connects it to the app. The page can call back
 * through a JavaScript object named "Activity" to close the screen, share a video link, or show a
 * collect/uncollect tip. Sharing stores the link and title in fields that startShare later passes
 * to ShareHelper. When the page enters a custom fullscreen view, the WebView is swapped for
 * flVideoContainer and the orientation is flipped, and hiding the view reverses both. A progress
 * dialog is shown from the start of loading until the page reports full progress.
 */
package com.bravalin.insaitjoyball.modules.home.tutorial.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bravalin.insait.httpclient.ApiBaseUrl;
import com.bravalin.insait.modules.home.entity.ShareType;
import com.bravalin.insaitjoyball.BaseShareActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.common.ShareHelper;
import com.bravalin.insaitjoyball.modules.home.tutorial.TutorialNameHelper;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.StatusBarUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class TutorialWebActivity extends BaseShareActivity {
    protected static final String TAG = "TutorialWebActivity";

    private static final String EXTRA_WEB_URL = "EXTRA_WEB_URL";
    protected WebView mWebView;
    protected String shareUrl;
    protected String shareTitle;

    private FrameLayout flVideoContainer;

    public static void redirectTo(Context context, String url) {
        Intent intent = new Intent(context, TutorialWebActivity.class);
        intent.putExtra(EXTRA_WEB_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);

        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this);

        View barView = findViewById(R.id.barView);
        barView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_132949));

        ViewGroup.LayoutParams layoutParams = barView.getLayoutParams();
        // The bar view is sized to the status bar height, so page content starts below the
        // immersive status bar set just above.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        barView.setLayoutParams(layoutParams);

        flVideoContainer = findViewById(R.id.flVideoContainer);

        mWebView = findViewById(R.id.web_activity);
        configWebView(mWebView);
        // "Activity" is the global name the page's script uses to reach these methods.
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "Activity");
        mWebView.setWebChromeClient(new MyWebChromeClient());
        TipHelper.showProgressDialog(this);

        String url = getIntent().getStringExtra(EXTRA_WEB_URL);
        Log.d(TAG, "onCreate: url = " + url);
        mWebView.loadUrl(url);
        DeviceUtil.resetAppLanguage(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged: " + newConfig.orientation);
        // Landscape swaps in FLAG_FULLSCREEN, and portrait swaps it back out for
        // FLAG_FORCE_NOT_FULLSCREEN. Each case clears one flag before adding the other, so the two
        // never apply together.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://横向
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT://竖向
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }

    }

    // Toggles between portrait and landscape
    private void toggleOrientation() {
        // The choice is made from the current configuration rather than a stored flag, so any
        // orientation other than portrait requests portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Log.i("ToVmp", "横屏");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.i("ToVmp", "竖屏");
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView.clearCache(true);
            mWebView = null;
        }
        try {
            // Deletes the app's WebView database files by name. A failure is only printed, so
            // destruction continues.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceUtil.resetAppLanguage(this);
        super.onDestroy();
    }

    // Exposed to the page's JavaScript as "Activity"
    public class MyJavaScriptInterface {

        @JavascriptInterface
        public void onBack() {
            finish();
        }

        @JavascriptInterface
        public void onShare(String jsonString) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // Both "params" and "videoKey" must exist. A missing key or invalid JSON throws
                // JSONException, which is caught, and nothing is shared.
                String params = jsonObject.get("params").toString();
                String videoKey = jsonObject.get("videoKey").toString();
                String language = DeviceUtil.isChineseSystemLanguage() ? "zh-hans" : "en-us";
                // With videoKey k1, params "a=1" and an English system this gives <tutorial
                // base>#/teaching-video/detail/k1?lang=en-us&a=1&theme=INSAIT. The params value is
                // inserted as it is, so it must already be in query form.
                String shareUrl = String.format("%s%s%s?lang=%s&%s&theme=INSAIT", ApiBaseUrl.getTutorialUrl(), "#/teaching-video/detail/", videoKey, language, params);
                onShareLink(shareUrl, TutorialNameHelper.nameWithKey(videoKey));
                Log.d(TAG, "onShare: shareUrl = "+shareUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void onCollect(boolean status) {
            // true shows the collected tip and false the uncollected one.
            int textId = status ? R.string.tip_tutorial_collect : R.string.tip_tutorial_uncollect;
            TipHelper.showTip(TutorialWebActivity.this, textId);
        }
    }

    /**
     * Stores the link and title before calling the base class's share handler, since startShare
     * reads these two fields.
     */
    protected void onShareLink(String url, String title) {
        shareUrl = url;
        shareTitle = title;
        onClickShareBtn();
    }


    private class MyWebChromeClient extends WebChromeClient {

        CustomViewCallback mCallback;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Logger.d("", "progress = " + newProgress);
            super.onProgressChanged(view, newProgress);
            // The dialog closes only when progress reaches 100.
            if (newProgress == 100) {
                TipHelper.dismissProgressDialog();
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Log.d(TAG, "onShowCustomView: ");
            // The orientation flips on entering and again on leaving, so a page viewed in portrait
            // plays fullscreen in landscape and then returns to portrait.
            toggleOrientation();
            mWebView.setVisibility(View.GONE);
            flVideoContainer.setVisibility(View.VISIBLE);
            // The page's fullscreen view goes into the container while the WebView is hidden.
            flVideoContainer.addView(view);
            mCallback = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            Log.d(TAG, "onHideCustomView: ");
            toggleOrientation();
            mWebView.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
            // Removing all views drops the fullscreen view, leaving the container empty for the
            // next one.
            flVideoContainer.removeAllViews();
            super.onHideCustomView();
        }
    }

    @Override
    protected void startShare() {
        // The helper is created once and then reused, and its callback is attached only at
        // creation.
        if (mShareHelper == null) {
            mShareHelper = new ShareHelper(this);
            mShareHelper.setShareHelperCallback(mShareHelperCallback);
        }
        mShareHelper.sharedLink(shareUrl, ShareType.More, shareTitle, null, null);
    }
}
