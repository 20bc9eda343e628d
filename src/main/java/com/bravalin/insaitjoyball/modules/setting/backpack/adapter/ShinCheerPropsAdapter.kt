/*
 * Binds a list of cheer goods models to item rows. Each row shows the goods name, effect value,
 * thumbnail and count, plus an expiry label. `updateData` replaces the adapter's own copy of the
 * list and redraws every row. `onBindViewHolder` picks one of two expiry views depending on how
 * far `indateEndTime` is from the current time.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack.adapter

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
import com.bravalin.insaitjoyball.databinding.ItemCheerPropsBinding
import com.bravalin.insaitjoyball.ext.isSameYear
import com.bravalin.insaitjoyball.modules.setting.backpack.viewmodel.ShinCheerGoodsModel
import com.bravalin.insaitjoyball.utils.TimeUtil

class ShinCheerPropsAdapter(val context: Context) :
    RecyclerView.Adapter<ShinCheerPropsAdapter.ViewHolder>() {

    private val data = arrayListOf<ShinCheerGoodsModel>()

    /**
     * Copies the given items into `data` rather than keeping the caller's list. Passing null
     * leaves the adapter empty.
     */
    fun updateData(list: MutableList<ShinCheerGoodsModel>?) {
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCheerPropsBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: ShinCheerGoodsModel = data[position]
        val binding = holder.binding
        // When `goods` is null, the name, value and icon are not set, so a recycled holder keeps
        // whatever it showed before.
        model.goods?.let { goods ->
            binding.nameTv.text = goods.goodsName
            binding.heatTv.text = "${goods.effectValue}"
            val iconImgView = binding.iconImgView
            val loader = Coil.imageLoader(iconImgView.context)
            val builder = ImageRequest.Builder(iconImgView.context)
                .data(goods.thumbnailUrl)
                .target(iconImgView)
            builder.placeholder(R.drawable.icon_place)
            builder.error(R.drawable.icon_place)
            builder.transformations(RoundedCornersTransformation(SizeUtils.sp2px(6f).toFloat()))
            loader.enqueue(builder.build())

        }

        val time: Long = System.currentTimeMillis()
        // The date label is used when more than `TimeUtil.getDayLong()` milliseconds remain;
        // otherwise the hours-left label is used.
        if (model.indateEndTime - time > TimeUtil.getDayLong()) {
            binding.expirationTimeTv.isVisible = true
            binding.todayExpirationTimeTv.isVisible = false

            // The year is left out when the end time falls in the current year, giving "MM-dd";
            // other years get "yyyy-MM-dd".
            val datePattern = if (isSameYear(System.currentTimeMillis(), model.indateEndTime)) {
                "MM-dd"
            } else {
                "yyyy-MM-dd"
            }
            binding.expirationTimeTv.text =
                TimeUtils.millis2String(model.indateEndTime, datePattern) + "到期"
        } else {
            binding.expirationTimeTv.isVisible = false
            binding.todayExpirationTimeTv.isVisible = true
            // Remaining milliseconds are converted to hours and truncated toward zero. For
            // example, 5.9 hours left shows 5, and 30 minutes left shows 0.
            val hour = ((model.indateEndTime - time) / 3600.0 / 1000).toInt()
            binding.todayExpirationTimeTv.text = String.format("仅剩%d小时到期", hour)
        }

        // Shows the raw `num` with an "x" prefix; unlike the used-list adapter, no minimum is
        // applied.
        binding.countTv.text = "x${model.num}"

    }

    override fun getItemCount(): Int {
        return data.size
    }


    class ViewHolder(val binding: ItemCheerPropsBinding) :
        RecyclerView.ViewHolder(binding.root)
}
