/*
 * Hosts a Flutter screen inside a native fragment and connects the two sides. When the view is
 * created, it builds a new engine for it and passes the logged-in user's session data as a JSON
 * entrypoint argument. The first resume waits a second before registering plugins and two method
 * channels on that engine. From then on, Flutter drives native navigation, dialogs, toasts, maps
 * and sharing by invoking methods on the inbound channel. Subclasses pick the Dart route and see
 * every inbound call before the shared dispatch handles it.
 */
package com.bravalin.insaitjoyball.modules.home

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bravalin.insait.httpclient.ApiBaseUrl
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insait.modules.home.entity.ShareType
import com.bravalin.insait.modules.user.ModifyUserInfoActivity
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.BaseWebActivity
import com.bravalin.insaitjoyball.MainActivity
import com.bravalin.insaitjoyball.MyActivityManager
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.ext.ShinNetworkPresent
import com.bravalin.insaitjoyball.ext.getWebUrl
import com.bravalin.insaitjoyball.ext.showPersonHome
import com.bravalin.insaitjoyball.ext.showTopToast
import com.bravalin.insaitjoyball.modules.common.ShareHelper
import com.bravalin.insaitjoyball.modules.common.ShareHelper.ShareHelperCallback
import com.bravalin.insaitjoyball.modules.flutter.FlutterDynamicDetailActivity
import com.bravalin.insaitjoyball.modules.flutter.dialog.FlutterCheerActivity
import com.bravalin.insaitjoyball.modules.flutter.dialog.FlutterWorthFlowActivity
import com.bravalin.insaitjoyball.modules.setting.backpack.ShinBackpackActivity
import com.bravalin.insaitjoyball.modules.sto.choice.StoShinActivity
import com.bravalin.insaitjoyball.utils.FileUtils
import com.bravalin.insaitjoyball.utils.ImageTools
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitjoyball.utils.UserSpUtils
import com.bravalin.insaitlib.utils.MapUtil
import com.google.gson.Gson
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses must supply initialRoute and onMethodCall, and their layout must hold R.id.container
 * for the child Flutter fragment.
 */
abstract class BaseFlutterFragment : Fragment() {
    /**
     * Recreated on every onCreateView, so the engine reference it exposes can change between view
     * lifecycles.
     */
    private var flutterFragment: FlutterFragment? = null
    /**
     * Outbound channel to Dart, set only after configEngine has run, so it stays null until then.
     */
    protected var mDataChannel: MethodChannel? = null
    protected lateinit var engine : FlutterEngine
    /**
     * Set on the first onResume so that only the first resume takes the delayed registration path.
     */
    private var hadLoad = false
    /**
     * Tracks whether the current engine has had plugins and channels registered; onCreateView
     * resets it because each new view gets a new engine.
     */
    private var hadRegister = false
    /**
     * Path of the image saved for the last image share, deleted on the next resume.
     */
    private var mShareImgPath: String? = null
    /**
     * Created lazily by whichever share path runs first, then reused with the same callback.
     */
    private var mShareHelper: ShareHelper? = null
    var needShow = false

    /**
     * Resolved on first access from the activity manager, so the home activity must already be
     * registered by then.
     */
    protected val mainActivity: MainActivity by lazy {
        MyActivityManager.getInstance().homeActivity as MainActivity
    }

    /**
     * Dart route the new engine starts on, read once per onCreateView.
     */
    protected abstract fun initialRoute():String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Session values handed to Dart at startup; getString falls back to "" when no access
        // token is stored.
        val map = hashMapOf<String,String>()
        map.put("baseUrl", ApiBaseUrl.getBaseUrl())
        map.put("userId",BaseApp.getInstance().userId_2)
        map.put("orgId",BaseApp.getInstance().userId_2)
        map.put("token", UserSpUtils.getInstance().getString("accessToken",""))
        map.put("userName",BaseApp.getInstance().getUserInfo().getName())
        map.put("webBaseUrl",ApiBaseUrl.getActivityUrl())
        val avatar = BaseApp.getInstance().userInfo.avatar
        // Avatar and background are added only when non-empty, so Dart sees the key missing rather
        // than holding an empty value.
        if(!avatar.isNullOrEmpty()){
            map.put("avatar",avatar)
        }
        val homeBgUrl = BaseApp.getInstance().userInfo.homeBgUrl
        if(!homeBgUrl.isNullOrEmpty()){
            map.put("homeBgUrl", homeBgUrl)
        }

