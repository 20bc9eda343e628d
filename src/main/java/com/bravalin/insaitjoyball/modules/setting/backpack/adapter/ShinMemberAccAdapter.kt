/*
 * Lists acceleration items in a RecyclerView as read-only rows showing the name, received time, a
 * multiplier and effective-date summary, an expiry tip, a rounded Coil thumbnail and the price.
 * Data arrives only through updateData, which replaces the whole list. There is no click callback,
 * so rows carry no action.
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
import com.bravalin.insaitjoyball.databinding.ItemGoodsAccBinding
import com.bravalin.insaitjoyball.modules.home.sa.SaPlayerGoodsModel

class ShinMemberAccAdapter(val context: Context) :
    RecyclerView.Adapter<ShinMemberAccAdapter.ViewHolder>() {

    private val data = mutableListOf<SaPlayerGoodsModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<SaPlayerGoodsModel>?) {
        this.data.clear()
        data?.run {
            this@ShinMemberAccAdapter.data.addAll(this)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemGoodsAccBinding.inflate(LayoutInflater.from(context), parent, false)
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

            // Builds two lines: the multiplier, then the buff begin and expiry dates in
            // yyyy-MM-dd; for an acceValue of 2 the first line ends in 2倍.
            messageTv.text = "倍数：${item.acceValue}倍\n道具生效期：${TimeUtils.millis2String(item.buffBeginTime, "yyyy-MM-dd")} 至 ${TimeUtils.millis2String(item.buffExpiredTime, "yyyy-MM-dd")}"

            // Evaluated at bind time against the device clock, so an item that expires while on
            // screen keeps its old tip state until the row is bound again.
            tipTv.isVisible = System.currentTimeMillis() > item.buffExpiredTime

            // The corner radius is 6sp converted to pixels, so it scales with the user's font size
            // setting.
            val request = ImageRequest.Builder(iconImgView.context)
                .data(item.thumbnailUrl)
                .target(iconImgView)
                .transformations(RoundedCornersTransformation(SizeUtils.sp2px(6f).toFloat()))
                .placeholder(R.drawable.icon_place)
                .error(R.drawable.icon_place)
                .build()
            Coil.imageLoader(iconImgView.context).enqueue(request)
            priceTv.text = String.format("￥%.2f", item.price)

        }
    }

    class ViewHolder(val binding: ItemGoodsAccBinding) : RecyclerView.ViewHolder(binding.root)
}
