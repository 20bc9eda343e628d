/*
 * Hosts a Flutter screen on its own engine, spawned from the app's shared FlutterEngineGroup. The
 * engine starts at the route a subclass supplies and receives session data (base URLs, user id,
 * token, name, avatar, background) as one JSON string. Dart sends requests on "channelToNative",
 * and onMethodCall dispatches them by name to native screens, loading dialogs, sharing, map
 * navigation and permission prompts. Native code answers back through mDataChannel on
 * "channelToFlutter", for example telling Dart which picker to open once permissions are granted.
 * A single lazily built ShareHelper serves every share, with thumbnail bytes cached in UserSpUtils
 * under their URL.
 */
package com.bravalin.insaitjoyball.modules.flutter

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.bravalin.insait.common.helper.JumpAppHelper
import com.bravalin.insait.httpclient.ApiBaseUrl
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insait.modules.home.entity.ShareType
import com.bravalin.insait.modules.user.ModifyUserInfoActivity
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.BaseWebActivity
import com.bravalin.insaitjoyball.MainActivity
import com.bravalin.insaitjoyball.MyActivityManager
import com.bravalin.insaitjoyball.ext.getWebUrl
import com.bravalin.insaitjoyball.ext.showPersonHome
import com.bravalin.insaitjoyball.ext.showTopToast
import com.bravalin.insaitjoyball.ext.ShinNetworkPresent
import com.bravalin.insaitjoyball.modules.common.ShareHelper
import com.bravalin.insaitjoyball.modules.common.ShareHelper.ShareHelperCallback
import com.bravalin.insaitjoyball.modules.flutter.dialog.FlutterCheerActivity
import com.bravalin.insaitjoyball.modules.flutter.dialog.FlutterWorthFlowActivity
import com.bravalin.insaitjoyball.modules.setting.backpack.ShinBackpackActivity
import com.bravalin.insaitjoyball.modules.sto.choice.StoShinActivity
import com.bravalin.insaitjoyball.utils.ImageTools
import com.bravalin.insaitjoyball.utils.PermissionUtil
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitjoyball.utils.UserSpUtils
import com.bravalin.insaitlib.utils.MapUtil
import com.google.gson.Gson
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses must supply initialRoute and may override onMethodCall to handle extra method names,
 * calling super for the shared ones, or override onFinish.
 */
abstract class BaseFlutterActivity : FlutterActivity() {
    /**
     * Resolved on first use, by playPage and dynamicUnreadCount, so MyActivityManager's home
     * activity must be a non-null MainActivity at that time for the cast to succeed.
     */
    protected val mainActivity: MainActivity by lazy {
        MyActivityManager.getInstance().homeActivity as MainActivity
    }
    /**
     * True only between onResume and onPause; showDropdownAlert shows its toast only while this is
     * true, so messages sent while the screen is in the background are dropped.
     */
    private var mResumed = false

