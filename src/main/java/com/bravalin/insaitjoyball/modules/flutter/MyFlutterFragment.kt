/*
 * Embeds a Flutter screen in a native Android host and carries calls both ways.
 * provideFlutterEngine builds an engine from the app's shared engine group, passing session data
 * as one JSON Dart entrypoint argument and the subclass's initial route. configureFlutterEngine
 * then registers plugins and two method channels; every call arriving on "channelToNative" goes to
 * onMethodCall, which picks an action by method name: opening native or web pages, toggling
 * loading dialogs, updating badges, or sharing. Sharing creates one ShareHelper on first use,
 * stores it in mShareHelper, and caches image bytes in UserSpUtils keyed by URL. mResumed, set by
 * onResume and onPause, gates top toasts, and onDestroy destroys the engine this fragment created.
 */
package com.bravalin.insaitjoyball.modules.flutter

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.util.Log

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
import com.bravalin.insaitjoyball.modules.flutter.dialog.FlutterCheerActivity
import com.bravalin.insaitjoyball.modules.flutter.dialog.FlutterWorthFlowActivity
import com.bravalin.insaitjoyball.modules.setting.backpack.ShinBackpackActivity
import com.bravalin.insaitjoyball.modules.sto.choice.StoShinActivity
import com.bravalin.insaitjoyball.utils.ImageTools
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitjoyball.utils.UserSpUtils
import com.bravalin.insaitlib.utils.MapUtil
import com.bravalin.insaitlib.utils.MessageInterface
import com.google.gson.Gson

import androidx.lifecycle.lifecycleScope
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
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
 * Subclasses supply the initial route, and because onMethodCall is open they can handle more
 * method names, calling super to keep the shared ones.
 */
abstract class MyFlutterFragment : FlutterFragment() {
    /**
     * Resolved from MyActivityManager's home activity on first access, for example on the first
     * "dynamicUnreadCount" or "playPage" call, and reused afterwards.
     */
    protected val mainActivity: MainActivity by lazy {
        (MyActivityManager.getInstance().homeActivity as MainActivity)
    }
    /**
     * Set in provideFlutterEngine; onKeyBackPressed and onDestroy read it, so they depend on the
     * engine having been provided first.
     */
    private lateinit var mFlutterEngine: FlutterEngine
    private var mShareHelper: ShareHelper? = null
    private var mShareImgPath: String? = null
    /**
     * Public so other code can call into Flutter over "channelToFlutter"; calls coming back on
     * this channel are only logged.
     */
    var mDataChannel: MethodChannel? = null

    /**
     * True only between onResume and onPause; "showDropdownAlert" drops its message while this is
     * false.
     */
    private var mResumed = false

    override fun getRenderMode(): RenderMode {
        // The mode name comes from the fragment arguments and defaults to "texture".
        // RenderMode.valueOf needs an exact constant name, so "surface" maps to RenderMode.surface
        // and any other string throws.
        val modeName = requireArguments().getString("flutterview_render_mode", "texture")
        return RenderMode.valueOf(modeName!!)
    }

