/*
 * Shows a list of orders as RecyclerView rows, each with the product image, name, a message built
 * from the pay time, order number and SKU lines, the price, a coloured status label and cancel and
 * pay buttons. The adapter keeps its own list of orders, which updateData replaces as a whole, and
 * onBindViewHolder reads each row from it by position. Taps go to the three optional callbacks set
 * at construction, with the order number or id and the row position; the adapter does no cancel or
 * pay work itself.
 */
package com.bravalin.insaitjoyball.modules.setting.order

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ItemOrderCustomedBinding
import com.bravalin.insaitjoyball.ext.format
import com.bravalin.insaitlib.ext.clickNoRepeat

/**
 * The callbacks are vars, so a caller can set them after construction; while one is null, its tap
 * does nothing.
 */
class OrderListAdapter(
    val context: Context,
    var cancelClick: ((String,Int) -> Unit)? = null,
    var payClick: ((String, Float, Int) -> Unit)? = null,
    var onClick : ((Int, Int ) -> Unit)? = null
) : RecyclerView.Adapter<OrderListAdapter.ViewHolder>() {

    /**
     * Only updateData changes this list, by copying the given elements in, so the row count
     * follows the last list passed and not the caller's list.
     */
    private val data: ArrayList<OrderListModel> = arrayListOf()


    class ViewHolder(val binding: ItemOrderCustomedBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<OrderListModel>?) {
        // A null list leaves the adapter with zero rows.
        data.clear()
        if (list != null) {
            data.addAll(list)
        }
        // The whole list is redrawn because any row may have changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = ItemOrderCustomedBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        val detail = item.paymentOrderDetails?.getOrNull(0)
        val price = item.discountedPrice
        holder.binding.apply {
            nameTv.text = item.goodsName
            val imageLoader = Coil.imageLoader(iconImgView.context)
            val request = ImageRequest.Builder(iconImgView.context)
                .data(item.picture)
                .target(iconImgView)
                .placeholder(R.drawable.ic_product)
                .error(R.drawable.ic_product)
                .build()
            imageLoader.enqueue(request)
            // A payTime of zero or less drops the pay time line, so the message starts with the
            // order number.
            var message = if (item.payTime > 0) {
                "支付时间：" +
                        TimeUtils.millis2String(item.payTime, "yyyy年MM月dd日 HH:mm") + "\n"
            } else ""
            message += "订单号：${item.orderNo}"
            // Holders are recycled, so both buttons are hidden first and shown again only for
            // UNPAID or PAYING orders that are not cancelled.
            cancelBtn.visibility = View.INVISIBLE
            payBtn.visibility = View.INVISIBLE
            // valueOf needs the exact constant name: null becomes NONE, but a string matching no
            // constant makes it throw.
            val status: OrderStatus = item.orderStatus?.let {
                OrderStatus.valueOf(it)
            } ?: OrderStatus.NONE
            val payStatus: PayStatus = item.payStatus?.let {
                PayStatus.valueOf(it)
            } ?: PayStatus.NONE
            if (status != OrderStatus.CANCELED && (payStatus == PayStatus.UNPAID || payStatus == PayStatus.PAYING)) {
                cancelBtn.visibility = View.VISIBLE
                payBtn.visibility = View.VISIBLE
            }
            // Each detail adds "name x num + " and the last separator is then removed; details A
            // with num 2 and B with num 1 give "规格：Ax2 + Bx1".
            if (item.type == "PRODUCT") {
                message += "\n规格："
                item.paymentOrderDetails?.forEach {
                    message += it.productSku?.name + "x" + it.num + " + "
                }
                message = message.removeSuffix(" + ")
            }
            statusTv.visibility = View.VISIBLE
            // A cancelled order shows 已取消. Paid orders with no address id and no address show an
            // empty status; every other unlisted pay status, including NONE, FAILED and CANCELED,
            // shows 待支付.
            val statusLabel = if (status == OrderStatus.CANCELED) "已取消" to R.color.color_77 else when (payStatus) {
                PayStatus.NOT_NEED, PayStatus.SUCCESS -> {
                        when {
                            item.addressId == 0 && item.address == null -> {
                                "" to R.color.color_b5
                            }
                            // shipStatus is read only for orders that need no payment or are paid,
                            // and that have an address id or an address.
                            item.shipStatus == "SHIP" -> "已发货" to R.color.theme_green
                            else -> {
                                "待发货" to R.color.theme_pink
                            }
                        }
                }
                PayStatus.REFUNDED -> "已退款" to R.color.color_77
                else -> "待支付" to R.color.theme_pink
            }
            statusTv.text = statusLabel.first
            statusTv.setTextColor(ContextCompat.getColor(context, statusLabel.second))
            messageTv.text = message
            // The discounted price is shown after ￥ and is the same value passed to payClick.
            priceTv.text = "￥" + price.format("%.2f")
            // The position is the one captured at bind time; nothing is sent when orderNo is null.
            cancelBtn.clickNoRepeat(){
                item!!.orderNo?.let {
                    cancelClick?.invoke(it, position)
                }
            }
            payBtn.clickNoRepeat(){
                item!!.orderNo?.let {
                    payClick?.invoke(it, price, position)
                }
            }
            root.clickNoRepeat(){
                // The row tap sends the order id, not the order number the buttons send.
                onClick?.invoke(item.id, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }


    enum class OrderGoodsSource {
        SHINGUARD,// 护膝
        MALL_GOODS,// 商城商品
        INTEGRAL_AWARD,// 积分奖励
        LOTTERY,// 抽奖
        PHYSICAL_DONATION;// 实物赠送
    }

    /**
     * These names must match the orderStatus strings exactly for valueOf in onBindViewHolder.
     */
    enum class OrderStatus {
        NONE,
        RESERVED, // 已预定
        CANCELED, // 已取消
        DONE, // 已完成
        REFUNDED; // 已退款
    }

    /**
     * These names must match the payStatus strings exactly; the status label code has its own
     * branches for NOT_NEED, SUCCESS and REFUNDED only.
     */
    enum class PayStatus {
        NONE,
        NOT_NEED,// 不需要支付
        UNPAID,// 未支付
        PAYING,// 支付中
        SUCCESS,// 支付成功
        FAILED,// 支付失败
        REFUNDED,// 已退款
        CANCELED;// 已取消
    }
}