    /**
     * FlutterActivity asks for the engine here before configureFlutterEngine runs. Every value
     * goes into one map that Gson serializes, so Dart gets a one-element argument list such as
     * ["{\"baseUrl\":...,\"env\":2,...}"]. Optional keys are left out rather than sent empty:
     * userId and orgId appear only when a user id exists, and avatar and homeBgUrl only when
     * non-null and non-empty.
     */
    override fun provideFlutterEngine(context: Context): FlutterEngine {
        val initialRoute = initialRoute()
        val args = HashMap<String, Any>()
        args["baseUrl"] = ApiBaseUrl.getBaseUrl()
        val userId = BaseApp.getInstance().userId_2
        if (userId != null) {
            args["userId"] = userId
            // orgId carries the same value as userId.
            args["orgId"] = userId
        }
        // When no token is stored, an empty string is sent.
        args["token"] = UserSpUtils.getInstance().getString("accessToken", "")
        args["userName"] = BaseApp.getInstance().userInfo.getName()

        args["webBaseUrl"] = ApiBaseUrl.getActivityUrl()
        if (BaseApp.getInstance().userInfo.getAvatar() != null && BaseApp.getInstance().userInfo.getAvatar().length > 0
        ) {
            args["avatar"] = BaseApp.getInstance().userInfo.getAvatar()
        }
        if (BaseApp.getInstance().userInfo.getHomeBgUrl() != null && BaseApp.getInstance()
                .userInfo.getHomeBgUrl().length > 0
        ) {
            args["homeBgUrl"] = BaseApp.getInstance().userInfo.getHomeBgUrl()
        }
        args["env"] = 2
        val params = arrayListOf<String>(Gson().toJson(args))
        // Each activity gets its own engine from the app-wide group, which is why onDestroy
        // destroys it rather than leaving it to the group.
        val flutterEngineGroup = BaseApp.getInstance().flutterEngineGroup
        val options: FlutterEngineGroup.Options = FlutterEngineGroup.Options(this)
        options.dartEntrypointArgs = params
        options.initialRoute = initialRoute
        // Kept so onDestroy can release it; onDestroy relies on this having run, because reading
        // the lateinit property before assignment throws.
        mFlutterEngine = flutterEngineGroup.createAndRunEngine(options)
        return mFlutterEngine
    }

    lateinit var mFlutterEngine: FlutterEngine
    /**
     * Stays null until configureFlutterEngine runs, which is why permissionRequest uses safe calls
     * on it.
     */
    var mDataChannel: MethodChannel? = null
    protected abstract fun initialRoute(): String
    /**
     * Receives the engine from provideFlutterEngine, registers the generated plugins, and then
     * opens both channels on that engine's dart executor.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        GeneratedPluginRegistrant.registerWith(flutterEngine)

        mDataChannel = MethodChannel(
            flutterEngine.dartExecutor,
            "channelToFlutter"
        ).apply {
            // Any call Dart makes on "channelToFlutter" is only logged; this channel exists for
            // native-to-Dart calls.
            setMethodCallHandler { _, _ ->
                Log.e("TAG", "configEngine: ")
            }
        }

        // channelToNative
        MethodChannel(flutterEngine.dartExecutor, "channelToNative")
            .setMethodCallHandler { call, _ ->
                onMethodCall(call)
            }
    }

    /**
     * Shared by link and image shares: it always closes the progress dialog, and on failure it
     * shows the given message resource unless that id is 0.
     */
    protected var mShareHelperCallback: ShareHelperCallback =
        object : ShareHelperCallback {
            override fun onSuccess(success: Boolean, msgResId: Int) {
                TipHelper.dismissProgressDialog()
                Handler().post((Runnable {
                    if (!success) {
                        if (msgResId != 0) {
                            TipHelper.showWarnTip(this@BaseFlutterActivity, msgResId)
                        }
                    }
                }))
            }

            override fun onCancel() {
                TipHelper.dismissProgressDialog()
            }
        }

