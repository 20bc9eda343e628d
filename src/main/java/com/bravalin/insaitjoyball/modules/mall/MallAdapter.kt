/*
 * Shows mall goods in a RecyclerView, each row with a title, a thumbnail loaded by Coil and a
 * price. updateData replaces the whole list, and onBindViewHolder reads from it. Taps on the buy
 * button or the row go to the same onClick callback, which can be set or replaced after
 * construction.
 */
package com.bravalin.insaitjoyball.modules.mall

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.blankj.utilcode.util.SizeUtils
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ItemGoodsMallBinding
import com.bravalin.insaitjoyball.modules.home.sa.SaMallGoodsModel
import com.bravalin.insaitlib.ext.clickNoRepeat

class MallAdapter(
    val context: Context,
    var onClick: ((SaMallGoodsModel) -> Unit)? = null
) : RecyclerView.Adapter<MallAdapter.ViewHolder>() {
    /**
     * Filled only by updateData, which copies the given elements into it.
     */
    private val data: ArrayList<SaMallGoodsModel> = arrayListOf()

    class ViewHolder(val binding: ItemGoodsMallBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGoodsMallBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * A null list clears the adapter and leaves it empty. The whole set is redrawn rather than
     * only the items that changed.
     */
    fun updateData(value: List<SaMallGoodsModel>?) {
        data.clear()
        if (value != null)
            data.addAll(value)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]
        holder.binding.apply {
            nameTv.text = model.title

            // The radius is 12sp converted to pixels, so it grows with the user's font-size
            // setting.
            val cornerSize = SizeUtils.sp2px(12f).toFloat()
            // Only the top corners of the thumbnail are rounded
            val loader = Coil.imageLoader(iconImgView.context)
            val request = ImageRequest.Builder(iconImgView.context)
                .data(model.thumbnailUrl)
                .target(iconImgView)
                .transformations(RoundedCornersTransformation(cornerSize, cornerSize, 0f, 0f))
                .placeholder(R.drawable.icon_place)
                .error(R.drawable.icon_place)
                .build()
            loader.enqueue(request)

            // Shows two decimals after the yuan sign, so 9.5 becomes ￥9.50. The format follows the
            // default locale.
            priceTv.text = String.format("￥%.2f", model.price)

            btnBuy.clickNoRepeat {
                onClick?.invoke(model)
            }
            root.clickNoRepeat {
                onClick?.invoke(model)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
