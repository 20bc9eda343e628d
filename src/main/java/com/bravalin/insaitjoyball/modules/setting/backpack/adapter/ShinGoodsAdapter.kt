/*
 * Lists physical goods in a RecyclerView with the name, received time, a rounded thumbnail loaded
 * by Coil, the price and, depending on payment state, either the delivery address or a form-edit
 * button. updateData swaps the full list. onBindViewHolder first hides the optional views and then
 * reveals only those the item's state allows, and the form button forwards the item to onClick.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ItemGoodsMaterialBinding
import com.bravalin.insaitjoyball.modules.home.sa.SaPlayerGoodsModel
import com.bravalin.insaitlib.ext.clickNoRepeat

class ShinGoodsAdapter(val context: Context, var onClick: ((SaPlayerGoodsModel) -> Unit)? = null) :
    RecyclerView.Adapter<ShinGoodsAdapter.ViewHolder>() {

    private val data = mutableListOf<SaPlayerGoodsModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<SaPlayerGoodsModel>?) {
        this.data.clear()
        data?.run {
            this@ShinGoodsAdapter.data.addAll(this)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemGoodsMaterialBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.binding.apply {
            nameTv.text = item.goodsName
            receivedTimeTv.text = if(item.receivedTime > 0) TimeUtils.millis2String(item.receivedTime, "yyyy年MM月dd日 HH:mm") + "获得" else ""

            val request = ImageRequest.Builder(iconImgView.context)
                .data(item.thumbnailUrl)
                .target(iconImgView)
                .transformations(RoundedCornersTransformation(SizeUtils.sp2px(6f).toFloat()))
                .placeholder(R.drawable.icon_place)
                .error(R.drawable.icon_place)
                .build()
            Coil.imageLoader(iconImgView.context).enqueue(request)
            // Formats to two decimals, so a price of 12.5 reads ￥12.50.
            priceTv.text = String.format("￥%.2f", item.price)
            formEditBtn.clickNoRepeat { onClick?.invoke(item) }

            // Rows are recycled, so every optional view is hidden here before the checks below
            // turn any back on; tipTv is never shown by this adapter.
            tipTv.isVisible = false
            addressTv.isVisible = false
            formEditBtn.isVisible = false
            // A paid item with an address shows the contact line and the full region-plus-street
            // address, while a paid item without one shows neither. Unpaid items get the button
            // only while indateEndTime is non-zero and still in the future, so 0 or a past time
            // keeps it hidden.
            if(item.payStatus == "SUCCESS") {
                item.address?.let { address ->
                    addressTv.isVisible = true
                    addressTv.text = "${address.contactName} ${address.contactPhone}\n" +
                            "${address.province}${address.city}${address.district}${address.address}"
                    return
                }
            } else if (item.indateEndTime != 0L && item.indateEndTime > System.currentTimeMillis()) {
                formEditBtn.isVisible = true
            }
        }
    }

    class ViewHolder(val binding: ItemGoodsMaterialBinding) : RecyclerView.ViewHolder(binding.root)
}
