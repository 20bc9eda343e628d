/*
 * Hosts a web page for a pushed event. A parcelled entity supplies the URL, title, description and
 * layout style directly, while a push key is resolved through a lookup that fills the same fields
 * and then loads the page. The player id is appended to the page URL; the bare entry URL is kept
 * separately as the link to share. A JavaScript object named "Activity" lets the page close the
 * screen or open sharing, optionally extending the shared link.
 */
package com.bravalin.insait.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bravalin.insait.modules.activity.presenter.ActivityListPresenter;
import com.bravalin.insait.modules.home.entity.ShareType;
import com.bravalin.insait.modules.home.views.ShinShareDialog;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.BaseShareWebActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.common.ShareHelper;
import com.bravalin.insaitjoyball.utils.StatusBarUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;

public class JPushEventActivity extends BaseShareWebActivity {

    private static final String EXTRA_ENTITY = "EXTRA_ENTITY";
    private static final String EXTRA_PUSH_KEY = "EXTRA_PUSH_KEY";

    /**
     * Launches with a ready entity, which the screen uses without a lookup.
     */
    public static void redirectTo(Context context, JPushActivityEntity entity) {
        Intent intent = new Intent(context, JPushEventActivity.class);
        intent.putExtra(EXTRA_ENTITY, entity);
        context.startActivity(intent);
    }

    /**
     * Launches with only a key; the entity is fetched in onCreate.
     */
    public static void redirectWithKey(Context context, String key) {
        Intent intent = new Intent(context, JPushEventActivity.class);
        intent.putExtra(EXTRA_PUSH_KEY, key);
        context.startActivity(intent);
    }

