/*
 * Shows a sectioned picker for three kinds of product SKU, followed by detail images, in one
 * RecyclerView. updateData flattens section headers, SKU models and image URL strings into a
 * single list of Any. getItemViewType picks each row's kind from the runtime type of its item, and
 * onCreateViewHolder and onBindViewHolder use the matching binding and holder. The selected board,
 * tag and bag are kept apart from the list and set through updateSelected, which rebinds every row
 * so headers show the selected price and SKU rows show their checked state. Taps are reported
 * through the two callbacks with the tapped item and the position it was bound at.
 */
package com.bravalin.insaitjoyball.modules.sto.choice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.StoBoardItemViewBinding
import com.bravalin.insaitjoyball.databinding.StoChoiceDetailViewBinding
import com.bravalin.insaitjoyball.databinding.StoChoiceHeaderViewBinding
import com.bravalin.insaitjoyball.ext.format
import com.bravalin.insaitjoyball.modules.sto.StoProductSkuModel
import com.bravalin.insaitjoyball.modules.sto.StoProductType
import com.bravalin.insaitlib.ext.clickNoRepeat

class StoChoiceAdapter(val context: Context,
                       var onClick: ((StoProductSkuModel, Int) -> Unit)? = null, var onCustomizedClick: ((StoProductSkuModel, Int) -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mixed list whose element type decides the row kind: StoHeaderModel gives a header, String
     * gives a detail image URL, and anything else gives a SKU row, which is bound only if it is a
     * StoProductSkuModel.
     */
    private val data = ArrayList<Any>()

    /**
     * One selection per section, matched to rows by id in onBindViewHolder; null means nothing is
     * selected, and the section header then shows "(￥0)".
     */
    private var boardSelected: StoProductSkuModel? = null
    private var tagSelected: StoProductSkuModel? = null
    private var bagSelected: StoProductSkuModel? = null

    /**
     * viewType comes from getItemViewType; any value other than the detail or header type falls
     * through to the SKU row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == DETAIL_VIEW_TYPE) {
            val binding = StoChoiceDetailViewBinding.inflate(LayoutInflater.from(context), parent, false)
            return DetailViewHolder(binding)
        } else if (viewType == SECTION_HEADER_VIEW_TYPE) {
            val binding = StoChoiceHeaderViewBinding.inflate(LayoutInflater.from(context), parent, false)
            return HeaderHolder(binding)
        } else {
            val binding = StoBoardItemViewBinding.inflate(LayoutInflater.from(context), parent, false)
            return BasicViewHolder(binding)
        }
    }

    /**
     * Each section is a header followed by its items. For example, 2 boards, 1 tag, 3 bags and 2
     * details give 12 rows, with headers at positions 0, 3, 5 and 9.
     */
    fun updateData(boards: ArrayList<StoProductSkuModel>,
                   tags: ArrayList<StoProductSkuModel>,
                   bags: ArrayList<StoProductSkuModel>,
                   details: ArrayList<String>) {
        data.clear()
        data.add(StoHeaderModel("选择板身", type = StoProductType.SHINGUARD_BODY))
        data.addAll(boards)
        data.add(StoHeaderModel("选择追踪单元", type = StoProductType.TRACK_UNIT))
        data.addAll(tags)
        data.add(StoHeaderModel("选择外包", type = StoProductType.SHINGUARD_BAG))
        data.addAll(bags)
        data.add(StoHeaderModel("商品详情及说明", type = StoProductType.SHINGUARD))
        data.addAll(details)
        notifyDataSetChanged()
    }

    /**
     * Only stores the references, without checking them against data; a full refresh is needed
     * because both headers and SKU rows read these fields.
     */
    fun updateSelected(board: StoProductSkuModel?, tag: StoProductSkuModel?, bag: StoProductSkuModel?) {
        boardSelected = board
        tagSelected = tag
        bagSelected = bag
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        if (item is StoHeaderModel) {
            return SECTION_HEADER_VIEW_TYPE
        } else if (item is String) {
            return DETAIL_VIEW_TYPE
        } else {
            return NORMAL_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        if (item is StoHeaderModel) {
            holder as HeaderHolder
            holder.binding.tvTitle.text = item.title
            // The header price comes from the matching selection's price formatted with "%.2f",
            // not from the header's own cost field; the details header, typed SHINGUARD, gets an
            // empty string.
            holder.binding.tvCost.text = when (item.type) {
                StoProductType.SHINGUARD_BODY -> {
                    "(￥${boardSelected?.price?.format("%.2f") ?: "0"})"
                }
                StoProductType.TRACK_UNIT -> {
                    "(￥${tagSelected?.price?.format("%.2f") ?: "0"})"
                }
                StoProductType.SHINGUARD_BAG -> {
                    "(￥${bagSelected?.price?.format("%.2f") ?: "0"})"
                }
                else -> {
                    ""
                }
            }
        } else if (item is String) {
            holder as DetailViewHolder
            // Double quotes are stripped from the string before it is used as the image URL.
            val url = item.replace("\"", "")
            val detailImgView = holder.binding.detailImgView
            Coil.imageLoader(detailImgView.context).enqueue(
                ImageRequest.Builder(detailImgView.context)
                    .data(url)
                    .target(detailImgView)
                    .build()
            )
        } else if (item is StoProductSkuModel) {
            holder as BasicViewHolder
            // A row counts as selected only if its productCode matches a section's enum value and
            // its id equals that section's selection, so a matching id under another code stays
            // unselected.
            val selected = when (item.productCode) {
                StoProductType.SHINGUARD_BODY.value -> {
                    item.id == boardSelected?.id
                }
                StoProductType.TRACK_UNIT.value -> {
                    item.id == tagSelected?.id
                }
                StoProductType.SHINGUARD_BAG.value -> {
                    item.id == bagSelected?.id
                }
                else -> {
                    false
                }
            }

            holder.binding.checkImgView.isSelected = selected
            holder.binding.contentView.isSelected = selected
            // The customize button is shown, and given a click handler, only for custom SKUs.
            holder.binding.btnSto.visibility = if (item.isCustom) View.VISIBLE else View.GONE

            if (item.isCustom) {
                holder.binding.btnSto.clickNoRepeat {
                    onCustomizedClick?.invoke(item, position)
                }
            }
            holder.binding.tvTitle.text = item.name
            val iconImageView = holder.binding.iconImageView
            Coil.imageLoader(iconImageView.context).enqueue(
                ImageRequest.Builder(iconImageView.context)
                    .data(item.picture)
                    .target(iconImageView)
                    .placeholder(R.drawable.sto_item_board_w)
                    .error(R.drawable.sto_item_board_w)
                    .build()
            )
            // Tapping anywhere on the row's content reports the item and its bound position to
            // onClick.
            holder.binding.contentView.clickNoRepeat {
                onClick?.invoke(item, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class BasicViewHolder(val binding: StoBoardItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    class HeaderHolder(val binding: StoChoiceHeaderViewBinding) : RecyclerView.ViewHolder(binding.root)

    class DetailViewHolder(val binding: StoChoiceDetailViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Header row model; its type links it to the selection whose price the header displays.
     */
    data class StoHeaderModel(
        var title: String,
        var cost: Float = 0.0f,
        val type: StoProductType
    )

    /**
     * View type ids returned by getItemViewType; they must stay distinct.
     */
    companion object {
        const val NORMAL_VIEW_TYPE = 1
        const val SECTION_HEADER_VIEW_TYPE = 0
        const val DETAIL_VIEW_TYPE = 2

    }
}
