/*
 * Hosts a Flutter support screen for a player and carries its purchase requests into native
 * payment. initialRoute builds the route from the arguments that newInstance stores. onMethodCall
 * asks the presenter for a prepay order, or passes unknown calls to the base class. The payment
 * result comes back as a PayEvent over EventBus and is kept in payResult. The next onResume acts
 * on it and resets it to 1.
 */
package com.bravalin.insaitjoyball.modules.flutter.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.modules.flutter.MyFlutterFragment
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitjoyball.modules.setting.order.OrderListActivity
import com.bravalin.insaitjoyball.utils.PayUtils
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitjoyball.wxapi.PayEvent
import com.tencent.mm.opensdk.modelbase.BaseResp

import io.flutter.plugin.common.MethodCall

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FlutterCheerFragment : MyFlutterFragment() {

    /**
     * Set by the host and invoked when the Flutter side sends "goBack".
     */
    var goBackCall: (() -> Unit)? = null
    /**
     * Kept from the last purchase request so that onResume can send the goods id and quantity back
     * to Flutter after a successful payment.
     */
    var mallGoodsPoolId = 0
    var quantity = 0

    /**
     * Starts as the current user's id and is replaced in initialRoute by the "playerId" argument
     * when one was given.
     */
    private var playerId = BaseApp.getInstance().userId_2
    // 1: no payment result yet, 0: success, -2: cancelled by user, other: failed
    private var payResult = 1

    private var postId: String? = null//动态

    override fun initialRoute(): String {
        playerId = arguments?.getString("playerId") ?: BaseApp.getInstance().userId_2
        postId = arguments?.getString("postId")
        // For example, playerId "42" and postId "7" give
        // "/dynamic/support?cheerPlayerId=42&postId=7"; without a postId the query has only
        // cheerPlayerId.
        return if (postId != null) {
            "/dynamic/support?cheerPlayerId=$playerId&postId=$postId"
        } else {
            "/dynamic/support?cheerPlayerId=$playerId"
        }
    }

    override fun onMethodCall(call: MethodCall) {
        when (call.method) {
            "goBack" -> {
                goBackCall?.invoke()
            }
            "goodsPurchase" -> {
                // The casts throw if either key is missing or is not an Int.
                val map = call.arguments as HashMap<*, *>
                mallGoodsPoolId = map["mallGoodsPoolId"] as Int
                quantity = map["quantity"] as Int
                TipHelper.showProgressDialog(requireActivity())
                SaActivityPresenter.mallOrderPrepay(
                    requireActivity(), 0, mallGoodsPoolId, quantity
                ) { model, _ ->
                    if (model != null) {
                        // No payment is needed, so the order list opens directly; the progress
                        // dialog stays up until onResume dismisses it.
                        if (!model.needPay) {
                            requireActivity().startActivity(
                                Intent(requireActivity(), OrderListActivity::class.java)
                            )
                        } else {
                            model.wxAppPaymentResModel?.let {
                                // Starts the external payment; its result arrives later through
                                // onMessageEvent.
                                PayUtils.sendPrepay(requireActivity(), it)
                            } ?: run {
                                TipHelper.showWarnTip(requireActivity(), "下单失败")
                                TipHelper.dismissProgressDialog()
                            }
                        }
                    } else {
                        TipHelper.showWarnTip(requireActivity(), "下单失败")
                        TipHelper.dismissProgressDialog()
                    }
                }
            }
            else -> {
                super.onMethodCall(call)
            }
        }
    }

    companion object {
        fun newInstance(playerId: String, postId: String?): FlutterCheerFragment {
            val fragment = FlutterCheerFragment()
            val bundle = Bundle()
            bundle.putString("playerId", playerId)
            // postId is stored only when it is non-null, which makes initialRoute pick the route
            // without it.
            postId?.let { bundle.putString("postId", it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(payEvent: PayEvent?) {
        payEvent?.let {
            // Only records the code; the warning or the Flutter callback waits for onResume.
            payResult = it.payErrCode
        }
    }

    override fun onResume() {
        super.onResume()
        // Also closes the dialog left open by a purchase that reached payment or the order list.
        TipHelper.dismissProgressDialog()
        when (payResult) {
            1 -> {
            }
            BaseResp.ErrCode.ERR_OK -> {
                mDataChannel?.invokeMethod(
                    "cheerPaySuccess",
                    mapOf("mallGoodsPoolId" to mallGoodsPoolId, "quantity" to quantity)
                )
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                TipHelper.showWarnTip(requireActivity(), "用户取消支付")
            }
            else -> {
                TipHelper.showWarnTip(requireActivity(), "支付失败")
            }
        }
        // Reset so that a later resume without a new PayEvent does nothing.
        payResult = 1
    }
}