    /**
     * Dispatches one channelToNative call; a null or unknown method name does nothing. Arguments
     * arrive as maps, so each branch casts call.arguments and reads keys by name. Several branches
     * quietly return when an optional value is missing or has the wrong type.
     */
    protected open fun onMethodCall(call: MethodCall) {
        when (call.method ?: return) {
            "share" -> {
                handleShare(call.arguments as HashMap<Any?, Any?>)
            }

            "dismissLoading" -> {
                TipHelper.dismissProgressDialog()
            }

            "mapGuide" -> {
                val args = call.arguments as HashMap<Any, Any?>
                val longitude = args["longitude"] as? String
                val latitude = args["latitude"] as? String
                val name = args["name"] as? String
                if (longitude != null && latitude != null && name != null) {
                    MapUtil.openNavi(
                        this,
                        name,
                        longitude.toDouble(),
                        latitude.toDouble()
                    ) {
                        TipHelper.showWarnTip(this, it)
                    }
                }
            }

            "showLoading" -> {
                val args = call.arguments as HashMap<Any, Any?>
                // A non-empty msg becomes the dialog text; a null or empty one shows the default
                // dialog.
                val title = args["msg"] as String?
                if (title != null && title.isNotEmpty()) {
                    TipHelper.showProgressDialog(this, title, false)
                } else {
                    TipHelper.showProgressDialog(this)
                }
            }

            "showDropdownAlert" -> {
                val args = call.arguments as HashMap<Any?, Any>
                val msg = args["msg"] as? String
                if (msg != null) {
                    if (mResumed) {
                        showTopToast(msg)
                    }
                }
            }

            "userInfoPage" -> {
                // Fetches the current user's player info, saves it through UserInfo.parseAndSave
                // and opens the edit screen; the dialog is dismissed whether or not data arrived.
                TipHelper.showProgressDialog(this)
                ShinNetworkPresent.getPlayerInfo(
                    this,
                    BaseApp.getInstance().userId_2
                ) { data, _ ->
                    data?.let {
                        UserInfo.parseAndSave(it)
                        ModifyUserInfoActivity.redirectToEdit(this)
                    }
                    TipHelper.dismissProgressDialog()
                }
            }

            "rankPage" -> {
                redirectToWebUrl("rank")
            }

            "playPage" -> {
                // Delegates to the home MainActivity instead of starting a new screen.
                mainActivity.showPlay()
            }

            "shopPage" -> {
                StoShinActivity.redirectTo(this)
            }

            "backpackPage" -> {
                // With no argument map the backpack opens at index 0; if a map is sent, it must
                // contain an Int defaultSelectedIndex.
                val args = call.arguments as? HashMap<Any?, Any?>
                val defaultSelectedIndex = if (args != null) {
                    (args["defaultSelectedIndex"] as? Int)!!
                } else {
                    0
                }
                ShinBackpackActivity.redirectTo(
                    this@BaseFlutterActivity,
                    defaultSelectedIndex
                )
            }

            "scheduleDetailPage" -> {
                val args = call.arguments as HashMap<Any, Any?>
                // The id goes into both the path and the query, so id 42 for user 7 gives
                // ...#/insait8/schedule/42?playerId=7&scheduleId=42.
                val id = args["scheduleId"] as? Int
                if (id != null) {
                    val url = ApiBaseUrl.getActivityUrl() + "#/insait8/schedule/" +
                            "$id?playerId=${BaseApp.getInstance().userId_2}&scheduleId=$id"
                    BaseWebActivity.redirectTo(this, url, "", true, false)
                }
            }

            "personalHomepage" -> {
                val args = call.arguments as HashMap<Any, Any?>
                val playerId = args["playerId"] as? String
                playerId?.let {
                    this.showPersonHome(it)
                }
            }

            "dynamicUnreadCount" -> {
                // Needs both an argument map and an Int unreadCount; otherwise nothing happens,
                // and the count goes to the badge on MainActivity.
                val args = call.arguments as? HashMap<Any, Any?> ?: return
                val count = args["unreadCount"] as? Int ?: return
                mainActivity.showDynamicBadge(count)
            }

            "shareWechatMiniProgram" -> {
                // userName must be a String, while path, imgUrl and title may be absent; the
                // description passed on is always null.
                val args = call.arguments as HashMap<Any, Any?>
                val userName = args["userName"] as String
                val path = args["path"] as? String
                val imgUrl = args["imgUrl"] as? String
                val title = args["title"] as? String
                startShareMiniapp(
                    userName = userName,
                    title, des = null,
                    path = path,
                    imgUrl
                )
            }

            "gotoWechatMiniProgram" -> {
                // A missing path or env is replaced by an empty string before the jump.
                val args = call.arguments as? HashMap<Any, Any?> ?: return
                val userName = args["userName"] as String
                val path = (args["path"] as? String) ?: ""
                val env = args["env"] as? String
                JumpAppHelper.toMiniProgram(this, userName, path, env ?: "")
            }

            "worthFlow" -> FlutterWorthFlowActivity.startActivity(
                context = this,
                playerId = BaseApp.getInstance().userId_2
            )
            "cheerPage" -> {
                // cheerPlayerId is required; postId is passed through even when null.
                val args = call.arguments as HashMap<Any, Any?>
                val cheerPlayerId = args["cheerPlayerId"] as? String
                val postId = args["postId"] as? String
                cheerPlayerId?.let {
                    FlutterCheerActivity.startActivity(this, it, postId)
                }
            }
            "permissionRequest" -> {
                // Only "camera" and "photo" lead to any action in permissionRequest.
                val args = call.arguments as? HashMap<Any, Any?> ?: return
                val permission = args["permission"] as? String ?: return
                permissionRequest(permission = permission)
            }

            "dynamicDetailPage" -> {
                val args = call.arguments as HashMap<Any, Any?>
                val dynamicId = args["dynamicId"] as? String ?: return
                FlutterDynamicDetailActivity.startActivity(
                    this,
                    dynamicId
                )
            }

            "openWebView" -> {
                // Returns when the arguments are not a map or url is not a String.
                val url = (call.arguments as? HashMap<Any, Any?>)
                    ?.get("url") as? String ?: return
                BaseWebActivity.redirectTo(this, url, "", true, false)
            }
        }
    }

