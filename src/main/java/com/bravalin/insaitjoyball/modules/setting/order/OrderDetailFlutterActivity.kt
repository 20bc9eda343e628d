/*
 * Shows a Flutter order-detail screen inside this native activity. prepareData turns the order id
 * extra into the Flutter initial route. initView packs the user's session data into one JSON
 * string for the Dart entrypoint and puts a FlutterFragment with its own new engine into the frame
 * layout. The first onResume registers plugins and a method channel on that engine, through which
 * Flutter can close the activity or copy text.
 */
package com.bravalin.insaitjoyball.modules.setting.order

import android.content.Context
import android.content.Intent

import com.bravalin.insait.httpclient.ApiBaseUrl
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ActivityOrderDetailFlutterBinding
import com.bravalin.insaitjoyball.utils.ClipBoardUtil
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitjoyball.utils.UserSpUtils
import com.bravalin.insaitlib.ui.base.BaseActivity
import com.google.gson.Gson

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class OrderDetailFlutterActivity  : BaseActivity<ActivityOrderDetailFlutterBinding>(){
    private var flutterFragment:FlutterFragment? = null
    private var route:String = ""

    override fun bindView(): ActivityOrderDetailFlutterBinding {
        return ActivityOrderDetailFlutterBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {
        // A missing extra gives 0, and an id of 42 gives the route /orderDetail?orderId=42.
        // initView hands this route to the fragment, so prepareData has to run before it.
        val orderId = intent?.getIntExtra("orderId", 0)
        route = "/orderDetail?orderId=$orderId"
    }

    override fun initView() {
        // Gson serializes the whole map, so Flutter receives one JSON string as its only
        // entrypoint argument.
        val arguments = hashMapOf<String, Any>(
            "baseUrl" to ApiBaseUrl.getBaseUrl(),
            "userId" to BaseApp.getInstance().userId_2,
            "orgId" to BaseApp.getInstance().userId_2,
            "token" to UserSpUtils.getInstance().getString("accessToken", ""),
            "userName" to BaseApp.getInstance().userInfo.name,
            "webBaseUrl" to ApiBaseUrl.getActivityUrl()
        )
        // Avatar and background keys are added only when non-empty, so the Dart side sees them as
        // absent rather than blank.
        if (BaseApp.getInstance().userInfo.avatar.isNullOrEmpty().not()){
            arguments["avatar"] = BaseApp.getInstance().userInfo.avatar
        }

        if (BaseApp.getInstance().userInfo.homeBgUrl.isNullOrEmpty().not()){
            arguments["homeBgUrl"] = BaseApp.getInstance().userInfo.homeBgUrl
        }

        // withNewEngine lets the fragment create its own engine instead of taking a cached one,
        // which is why the engine is fetched later, in onResume, rather than here.
        flutterFragment = FlutterFragment.withNewEngine()
            .dartEntrypointArgs(listOf(Gson().toJson(arguments)))
            .initialRoute(route)
            .build()

        // 通过 FragmentManager 将 FlutterFragment 放入 frameLayout
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // replace swaps out whatever is already in frameLayout. commit is asynchronous, so the
        // fragment's engine is not read at this point.
        fragmentTransaction.replace(R.id.frameLayout, flutterFragment!!).commit()
    }

    override fun initData() {
    }

    override fun initEvent() {
    }

    private var isFirstLoad = true

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the null check, so configuration is tried on the first resume
        // only. If the engine is still null then, the let is skipped and configuration is not
        // attempted again.
        if (isFirstLoad){
            isFirstLoad = false
            flutterFragment?.flutterEngine?.let {
                configEngine(it)
            }
        }
    }

    private fun configEngine(flutterEngine: FlutterEngine){
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        // The channel name has to match the one the Dart side uses, or its calls never reach this
        // handler.
        val channelToNative = MethodChannel(flutterEngine.dartExecutor, "channelToNative")
        val activity = this
        channelToNative.setMethodCallHandler { call, result ->
            val method = call.method
            // goBack finishes the whole activity, which also tears down the fragment and its
            // engine.
            if (method == "goBack") {
                activity.finish()
            }else if (method == "copy") {
                // copy expects a map with a String under content. Any other argument shape is
                // ignored without a tip.
                val arguments = call.arguments as? HashMap<*,*>
                arguments?.let {
                    val content = it["content"] as? String
                    content?.let {
                        ClipBoardUtil.getInstance().setClip(it)
                        TipHelper.showTip(activity, "复制成功")
                    }
                }
            }
        }
    }

    companion object{
        /**
         * The id goes under the same orderId key that prepareData reads.
         */
        fun startFlutterActivity(context: Context,orderId: Int) {
            val intent = Intent(context, OrderDetailFlutterActivity::class.java)
            intent.putExtra("orderId",orderId )
            context.startActivity(intent)
        }
    }
}