        // The whole map goes in as one JSON string, for example
        // ["{\"baseUrl\":...,\"userId\":...}"], and is the only entrypoint argument.
        val list = listOf(Gson().toJson(map))

        // withNewEngine gives every view creation its own engine, so registrations made on an
        // earlier engine do not carry over.
        flutterFragment = FlutterFragment.withNewEngine().dartEntrypointArgs(list).initialRoute(initialRoute()).build()
        hadRegister = false

        // commit() only schedules the transaction, so it runs after the layout below has been
        // inflated and attached, when R.id.container exists.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, flutterFragment!!).commit()

        return inflater.inflate(R.layout.fragment_base, container, false)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the engine may not be ready yet, so registration waits 1000 ms; if
        // the engine is still null then, let skips it and a later resume retries through the
        // hadRegister branch.
        if(!hadLoad){
            hadLoad = true
            GlobalScope.launch(Dispatchers.Main) {
                delay(1000)
                flutterFragment?.flutterEngine?.let { configEngine(it) }
            }
        }else{
            if(!hadRegister){
                flutterFragment?.flutterEngine?.let { configEngine(it) }
            }
        }
        // By the time the user comes back from the share sheet, the temporary share image is no
        // longer needed.
        mShareImgPath?.let {
            FileUtils.deleteFile(it)
            mShareImgPath = null
        }

    }

    /**
     * Registers generated plugins and both channels on the given engine and marks it registered;
     * running it twice on one engine would register everything again.
     */
    private fun configEngine(flutterEngine:FlutterEngine){
                GeneratedPluginRegistrant.registerWith(flutterEngine)//注册插件
                hadRegister = true
                // The inbound handler on this channel only logs, because the channel is used for
                // native-to-Dart calls through mDataChannel.
                mDataChannel = MethodChannel(flutterEngine.dartExecutor,"channelToFlutter"
                )
                    .apply {
                        setMethodCallHandler { methodCall, result ->
                            Log.e("TAG", "configEngine: ", )
                        }
                    }
                // Every call from Dart reaches the subclass hook first and then the shared
                // when-dispatch, so both can react to the same method name.
                MethodChannel(
                    flutterEngine.dartExecutor,
                    "channelToNative"
                ).setMethodCallHandler { call, result ->
                    onMethodCall(call)
                    when (call.method) {
                        "userInfoPage" -> {
                            // The progress dialog is dismissed whether or not player info arrives;
                            // the edit screen opens only after fresh info has been saved.
                            TipHelper.showProgressDialog(requireActivity())
                            ShinNetworkPresent.getPlayerInfo(requireActivity(), BaseApp.getInstance().userId_2) { info, _ ->
                                if (info != null) {
                                    UserInfo.parseAndSave(info)
                                    ModifyUserInfoActivity.redirectToEdit(requireActivity())
                                }
                                TipHelper.dismissProgressDialog()
                            }
                        }
                        "shopPage" -> {
                            StoShinActivity.redirectTo(requireActivity())
                        }
                        "backpackPage"-> {
                            // Falls back to index 0 when the arguments are not a map or carry no
                            // index.
                            val defaultSelectedIndex = (call.arguments as? HashMap<*, *>)?.let { (it["defaultSelectedIndex"] as? Int)!! }
                            ShinBackpackActivity.redirectTo(requireActivity(), defaultSelectedIndex ?: 0)
                        }
                        "share" -> {
                            val map = call.arguments as Map<*, *>
                            handleShare(map)
                        }
                        "playPage" -> {
                            mainActivity.showPlay()
                        }
                        "showDropdownAlert" -> {
                            val map = call.arguments as Map<*, *>
                            // Only a String msg shows a toast; other types are ignored.
                            val msg = map["msg"] as? String
                            msg?.let {
                                showTopToast(it)
                            }
                        }
                        "worthFlow" -> {
                            FlutterWorthFlowActivity.startActivity(requireActivity(),BaseApp.getInstance().userId_2)
                        }
                        "showLoading" -> {
                            val map = call.arguments as Map<*, *>
                            // An empty or missing msg shows the default dialog, and a non-empty
                            // one shows a dialog with that message.
                            val msg = map["msg"] as String?
                            if(!msg.isNullOrEmpty()){
                                TipHelper.showProgressDialog(requireActivity(), msg, false)
                            }else{
                                TipHelper.showProgressDialog(requireActivity())
                            }
                        }
                        "dismissLoading" -> {
                            TipHelper.dismissProgressDialog()
                        }
                        "scheduleDetailPage" -> {
                            val map = call.arguments as Map<*, *>
                            // Example: scheduleId 42 and userId_2 "u1" give activityUrl +
                            // "#/insait8/schedule/42?playerId=u1&scheduleId=42".
                            val scheduleId = map["scheduleId"] as? Int
                            scheduleId?.let {
                                val url =
                                    ApiBaseUrl.getActivityUrl() + "#/insait8/schedule/" + scheduleId + "?playerId=" + BaseApp.getInstance().userId_2 + "&scheduleId=" + scheduleId
                                BaseWebActivity.redirectTo(
                                    requireActivity(),
                                    url,
                                    "",
                                    true,
                                    false
                                )
                            }
                        }
                        "personalHomepage" -> {
                            val map = call.arguments as Map<*, *>
                            // Only a String playerId opens the personal home page.
                            val playerId = map["playerId"] as? String
                            playerId?.let {
                                requireActivity().showPersonHome(it)
                            }
                        }
                        "dynamicDetailPage" -> {
                            val map = call.arguments as Map<*, *>
                            val dynamicId = map["dynamicId"]
                            // A dynamicId that is not a String, for example a number, is silently
                            // ignored.
                            if (dynamicId is String) {
                                FlutterDynamicDetailActivity.startActivity(
                                    requireActivity(),
                                    dynamicId
                                )
                            }
                        }
                        "cheerPage"-> {
                            val data = call.arguments as Map<String, Any?>
                            val cheerPlayerId = data["cheerPlayerId"] as? String
                            // postId is optional and may be null; a cheer screen opens only when
                            // cheerPlayerId is present.
                            val postId = data["postId"] as? String

                            cheerPlayerId?.let {
                                FlutterCheerActivity.startActivity(
                                    requireActivity(),
                                    it,
                                    postId
                                )
                            }
                        }
                        "mapGuide"-> {
                            val data = call.arguments as Map<String, Any?>
                            val longitude = data["longitude"] as? String
                            val latitude = data["latitude"] as? String
                            val name = data["name"] as? String
                            if (longitude != null && latitude != null && name != null) {
                                MapUtil.openNavi(requireActivity(), name,
                                    longitude.toDouble(),
                                    latitude.toDouble()){
                                    TipHelper.showWarnTip(requireActivity(), it)
                                }
                            }
                        }
                        "shareWechatMiniProgram"->{
                            val data = call.arguments as Map<String, Any?>
                            // userName is cast without a null check, unlike the optional path,
                            // image and title.
                            val userName = data["userName"] as String
                            val path = data["path"] as? String
                            val imgUrl = data["imgUrl"] as? String
                            val title= data["title"] as? String
                            mainActivity.startShareMiniapp(userName, title, null,path, imgUrl)

                        }
                    }
                }
    }


    /**
     * Nothing is shared without both title and link; with a thumbnail it shares an image, and
     * without one it shares the link.
     */
    private fun handleShare(map: Map<*, *>) {
        val title = map["title"] as? String
        val link = map["link"] as? String
        val thumbnailUrl = map["thumbnailUrl"] as? String
        if (title != null && link != null) {
            if (mShareHelper == null) {
                mShareHelper = ShareHelper(requireActivity())
                mShareHelper!!.setShareHelperCallback(mShareHelperCallback)
            }
            if (!thumbnailUrl.isNullOrEmpty()) {
                // The activity is captured up front so the coroutine does not call requireActivity
                // after suspending.
                val activity = requireActivity()
                GlobalScope.launch(Dispatchers.Main) {
                    // Thumbnail bytes are cached in UserSpUtils under the URL itself, so the
                    // download at size 128 runs only on a cache miss; the progress dialog also
                    // appears only in that case and is closed by the share callback.
                    var dataImg = UserSpUtils.getInstance().getBytes(thumbnailUrl)
                    if (dataImg == null) {
                        TipHelper.showProgressDialog(activity)
                        dataImg = withContext(Dispatchers.IO) {
                            ImageTools.getImageBytes(
                                thumbnailUrl, 128
                            )
                        }
                    }
                    // A decoded image is saved to the gallery and shared as a file; when the bytes
                    // cannot be obtained, it falls back to a plain link share.
                    if (dataImg != null) {
                        UserSpUtils.getInstance().putBytes(thumbnailUrl, dataImg)
                        val bitmap = BitmapFactory.decodeByteArray(dataImg, 0, dataImg.size)
                        mShareImgPath =
                            ImageTools.saveImageToGallery(activity, bitmap)
                        mShareHelper!!.shareToMore(activity, mShareImgPath)
                        return@launch
                    }
                    startShareLink(link, title, "")
                }
                // Returns early so the synchronous link share below does not run as well as the
                // coroutine's share.
                return
            }
            startShareLink(link, title, "")
        }
    }

    /**
     * Every shown caller passes an empty description; the helper is created here too, so this path
     * works even when handleShare did not create it.
     */
    private fun startShareLink(
        link: String,
        title: String,
        description: String,
    ) {
        if (link != null && !link.isEmpty()) {

            if (mShareHelper == null) {
                mShareHelper = ShareHelper(requireActivity())
                mShareHelper!!.setShareHelperCallback(mShareHelperCallback)
            }
            mShareHelper?.sharedLink(link, ShareType.More, title, description, null)
        }
    }


    /**
     * Closes any progress dialog for both outcomes; a failure tip is posted to the next loop turn
     * and shown only when errorResId is non-zero.
     */
    protected var mShareHelperCallback: ShareHelperCallback = object : ShareHelperCallback {
        override fun onSuccess(isSuccess: Boolean, errorResId: Int) {
            TipHelper.dismissProgressDialog()
            Handler().post {
                if (!isSuccess) {
                    if (errorResId != 0) {
                        TipHelper.showWarnTip(requireActivity(), errorResId)
                    }
                }
            }
        }

        override fun onCancel() {
            TipHelper.dismissProgressDialog()
        }
    }


    /**
     * Receives every call on channelToNative before the built-in dispatch, including methods the
     * dispatch also handles.
     */
    protected abstract fun onMethodCall(call: MethodCall)

    /**
     * Appends a path for tags 0 to 5, for example tag 3 gives "#/insait8/recruit?playerId=u1"; any
     * other tag opens the bare "#/insait8" base, and a null user id becomes an empty playerId.
     */
    private fun handleWebViewRedirection(tag: Int) {
        var url = ApiBaseUrl.getActivityUrl() + "#/insait8"
        val playerId = if (BaseApp.getInstance().userId_2 == null) "" else BaseApp.getInstance().userId_2
        when (tag) {
            0 -> url += "/schedule/create?playerId=$playerId"
            1 -> url += "/covenant?playerId=$playerId"
            2 -> url += "/passer?playerId=$playerId"
            3 -> url += "/recruit?playerId=$playerId"
            4 -> url += "/team?playerId=$playerId"
            5 -> url += "/schedule?playerId=$playerId"
        }
        BaseWebActivity.redirectTo(requireActivity(), url, "", true, false)
    }

    /**
     * Opens the page that getWebUrl resolves for pageName, in the web activity with the same flags
     * as the other web redirects.
     */
    protected fun redirectToWebUrl(pageName: String) {
        BaseWebActivity.redirectTo(requireActivity(), getWebUrl(pageName), "", true, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