    /**
     * True when the entity asks for full screen. Then the status bar spacer is left unsized and
     * the page is told the status bar height instead.
     */
    protected boolean isFullscreen = false;
    private String mShareTitle;
    private String mShareDesc;
    private String mShareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this);

        Intent intent = getIntent();
        JPushActivityEntity activityEntity = intent.getParcelableExtra(EXTRA_ENTITY);
        if (activityEntity != null) {
            String entryUrl = activityEntity.getEntryUrl();
            mShareTitle = activityEntity.getName();
            mShareDesc = activityEntity.getDesc();

            if (!TextUtils.isEmpty(entryUrl)) {
                if (!TextUtils.isEmpty(BaseApp.getInstance().getUserId_2())) {
                    // Example: entry URL E and user id 42 give E?playerId=42&theme=INSAIT. With no
                    // user id, mUrl is left as it was; the share link is the plain E either way.
                    mUrl = entryUrl + "?playerId=" + BaseApp.getInstance().getUserId_2() + "&theme=INSAIT";
                }
                mShareUrl = "" + entryUrl;
            }

            // Outside full screen, the spacer view is sized to the status bar height so content
            // starts below it.
            isFullscreen = activityEntity.getWebviewType() == WebViewType.FULL_SCREEN;
            if (!isFullscreen) {
                View barView = findViewById(R.id.barView);
                ViewGroup.LayoutParams layoutParams = barView.getLayoutParams();
                layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
                barView.setLayoutParams(layoutParams);
            }

            // Only the nav-bar style shows the title bar, with a back button that closes the
            // screen and a share button.
            if (activityEntity.getWebviewType() == WebViewType.NEED_NAVBAR) {
                findViewById(R.id.layout_activity_common_titlebar).setVisibility(View.VISIBLE);
                findViewById(R.id.img_common_titlebar_back).setOnClickListener(view -> finish());
                TextView titleView = findViewById(R.id.tv_common_titlebar_title);
                titleView.setText("示例公司");

                ImageButton shareBtn = findViewById(R.id.img_common_titlebar_share);
                shareBtn.setVisibility(View.VISIBLE);
                shareBtn.setOnClickListener(v -> onClickShareBtn());
            }
        }

        // Checked independently of the entity, so a key-only launch fills its fields through
        // fetchUrl.
        String pushKey = intent.getStringExtra(EXTRA_PUSH_KEY);
        if (!TextUtils.isEmpty(pushKey)) {
            fetchUrl(pushKey);
        }

        // mWebView comes from the base activity and may be null, in which case the page gets no
        // "Activity" object.
        if (mWebView != null) {
            mWebView.addJavascriptInterface(new JavaScriptInterface(), "Activity");
        }
    }

    private void fetchUrl(String pushKey) {
        TipHelper.showProgressDialog(this);
        // The lookup fails if the entity, its entry URL or the user id is empty: a warning shows
        // and the screen closes after 2000 ms. On success, the URL and share fields are set and
        // the page loads via the handler. Unlike the entity path, no theme parameter is added.
        ActivityListPresenter.fetchActivity(BaseApp.getInstance(), pushKey, (entity, msg) -> {
            if (entity == null || TextUtils.isEmpty(entity.getEntryUrl()) || TextUtils.isEmpty(BaseApp.getInstance().getUserId_2())) {
                TipHelper.showWarnTip(JPushEventActivity.this, "数据获取失败");
                mHandler.postDelayed(JPushEventActivity.this::finish, 2 * 1000);
            } else {
                mHandler.post(() -> {
                    mUrl = entity.getEntryUrl() + "?playerId=" + BaseApp.getInstance().getUserId_2();
                    mShareUrl = "" + entity.getEntryUrl();
                    mWebView.loadUrl(mUrl);

                    mShareTitle = entity.getName();
                    mShareDesc = entity.getDesc();
                });
            }
        });
    }

    private ShinShareDialog mShareDialog;

    /**
     * Builds a share dialog: cancel dismisses it, and choosing a type passes it to startShare.
     */
    @Override
    protected void onClickShareBtn() {
        mShareDialog = new ShinShareDialog(this);
        mShareDialog.setShareDialogListener(new ShinShareDialog.ShareDialogListener() {
            @Override
            public void onClickCancel() {
                mShareDialog.dismiss();
            }

            @Override
            public void onClickShareType(ShareType shareType) {
                startShare(shareType);
            }
        });
    }

    /**
     * Dismisses and drops the dialog first, then shares nothing if there is no share URL. The
     * share helper is created once and reused, and an empty title falls back to "分享".
     */
    protected void startShare(ShareType shareType) {
        if (mShareDialog != null) {
            mShareDialog.dismiss();
            mShareDialog = null;
        }

        if (TextUtils.isEmpty(mShareUrl)) return;
        if (mShareHelper == null) {
            mShareHelper = new ShareHelper(this);
            mShareHelper.setShareHelperCallback(mShareHelperCallback);
        }

        String title = TextUtils.isEmpty(mShareTitle) ? "分享" : mShareTitle;
        mShareHelper.sharedLink(mShareUrl, shareType, title, mShareDesc, null);
    }

    @Override
    protected void saveToWebLocalStorage(WebView webView) {
        super.saveToWebLocalStorage(webView);
        // Full-screen pages draw under the status bar, so its height is set as
        // window.safeAreaHeight via %d; the result is only logged.
        if (isFullscreen) {
            String js = "window.window.safeAreaHeight=\"%d\"";
            webView.evaluateJavascript(String.format(js, StatusBarUtil.getStatusBarHeight(this)), value -> {
                Log.e("TAG", "onReceiveValue: " + value);
            });
        }
    }

    /**
     * These methods run on a WebView binder thread, not the main thread, so the share methods hand
     * their work to the UI thread.
     */
    public class JavaScriptInterface {
        @JavascriptInterface
        public void onBack() {
            finish();
        }

        @JavascriptInterface
        public void share(String dataJson) {
            Log.e("TAG", "onReceiveValue: " + dataJson);
            runOnUiThread(() -> {
                if (!TextUtils.isEmpty(dataJson)) {
                    // Appends the page's string to the share link as is, so link E plus "&x=1"
                    // becomes "E&x=1"; repeated calls keep appending.
                    mShareUrl = mShareUrl + dataJson;
                }
                onClickShareBtn();
            });
        }

        @JavascriptInterface
        public void share() {
            // Opens sharing without changing the link.
            runOnUiThread(() -> onClickShareBtn());
        }
    }


}
