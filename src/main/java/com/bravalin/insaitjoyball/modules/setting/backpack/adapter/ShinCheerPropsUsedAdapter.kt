/*
 * Binds usage-history records to rows. Each row shows the goods name, value, icon and count, a
 * status tag and a combined time text. A record whose `status` is "USED" shows its used time, the
 * recipient's name and avatar, and a grey tag. Any other status shows the expiry time, hides the
 * recipient area and shows a red tag. `updateData` replaces the adapter's copy of the list and
 * redraws all rows.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ItemCheerPropsUsedBinding
import com.bravalin.insaitjoyball.modules.setting.backpack.viewmodel.ShinCheerGoodsModel

class ShinCheerPropsUsedAdapter(val context: Context) :
    RecyclerView.Adapter<ShinCheerPropsUsedAdapter.ViewHolder>() {

    private val data = arrayListOf<ShinCheerGoodsModel>()

    /**
     * Replaces the adapter's own copy of the list. A null list clears it.
     */
    fun updateData(list: MutableList<ShinCheerGoodsModel>?) {
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCheerPropsUsedBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: ShinCheerGoodsModel = data[position]
        val binding = holder.binding
        model.goods?.let { goods ->
            binding.nameTv.text = goods.goodsName
            binding.heatTv.text = "${goods.effectValue}"
            val iconImgView = binding.iconImgView
            val loader = Coil.imageLoader(iconImgView.context)
            val builder = ImageRequest.Builder(iconImgView.context)
                .data(goods.thumbnailUrl)
                .target(iconImgView)
            builder.transformations(RoundedCornersTransformation(SizeUtils.sp2px(6f).toFloat()))
            builder.placeholder(R.drawable.icon_place)
            builder.error(R.drawable.icon_place)
            loader.enqueue(builder.build())
        }

        // The count is never shown below 1. For example, `num` 0 or -2 displays "x1".
        binding.countTv.text = "x${model.num.coerceAtLeast(1)}"

        var receivedTime = ""
        // The received line is added only for positive timestamps. Its trailing newline puts the
        // status line beneath it, and the newline stays even when the status line is empty.
        if (model.receivedTime > 0) {
            receivedTime =
                "获得时间：" + TimeUtils.millis2String(model.receivedTime, "yyyy-MM-dd HH:mm") + "\n"
        }

        var statusTime = ""
        // Only the exact string "USED" takes this branch. Any other value, including null, is
        // treated as expired.
        if (model.status == "USED") {
            if (model.usedTime > 0) {
                statusTime = "使用时间：" + TimeUtils.millis2String(model.usedTime, "yyyy-MM-dd HH:mm")
            }
            // The recipient area is shown even when `effectPlayer` is null; in that case its name
            // and avatar keep the values from the recycled holder.
            binding.recipientLayout.isVisible = true
            model.effectPlayer?.let { player ->
                binding.recipientNameTv.text = player.nickname
                val recipientImgView = binding.recipientImgView
                val loader = Coil.imageLoader(recipientImgView.context)
                val builder = ImageRequest.Builder(recipientImgView.context)
                    .data(player.avatar)
                    .target(recipientImgView)
                // The avatar uses a 40dp corner radius, while the goods icon uses 6sp.
                builder.transformations(RoundedCornersTransformation(SizeUtils.dp2px(40f).toFloat()))
                builder.placeholder(R.drawable.ic_avatar_b)
                builder.error(R.drawable.ic_avatar_b)
                loader.enqueue(builder.build())
            }

            binding.tipTv.text = "已使用"
            binding.tipTv.setTextColor(ContextCompat.getColor(context, R.color.color_b5))
        } else {
            // The expiry line is written only when `indateEndTime` is positive; otherwise the row
            // shows just the received line, if there is one.
            if (model.indateEndTime > 0) {
                statusTime =
                    "失效时间：" + TimeUtils.millis2String(model.indateEndTime, "yyyy-MM-dd HH:mm")
            }
            binding.recipientLayout.isVisible = false
            binding.tipTv.text = "已失效"
            binding.tipTv.setTextColor(ContextCompat.getColor(context, R.color.red_error))

        }

        // For example, a record received at a positive time and used at another shows two lines:
        // the received time, then the used time.
        binding.timeTv.text = receivedTime + statusTime
    }

    override fun getItemCount(): Int {
        return data.size
    }


    class ViewHolder(val binding: ItemCheerPropsUsedBinding) :
        RecyclerView.ViewHolder(binding.root)
}
