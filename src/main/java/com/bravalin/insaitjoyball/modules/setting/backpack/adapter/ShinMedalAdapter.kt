/*
 * Shows medal goods as icon-and-name tiles in a RecyclerView, filled wholesale through updateData.
 * Unlike the item-based callbacks elsewhere in this package, a tap reports the row position rather
 * than the item, so a receiver needs the same list order to map it back.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.bravalin.insaitjoyball.databinding.AdapterAchiMilestoneBinding
import com.bravalin.insaitjoyball.modules.home.sa.SaPlayerGoodsModel
import com.bravalin.insaitlib.ext.clickNoRepeat

class ShinMedalAdapter(val context: Context, var onClick: ((Int) -> Unit)? = null) :
    RecyclerView.Adapter<ShinMedalAdapter.ViewHolder>() {

    private val data = mutableListOf<SaPlayerGoodsModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<SaPlayerGoodsModel>?) {
        this.data.clear()
        data?.run {
            this@ShinMedalAdapter.data.addAll(this)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            AdapterAchiMilestoneBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.binding.apply {
            // The icon is loaded asynchronously by Coil with no placeholder or error image set, so
            // a failed or missing iconUrl leaves no fallback drawable.
            Coil.imageLoader(iconAchievement.context).enqueue(
                ImageRequest.Builder(iconAchievement.context)
                    .data(item.iconUrl)
                    .target(iconAchievement)
                    .build()
            )
            nameAchievement.text = item.goodsName

            root.clickNoRepeat {
                // The position passed here is the value captured when this row was bound, and it
                // goes to onClick unchanged.
                onClick?.invoke(position)
            }
        }
    }

    class ViewHolder(val binding: AdapterAchiMilestoneBinding) : RecyclerView.ViewHolder(binding.root)
}
