/*
 * Shows a local HTML explanation page for one device type inside a WebView. Callers start it
 * through redirectTo, which sends the type's string form as an extra. onCreate turns that string
 * back into an EDeviceType and picks the asset page and the title, and onStart loads the chosen
 * page. The WebView fits the page to its width, keeps its own text scale and never leaves the
 * loaded page.
 */
package com.bravalin.insait.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DeviceUtil;

public class DefinitionActivity extends BaseActivity {
    private static final String EXTRA_DEVICE_TYPE = "device_type_string";
    /**
     * The type travels as its toString value and is read back by EDeviceType.typeForString in
     * onCreate, so the two must stay in step.
     */
    public static void redirectTo(Context context, EDeviceType type) {
        Intent intent = new Intent(context, DefinitionActivity.class);
        intent.putExtra(EXTRA_DEVICE_TYPE, type.toString());
        context.startActivity(intent);
    }

    private String mFileUrl;
    private WebView mWebView;

    @Override
    protected void onDestroy() {
        // The language is reset both here and in onCreate just after the layout is set.
        DeviceUtil.resetAppLanguage(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_definition);
        DeviceUtil.resetAppLanguage(this);
        configStationBar(findViewById(R.id.layout_top_bar));
        configWebView();
        findViewById(R.id.img_common_back).setOnClickListener(v -> finish());
        String type = getIntent().getStringExtra(EXTRA_DEVICE_TYPE);
        EDeviceType deviceType = EDeviceType.typeForString(type);
        showType(deviceType);
        TextView titleTv = findViewById(R.id.tv_common_title);
        titleTv.setText(titleWithType(deviceType));
    }

    private void configWebView() {
        mWebView = findViewById(R.id.web_definition);
        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        //处理长按事件
        mWebView.setLongClickable(true);
        // Fixed at 100 so the page text does not follow the system font-size setting.
        mWebView.getSettings().setTextZoom(100);
        //去除默认滚动阴影
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Returning true consumes long presses, so the WebView shows no text selection or context
        // menu.
        mWebView.setOnLongClickListener(v -> true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


            // Returning true cancels every navigation, so link clicks leave the local page in
            // place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        });

    }

    /**
     * Any type other than SHINGUARD, including a null result from typeForString, selects the
     * football page. titleWithType below follows the same split.
     */
    public void showType(EDeviceType type) {
        if (type == EDeviceType.SHINGUARD) {
            // 胫骨板
            mFileUrl = "file:///android_asset/interpretation/shinguard/index.html";
        } else {
            // 智能球
            mFileUrl = "file:///android_asset/interpretation/football/index.html";
        }
    }

    private int titleWithType(EDeviceType type) {
        if (type == EDeviceType.SHINGUARD) {
            return R.string.title_interpretation_shinguard;
        }
        return R.string.title_interpretation_football;
    }

    /**
     * The page loads on every start rather than once in onCreate, so coming back to the activity
     * reloads it. mFileUrl is already set by then, because onCreate runs first.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(mFileUrl)) {
            mWebView.loadUrl(mFileUrl);
        }
    }
}