    /**
     * By default this just finishes the activity; subclasses can override it.
     */
    open fun onFinish(){
        finish()
    }


    /**
     * Created by whichever share path runs first, and that path sets the callback:
     * startShareMiniapp installs its own, while handleShare and startShare install
     * mShareHelperCallback. Later shares reuse that first callback.
     */
    private var mShareHelper: ShareHelper? = null


    /**
     * Looks up cached bytes by imgUrl in UserSpUtils. On a miss it downloads the image with
     * ImageTools (size argument 128), caches the result, and shares on the main thread. If the
     * download yields null, the share still proceeds with null bytes; any exception only dismisses
     * the dialog.
     */
    private fun startShareMiniapp(
        userName: String,
        title: String?,
        des: String? = null,
        path: String?,
        imgUrl: String?
    ) {
        if (mShareHelper == null) {
            mShareHelper = ShareHelper(this)
            mShareHelper!!.setShareHelperCallback(object : ShareHelperCallback {
                override fun onSuccess(success: Boolean, failureTextId: Int) {
                    TipHelper.dismissProgressDialog()
                    if (!success && failureTextId != 0) {
                        TipHelper.showWarnTip(
                            this@BaseFlutterActivity,
                            failureTextId
                        )
                    }
                }

                override fun onCancel() {
                    TipHelper.dismissProgressDialog()
                }
            })
        }

        CoroutineScope(Dispatchers.IO).launch {
            try {

                var bytes = UserSpUtils.getInstance().getBytes(imgUrl)
                if (bytes == null) {
                    TipHelper.showProgressDialog(this@BaseFlutterActivity)
                    bytes = ImageTools.getImageBytes(imgUrl, 128)
                    if (bytes != null) {
                        UserSpUtils.getInstance().putBytes(imgUrl, bytes)
                    }
                }
                // Switches back to the main thread for the share call.
                withContext(Dispatchers.Main) {
                    mShareHelper?.sharedMiniAppWithByte(
                        userName,
                        title,
                        des,
                        path,
                        null,
                        bytes
                    )
                }
            } catch (e: Exception) {
                TipHelper.dismissProgressDialog()
            }
        }
    }

    /**
     * Camera needs the video permission and then the photo permission before Dart is told to open
     * the camera picker; photo needs only the photo permission. A denial sends nothing, and any
     * other string is ignored.
     */
    fun permissionRequest(permission: String) {
        if (permission == "camera") {
            // 授权相机权限
            PermissionUtil.takeVideoPermission(this) { status, _ ->
                if (status) {
                    // 授权照片库权限
                    PermissionUtil.photoPermission(this) { photoGranted, _ ->
                        if (photoGranted) {
                            mDataChannel?.invokeMethod("dynamicPicker", mapOf("pickerType" to "camera"))
                        }
                    }
                }
            }
        }
        if (permission == "photo") {
            PermissionUtil.photoPermission(this) { status, _ ->
                if (status) {
                    mDataChannel?.invokeMethod("dynamicPicker", mapOf("pickerType" to "photo"))
                }
            }
        }
    }


