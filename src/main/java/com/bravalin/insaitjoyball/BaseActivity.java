/*
 * Base screen that its subclasses extend for shared behaviour: portrait lock, back-key routing,
 * window-inset padding, a transparent status bar, location and Bluetooth prompts, and WebView
 * setup. onResume and onPause share resumeTime, so lifeTime holds how long the screen was last in
 * the foreground. At most one general alert is tracked in messageAlert, and both location prompts
 * share one lazily built dialog. The WebView client writes the stored access token and user id
 * into the page's localStorage, but only on the app's own activity and tutorial hosts.
 */
package com.bravalin.insaitjoyball;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.BarUtils;
import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.httpclient.ApiBaseUrl;
import com.bravalin.insaitjoyball.utils.PermissionUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;

import java.lang.reflect.Method;

public class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    /**
     * Handler bound to the main looper, so work posted by subclasses runs on the UI thread
     * whatever thread posts it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    protected Long resumeTime;
    protected Long lifeTime;

    protected MessageAlert messageAlert;

    protected boolean firstLoad = true; // 记录是否首次加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the keep-screen-on window flag, so the display may sleep unless a subclass sets
        // the flag again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置竖屏
        Log.e(TAG, "onCreate: locale = " + getBaseContext().getResources().getConfiguration().locale);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);

        View rootView = getWindow().getDecorView();
        // Every layout set through this method gets navigation-bar padding on its decor view. A
        // view keeps only one insets listener, so a later inset call on the same view replaces
        // this one.
        insetNavigationBar(rootView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // resumeTime is always set in onResume before onPause runs. For example, a resume at 1000
        // ms and a pause at 4500 ms give lifeTime = 3500 ms.
        lifeTime = System.currentTimeMillis() - resumeTime;
        TipHelper.dismissTip();
        TipHelper.dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent to onBackAction and true is returned, so the default back handling never
        // runs. Subclasses change back behaviour by overriding onBackAction.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onBackAction() {
        finish();
    }

    protected void insetStatusBar(@NonNull View view) {
        if (view == null) {
            return;
        }
        // Only applies on API level VANILLA_ICE_CREAM and above. On older levels the view gets no
        // listener and no padding.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                Insets barInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                v.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom);
                // Returning CONSUMED stops the insets here, so child views do not pad themselves a
                // second time.
                return WindowInsetsCompat.CONSUMED;
            });
        }
    }

    protected void insetNavigationBar(@NonNull View view) {
        if (view == null) {
            return;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                Insets barInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                v.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom);
                return WindowInsetsCompat.CONSUMED;
            });
        }
    }

    protected void insetSystemBarBottom(@NonNull View view) {
        if (view == null) {
            return;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                Insets barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Top padding is forced to 0, so content can still run under the status bar while
                // the sides and bottom clear the system bars.
                v.setPadding(barInsets.left, 0, barInsets.right, barInsets.bottom);
                return WindowInsetsCompat.CONSUMED;
            });
        }
    }

    protected void insetSystemBar(@NonNull View view) {
        if (view == null) {
            return;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                Insets barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom);
                return WindowInsetsCompat.CONSUMED;
            });
        }
    }

    protected void setupTitle(String title) {
        // Both views are optional: a layout without the shared title bar simply skips them.
        TextView tvTitle = findViewById(R.id.tv_common_title);
        if (tvTitle != null)
            tvTitle.setText(title);
        ImageView okBackImg = findViewById(R.id.img_common_back);
        if (okBackImg != null)
            okBackImg.setOnClickListener(v -> onBackAction());
    }

    /**
     * 设置状态栏
     * @param topView toolbar 或 titleLayout
     * @return topView 高度
     */
    public int configStationBar(View topView) {
        if (topView == null)
            return 0;
        // The copied params are ConstraintLayout params, so topView must sit inside a
        // ConstraintLayout. For example, a 168 px bar with a 72 px status bar becomes 240 px, and
        // 240 is returned.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(topView.getLayoutParams());
        params.height = params.height + BarUtils.getStatusBarHeight();
        topView.setLayoutParams(params);
        immersionStatusBar();
        return params.height;
    }

    protected void immersionStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LAYOUT_FULLSCREEN draws content behind the status bar, and LIGHT_STATUS_BAR switches the
        // status bar icons to a dark colour.
        int vis = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(vis);
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds,
        // so this flag must be added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

    }

    /**
     * Shared by alertOpenLocationService and alertLocationSettings. Whichever runs first builds
     * the dialog with its own message, and later calls of either method show that same dialog
     * again.
     */
    private MessageAlert mLocationAlert = null;

    protected void alertOpenLocationService() {
        // When the screen is already finishing, any shown location dialog is dismissed and nothing
        // new is scheduled.
        if (isFinishing()) {
            if (mLocationAlert != null) {
                mLocationAlert.dismiss();
            }
            return;
        }
        // The dialog shows 500 ms later, so isFinishing is checked again inside the callback.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isFinishing()) {
                return; // the screen was left during the delay
            }
            if (mLocationAlert == null) {
                mLocationAlert = new MessageAlert(BaseActivity.this);
                mLocationAlert.showCancelableBtn(true);
                mLocationAlert.setConfirmText(R.string.button_to_setting);
                mLocationAlert.setCancelText(R.string.button_cancel);
                mLocationAlert.setMessage(R.string.msg_dialog_location_service);
                mLocationAlert.setTitle(R.string.alert_title_tip);
                mLocationAlert.setConfirmListener((dialog, which) -> {
                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The settings screen is started from the application context, which needs
                    // NEW_TASK because it has no task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApp.getInstance().startActivity(intent);
                });
            }
            mLocationAlert.show();
        }, 500);
    }

    protected void alertLocationSettings() {
        if (isFinishing()) {
            if (mLocationAlert != null) {
                mLocationAlert.dismiss();
            }
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isFinishing()) {
                return; // the screen was left during the delay
            }
            if (mLocationAlert == null) {
                mLocationAlert = new MessageAlert(BaseActivity.this);
                mLocationAlert.showCancelableBtn(true);
                mLocationAlert.setConfirmText(R.string.button_to_setting);
                mLocationAlert.setCancelText(R.string.button_cancel);
                // Unlike the other location prompt, this message is a literal string rather than a
                // string resource.
                mLocationAlert.setMessage("当前手机需要打开定位功能");
                mLocationAlert.setTitle(R.string.alert_title_tip);
                mLocationAlert.setConfirmListener((dialog, which) -> {
                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApp.getInstance().startActivity(intent);
                });
            }
            mLocationAlert.show();
        }, 500);
    }

    /**
     * Request code sent with the enable-Bluetooth intent, so the result can be matched in
     * onActivityResult.
     */
    private final static int REQUEST_CODE_BLUETOOTH_ON = 1313;

    public void showShinOpenBleDialog() {
        // Confirming the dialog asks the system to turn Bluetooth on. The shin and ball variants
        // differ only in their message.
        MessageAlert altert = new MessageAlert(this, (dialog, which) -> {
            turnOnBluetooth();
        });
        altert.showCancelableBtn(false);
        altert.setIconImage(R.drawable.ic_bluetooth);
        altert.setMessage(R.string.connect_ble_turn_message_shin);
        showAlert(altert);
    }

    public void showBallOpenBleDialog() {
        MessageAlert altert = new MessageAlert(this, (dialog, which) -> {
            turnOnBluetooth();
        });
        altert.showCancelableBtn(false);
        altert.setIconImage(R.drawable.ic_bluetooth);
        altert.setMessage(R.string.connect_ble_turn_message_ball);
        showAlert(altert);
    }


    protected void showAlert(MessageAlert alert) {
        // Only the most recent alert is tracked: showing a new one dismisses the previous one
        // first.
        if (messageAlert != null) {
            messageAlert.dismiss();
        }
        messageAlert = alert;
        alert.show();
    }

    @SuppressLint("MissingPermission")
    private void turnOnBluetooth() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // From API 31 (S), the enable request needs the BLUETOOTH_CONNECT runtime permission. If
        // it is missing, the permission is requested first and the intent starts only when it is
        // granted; a denial does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(BaseActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtil.bleScanPermission(this, (granted, never) -> {
                if (granted) {
                    startActivityForResult(enableBtIntent, REQUEST_CODE_BLUETOOTH_ON);
                }
            });
        } else {
            startActivityForResult(enableBtIntent, REQUEST_CODE_BLUETOOTH_ON);
        }
    }

    /**
     * WEB 相关功能配置
     *
     * @param webView
     */
    protected void configWebView(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Runs on every history update, including reloads, so the page's storage is
                // refreshed before each URL change is recorded.
                saveToWebLocalStorage(webView);
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Subclass hook runs first; any progress dialog is then dismissed once the page
                // has loaded.
                onWebViewPageFinished(view);
                TipHelper.dismissProgressDialog();
            }
        });

        WebSettings mWebSettings = webView.getSettings();
        // 设置 自适应屏幕，两者合用
        mWebSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        mWebSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        mWebSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        mWebSettings.setJavaScriptEnabled(true);

        mWebSettings.setDomStorageEnabled(true);// 使用localStorage则必须打开
        mWebSettings.setAllowFileAccess(true); // 允许访问文件
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        mWebSettings.setSupportZoom(true);

        try {
            // Called by reflection with false; any failure is only printed and the setup carries
            // on.
            Method m = mWebSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
            m.invoke(mWebSettings, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A secure page will not load any plain-HTTP sub-resource.
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);


        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 设置长按不出现复制选取框框
        webView.setLongClickable(true);
        // Fixed at 100 so page text does not follow the system font scale.
        webView.getSettings().setTextZoom(100);
        // Returning true consumes every long press, so no text selection menu appears.
        webView.setOnLongClickListener(v -> true);

        //远程调试
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    protected void onWebViewPageFinished(WebView view) {

    }

    /**
     * Two %s slots, key and value, placed inside single-quoted JS strings, so values must pass
     * through escapeJs first.
     */
    protected static String js = "window.localStorage.setItem('%s','%s');";

    protected void saveToWebLocalStorage(WebView webView) {
        // 只写入本应用网页（活动、教程页所在主机）
        if (!isAppWebPage(webView.getUrl())) {
            return;
        }
        // Missing tokens default to "", so access_token is always written on app pages, possibly
        // as an empty string. user_id is written only when non-empty.
        String accessToken = UserSpUtils.getInstance().getString("accessToken", "");
        webView.evaluateJavascript(String.format(js, "access_token", escapeJs(accessToken)), null);
        if (!TextUtils.isEmpty(BaseApp.getInstance().getUserId_2())) {
            webView.evaluateJavascript(String.format(js, "user_id", escapeJs(BaseApp.getInstance().getUserId_2())), null);
        }
    }

    private static boolean isAppWebPage(String url) {
        // A null URL, or a URL with no host, gives a null host and so false. Hosts are compared
        // without regard to case against the activity and tutorial base URLs.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(ApiBaseUrl.getActivityUrl()).getHost())
                || host.equalsIgnoreCase(Uri.parse(ApiBaseUrl.getTutorialUrl()).getHost()));
    }

    // 转义后放入 JS 单引号字符串
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are escaped before quotes; the other order would double the backslash just
        // added to each quote. For example, a'b\c becomes a\'b\\c.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

}
