/*
 * Lets the user pick board, tag and bag products from a grid, set a quantity, preview the chosen
 * items and place an order. StoShinViewModel holds the product lists, selections, quantity and
 * prices. This activity observes its LiveData streams and redraws the matching views. Custom board
 * images come back from StoBoardActivity through onActivityResult and are handed to
 * viewModel.uploadImage. Placing an order shows a progress dialog, which the orderUpdated observer
 * closes before it opens the address form or shows a warning.
 */
package com.bravalin.insaitjoyball.modules.sto.choice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.bravalin.insait.common.dialog.MessageAlert
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.StoActivityShinBinding
import com.bravalin.insaitjoyball.ext.format
import com.bravalin.insaitjoyball.modules.sto.StoAddressFormActivity
import com.bravalin.insaitjoyball.modules.sto.StoProductType
import com.bravalin.insaitjoyball.modules.sto.board.StoBoardActivity
import com.bravalin.insaitjoyball.modules.sto.board.StorageHelper
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ext.insetNavigationBar
import com.bravalin.insaitlib.ui.base.BaseVmActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StoShinActivity : BaseVmActivity<StoActivityShinBinding, StoShinViewModel>() {
    /**
     * Created in configRecyclerView; until it is assigned, the span lookup gives every position a
     * full row.
     */
    private var mAdapter: StoChoiceAdapter? = null
    /**
     * Request code for the address form; it must differ from StoBoardActivity.BOARD_CODE, which is
     * used for board customisation.
     */
    private val STO_ADDRESS_CODE = 12301

    override fun bindView(): StoActivityShinBinding {
        return StoActivityShinBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent) {
    }

    companion object {
        @JvmStatic
        fun redirectTo(ctx: Context) {
            ctx.startActivity(Intent(ctx, StoShinActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including the finish() that follows a completed address form.
        StorageHelper.clearStoBoardPath()
    }

    override fun initView() {
        configStationBar(mBinding.titleBar.root)
        mBinding.titleBar.imgCommonBack.setImageResource(R.drawable.ic_back_white)
        mBinding.titleBar.imgCommonBack.apply {
            clickNoRepeat {
                finish()
            }
        }
        // Tilts the board and bag preview images; the tag preview keeps its layout rotation.
        mBinding.resultLayout.boardImgView.rotation = -20f
        mBinding.resultLayout.bagImgView.rotation = -15f

        // Called with null before configRecyclerView and before initData starts fetching products.
        viewModel.setupOrderModel(null)

        configRecyclerView()
        insetNavigationBar(window.decorView)
    }

    override fun initEvent() {
        mBinding.addBtn.apply {
            clickNoRepeat {
                // The count label changes only when quantityUpdated emits, not directly from these
                // clicks.
                viewModel.addQuantity(1)
            }
        }
        mBinding.subtractBtn.apply {
            clickNoRepeat {
                viewModel.addQuantity(-1)
            }
        }
        mBinding.goodsBtn.apply {
            clickNoRepeat {
                // The dialog gets a snapshot of the current selections and quantity, taken when it
                // opens.
                val dialog = StoGoodsDialog(this@StoShinActivity)
                dialog.setupSelected(
                    viewModel.boardSelected,
                    viewModel.tagSelected,
                    viewModel.bagSelected,
                    viewModel.quantity
                )
                dialog.show()
            }
        }
        viewModel.dataUpdated.observe(this) {
            updateData()
        }
        viewModel.selectedUpdated.observe(this) {
            updateSelected()
        }
        viewModel.quantityUpdated.observe(this) {
            mBinding.tvCount.text = it.toString()
        }
        viewModel.priceUpdated.observe(this) {
            // Ignores the emitted value and reads mPrice and allowancePrice, e.g. 59.5 and 10 give
            // "￥59.50" and " (省￥10.00)"; a zero allowance gives an empty suffix.
            mBinding.tvPayBill.text = "￥" + viewModel.mPrice.format("%.2f")
            mBinding.tvPayDiscount.text =
                if (viewModel.allowancePrice > 0) " (省￥" + viewModel.allowancePrice.format("%.2f") + ")" else ""
            // The goods button is dimmed and not clickable when the price is zero or below, and
            // its tip is hidden.
            if (viewModel.mPrice > 0f) {
                mBinding.goodsBtn.alpha = 1.0f
                mBinding.goodsBtn.isClickable = true
                mBinding.goodsTipView.visibility = View.VISIBLE
            } else {
                mBinding.goodsBtn.alpha = 0.5f
                mBinding.goodsBtn.isClickable = false
                mBinding.goodsTipView.visibility = View.GONE
            }
        }
        viewModel.orderUpdated.observe(this) {
            // Closes the progress dialog opened in toPlaceOrder, whatever the outcome.
            TipHelper.dismissProgressDialog()
            if (it) {
                StoAddressFormActivity.redirectForResult(
                    this,
                    viewModel.orderModel,
                    STO_ADDRESS_CODE
                )
            } else {
                TipHelper.showWarnTip(this, "定制图片上传失败，请检查网络")
            }
        }
    }

    override fun initData() {
        viewModel.fetchProducts()
        // Shows the current quantity at once rather than waiting for quantityUpdated to emit.
        mBinding.tvCount.text = viewModel.quantity.toString()
        // Sets the order button from the selections as they stand before the products arrive.
        checkOrderBtn()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or one with no data leaves the stored paths unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return
        // The request code given to StoBoardActivity.redirectTo in configRecyclerView and
        // toPlaceOrder.
        if (requestCode == StoBoardActivity.BOARD_CODE) {
            // Both paths are overwritten, so a missing extra resets that side to null.
            viewModel.leftStoPath =
                data.getStringExtra(StoBoardActivity.BOARD_LEFT_PATH)
            viewModel.rightStoPath =
                data.getStringExtra(StoBoardActivity.BOARD_RIGHT_PATH)
            // Each non-null side is passed to uploadImage separately, and its callback stores the
            // returned path for that side only.
            viewModel.leftStoPath?.let {
                viewModel.uploadImage(it) { path ->
                    viewModel.leftQiniuPath = path
                }
            }
            viewModel.rightStoPath?.let {
                viewModel.uploadImage(it) { path ->
                    viewModel.rightQiniuPath = path
                }
            }
        } else if (requestCode == STO_ADDRESS_CODE) {
            // The address form sets this flag; true closes this screen as well, which also runs
            // onDestroy.
            val isFinish = data.getBooleanExtra("STO_ADDRESS_FINISH", false)
            if (isFinish) {
                finish()
            }
        }
    }

    // 配置列表
    private fun configRecyclerView() {
        // Three columns: normal items take one cell each and any other view type fills a whole
        // row, so three products share a row under a full-width header.
        val layoutManager = GridLayoutManager(this, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (mAdapter?.getItemViewType(position) == StoChoiceAdapter.NORMAL_VIEW_TYPE) {
                        1 // 类型1占据一列
                    } else {
                        spanCount // 其它类型占满整行
                    }
                }
            }
        }
        mBinding.recyclerView.layoutManager = layoutManager
        mAdapter = StoChoiceAdapter(this, { skuModel, pos ->
            val productType = StoProductType.valueOf(skuModel.productCode)
            viewModel.changeSelected(skuModel, productType)
        }, { skuModel, pos ->
            // 跳转板身定制
            StoBoardActivity.redirectTo(
                this,
                viewModel.leftStoPath,
                viewModel.rightStoPath,
                StoBoardActivity.BOARD_CODE
            )
            // Runs in lifecycleScope, so it is cancelled if this activity is destroyed; the delay
            // passes while the board editor is on top.
            lifecycleScope.launch {
                // 延迟一秒后选中定制板身
                delay(1000)
                viewModel.boardSelected?.let {
                    // 已选中的板身不是定制板身时，改选定制板身
                    if (!it.isCustom) {
                        viewModel.changeSelected(skuModel, StoProductType.SHINGUARD_BODY)
                    }
                } ?: run {
                    // 没有选择过板身
                    viewModel.changeSelected(skuModel, StoProductType.SHINGUARD_BODY)
                }
            }
        })
        mBinding.recyclerView.adapter = mAdapter
    }

    /**
     * Pushes all four lists to the adapter, then refreshes the selection state, because new lists
     * need the highlights applied again.
     */
    private fun updateData() {
        mAdapter?.updateData(
            viewModel.boardArray,
            viewModel.tagArray,
            viewModel.bagArray,
            viewModel.detailArray
        )
        updateSelected()
    }

    private fun updateSelected() {
        // Refreshes the preview first, then the order button, then the highlights in the list.
        updateShow()
        checkOrderBtn()
        mAdapter?.updateSelected(
            viewModel.boardSelected,
            viewModel.tagSelected,
            viewModel.bagSelected
        )
    }

    private fun updateShow() {
        viewModel.boardSelected?.let {
            // Coil loads the picture and shows the local board drawable while loading or on
            // failure.
            mBinding.resultLayout.boardImgView.load(it.picture) {
                placeholder(R.drawable.sto_item_board_w)
                error(R.drawable.sto_item_board_w)
            }
        }
        // When the board selection is cleared, the view is hidden rather than reloaded.
        mBinding.resultLayout.boardImgView.visibility =
            if (viewModel.boardSelected != null) View.VISIBLE else View.GONE
        mBinding.resultLayout.boardTipView.visibility =
            if (viewModel.boardSelected != null) View.VISIBLE else View.GONE

        viewModel.tagSelected?.let {
            mBinding.resultLayout.tagImgView.load(it.picture) {
                placeholder(R.drawable.sto_item_tag)
                error(R.drawable.sto_item_tag)
            }
        }
        mBinding.resultLayout.tagImgView.visibility =
            if (viewModel.tagSelected != null) View.VISIBLE else View.GONE
        mBinding.resultLayout.tagTipView.visibility =
            if (viewModel.tagSelected != null) View.VISIBLE else View.GONE

        viewModel.bagSelected?.let {
            mBinding.resultLayout.bagImgView.load(it.picture) {
                placeholder(R.drawable.sto_item_bag)
                error(R.drawable.sto_item_bag)
            }
        }
        mBinding.resultLayout.bagImgView.visibility =
            if (viewModel.bagSelected != null) View.VISIBLE else View.GONE
        mBinding.resultLayout.bagTipView.visibility =
            if (viewModel.bagSelected != null) View.VISIBLE else View.GONE
    }

    private fun checkOrderBtn() {
        // The order button is enabled when at least one of board, tag or bag is selected.
        if (viewModel.boardSelected == null && viewModel.tagSelected == null && viewModel.bagSelected == null) {
            mBinding.orderBtn.alpha = 0.5f
            // Replaces the handler with an empty one, so the dimmed button still takes clicks but
            // does nothing.
            mBinding.orderBtn.clickNoRepeat { }
        } else {
            mBinding.orderBtn.alpha = 1.0f
            mBinding.orderBtn.clickNoRepeat {
                toPlaceOrder()
            }
        }
    }

    private fun toPlaceOrder() {
        // A custom board needs both a left and a right image path; if either is missing, the alert
        // leads back to the board editor with the paths already set.
        if (viewModel.boardSelected != null && viewModel.boardSelected!!.isCustom && (viewModel.leftStoPath == null || viewModel.rightStoPath == null)) {
            val alert = MessageAlert(this)
            alert.setTitle(R.string.alert_title_tip)
            alert.setMessage("您的板身未设置定制图片，该产品为定制产品，请完成您的护腿板定制图片设置")
            alert.setConfirmText("去定制")
            alert.setConfirmTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            alert.setConfirmBackground(R.drawable.sl_btn_orange)
            alert.setConfirmListener { dialog, which ->
                // 跳转板身定制
                StoBoardActivity.redirectTo(
                    this,
                    viewModel.leftStoPath,
                    viewModel.rightStoPath,
                    StoBoardActivity.BOARD_CODE
                )
            }
            alert.setCancelText("取消")
            alert.show()
        } else {
            // The order result comes back through the orderUpdated observer, which closes this
            // dialog.
            TipHelper.showProgressDialog(this)
            viewModel.placeAnOrder()
        }
    }
}
