/*
 * Hosts a web page in a WebView created at runtime and exposes a JavaScript bridge named
 * "Activity" so the page can show tips and start a training session. The URL and an optional title
 * arrive as intent extras set by redirectTo. onCreate builds the view, wires the client and
 * bridge, then loads the URL. onResume reloads the page each time the screen returns. onDestroy
 * detaches and destroys the WebView and deletes the WebView database files.
 */
package com.bravalin.insaitjoyball.modules.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.TrainMainActivity;
import com.bravalin.insaitjoyball.modules.train.entity.ActivityTrainInfo;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 活动WebView Activity
 */

public class EventWebViewActivity extends BaseActivity {
    protected static final String EXTRA_ACTIVITY_URL = "EXTRA_ACTIVITY_URL";
    protected static final String EXTRA_ACTIVITY_TITLE = "EXTRA_ACTIVITY_TITLE";

    protected static final String TAG = "EventWebViewActivity";

    protected LinearLayout mContentLayout;
    protected WebView mWebView;

    protected String mLoadUrl;

    private class MyJavaScriptInterface {

        @JavascriptInterface
        public void showToast(String text) {
            TipHelper.showTip(EventWebViewActivity.this, text);
        }

        @JavascriptInterface
        public void showWarnToast(String text) {
            TipHelper.showWarnTip(EventWebViewActivity.this, text);
        }

        /**
         * Receives a JSON string from the page, for example {"type":...,"duration":...}. Its type
         * and duration names must both map to known enums, or the call only logs and returns.
         */
        @JavascriptInterface
        public void startTrain(String trainInfo) {
            Logger.d(TAG, "活动开始训练项目：" + trainInfo);

            if (TextUtils.isEmpty(trainInfo)) {
                Logger.e(TAG, "活动开始训练项目为空");
                return;
            }

            Type type = new TypeToken<ActivityTrainInfo>() {
            }.getType();
            ActivityTrainInfo activityTrainInfo = new Gson().fromJson(trainInfo, type);

            // A name with no matching enum comes back as null, which the next check treats as a
            // rejected request.
            ETrainType eTrainType = ETrainType.getTrainTypeByName(activityTrainInfo.type);

            ETrainTimeType eTrainTimeType = ETrainTimeType.getTrainTimeTypeByName(activityTrainInfo.duration);

            if (eTrainType == null || eTrainTimeType == null) {
                Logger.e(TAG, "训练类型或者时间为空： eTrainType=" + eTrainType + " eTrainTimeType=" + eTrainTimeType);
                return;
            }

            // Marks the run as single and attaches the parsed activity info so TrainMainActivity
            // knows it was started from this page.
            TrainTypeEntity trainTypeEntity = new TrainTypeEntity(eTrainType, eTrainTimeType);
            trainTypeEntity.setSingleTrain(true);
            trainTypeEntity.setActivityTrainInfo(activityTrainInfo);
            TrainMainActivity.redirectTo(EventWebViewActivity.this, trainTypeEntity);
        }

    }

    /**
     * The title may be null or empty. In that case onCreate leaves the title view's layout text
     * unchanged.
     */
    public static void redirectTo(Context context, String url, String title) {
        Intent intent = new Intent(context, EventWebViewActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_URL, url);
        intent.putExtra(EXTRA_ACTIVITY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_event_webview);

        mContentLayout = findViewById(R.id.layout_content);

        configStationBar(findViewById(R.id.topBar));

        findViewById(R.id.img_common_back).setOnClickListener(v -> finish());

        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_ACTIVITY_TITLE))) {
            TextView titleTv = findViewById(R.id.tv_common_title);
            titleTv.setText(getIntent().getStringExtra(EXTRA_ACTIVITY_TITLE));
        }

        // createWebView must run after mContentLayout is found, since it adds the new view to that
        // layout. configWebView is applied before any client, bridge or URL is set.
        createWebView();
        configWebView(mWebView);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Called on every history update, including reloads, so the page's local storage
                // is saved on each navigation.
                saveToWebLocalStorage(mWebView);
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                TipHelper.dismissProgressDialog();
            }
        });

        // The bridge must be added before loadUrl so the first page load can already reach it.
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "Activity");

        mLoadUrl = getIntent().getStringExtra(EXTRA_ACTIVITY_URL);

        mWebView.loadUrl(mLoadUrl);

        DeviceUtil.resetAppLanguage(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so the first display triggers a reload on top
        // of the initial load. Coming back from TrainMainActivity refreshes the page.
        mWebView.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The view is removed from its parent before destroy() so the layout no longer holds a
            // destroyed WebView.
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView.clearCache(true);
            mWebView = null;
        }

        // deleteDatabase returns false rather than throwing when a file is absent. The try only
        // guards other failures.
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        DeviceUtil.resetAppLanguage(this);

        super.onDestroy();
    }

    protected void createWebView() {
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Built with the application context instead of the activity and sized to fill the content
        // layout.
        mWebView = new WebView(getApplicationContext());
        mWebView.setLayoutParams(layoutParam);
        mContentLayout.addView(mWebView);
    }

    protected void setCookie(String url, String cookieText) {
        CookieManager manager = CookieManager.getInstance();
        // Session cookies are cleared and flushed before the new cookie is set, so only persistent
        // cookies and this one remain for the URL.
        manager.removeSessionCookies(null);//移除
        manager.flush();

        manager.setAcceptCookie(true);
        manager.setCookie(url, cookieText);
        CookieSyncManager.getInstance().sync();//同步
    }
}
