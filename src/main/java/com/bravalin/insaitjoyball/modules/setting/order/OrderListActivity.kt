/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more, both backed by the
 * ViewModel's ordersLiveData. Adapter callbacks do three things: cancel an order after a confirm
 * dialog, start a repayment through StoRequest and PayUtils, or open the Flutter detail screen.
 * Payment outcomes arrive as EventBus PayEvents. They are stored in payResult and acted on in
 * onResume, after the user returns from the payment screen.
 */
package com.bravalin.insaitjoyball.modules.setting.order

import android.content.Intent

import com.blankj.utilcode.util.SizeUtils
import com.bravalin.insait.common.dialog.MessageAlert
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ActivityOrderListBinding
import com.bravalin.insaitjoyball.ext.linearConfigure
import com.bravalin.insaitjoyball.modules.sto.StoRequest
import com.bravalin.insaitjoyball.utils.PayUtils
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitjoyball.wxapi.PayEvent
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderListActivity : BaseVmActivity<ActivityOrderListBinding,OrderListViewModel>() {
    private var mAdapter: OrderListAdapter? = null
    private val mOrders = ArrayList<OrderListModel>()
    /**
     * Holds the pending payment outcome: 0 means success and any other value except 1 means
     * failure. onMessageEvent writes it, and onResume reads and resets it.
     */
    private var payResult = 1

    override fun bindView(): ActivityOrderListBinding {
        return ActivityOrderListBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {
    }

    override fun initView() {
        // This registration is balanced by the unregister in onDestroy. Without it, PayEvent never
        // reaches onMessageEvent.
        EventBus.getDefault().register(this)
        mBinding.topBar.imgCommonBack.clickNoRepeat(block = {
            finish()
        })
        mBinding.topBar.tvCommonTitle.setText("我的订单")
        configRecyclerView()
        configStationBar(findViewById(R.id.topBar))
    }

    override fun initData() {
        // The ordersLiveData observer dismisses this dialog when the first page arrives.
        TipHelper.showProgressDialog(this)
        viewModel.headerRefresh()
    }

    override fun initEvent() {
        // One LiveData answers both refresh and load-more, so both indicators are finished on
        // every emission. A null emission stops them but keeps the current rows.
        viewModel.ordersLiveData.observe(this){
            TipHelper.dismissProgressDialog()
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            if (it != null) {
                mAdapter?.updateData(it.filterNotNull())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread and only records the code, leaving the UI reaction to the next
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PayEvent?) {
        event?.apply {
            this@OrderListActivity.payResult = event.payErrCode
        }
    }

    override fun onResume() {
        super.onResume()
        // Closes the progress dialog that the repay path leaves open after sendPrepay.
        TipHelper.dismissProgressDialog()
        // 1 表示没有待处理的支付结果，处理后复位
        val result = payResult
        // Copying to a local and resetting before the when means each result is reported once,
        // even if onResume runs again.
        payResult = 1
        when(result){
            1 -> {
            }
            0 -> {
                TipHelper.showTip(this@OrderListActivity, "支付成功")
                // A successful payment reloads from the first page so the order's new status
                // shows.
                viewModel.headerRefresh()
            }
            else -> {
                TipHelper.showWarnTip(this@OrderListActivity, "支付失败")
            }
        }
    }

    private fun configRecyclerView(){
        mBinding.recyclerView.linearConfigure(0, SizeUtils.dp2px(5f))
        val activity = this
        mAdapter = OrderListAdapter(this,{orderNo,index ->
            val dialog = MessageAlert(activity) { _, _ ->
                TipHelper.showProgressDialog(activity)
                // The completion callback ignores the success flag and only dismisses the progress
                // dialog.
                viewModel.cancelOrder(activity,orderNo,index){success,_ ->
                    TipHelper.dismissProgressDialog()
                }
            }
            dialog.showCancelableBtn(true)
            dialog.setCancelText("取消")
            dialog.setConfirmText("确定")
            dialog.setTitle(R.string.alert_title_tip)
            dialog.setMessage("是否取消订单？")
            dialog.show()
        },{orderNo, money, index ->
            TipHelper.showProgressDialog(activity)
            // When a payment comes back, the progress dialog stays up while the payment opens and
            // is closed in onResume. Otherwise it is closed here, and the server message is shown
            // if there is one.
            StoRequest.repayOrder(orderNo){payment,message ->
                if (payment != null){
                    PayUtils.sendPrepay(activity,payment)
                }else{
                    TipHelper.dismissProgressDialog()
                    message?.apply {
                        TipHelper.showWarnTip(activity,message)
                    }
                }
            }
        },{orderId,index ->
            OrderDetailFlutterActivity.startFlutterActivity(activity,orderId)
        })
        mBinding.recyclerView.adapter = mAdapter
        mBinding.refreshLayout.setOnRefreshListener {
            viewModel.headerRefresh()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            // When loadMore returns false there is no further page, so the footer switches at once
            // to its no-more-data state.
            val hasMore = viewModel.loadMore()
            if (hasMore.not()){
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }
}