    /**
     * params is appended after an '&', so a getWebUrl result U and params a=1 give U&a=1.
     */
    protected fun redirectToWebUrl(pageName: String, params: String? = null) {
        var url = getWebUrl(pageName)
        params?.let {
            url = "$url&${params}"
        }
        BaseWebActivity.redirectTo(this, url, "", true, false)
    }



    /**
     * Returns unless both title and link are Strings. With a non-empty thumbnailUrl it tries an
     * image share first and falls back to a link share only if no bytes can be obtained; without
     * one it shares the link at once.
     */
    private fun handleShare(map: java.util.HashMap<Any?, Any?>) {
        val title = map["title"] as? String
        val link = map["link"] as? String
        if (title == null || link == null) {
            return
        }
        val keywords = java.util.ArrayList<String>()
        keywords.add(title)
        if (link.length > 0) {
            keywords.add(link)
        }
        val thumbnailUrl = map["thumbnailUrl"] as? String
        if (thumbnailUrl != null && thumbnailUrl.isNotEmpty()) {
            // The thumbnail download runs off the main thread; sharing continues on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                // 分享视频 先缩略图
                var bytes: ByteArray? = UserSpUtils.getInstance().getBytes(thumbnailUrl)
                // On a cache miss the dialog is shown and the download runs on IO, while the rest
                // of the coroutine stays on the main thread.
                if (bytes == null) {
                    TipHelper.showProgressDialog(this@BaseFlutterActivity)
                    bytes = withContext(Dispatchers.IO) { ImageTools.getImageBytes(thumbnailUrl, 128) }
                }
                // The bytes are written back to the cache, decoded, and saved to the gallery; the
                // saved path is then shared through shareToMore.
                if (bytes != null) {
                    UserSpUtils.getInstance().putBytes(thumbnailUrl, bytes)
                    mShareImgPath = ImageTools.saveImageToGallery(
                        this@BaseFlutterActivity,
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    )
                    if (mShareHelper == null) {
                        mShareHelper = ShareHelper(this@BaseFlutterActivity)
                        mShareHelper!!.setShareHelperCallback(mShareHelperCallback)
                    }
                    mShareHelper!!.shareToMore(this@BaseFlutterActivity, mShareImgPath)
                    return@launch
                }
                // 分享链接
                startShare(link, title, "")
            }
            // Returning here keeps the link share from also running right away; inside the
            // coroutine it runs only when no bytes were obtained.
            return
        }
        // 分享链接
        this.startShare(link, title, "")
    }

    /**
     * Path of the last image saved to the gallery for sharing.
     */
    private var mShareImgPath: String? = null
    /**
     * Does nothing for a null or empty url; otherwise shares the link as ShareType.More.
     */
    private fun startShare(url: String?, title: String?, desc: String?) {
        if (url == null || url.isEmpty()) {
            return
        }
        if (mShareHelper == null) {
            mShareHelper = ShareHelper(this)
            mShareHelper!!.setShareHelperCallback(mShareHelperCallback)
        }
        if (mShareHelper != null) {
            mShareHelper!!.sharedLink(url, ShareType.More, title, desc, null)
        }
    }


    /**
     * From API level VANILLA_ICE_CREAM upward, hides the navigation bar and lets a swipe show the
     * system bars transiently.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            insetsController?.apply {
                // 设置系统栏的显示行为
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                // 隐藏导航栏(传统导航键)
                hide(WindowInsetsCompat.Type.navigationBars())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mResumed = true
    }

    /**
     * Releases the engine this activity created in provideFlutterEngine.
     */
    override fun onDestroy() {
        super.onDestroy()
        mFlutterEngine.destroy()
    }

    /**
     * Clears the resumed flag and closes any progress dialog left open by showLoading or a share.
     */
    override fun onPause() {
        super.onPause()
        mResumed = false
        TipHelper.dismissProgressDialog()
    }

}
