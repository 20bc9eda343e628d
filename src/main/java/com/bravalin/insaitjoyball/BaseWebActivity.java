/*
 * Hosts a WebView screen that loads a page URL passed in intent extras and lets the page's scripts
 * trigger native actions. redirectTo chooses between opening this activity for http(s) URLs and
 * launching a mini program from a JSON payload. onCreate reads the extras, sets up the optional
 * title bar and status-bar spacer, configures the WebView and exposes MyJavaScriptInterface to
 * page scripts. onResume then loads or reloads the page whenever needRefresh is set. Results from
 * the location picker and the file chooser come back through onActivityResult and go to the page
 * or to the pending chooser callback.
 */
package com.bravalin.insaitjoyball;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bravalin.insait.common.helper.JumpAppHelper;
import com.bravalin.insait.modules.home.entity.ShareType;
import com.bravalin.insaitjoy.modules.location.LocationMapActivity;
import com.bravalin.insaitjoyball.ext.AppExtKt;
import com.bravalin.insaitjoyball.modules.common.ShareHelper;
import com.bravalin.insaitjoyball.modules.flutter.FlutterDynamicSendActivity;
import com.bravalin.insaitjoyball.modules.mall.MallActivity;
import com.bravalin.insaitjoyball.modules.setting.backpack.AddressFormActivity;
import com.bravalin.insaitjoyball.modules.setting.backpack.ShinBackpackActivity;
import com.bravalin.insaitjoyball.modules.setting.backpack.viewmodel.ShinGoodsViewModel;
import com.bravalin.insaitjoyball.modules.shin.ShinRecordSubmitActivity;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.ImageTools;
import com.bravalin.insaitjoyball.utils.StatusBarUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.insaitlib.utils.MapUtil;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseWebActivity extends BaseShareActivity {
    private static final Logger log = LoggerFactory.getLogger(BaseWebActivity.class);

    protected WebView mWebView;
    /**
     * Bound to the main looper so bridge calls, which WebView delivers on its own background
     * thread, can post view work such as goBack to the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared after the first finished load in fullscreen mode, so the safe-area script is
     * injected only once per activity.
     */
    protected boolean firstLoad = true;
    protected boolean isFullscreen = false;
    protected String mUrl;
    protected String mTitle = "";
    /**
     * Starts true so the first onResume loads the page; actions that open another screen set it
     * again so the page reloads on return.
     */
    protected boolean needRefresh = true;
    protected static final String EXTRA_FULLSCREEN = "EXTRA_FULLSCREEN";
    protected static final String EXTRA_ACTIVITY_URL = "EXTRA_ACTIVITY_URL";
    protected static final String EXTRA_ACTIVITY_TITLE = "EXTRA_ACTIVITY_TITLE";
    protected static final String EXTRA_SHARED = "EXTRA_SHARED";
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private boolean hasPushLocation = false;
    /**
     * Returns without doing anything for a null or empty URL, and silently ignores a URL that
     * starts with neither "http" nor "wxminiprog". The "http" prefix also matches https.
     */
    public static void redirectTo(Context context, String url, String title, Boolean fullscreen, Boolean shared) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (url.startsWith("http")) {
            Intent intent = new Intent(context, BaseWebActivity.class);
            intent.putExtra(EXTRA_ACTIVITY_URL, url);
            intent.putExtra(EXTRA_ACTIVITY_TITLE, title);
            intent.putExtra(EXTRA_FULLSCREEN, fullscreen);
            intent.putExtra(EXTRA_SHARED, shared);
            context.startActivity(intent);
        } else if (url.startsWith("wxminiprog")) {
            String env = "";
            url = url.replace("wxminiprog://", "");
            try {
                JSONObject object = new JSONObject(url);
                JumpAppHelper.toMiniProgram(context, object.getString("appOriginalId"), object.getString("path"),
                        object.has("env") ? object.getString("env") : env);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this);

        // With no URL extra, the fullscreen and title setup is skipped and onResume never loads
        // anything, because it checks for an empty mUrl.
        mUrl = getIntent().getStringExtra(EXTRA_ACTIVITY_URL);
        if (mUrl != null) {
            isFullscreen = getIntent().getBooleanExtra(EXTRA_FULLSCREEN, false);
            showFullScreen(isFullscreen);
            mTitle = getIntent().getStringExtra(EXTRA_ACTIVITY_TITLE);
            // The title bar appears only for a non-empty title, so the shared flag has an effect
            // only when a title is also given.
            if (mTitle != null && !mTitle.isEmpty()) {
                showNavBar(mTitle, getIntent().getBooleanExtra(EXTRA_SHARED, false));
            }
        }
        mWebView = findViewById(R.id.web_activity);
        configWebView(mWebView);
        configWebChrome();
        // Page scripts reach the bridge methods under this name, e.g. window.Activity.share(url).
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "Activity");
        // Sets the WebView's bottom margin to the keyboard height so focused inputs stay above it.
        // This assumes a ConstraintLayout parent, or the cast fails. The listener is removed in
        // onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(getWindow(), bottomMargin -> {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mWebView.getLayoutParams();
            params.bottomMargin=bottomMargin;
            mWebView.setLayoutParams(params);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(mUrl) && needRefresh){
            // Cleared before loading so later resumes do nothing until an action sets it again. If
            // a page is already shown it is reloaded, which keeps whatever page the user navigated
            // to; otherwise the initial URL is loaded.
            needRefresh=false;
            TipHelper.showProgressDialog(this,true);
            if(mWebView.getUrl()!=null){
                mWebView.reload();
            }else{
                mWebView.loadUrl(mUrl);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and only then falls back to onBackAction. The key
        // event is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onBackAction();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void showFullScreen(Boolean fullscreen)
    {
        // Outside fullscreen the spacer view takes the status bar height, so the page starts below
        // it. In fullscreen the spacer is left alone and the page learns the offset from
        // onWebViewPageFinished.
        if(!fullscreen){
            View barView = findViewById(R.id.barView);
            ViewGroup.LayoutParams params = barView.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(this);
            barView.setLayoutParams(params);
        }
    }
    protected void showNavBar(String title, Boolean shared) {
        View barView = findViewById(R.id.titleBar);
        barView.setVisibility(View.VISIBLE);
        View backBtn = findViewById(R.id.img_common_back);
        // This back button finishes the activity at once and skips web history, unlike the
        // hardware back key.
        backBtn.setOnClickListener(view -> finish());
        TextView titleTv = findViewById(R.id.tv_common_title);
        titleTv.setText(title);
        if (shared) {
            ImageView shareBtn = findViewById(R.id.img_common_right);
            shareBtn.setVisibility(View.VISIBLE);
            shareBtn.setOnClickListener(view -> onClickShareBtn());
        }
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        DeviceUtil.resetAppLanguage(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 14002 is the request code used by onMapSelection. The picked point's name, address,
        // region and coordinates are sent to the page as JSON through the inherited js format with
        // the key "locationParams".
        if(requestCode== 14002){
            if(resultCode== RESULT_OK){
                if(data!=null){
                    PoiItem item;
                    // From API 33 the typed getParcelableExtra overload is used; older releases
                    // use the untyped one.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                       item= data.getParcelableExtra("LocationResult",PoiItem.class);
                    }else{
                        item= data.getParcelableExtra("LocationResult");
                    }
                    if(item!=null){
                        // If a put throws, the partly filled object is still sent to the page.
                        JSONObject object=new JSONObject();
                        try {
                            object.put("addressName",item.getSnippet());
                            object.put("name",item.getTitle());
                            object.put("city",item.getCityName());
                            object.put("province",item.getProvinceName());
                            object.put("district",item.getAdName());
                            object.put("longitude",item.getLatLonPoint().getLongitude());
                            object.put("latitude",item.getLatLonPoint().getLatitude());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hasPushLocation=true;
                        mWebView.evaluateJavascript(String.format(js,"locationParams",object.toString()),null);

                    }
                }
            }
        }
        else if (requestCode == FILE_CHOOSER_RESULT_CODE && uploadMessageAboveL != null) {
            if (data != null) {
                uploadMessageAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            } else {
                uploadMessageAboveL.onReceiveValue(null);
            }
            uploadMessageAboveL = null;

        }
    }

    protected void configWebChrome() {
        mWebView.setWebChromeClient(new WebChromeClient()
        {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Keeps the callback until onActivityResult answers it. Only image content is
                // offered, and returning true tells WebView the app will supply the result.
                uploadMessageAboveL = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
                return true;
            }
        });
    }

    /**
     * playerId is required and action is optional. get(...).toString() accepts a non-string action
     * too. A malformed payload is rethrown as a RuntimeException.
     */
    private void naviPersonHome(String dataString) {
        try {
            JSONObject object = new JSONObject(dataString);
            String playerId = object.getString("playerId");
            String actionName=null;
            if(object.has("action")){
                actionName=object.get("action").toString();
            }
            AppExtKt.showPersonHome(this, playerId,0, actionName);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    @Override
    protected void onWebViewPageFinished(WebView view) {
        // Converts the status bar height from px to dp and publishes it to the page as the string
        // window.safeAreaHeight; e.g. 72 px at density 3 gives "24".
        if (isFullscreen && firstLoad) {
            String js = "window.window.safeAreaHeight=\"%d\"";
            int topOffset = StatusBarUtil.getStatusBarHeight(this);
            view.evaluateJavascript(String.format(js, SizeUtils.px2dp(topOffset)),
                    value -> Log.e("TAG", "onReceiveValue: " + value));
            firstLoad = false;
        }
    }
    /**
     * Does nothing for an empty URL. It creates the share helper lazily on first use, shares the
     * link, then records a web-share analytics event.
     */
    protected void startShare(String url, String title, String description) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (mShareHelper == null) {
            mShareHelper = new ShareHelper(this);
            mShareHelper.setShareHelperCallback(mShareHelperCallback);
        }
        mShareHelper.sharedLink(url, ShareType.More, title, description, null);
        postShareAnalyze(ShareSource.WEB.toString(), null, ShareType.More.toString());
    }

    /**
     * userName, path and title are required keys. description, imgUrl and env default to empty
     * strings when absent. A malformed payload is rethrown as a RuntimeException.
     */
    protected void shareMiniapp(String dataString) {
        try {
            JSONObject object = new JSONObject(dataString);
            String userName = object.getString("userName");
            String path = object.getString("path");
            String title = object.getString("title");
            String description = "";
            String imgUrl = "";
            if (object.has("description")) {
                description = object.getString("description");
            }
            if (object.has("imgUrl")) {
                imgUrl = object.getString("imgUrl");
            }
            String env = "";
            if (object.has("env")) {
                env = object.getString("env");
            }
            startShareMiniapp(userName, title, description, path, env, imgUrl);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    protected void startShareMiniapp(String userName, String title, String description, String path, String env, String imageUrl) {
        if (mShareHelper == null) {
            mShareHelper = new ShareHelper(this);
            mShareHelper.setShareHelperCallback(mShareHelperCallback);
        }
        // Icon bytes are cached by image URL in UserSpUtils. On a miss they are fetched through
        // ImageTools.getImageBytes with 128 as the size argument, and only a non-null result is
        // stored, so a failed fetch is retried next time.
        byte[] iconBytes = UserSpUtils.getInstance().getBytes(imageUrl);

        if (iconBytes == null) {
            TipHelper.showProgressDialog(this);
            iconBytes = ImageTools.getImageBytes(imageUrl, 128);
            if (iconBytes != null) {
                UserSpUtils.getInstance().putBytes(imageUrl, iconBytes);
            }
        }
        mShareHelper.sharedMiniAppWithByte(userName, title, description, path, env, iconBytes);
        postShareAnalyze(ShareSource.WECHAT_MINIPROGRAM.toString(), null, ShareType.More.toString());
    }

    /**
     * Coordinates arrive as strings. Empty longitude or latitude shows a warning tip instead of
     * navigating, and any warning reported by MapUtil.openNavi is shown as a tip too.
     */
    protected void handleMapGuide(String dataString) {
        try {
            JSONObject object = new JSONObject(dataString);
            String lng = object.getString("longitude");
            String lat = object.getString("latitude");
            String name = object.getString("name");
            if (lng.isEmpty() || lat.isEmpty()) {
                TipHelper.showWarnTip(this, "无定位信息");
                return;
            }

            MapUtil.openNavi(this, name, Double.parseDouble(lng), Double.parseDouble(lat), warnMessage -> {
                TipHelper.showWarnTip(BaseWebActivity.this, warnMessage);
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A missing or zero goodsId does nothing; price defaults to 0. needRefresh is set so the page
     * reloads once the address form closes.
     */
    protected void handleAddressForm(String dataString) {
        try {
            JSONObject object = new JSONObject(dataString);
            int goodsId = 0;
            if (object.has("goodsId")) {
                goodsId = object.getInt("goodsId");
            }
            float price = 0;
            if (object.has("price")) {
                price = (float) object.getDouble("price");
            }

            if (goodsId == 0) {
                return;
            }

            AddressFormActivity.redirectTo(this, goodsId, price);
            needRefresh = true;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * mapId 0 and 1 pick the first two navigation apps and any other value picks the third, each
     * checked by package name first. Note that latitude is passed before longitude.
     */
    protected void gotoGuide(int mapId, String appName, Double longitude, Double latitude) {

        switch (mapId) {
            case 0:
                if (AppUtils.isAppInstalled("com.tencent.map")) {
                    MapUtil.openTencentMap(this, 0, 0, null, latitude, longitude, appName);
                } else {
                    TipHelper.showWarnTip(this, "未安装腾讯地图");
                }
                break;
            case 1:
                if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
                    MapUtil.openBaiDuNavi(this, 0, 0, null, latitude, longitude, appName);
                } else {
                    TipHelper.showWarnTip(this, "未安装百度地图");
                }
                break;
            default:
                if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
                    MapUtil.openGaoDeNavi(this, 0, 0, null, latitude, longitude, appName);
                } else {
                    TipHelper.showWarnTip(this, "未安装高德地图");
                }
                break;
        }
    }

    public class MyJavaScriptInterface {

        @JavascriptInterface
        public void share(String url) {
            Log.e("TAG", "onReceiveValue: " + url);
            startShare(url, "", "");
        }

        @JavascriptInterface
        public void onBack() {
            // Posted to the main thread because WebView history can only be touched there. It
            // follows the same back logic as onKeyDown.
            mHandler.post(() -> {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    onBackAction();
                }
            });

        }

        @JavascriptInterface
        public void onNaviSaShinguard() {
            // Assumes the home activity is a MainActivity, switches it to the requested tab, then
            // closes this screen.
            MainActivity mainActivity= (MainActivity)MyActivityManager.getInstance().getHomeActivity();
            mainActivity.showKick();
            BaseWebActivity.this.finish();
        }

        @JavascriptInterface
        public void onNaviSaHome(Boolean animated) {
            MainActivity mainActivity= (MainActivity)MyActivityManager.getInstance().getHomeActivity();
            mainActivity.showHomeView();
            BaseWebActivity.this.finish();
        }

        @JavascriptInterface
        public void onNaviSaShop() {
            needRefresh = true;
            Intent intent = new Intent(BaseWebActivity.this, MallActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void onShareScreenShot(String base64String) {
            Log.e("TAG", "onShareScreenShot: " + base64String);
            // Removes a PNG data-URL prefix if present, so both a bare base64 string and a data
            // URL decode.
            String imageBase64 = base64String.replace("data:image/png;base64,", "");
            Bitmap bitmap = ImageTools.base64ToBitmap(imageBase64);
            shareImage(bitmap);
        }

        @JavascriptInterface
        public void shareDetail(String dataString) {
            Log.e("TAG", "shareDetail: ");
            // Each getString throws on a missing key. The catch leaves the remaining fields as "",
            // e.g. {"url":"u","title":"t"} shares ("u","t",""). Without a url, startShare returns
            // without sharing.
            if(TextUtils.isEmpty(dataString)){
                return;
            }
            String url = "";
            String title = "";
            String desc = "";
            try {
                JSONObject dataJson = new JSONObject(dataString);
                url = dataJson.getString("url");
                if (TextUtils.isEmpty(url)) {
                    url = "";
                }

                title = dataJson.getString("title");
                if (TextUtils.isEmpty(title)) {
                    title = "";
                }

                desc = dataJson.getString("desc");
                if (TextUtils.isEmpty(desc)) {
                    desc = "";
                }

            } catch (JSONException e) {
                Log.e("TAG", "parse notification error");
            }
            startShare(url, title, desc);
        }

        @JavascriptInterface
        public void onNaviAddressForm(String dataString) {
            handleAddressForm(dataString);
        }

        @JavascriptInterface
        public void onGuide(String dataString) {
            handleMapGuide(dataString);
        }

        @JavascriptInterface
        public void onShareWechatMiniprogram(String dataString) {
            Log.e("TAG", "shareWechatMiniprogram: ");
            shareMiniapp(dataString);
        }

        //跳转到背包界面
        @JavascriptInterface
        public void onNaviBackpack() {
            ShinBackpackActivity.redirectTo(BaseWebActivity.this);
            BaseWebActivity.this.finish();
        }

        @JavascriptInterface
        public void onNaviPosts() {
            MainActivity mainActivity= (MainActivity)MyActivityManager.getInstance().getHomeActivity();
            mainActivity.showDynamic(false);
            BaseWebActivity.this.finish();
        }

        //跳转到个人主页
        @JavascriptInterface
        public void onNaviHomePage(String dataString) {
            naviPersonHome(dataString);
        }

        //跳转到打卡表单
        @JavascriptInterface
        public void onSubmitScheduleInfo(String dataString) {
            // activityStartTime is converted with TimeUtils.string2Millis using that library's
            // default pattern. A malformed payload is rethrown as a RuntimeException.
            try {
                JSONObject object = new JSONObject(dataString);
                int scheduleId = object.getInt("scheduleId");
                String timeString = object.getString("activityStartTime");
                long startTime = TimeUtils.string2Millis(timeString);
                ShinRecordSubmitActivity.redirectTo(BaseWebActivity.this, scheduleId, startTime);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        @JavascriptInterface
        public void onShareScheduleToPost(String shareData) {
            Log.e("TAG", "onShareScheduleToPost: " + shareData);
            // The raw share string goes to the post editor unparsed.
            FlutterDynamicSendActivity.redirectTo(BaseWebActivity.this, null, shareData, null);
        }

        //周年庆分享
        @JavascriptInterface
        public void shareAnniversary(String dataString) {
            // Accepts either a query string or JSON. A query string is given a leading "?" and
            // parsed against a placeholder host only to reuse Uri's query parsing, e.g.
            // "imgUrl=abc&x=1" yields "abc".
            String imageBase64 = null;

            if (dataString != null && (dataString.contains("&") || dataString.contains("="))) {
                try {
                    String queryToParse = dataString.trim();
                    if (!queryToParse.startsWith("?")) {
                        queryToParse = "?" + queryToParse;
                    }

                    Uri dummyUri = Uri.parse("http://dummy.com" + queryToParse);
                    imageBase64 = dummyUri.getQueryParameter("imgUrl");

                } catch (Exception e) {
                    Log.e("TAG", "parse query string error: " + e.getMessage());
                }
            }
            if (imageBase64 == null || imageBase64.isEmpty()) {
                // Fallback when the query form gives nothing: every "?" is stripped and the rest
                // is read as a JSON object with an imgUrl key.
                String cleanJsonString = dataString.replace("?", "");
                try {
                    JSONObject dataJson = new JSONObject(cleanJsonString);
                    imageBase64 = dataJson.getString("imgUrl");
                } catch (JSONException e) {
                    Log.e("TAG", "parse JSON error: " + e.getMessage());
                }
            }


            // The decoded image is posted together with the page URL minus its query string.
            // Decode or share errors are logged and swallowed.
            if (imageBase64 != null && !imageBase64.isEmpty()) {
                try {
                    String base64Data = imageBase64.replace("data:image/png;base64,", "");
                    Bitmap bitmap = ImageTools.base64ToBitmap(base64Data);
                    shareToDynamic(extractBaseUrl(mUrl), bitmap);
                } catch (Exception e) {
                    Log.e("TAG", "process image error: " + e.getMessage());
                }
            }

            Log.e("TAG", "onShareAnniversary: " + dataString);
        }
        @JavascriptInterface
        public void onMapSelection() {
            // The chosen place comes back through onActivityResult under the same request code.
            LocationMapActivity.redirectForResult(BaseWebActivity.this, 14002);
        }


        @JavascriptInterface
        public void onNaviPlayPage(String type) {
            MainActivity mainActivity= (MainActivity)MyActivityManager.getInstance().getHomeActivity();
            mainActivity.showPlay();
            BaseWebActivity.this.finish();
        }

        @JavascriptInterface
        public void onNaviBackpack(String type) {
            // type must match a GoodsType constant name exactly. PHYSICAL_GOOD opens the backpack
            // with argument 1. Unlike the no-argument overload, this one keeps the web screen
            // open.
            ShinGoodsViewModel.GoodsType goodsType = ShinGoodsViewModel.GoodsType.valueOf(type);
            if (ShinGoodsViewModel.GoodsType.PHYSICAL_GOOD == goodsType) {
                ShinBackpackActivity.redirectTo(BaseWebActivity.this, 1);
            } else {
                ShinBackpackActivity.redirectTo(BaseWebActivity.this);
            }
        }
    }

    private void shareToDynamic(String url,Bitmap bitmap){
        // Two chained 500 ms posts delay the hand-off by about one second. A null bitmap shows a
        // failure tip instead of opening the editor.
        new Handler().postDelayed(() -> new Handler().postDelayed(() -> {
            if (bitmap != null) {
                // The bitmap is compressed starting at JPEG quality 100, and the text embeds the
                // given URL as the report link.
                FlutterDynamicSendActivity.redirectTo(BaseWebActivity.this, getByteArray(bitmap, 100),
                        String.format("这一年我在绿茵场上踢出的每一项数据都是荣耀的勋章，快来查看你的专属报告，一起解锁年度踢球关键词<p>👉<a href=\"%s\" style=\"color: #3267B2;\">>>这里是年度报告入口链接</a></p>\"", url));
            } else {
                TipHelper.showWarnTip(BaseWebActivity.this, "截图失败");
            }

        }, 500), 500);
    }

    private ValueCallback<Uri> uploadMessage;
    /**
     * Holds the pending file-chooser callback between onShowFileChooser and onActivityResult; null
     * when no chooser is open.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Compresses to JPEG and, while the result exceeds 300000 bytes, retries at 80% of the quality
     * (truncated): 100, 80, 64, 51, 40 and so on.
     */
    private byte[] getByteArray(Bitmap bitmap, int quality) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        byte[] bytes = os.toByteArray();
        if (bytes.length > 300000) {
            int newQuality = (int) (quality * 0.8);
            return getByteArray(bitmap, newQuality);
        } else {
            return bytes;
        }
    }

    public static String extractBaseUrl(String fullUrl) {
        if (fullUrl == null) return null;
        int queryIndex = fullUrl.indexOf('?');
        if (queryIndex != -1) {
            return fullUrl.substring(0, queryIndex);
        }
        return fullUrl;
    }

    /**
     * Single-method callback that receives one string message.
     */
    public interface CallbackInterface{
        void invoke(String msg);
    }
}
