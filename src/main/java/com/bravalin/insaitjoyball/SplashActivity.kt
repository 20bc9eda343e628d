/*
 * Runs the app's launch screen and routes the user to the main or login screen. Whether startup
 * has been consented to is a stored "LOAD_VERSION" value. On a first install it is empty, so
 * onResume shows a consent dialog, and consenting stores the version, initializes config and then
 * runs loginCheck. On later launches onCreate runs handleRefresh instead. That path may refresh
 * the token, records push data and starts the ad SDK. It then shows a splash ad whose failure or
 * dismissal calls loginCheck, or calls loginCheck directly when the SDK is not ready.
 */
package com.bravalin.insaitjoyball

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ResourceUtils
import com.bravalin.insait.common.dialog.PermissionAlert
import com.bravalin.insait.datasync.SyncHelper
import com.bravalin.insait.httpclient.HttpApiClient
import com.bravalin.insait.model.common.LanguageType
import com.bravalin.insait.modules.user.LoginActivity
import com.bravalin.insait.modules.user.helper.UserInfoHelper
import com.bravalin.insaitjoyball.modules.event.EventWebViewActivity
import com.bravalin.insaitjoyball.utils.DefaultSpUtils
import com.bravalin.insaitjoyball.utils.DeviceUtil
import com.bravalin.insait.common.helper.SplashRedirectHelper
import com.bravalin.insaitjoyball.utils.StatusBarUtil
import com.bravalin.insaitjoyball.utils.TimeUtil
import com.bravalin.insaitjoyball.utils.UserSpUtils
import com.tb.mob.TbManager
import com.tb.mob.bean.Position
import com.tb.mob.config.TbSplashConfig
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class SplashActivity : AppCompatActivity() {

    /**
     * Set before the ad request and never reset, so loadSplash issues at most one request per
     * activity instance.
     */
    private var isLoadSplash = false
    private val TAG = "SplashActivity"
    /**
     * onResume runs again after returning from the policy web pages, so this flag keeps the
     * consent dialog from being shown a second time.
     */
    private var isFirstLoad = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e(TAG, "onCreate: ")

        // A relaunch that brings an existing task forward sets this flag; finishing when this is
        // not the task root keeps a second splash from stacking on that task.
        if (intent != null && intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            if (!isTaskRoot) {
                finish()
                return
            }
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_splash)
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)

        findViewById<ImageView>(R.id.img_splash_logo)?.let {
            it.setImageResource(R.drawable.logo_splash)
        }
        // With a zero duration the root goes from alpha 0 to 1 at once, so the layout appears
        // fully opaque immediately.
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 0
        findViewById<View>(R.id.layout_splash_root)?.animation = animation
        animation.start()


        // Only launches that already have consent start the normal flow here; first installs wait
        // for the dialog in onResume.
        if (!isFirstInstall()) {
            handleRefresh()
        }
    }


    /**
     * The marker is written only in onClickConsent, and only its emptiness is checked, never its
     * value against the current version.
     */
    private fun isFirstInstall(): Boolean {
        val result = DefaultSpUtils.getInstance().getString("LOAD_VERSION", "")
        return TextUtils.isEmpty(result)
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad && isFirstInstall()) {
            isFirstLoad = false
            showPermissionAlert()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleOpenClick(intent)
    }


    private fun handleOpenClick(intent: Intent) {
        // The intent data URI is tried first, then the "JMessageExtra" string extra; both are
        // parsed as the same JSON shape.
        var data = if (intent.getData() != null) intent.getData().toString() else null
        if (TextUtils.isEmpty(data) && intent.getExtras() != null) {
            val bundle = intent.getExtras()
            data = bundle?.getString("JMessageExtra")
        }
        if (TextUtils.isEmpty(data)) {
            return
        }
        try {
            val jsonObject = JSONObject(data)
            // The opt getters return an empty string or 0 for absent fields, and toByte keeps only
            // the low 8 bits, so a rom_type of 257 becomes 1.
            val msgId = jsonObject.optString(KEY_MSGID)
            val rom_type = jsonObject.optInt(KEY_WHICH_PUSH_SDK).toByte()
            val title = jsonObject.optString(KEY_TITLE)
            val content = jsonObject.optString(KEY_CONTENT)
            val extra = jsonObject.optString(KEY_EXTRAS)
            if (!TextUtils.isEmpty(extra)) {
                val extraObject = JSONObject(extra)
                // getString throws when "key" is absent, which the catch below swallows, so
                // nothing is stored and no open is reported.
                val extraKey = extraObject.getString("key")
                if (!TextUtils.isEmpty(extraKey)) {
                    val bundle = Bundle()
                    bundle.putString("pushKey", extraKey)
                    // The key is kept on the application object as "pushKey", and the open is
                    // reported only when a non-empty key was found.
                    BaseApp.getInstance().setPushBundle(bundle)
                    JPushInterface.reportNotificationOpened(this, msgId, rom_type)
                }
            }
        } catch (e: JSONException) {
            Log.e(TAG, "parse notification error")
        }
    }


    private fun showPermissionAlert() {
        Log.d("TAG", "showPermissionAlert: +++++++ ")
        val permissionAlert = PermissionAlert(this, object : PermissionAlert.PermissionListener {
            override fun onClickPrivacyPolicy() {
                EventWebViewActivity.redirectTo(
                    this@SplashActivity,
                    "https://app.example/privacy_policy_android.html",
                    "\u9690\u79c1\u653f\u7b56"
                )
            }

            override fun onClickAgreement() {
                EventWebViewActivity.redirectTo(
                    this@SplashActivity,
                    "https://app.example/agreement.html",
                    "\u7528\u6237\u534f\u8bae"
                )
            }

            override fun onClickCancel() {
                finish()
            }

            // The marker is written before initConfig, so isFirstInstall is false from here on and
            // the next onPause finishes this activity.
            override fun onClickConsent() {
                val versionName = DeviceUtil.getVersionName(this@SplashActivity)
                DefaultSpUtils.getInstance().putString("LOAD_VERSION", versionName)

                Log.d("TAG", "onClickConsent: +++++++ ")
                // Navigation waits for the initConfig callback; both of its arguments are ignored.
                BaseApp.getInstance().initConfig { _, _ -> loginCheck() }
            }

        })
        permissionAlert.show()
    }


    private fun handleRefresh() {

        // A stored 0 means no refresh time and skips the check; otherwise the token is refreshed
        // once the elapsed milliseconds exceed ten times TimeUtil.getDayLong().
        UserSpUtils.getInstance().getLong("refresh_time", 0).let {
            if (it > 0) {
                if (System.currentTimeMillis() - it > 10 * TimeUtil.getDayLong()) {
                    UserInfoHelper.refreshAccessToken(BaseApp.getInstance().baseContext, null)
                }
            }
        }
        // Any bundle passed as "EXTRA_BUNDLE" is stored first, and handleOpenClick below replaces
        // it when the notification JSON carries a key.
        val bundle = intent.getBundleExtra("EXTRA_BUNDLE")
        bundle?.let { BaseApp.getInstance().setPushBundle(it) }

        handleOpenClick(intent)
        lifecycleScope.launch {
            // Readiness picks the path: a splash ad whose listener navigates, or loginCheck at
            // once; the status callback passed to loadSplash does nothing.
            BaseApp.getInstance().initAdSdk { adSdkReady ->

                if (adSdkReady) {
                    loadSplash(
                        codeId = "YOUR_SPLASH_CODE_ID",
                        view = findViewById<FrameLayout>(R.id.splash_container)!!
                    ) {
                        // do nothing
                    }
                } else {
                    loginCheck()
                }
            }
        }

        // This second initConfig call runs regardless of the ad path, and its result is only
        // logged.
        BaseApp.getInstance().initConfig{ _,_ ->
            Log.e(TAG, "handleRefresh: ")
        }
    }



    /**
     * Once consent is given, any pause ends the splash, so it is never returned to from the back stack.
     */
    override fun onPause() {
        super.onPause()
        // During a first install the dialog and the policy pages pause this activity, and this
        // check keeps it alive until consent is given.
        if (!isFirstInstall()) {
            finish()
        }
    }

    private fun loginCheck() {
        // Both values must be non-empty before they are handed to HttpApiClient, ahead of data
        // sync and the main screen.
        val accessToken = UserSpUtils.getInstance().getString("accessToken", "")
        val tokenType = UserSpUtils.getInstance().getString("tokenType", "")
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(tokenType)) {
            HttpApiClient.setToken(accessToken)
            HttpApiClient.setTokenType(tokenType)
            SyncHelper.getInstance().syncData()
            DeviceUtil.resetAppLanguage(this)
            MainActivity.redirectTo(this)
            SplashRedirectHelper.clearVideoData()
            // Finishing after the redirect keeps the splash out of the back stack.
            finish()
        } else {
            toLogin()
        }
    }

    private fun toLogin() {
        DeviceUtil.resetAppLanguage(this)
        // With no stored login language, China is saved as the default and the language is reset
        // again so the new value is applied.
        if (TextUtils.isEmpty(DefaultSpUtils.getInstance().getString("LOGIN_LANGUAGE", ""))) {
            DefaultSpUtils.getInstance().putString("LOGIN_LANGUAGE", LanguageType.China.toString());
            DeviceUtil.resetAppLanguage(this)
        }

        // Pre-login is given a 5000 ms timeout; result code 7000 marks one-tap login as supported,
        // and the login screen opens whatever the code.
        JVerificationInterface.preLogin(this, 5000) { code, msg, operator ->
            Log.e(TAG, "onResult: code = $code" + "  msg = $msg")
            BaseApp.getInstance().supportLogin = code == 7000
            LoginActivity.redirectTo(this)
            finish()
        }
    }

    private fun copyAssetAndWrite(fileName: String) {
        val cacheDir = BaseApp.getInstance().externalCacheDir ?: return
        val absoluteDir = cacheDir.absoluteFile ?: return
        val dir = File(absoluteDir, "asset")
        if (!com.blankj.utilcode.util.FileUtils.createOrExistsDir(dir)) {
            dir.mkdirs()
        }
        val success = ResourceUtils.copyFileFromRaw(R.raw.apiclient_key, "$dir/apiclient_key.pem")
        Log.e(TAG, "copyAssetAndWrite: $success")
    }

    private fun loadSplash(
        codeId: String,
        view: ViewGroup,
        onLoadStatusChange: ((isLoad: Boolean) -> Unit?)? = null
    ) {
        // A repeat call returns before touching the SDK, so a second listener can never trigger
        // loginCheck twice.
        if (isLoadSplash){
            return
        }
        isLoadSplash = true
        TbManager.loadSplash(
            TbSplashConfig.Builder()
                .codeId(codeId)
                .container(view)
                .build(),
            this,
            object : TbManager.SplashLoadListener {
                // Both onFail and onDismiss end in loginCheck, while onExposure only reports that
                // the ad loaded.
                override fun onFail(msg: String) {
                    Log.d(TAG, "onFail: $msg")
                    onLoadStatusChange?.invoke(false)
                    loginCheck()
                }

                override fun onTick(last: Long) {
                    Log.d(TAG, "onTick")
                }

                override fun onClicked() {
                    Log.d(TAG, "onClicked")
                }

                override fun onDismiss() {
                    Log.d(TAG, "onDismiss")
                    onLoadStatusChange?.invoke(true)
                    loginCheck()
                }

                override fun onExposure(position: Position) {
                    Log.d(TAG, "onExposure")
                    onLoadStatusChange?.invoke(true)
                }
            }
        )
    }

    /**
     * These are the field names read from the notification JSON in handleOpenClick.
     */
    companion object{
        private const val KEY_TITLE = "n_title"
        private const val KEY_MSGID = "msg_id"
        private const val KEY_EXTRAS = "n_extras"
        private const val KEY_CONTENT = "n_content"
        private const val KEY_WHICH_PUSH_SDK = "rom_type"
    }
}