    /**
     * Passed to setInitialRoute in provideFlutterEngine, so Dart starts on this route instead of
     * its default.
     */
    protected abstract fun initialRoute(): String

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        // Null user fields become "" so each key carries a string value. The map is serialized by
        // Gson into a single string, for example {"baseUrl":"…","env":2,…}, which Dart receives as
        // its only entrypoint argument.
        val params: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        params["baseUrl"] = ApiBaseUrl.getBaseUrl()
        params["userId"] = BaseApp.getInstance().userId_2?: ""
        params["orgId"] = BaseApp.getInstance().userId_2?: ""
        params["token"] = UserSpUtils.getInstance().getString("accessToken", "")
        params["userName"] = BaseApp.getInstance().userInfo.name?: ""
        params["webBaseUrl"] = ApiBaseUrl.getActivityUrl()
        params["avatar"] = BaseApp.getInstance().userInfo.avatar?: ""
        params["homeBgUrl"] = BaseApp.getInstance().userInfo.homeBgUrl?: ""
        params["hostTeam"] = BaseApp.getInstance().userInfo.hostTeam?: ""
        params["env"] = 2
        val data = Gson().toJson(params)
        val option = FlutterEngineGroup.Options(requireActivity())
        option.setDartEntrypointArgs(arrayListOf(data))
        option.setInitialRoute(initialRoute())
        // createAndRunEngine starts Dart execution right away with these options. Each fragment
        // gets its own engine from the group, and onDestroy destroys it.
        mFlutterEngine = BaseApp.getInstance().flutterEngineGroup.createAndRunEngine(option)
        return mFlutterEngine
    }

    /**
     * FlutterFragment calls this once the engine exists. Plugins are registered on this engine,
     * then both channels are bound to its Dart executor.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        mDataChannel = MethodChannel(flutterEngine.dartExecutor, "channelToFlutter")
        mDataChannel?.setMethodCallHandler { _, _ ->
            Log.e("TAG", "configEngine: ")
        }

        //接收flutter发过来的消息
        MethodChannel(flutterEngine.getDartExecutor(), "channelToNative").setMethodCallHandler { call, _ ->
            onMethodCall(call)
        }
    }


    /**
     * Only the call is forwarded, so no result is ever returned to Dart. Method names not listed
     * below match no branch and nothing happens.
     */
    protected open fun onMethodCall(call: MethodCall) {
        when(call.method) {
            "gotoWechatMiniProgram" -> {
                // If the arguments are not a map, nothing opens; a missing path or env becomes "".
                var parameters = call.arguments as? HashMap<*, *>
                if(parameters != null) {
                    var userName = parameters["userName"] as String
                    var path = parameters["path"] as? String ?: ""
                    val env = parameters["env"] as? String ?: ""

                    JumpAppHelper.toMiniProgram(
                        requireActivity(),
                        userName,
                        path,
                        env
                    )
                }
            }
            "userInfoPage" -> {
                // The loading dialog stays up until the player-info callback runs. The edit page
                // opens only when info is non-null, and the dialog is dismissed in both cases.
                TipHelper.showProgressDialog(requireActivity())
                ShinNetworkPresent.getPlayerInfo(requireActivity(), BaseApp.getInstance().userId_2) { info, message ->
                    if(info != null) {

                        UserInfo.parseAndSave(info);
                        ModifyUserInfoActivity.redirectToEdit(requireActivity());
                    }
                    TipHelper.dismissProgressDialog();
                }
            }
            "scheduleDetailPage" -> {
                // scheduleId must arrive as an Int, otherwise the safe cast gives null and no page
                // opens.
                val parameters = call.arguments as HashMap<*, *>
                val scheduleId = parameters["scheduleId"] as? Int
                if (scheduleId != null) {
                    val playerId = BaseApp.getInstance().userId_2
                    requireActivity().let {
                        // With scheduleId 7 and playerId "p1", this appends
                        // "#/insait8/schedule/7?playerId=p1&scheduleId=7" to the activity base
                        // URL.
                        val url = ApiBaseUrl.getActivityUrl() + "#/insait8/schedule/$scheduleId?playerId=$playerId&scheduleId=$scheduleId"
                        BaseWebActivity.redirectTo(it, url, "", true, false)
                    }
                }
            }
            "dynamicDetailPage" -> {
                val parameters = call.arguments as HashMap<*, *>
                val dynamicId = parameters["dynamicId"] as? String
                if (dynamicId != null) {
                    requireActivity().let {
                        FlutterDynamicDetailActivity.startActivity(it, dynamicId)
                    }
                }
            }

            "dismissLoading" -> {
                TipHelper.dismissProgressDialog()
            }

            "dynamicUnreadCount" -> {
                // The badge changes only when the arguments are a map holding an Int under
                // "unreadCount".
                val parameters = call.arguments as? HashMap<*, *>
                val unreadCount = parameters?.get("unreadCount") as? Int
                if(unreadCount != null) {
                    mainActivity.showDynamicBadge(unreadCount)
                }
            }
            "playPage" -> {
                mainActivity?.let {
                    it.showPlay()
                }
            }
            "mapGuide" -> {
                val parameters = call.arguments as HashMap<*, *>
                val longitude = parameters["longitude"] as? String
                val latitude = parameters["latitude"] as? String
                val name = parameters["name"] as? String
                if(longitude != null && latitude != null &&
                    name != null) {
                    // Any message that MapUtil reports through the callback is shown as a warning
                    // tip.
                    MapUtil.openNavi(requireActivity(), name, longitude.toDouble(), latitude.toDouble(), object : MessageInterface {
                        override fun invoke(message: String) {
                            TipHelper.showWarnTip(requireActivity(), message)
                        }
                    })
                }
            }

            "worthFlow" -> {
                requireActivity().let {
                    FlutterWorthFlowActivity.startActivity(
                        it,
                        BaseApp.getInstance().userId_2
                    )
                }
            }

            "shopPage" -> {
                requireActivity().let {
                    StoShinActivity.redirectTo(it)
                }
            }
            "backpackPage" -> {
                // Stays 0 when the arguments are not a map, so the backpack opens on its first
                // tab.
                var pageIndex = 0
                val parameters = call.arguments as? HashMap<*, *>
                if (parameters != null) {
                    pageIndex = (parameters["defaultSelectedIndex"] as? Int)!!
                }
                requireActivity().let {
                    ShinBackpackActivity.redirectTo(it, pageIndex)
                }
            }
            "showDropdownAlert" -> {
                val parameters = call.arguments as HashMap<*, *>
                val msg = parameters["msg"] as? String
                // A toast is shown only while the fragment is resumed; an alert sent while it is
                // paused is dropped, not queued.
                if (msg != null && mResumed) {
                    showTopToast(msg)
                }
            }
            "cheerPage" -> {
                val parameters = call.arguments as HashMap<*, *>
                val cheerPlayerId = parameters["cheerPlayerId"] as? String
                val postId = parameters["postId"] as? String
                if (cheerPlayerId != null) {
                    // The launch time is logged just before the cheer activity starts; postId may
                    // be null.
                    Log.e("------ ", "configureFlutterEngine: startTime = " + System.currentTimeMillis())
                    requireActivity().let {
                        FlutterCheerActivity.startActivity(it, cheerPlayerId, postId)
                    }
                }
            }

            "showLoading" -> {
                val parameters = call.arguments as HashMap<*, *>
                // A missing or empty message shows the default dialog; otherwise the dialog shows
                // the given text.
                val msg = parameters["msg"] as String?
                if (msg != null && msg.isNotEmpty()) {
                    TipHelper.showProgressDialog(requireActivity(), msg, false)
                } else {
                    TipHelper.showProgressDialog(requireActivity())
                }
            }

            "personalHomepage" -> {
                val parameters = call.arguments as HashMap<*, *>
                val playerId = parameters["playerId"] as? String
                if (playerId != null) {
                    requireActivity().showPersonHome(playerId)
                }
            }
            "shareWechatMiniProgram" ->{
                val parameters = call.arguments as HashMap<*, *>
                // No description is passed. imgUrl is both the cache key and the download source
                // in startShareMiniapp.
                val userName = parameters["userName"] as String
                val queryStr = parameters["path"] as? String
                val imgUrl = parameters["imgUrl"] as? String
                val tittle = parameters["title"] as? String
                startShareMiniapp(userName, tittle, null, queryStr, imgUrl)
            }
            "share" ->{
                // All checks of title, link and thumbnail happen in handleShare.
                val parameters = call.arguments as HashMap<*, *>
                handleShare(parameters)
            }

            "openWebView" -> {
                val parameters = call.arguments as? HashMap<*, *>
                val url = parameters?.get("url") as? String
                url?.let {
                    BaseWebActivity.redirectTo(requireActivity(), it, "", true, false)
                }
            }
        }
    }


    /**
     * Used by the helper only when handleShare or startShare creates it; if startShareMiniapp
     * creates it first, its inline callback stays attached instead.
     */
    protected var mShareHelperCallback: ShareHelper.ShareHelperCallback =
    object : ShareHelper.ShareHelperCallback {

        override fun onSuccess(isSuccess: Boolean, failureTextId: Int) {
            TipHelper.dismissProgressDialog()
            // The warning is posted to the current thread's looper rather than shown at once. A
            // failureTextId of 0 means no tip.
            Handler().post {
                if (!isSuccess && failureTextId != 0) {
                    TipHelper.showWarnTip(
                        requireActivity(),
                        failureTextId
                    )
                }
            }
        }

        override fun onCancel() {
            TipHelper.dismissProgressDialog()
        }
    }


    /**
     * The query is joined with "&", so if getWebUrl("rank") returns "u?x=1" and questStr is "a=2",
     * the page opened is "u?x=1&a=2".
     */
    protected fun redirectToWebUrl(pageName: String, questStr: String? = null){
        var url = getWebUrl(pageName)
        if (questStr != null){
            url = "$url&$questStr"
        }
        BaseWebActivity.redirectTo(requireActivity(), url, "", true, false)
    }


    override fun onResume() {
        super.onResume()
        mResumed = true
    }

    override fun onPause() {
        super.onPause()
        mResumed = false
        // Closing any loading dialog here keeps it from staying on screen after the fragment
        // leaves the foreground.
        TipHelper.dismissProgressDialog()
    }


    /**
     * Back is passed to the Flutter navigator through popRoute; returning true tells the caller
     * the press was handled, even on the first route.
     */
    fun onKeyBackPressed(): Boolean {
        mFlutterEngine.navigationChannel.popRoute()
        return true
    }


    /**
     * Creates the helper on first use with a callback that shows the failure tip at once, without
     * posting it.
     */
    private fun startShareMiniapp(
        userName: String,
        title: String?,
        des: String? = null,
        path: String?,
        imgUrl: String?
    ) {
        if (mShareHelper == null) {
            mShareHelper = ShareHelper(requireActivity())
            mShareHelper?.setShareHelperCallback(object : ShareHelper.ShareHelperCallback {

                override fun onSuccess(isSuccess: Boolean, failureTextId: Int) {
                    TipHelper.dismissProgressDialog()
                    if (!isSuccess && failureTextId != 0) {
                        TipHelper.showWarnTip(
                            requireActivity(),
                            failureTextId
                        )
                    }
                }

                override fun onCancel() {
                    TipHelper.dismissProgressDialog()
                }
            })
        }

        // The image is looked up in the byte cache by imgUrl. On a miss, a loading dialog is
        // shown, the image is downloaded, and any bytes returned are cached before the share runs
        // on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var data = UserSpUtils.getInstance().getBytes(imgUrl)
                if (data == null) {
                    TipHelper.showProgressDialog(requireActivity())
                    data = ImageTools.getImageBytes(imgUrl, 128)
                    data?.let {
                        UserSpUtils.getInstance().putBytes(imgUrl, it)
                    }

                }
                // The share runs even when data is still null after the download; any exception in
                // this block only closes the dialog.
                withContext(Dispatchers.Main) {//切换到主线程
                    mShareHelper?.sharedMiniAppWithByte(userName, title, des, path, null, data)
                }
            }catch (e: Exception) {
                TipHelper.dismissProgressDialog()
            }
        }
    }



    /**
     * Shares nothing unless both title and link are strings. With a non-empty thumbnail URL, the
     * image is shared through the gallery; otherwise the link is shared.
     */
    private fun handleShare(params: Map<*, *>) {
        val title = params["title"] as? String
        val link = params["link"] as? String
        if (title != null && link != null) {
            val msgList: MutableList<String> =
                mutableListOf()
            msgList.add(title)
            if (link.isNotEmpty()) {
                msgList.add(link)
            }
            val thumbnailUrl = params["thumbnailUrl"] as? String
            if (thumbnailUrl != null && thumbnailUrl.isNotEmpty()) {
                // Tied to this fragment's life: a download ending after it is destroyed shares nothing.
                lifecycleScope.launch {
                    var data = withContext(Dispatchers.IO) { UserSpUtils.getInstance().getBytes(thumbnailUrl) }
                    if (data == null) {
                        TipHelper.showProgressDialog(requireActivity())
                        data = withContext(Dispatchers.IO) { ImageTools.getImageBytes(thumbnailUrl, 128) }
                    }
                    if (data != null) {
                        // The bytes are cached again, decoded into a bitmap, and saved to the
                        // gallery, and the saved path is what shareToMore receives.
                        UserSpUtils.getInstance().putBytes(thumbnailUrl, data)
                        mShareImgPath = ImageTools.saveImageToGallery(
                            requireActivity(),
                            BitmapFactory.decodeByteArray(data, 0, data.size)
                        )
                        if (mShareHelper == null) {
                            mShareHelper = ShareHelper(requireActivity())
                            mShareHelper?.setShareHelperCallback(mShareHelperCallback)
                        }
                        mShareHelper!!.shareToMore(requireActivity(), mShareImgPath)
                        return@launch
                    }
                    // Runs only when no image bytes could be obtained, so the share falls back to
                    // a plain link share.
                    startShare(link, title, "")
                }
                // Stops the synchronous link share below from also running while the coroutine
                // decides what to share.
                return
            }

            startShare(link, title, "")
        }
    }

    private fun startShare(url: String?, title: String?, description: String) {
        // A null or empty URL shares nothing; handleShare can pass an empty link, which ends here.
        if (url == null || url.isEmpty())
            return

        if (mShareHelper == null) {
            mShareHelper = ShareHelper(requireActivity())
            mShareHelper?.setShareHelperCallback(mShareHelperCallback)
        }

        mShareHelper?.let {
            // Shares through ShareType.More with no fourth-to-last image argument; the result
            // reaches mShareHelperCallback if this method created the helper.
            it.sharedLink(url, ShareType.More, title, description, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The engine is owned by this fragment because provideFlutterEngine created it, so it is
        // destroyed here after the fragment's own teardown.
        mFlutterEngine.destroy()
    }
}
