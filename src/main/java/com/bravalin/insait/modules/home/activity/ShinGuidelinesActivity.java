/*
 * Shows a local shin-guard guideline page in a WebView with JavaScript and file access enabled,
 * opens links inside the same WebView, and supports full-screen video. When the page asks for full
 * screen, the chrome client calls showCustomView, which lays the video over the whole window in a
 * black FullscreenHolder and hides the status bar; hideCustomView reverses those steps.
 * customView, fullscreenContainer and customViewCallback are shared by these two methods and the
 * back-key handler. A button opens PdfReaderActivity.
 */
package com.bravalin.insait.modules.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DeviceUtil;

public class ShinGuidelinesActivity extends BaseActivity {

    private WebView webView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout fullscreenContainer;
    private View customView;
    /**
     * One shared match-parent params object, used both for the video inside the container and for
     * the container inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shin_guidelines);
        configStationBar(findViewById(R.id.topBar));
        webView = findViewById(R.id.web_guidelines);

        initWebView();

        findViewById(R.id.btn_back_guidelines).setOnClickListener(view -> finish());

        findViewById(R.id.btn_direction).setOnClickListener(view -> startActivity(new Intent(this, PdfReaderActivity.class)));
        DeviceUtil.resetAppLanguage(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reloads the page each time the activity stops, so returning to it shows the page from
        // its initial state.
        webView.reload();
    }

    //初始化webview
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        WebChromeClient chromeClient = new WebChromeClient();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(chromeClient);

        // Loads every requested URL in this same WebView, and returns true so the system does not
        // hand the URL elsewhere.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        // This client replaces the plain chrome client set above, so only this one handles
        // full-screen video.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame serves as the loading view while a video prepares.
                FrameLayout view = new FrameLayout(ShinGuidelinesActivity.this);
                view.setLayoutParams(
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT));
                return view;
            }

            // 视频的逻辑
            @Override
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
                showCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        webView.loadUrl("file:///android_asset/shinguard/index.html");
    }
    /**
     * 全屏播放配置
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // If a full-screen view is already showing, the new request is declined at once by telling
        // its callback the view is hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(ShinGuidelinesActivity.this);
        // The video is added to the container before the container joins the decor view, so it
        // appears in one step above all activity content.
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        // Kept so hideCustomView can later tell the WebView that full screen has ended.
        customViewCallback = callback;
    }
    private void hideCustomView() {
        // Guards against a hide with no matching show, which also keeps customViewCallback from
        // being used before it is set.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The callback runs after the container is removed and the fields are cleared, so the
        // WebView takes the video back once the window has already left full screen.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // With FLAG_FULLSCREEN as the mask, passing 0 clears the flag and passing the flag sets
        // it. So false hides the status bar and true shows it again.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 全屏容器界面
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context context) {
            super(context);
            setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        }

        /**
         * Consumes every touch so that nothing under the full-screen video receives it.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and always consumed. It leaves full screen first, otherwise
        // steps back in web history, otherwise closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                hideCustomView();
            } else if (webView.canGoBack()) {
                //返回上一页面
                webView.goBack();
            } else {
                //退出网页
                this.finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
