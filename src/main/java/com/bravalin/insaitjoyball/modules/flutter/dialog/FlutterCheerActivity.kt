/*
 * Shows the Flutter cheer page in a transparent activity that fills the screen and sits at the
 * bottom. startActivity passes the player id and an optional post id, and initialRoute builds the
 * Flutter route from them. onMethodCall handles calls from Flutter: goBack closes the activity,
 * and goodsPurchase stores the pool id and quantity, shows a progress dialog and asks
 * SaActivityPresenter for a prepay. onResume closes that dialog and handles payResult once, either
 * reporting success to Flutter with the stored values or showing a warning. The event receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.bravalin.insaitjoyball.modules.flutter.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.modules.flutter.BaseFlutterActivity
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitjoyball.modules.setting.order.OrderListActivity
import com.bravalin.insaitjoyball.utils.PayUtils
import com.bravalin.insaitjoyball.utils.TipHelper
import com.tencent.mm.opensdk.modelbase.BaseResp
import io.flutter.plugin.common.MethodCall

class FlutterCheerActivity : BaseFlutterActivity() {

    /**
     * Holds the app's userId_2 until initialRoute replaces it with the intent extra.
     */
    var playerId: String = BaseApp.getInstance().userId_2
    var postId: String? = null
    private val eventReceiver = FlutterCheerActivityEventReceiver(this)
    override fun initialRoute(): String {
        playerId = intent.getStringExtra("playerId") ?: BaseApp.getInstance().userId_2
        postId = intent.getStringExtra("postId")
        // Example: playerId "p1" and postId "a9" give
        // "/dynamic/support?cheerPlayerId=p1&postId=a9". Without a post id the postId parameter is
        // left out.
        return if (postId != null)
            "/dynamic/support?cheerPlayerId=$playerId&postId=$postId"
        else
            "/dynamic/support?cheerPlayerId=$playerId"
    }

    override fun onMethodCall(call: MethodCall) {
        if (call.method == "goBack") {
            finish()
            return
        } else if (call.method == "goodsPurchase") {
            call.run {
                // The casts expect a map with Int values. Any other shape throws
                // ClassCastException here.
                val args = arguments as HashMap<*, *>
                // These values are kept in fields because onResume sends them back to Flutter once
                // the payment succeeds.
                mallGoodsPoolId = args["mallGoodsPoolId"] as Int
                quantity = args["quantity"] as Int
            }
            val activity = this
            TipHelper.showProgressDialog(this)
            SaActivityPresenter.mallOrderPrepay(this, 0, mallGoodsPoolId, quantity) { wxAppPaymentRes, _ ->
                if (wxAppPaymentRes != null) {
                    if (wxAppPaymentRes.needPay) {
                        if (wxAppPaymentRes.wxAppPaymentResModel != null) {
                            // The progress dialog stays open in this branch and in the no-pay
                            // branch, and onResume closes it when this activity is in front again.
                            PayUtils.sendPrepay(activity, wxAppPaymentRes.wxAppPaymentResModel!!)
                        } else {
                            TipHelper.showWarnTip(activity, "下单失败")
                            TipHelper.dismissProgressDialog()
                        }
                    } else {
                        startActivity(Intent(activity, OrderListActivity::class.java))
                    }
                } else {
                    TipHelper.showWarnTip(activity, "下单失败")
                    TipHelper.dismissProgressDialog()
                }
            }
            return
        }
        // Any method not handled above goes to the base class.
        super.onMethodCall(call)
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, playerId: String, postId: String?) {
            val intent = Intent(context, FlutterCheerActivity::class.java).apply {
                putExtra("playerId", playerId)
                // The extra is only added when postId is non-null, so initialRoute's null check
                // picks the shorter route.
                postId?.let { putExtra("postId", it) }
                putExtra("background_mode", "transparent")
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is sized to the whole screen and placed at the bottom. FLAG_LAYOUT_NO_LIMITS
        // lets it extend past the screen's layout limits.
        window?.run {
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = ScreenUtils.getScreenWidth()
                height = ScreenUtils.getScreenHeight()
            }
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
        eventReceiver.register()
    }

    override fun onResume() {
        super.onResume()
        TipHelper.dismissProgressDialog()
        // 1 means no payment result is pending; it is reset once handled
        val result = payResult
        payResult = 1
        // Copying payResult and resetting it first means each result is handled once. A later
        // resume, for example coming back from the order list, takes the 1 branch.
        when (result) {
            1 -> {
            }
            BaseResp.ErrCode.ERR_OK -> {
                // If mDataChannel is null, the success is not reported to Flutter.
                mDataChannel?.invokeMethod("cheerPaySuccess", mapOf("mallGoodsPoolId" to mallGoodsPoolId, "quantity" to quantity))
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                TipHelper.showWarnTip(this, "用户取消支付")
            }
            else -> {
                TipHelper.showWarnTip(this, "支付失败")
            }
        }
    }

    /**
     * This starts at 1, which matches the no-op branch in onResume.
     */
    var payResult = 1
    var mallGoodsPoolId: Int = 0
    var quantity: Int = 0
    override fun onDestroy() {
        super.onDestroy()
        eventReceiver.unRegister()
    }

}
