/*
 * Lists coupon goods in a RecyclerView, each row showing the name, the validity end time, the
 * received time and an exchange-code button. The caller replaces the whole list through updateData
 * and receives taps through onClick, which may be assigned after construction.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insaitjoyball.databinding.ItemGoodsCouponBinding
import com.bravalin.insaitjoyball.modules.home.sa.SaPlayerGoodsModel
import com.bravalin.insaitlib.ext.clickNoRepeat

class ShinCouponAdapter(val context: Context, var onClick: ((SaPlayerGoodsModel) -> Unit)? = null) :
    RecyclerView.Adapter<ShinCouponAdapter.ViewHolder>() {

    /**
     * Holds the adapter's own copy of the rows, because addAll copies the elements, so later
     * changes to the caller's list do not reach the adapter.
     */
    private val data = mutableListOf<SaPlayerGoodsModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<SaPlayerGoodsModel>?) {
        this.data.clear()
        data?.run {
            this@ShinCouponAdapter.data.addAll(this)
        }
        // Triggers a full refresh; a null list leaves zero rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemGoodsCouponBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.binding.apply {
            nameTv.text = item.goodsName
            endTimeTv.text = "使用截止时间：" + TimeUtils.millis2String(item.indateEndTime, "yyyy-MM-dd HH:mm")
            // A receivedTime of 0 or less counts as unset and blanks the label, so a recycled row
            // never keeps an older date.
            receivedTimeTv.text = if(item.receivedTime > 0) TimeUtils.millis2String(item.receivedTime, "yyyy年MM月dd日 HH:mm") + "获得" else ""

            exchangeBtn.text = "兑换码"
            exchangeBtn.clickNoRepeat {
                onClick?.invoke(item)
            }
        }
    }

    class ViewHolder(val binding: ItemGoodsCouponBinding) : RecyclerView.ViewHolder(binding.root)
}
