/*
 * Shows one mall item's details and runs its purchase. The screen opens with either a full goods
 * model or just an id, and initData hands the id to the view model, which prices the order and
 * fetches whether an address is needed. LiveData from the view model refreshes the price and count
 * views. Buying may first go through the address picker via onActivityResult, then buyFunction
 * either opens the order list or passes a WeChat prepay to PayUtils. The payment outcome arrives
 * as a PayEvent stored in payResult, and the next onResume acts on it.
 */
package com.bravalin.insaitjoyball.modules.mall

import android.content.Context
import android.content.Intent

import com.bravalin.insaitjoyball.GGFlutterLogger
import com.bravalin.insaitjoyball.databinding.ActivityMallGoodDetailBinding
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitjoyball.modules.home.sa.SaMallGoodsModel
import com.bravalin.insaitjoyball.modules.setting.order.OrderListActivity
import com.bravalin.insaitjoyball.utils.PayUtils
import com.bravalin.insaitjoyball.utils.StatusBarUtil
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitjoyball.wxapi.PayEvent
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmActivity
import com.tencent.mm.opensdk.modelbase.BaseResp

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MallGoodDetailActivity : BaseVmActivity<ActivityMallGoodDetailBinding, MallGoodDetailViewModel>() {

    companion object {
        const val MALL_GOODS_ID: String = "MALL_GOODS_ID"
        const val MALL_GOODS: String = "MALL_GOODS"

        @JvmStatic
        fun redirectTo(ctx:Context, mallGoodsId:Int){
            val intent = Intent(ctx, MallGoodDetailActivity::class.java).apply {
                putExtra(MALL_GOODS_ID, mallGoodsId)
            }
            ctx.startActivity(intent)
        }

        @JvmStatic
        fun redirectTo(ctx:Context, mallGoods: SaMallGoodsModel){
            val intent = Intent(ctx, MallGoodDetailActivity::class.java).apply {
                putExtra(MALL_GOODS, mallGoods)
            }
            ctx.startActivity(intent)
        }
    }

    override fun bindView(): ActivityMallGoodDetailBinding {
        return ActivityMallGoodDetailBinding.inflate(layoutInflater)
    }
    private var mallGoods: SaMallGoodsModel? = null
    private var mallGoodsId:Int = 0
    override fun prepareData(intent: Intent?) {
        if (intent == null) return
        // Null when the caller used the id-only redirectTo. initData then loads the price and the
        // address need by the id; title and pictures are not filled in.
        mallGoods = intent.getParcelableExtra(MALL_GOODS)
        // Defaults to 0 when absent, and initData and the buy button treat 0 as no id.
        mallGoodsId = intent.getIntExtra(MALL_GOODS_ID, 0)
    }

    private var mAdapter: MallGoodsDetailAdapter? = null


    override fun initView() {
        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)
        StatusBarUtil.setPaddingTop(this, mBinding.topBar.root)
        mAdapter = MallGoodsDetailAdapter(this)
        mBinding.recyclerView.adapter = mAdapter
        mallGoods?.let {
            mBinding.topBar.tvCommonTitle.text = it.title
        }
        // Registration lasts until onDestroy, so a PayEvent posted while this screen is paused
        // behind the payment app is still recorded.
        EventBus.getDefault().register(this)
    }

    /**
     * Holds the last PayEvent error code until onResume consumes it.
     */
    private var payResult = 1
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PayEvent?) {
        if (event == null) return
        payResult = event.payErrCode
    }

    override fun onResume() {
        super.onResume()
        GGFlutterLogger.getLogger().sendPageEnter("page_mail_detail")
        // Closes the progress dialog that buyFunction left open while the payment app was in
        // front.
        TipHelper.dismissProgressDialog()
        // 1: 尚无支付结果, 0: 支付成功, -2: 用户取消; 处理后复位
        val result = payResult
        // Resetting before acting means a later resume, for example after returning from another
        // screen, does not repeat the tip or the navigation.
        payResult = 1
        when (result) {
            1 -> {}
            BaseResp.ErrCode.ERR_USER_CANCEL -> TipHelper.showWarnTip(this, "用户取消支付")
            BaseResp.ErrCode.ERR_OK -> {
                startActivity(Intent(this, OrderListActivity::class.java))
                finish()
            }
            else -> TipHelper.showWarnTip(this, "支付失败")
        }
    }

    override fun onPause() {
        super.onPause()
        GGFlutterLogger.getLogger().sendPageLeave("page_mail_detail" ,  lifeTime)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1234 is the request code the buy button uses for the address picker. A cancelled pick or
        // missing data leaves the order unplaced.
        if (resultCode == RESULT_OK && requestCode == 1234) {
            data?.let {
                // A missing extra gives 0, which calculatePayment then leaves out of the price
                // request.
                val addressId = it.getIntExtra("AddressSelectedResult", 0)
                viewModel.setupAddressId(addressId)
                // The order is placed right after the address is stored, so the user does not have
                // to press buy again.
                buyFunction()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun initEvent() {
        mBinding.topBar.imgCommonBack.clickNoRepeat { finish() }
        mBinding.addBtn.clickNoRepeat {
            viewModel.addQuantity(1)
        }
        mBinding.subtractBtn.clickNoRepeat {
            viewModel.addQuantity(-1)
        }
        mBinding.btnToBuy.clickNoRepeat {
            // 购买
            if (mallGoods != null || mallGoodsId != 0) {
                // needAddress stays false until the callback in fetchDetails sets it from the
                // server reply.
                if(viewModel.needAddress){
                    MallAddressSelectActivity.redirectForResult(this, 1234)
                }else{
                    buyFunction()
                }
            }

        }

        viewModel.priceUpdated.observe(this) {
            // Shows the server's final price, not the original one. For example, 12.5 shows as
            // ￥12.50.
            mBinding.priceTv.text = String.format("￥%.2f", viewModel.allowancePrice)
        }

        viewModel.quantityUpdated.observe(this) {
            mBinding.tvCount.text = "$it"
        }
    }

    private fun buyFunction(){
        TipHelper.showProgressDialog(this)
        // Sends the view model's address, item id and quantity. addressId is 0 when no address was
        // chosen.
        SaActivityPresenter.mallOrderPrepay(this, viewModel.addressId, viewModel.mallId, viewModel.quantity) { data, errMsg ->
            if(data != null){
                // An order that needs no payment is already complete, so the user goes straight to
                // the order list.
                if(!data.needPay){
                    startActivity(Intent(this, OrderListActivity::class.java))
                    finish()
                    return@mallOrderPrepay
                }else{
                    // With a prepay model the payment app takes over. The dialog stays up until
                    // onResume, where the result from onMessageEvent is handled.
                    data.wxAppPaymentResModel?.let {
                        PayUtils.sendPrepay(this, it)
                        return@mallOrderPrepay
                    }
                }
            }
            // Reached when data is null, or when payment is needed but no prepay model came back.
            TipHelper.showWarnTip(this, "下单失败")
            TipHelper.dismissProgressDialog()
        }
    }

    override fun initData() {
        mallGoods?.let {
            // detailPicUrl holds comma-separated image URLs, one per list row. For example,
            // "a.jpg,b.jpg" gives two images.
            val list = it.detailPicUrl?.split(",")
            if(!list.isNullOrEmpty()){
                mAdapter?.updateData(list)
            }
            // Shows the model's price until the view model's priced reply replaces it through
            // priceUpdated.
            mBinding.priceTv.text = String.format("￥%.2f", it.price)
            viewModel.initMallId(it.id)
            viewModel.fetchDetails(this, it.id)
        }
        // Runs only for the id-only entry, since the branch above already handled a model.
        if (mallGoods == null && mallGoodsId != 0) {
            viewModel.initMallId(mallGoodsId)
            viewModel.fetchDetails(this, mallGoodsId)
        }
        // Shows the starting quantity before any quantityUpdated value arrives.
        mBinding.tvCount.text = viewModel.quantity.toString()
    }
}
