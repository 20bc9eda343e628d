/*
 * Web screen that opens a pushed activity page and is reached two ways: redirectTo passes a whole
 * JPushActivityEntity in the Intent, and redirectWithKey passes only a key that fetchUrl resolves
 * after start. Either path builds mUrl from the entry URL plus the user id and stores title,
 * description and the bare entry URL as share data. A JavaScript bridge named Activity lets the
 * page close the screen, change the share data, share, open a mini program or copy text.
 */
package com.bravalin.insait.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.bravalin.insait.common.helper.JumpAppHelper;
import com.bravalin.insait.modules.activity.presenter.ActivityListPresenter;
import com.bravalin.insait.modules.home.entity.ShareType;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.BaseWebActivity;
import com.bravalin.insaitjoyball.modules.common.ShareHelper;
import com.bravalin.insaitjoyball.utils.ClipBoardUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.wxapi.WeChatHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushEventWebActivity extends BaseWebActivity {
    private static final String EXTRA_ENTITY = "EXTRA_ENTITY";
    private static final String EXTRA_PUSH_KEY = "EXTRA_PUSH_KEY";

    /**
     * Picks a route by URL scheme: http links open this screen unless they match the store detail
     * path, wxminiprog links open a mini program, and any other or null URL does nothing.
     */
    public static void redirectTo(Context context, JPushActivityEntity entity) {
        String entryUrl = entity.getEntryUrl();
        if (null != entryUrl && entryUrl.startsWith("http")) {
            // 应用商店详情页链接交给系统打开
            if(entryUrl.toLowerCase().contains("appdetail/com.bravalin.insaitjoyball")){
                try{
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entryUrl));
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return;
            }
            Intent intent = new Intent(context, JPushEventWebActivity.class);
            intent.putExtra(EXTRA_ENTITY, entity);
            context.startActivity(intent);
        } else if (null != entryUrl && entryUrl.startsWith("wxminiprog")) {
            String path = "";
            String appid = "";
            String env = "";
            // The text after the scheme prefix must be a JSON object with path and appOriginalId
            // and an optional env; a missing required key throws, is caught, and no jump happens.
            String arg = entryUrl.replace("wxminiprog://", "");
            try {
                JSONObject json = new JSONObject(arg);
                path = json.getString("path");
                appid = json.getString("appOriginalId");
                if (json.has("env")) {
                    env = json.getString("env");
                }
                JumpAppHelper.toMiniProgram(context, appid, path, env);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void redirectWithKey(Context context, String pushKey) {
        Intent intent = new Intent(context, JPushEventWebActivity.class);
        intent.putExtra(EXTRA_PUSH_KEY, pushKey);
        context.startActivity(intent);
    }

    private String mShareTitle;

    private String mShareDesc;

    private String mShareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = getIntent();
        // Null when the screen was started by redirectWithKey; in that case the push key branch
        // below supplies the page.
        JPushActivityEntity entity = data.getParcelableExtra(EXTRA_ENTITY);
        if (entity != null) {
            String entryUrl = entity.getEntryUrl();
            mShareTitle = entity.getName();
            mShareDesc = entity.getDesc();
            if (!TextUtils.isEmpty(entryUrl)) {
                // mUrl is set only when a user id exists, adding playerId and theme after ? or &,
                // depending on whether a query is already present: page?a=1 becomes
                // page?a=1&playerId=<id>&theme=INSAIT.
                if (!TextUtils.isEmpty(BaseApp.getInstance().getUserId_2())) {
                    if (entryUrl.contains("?")) {
                        mUrl = entryUrl + "&playerId=" + BaseApp.getInstance().getUserId_2() + "&theme=INSAIT";
                    } else {
                        mUrl = entryUrl + "?playerId=" + BaseApp.getInstance().getUserId_2() + "&theme=INSAIT";
                    }
                }
                // The share link is the entry URL without the player parameters.
                mShareUrl = "" + entryUrl;
            }
            // isFullscreen is false for any type other than FULL_SCREEN, including an unknown one.
            isFullscreen = entity.getWebviewType() == WebViewType.FULL_SCREEN;
            showFullScreen(isFullscreen);
            if (entity.getWebviewType() == WebViewType.NEED_NAVBAR) {
                showNavBar("", true);
            }
        }
        String pushKey = data.getStringExtra(EXTRA_PUSH_KEY);
        if (!TextUtils.isEmpty(pushKey)) {
            fetchUrl(pushKey);
        }
        if (mWebView != null) {
            mWebView.addJavascriptInterface(new JavaScriptInterface(), "Activity");
        }
    }

    /**
     * Shows a progress dialog, then asks the presenter for the activity by key. The success path
     * posts to mHandler before it touches mUrl and the WebView. A missing entity, an empty URL or
     * no user id shows a warning and closes the screen after 2000 ms.
     */
    private void fetchUrl(String key) {
        TipHelper.showProgressDialog(this);
        ActivityListPresenter.fetchActivity(BaseApp.getInstance(), key, (entity, error) -> {
            if (entity != null && !TextUtils.isEmpty(entity.getEntryUrl()) && !TextUtils.isEmpty(BaseApp.getInstance().getUserId_2())) {
                mHandler.post(() -> {
                    if (entity.getEntryUrl().contains("?")) {
                        mUrl = entity.getEntryUrl() + "&playerId=" + BaseApp.getInstance().getUserId_2();
                    } else {
                        mUrl = entity.getEntryUrl() + "?playerId=" + BaseApp.getInstance().getUserId_2();
                    }
                    mShareUrl = "" + entity.getEntryUrl();
                    mWebView.loadUrl(mUrl);
                    mShareTitle = entity.getName();
                    mShareDesc = entity.getDesc();
                });
            } else {
                TipHelper.showWarnTip(this, "数据获取失败");
                mHandler.postDelayed(() -> finish(), 2000);
            }
        });
    }

    /**
     * Does nothing until a share URL is known; the ShareHelper is created once and reused, and an
     * empty title falls back to a fixed default.
     */
    @Override
    protected void startShare() {
        if (TextUtils.isEmpty(mShareUrl)) {
            return;
        }
        if (mShareHelper == null) {
            mShareHelper = new ShareHelper(this);
            mShareHelper.setShareHelperCallback(mShareHelperCallback);
        }
        mShareHelper.sharedLink(mShareUrl, ShareType.More,
                TextUtils.isEmpty(mShareTitle) ? "分享" : mShareTitle, mShareDesc, null);
    }

    private WeChatHelper mWeChatHelper;

    /**
     * Exposed to page script under the name Activity; only methods annotated with
     * JavascriptInterface can be called, and they run on the WebView's bridge thread, not the UI
     * thread.
     */
    public class JavaScriptInterface extends MyJavaScriptInterface {

        @Override
        @JavascriptInterface
        public void onBack() {
            finish();
        }

        @JavascriptInterface
        public void share() {
            onClickShareBtn();
        }

        @Override
        @JavascriptInterface
        public void share(final String extraUrl) {
            Log.e("TAG", "onReceiveValue: " + extraUrl);
            if (!TextUtils.isEmpty(extraUrl)) {
                if (!mShareUrl.contains(extraUrl)) {
                    mShareUrl = mShareUrl + extraUrl;
                }
            }
            onClickShareBtn();
        }

        @Override
        @JavascriptInterface
        public void shareDetail(String jsonStr) {
            Log.e("TAG", "shareDetail: ");
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            try {
                JSONObject json = new JSONObject(jsonStr);
                String url = json.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    mShareUrl = url;
                }
                String title = json.getString("title");
                if (!TextUtils.isEmpty(title)) {
                    mShareTitle = title;
                }
                String desc = json.getString("desc");
                if (!TextUtils.isEmpty(desc)) {
                    mShareDesc = desc;
                }
            } catch (JSONException jsonerror) {
                Log.e("TAG", "parse notification error");
            }
            onClickShareBtn();

        }

        /**
         * The WeChatHelper is created on the first call and kept for the life of the screen.
         */
        @JavascriptInterface
        public void gotoWechatMiniprogram() {
            if (mWeChatHelper == null) {
                mWeChatHelper = new WeChatHelper(JPushEventWebActivity.this);
            }
            mWeChatHelper.gotoWechatMiniprogram("");
        }

        @Override
        @JavascriptInterface
        public void onShareWechatMiniprogram(String jsonStr) {
            Log.e("TAG", "shareWechatMiniprogram: ");
            shareMiniapp(jsonStr);
        }

        @JavascriptInterface
        public void copyToClipboard(String content) {
            ClipBoardUtil.getInstance().setClip(content);
        }
    }


}
