/*
 * Shows every ShinStarCardType as a selectable skin tile in a RecyclerView and marks the chosen
 * one. The list stays empty until updateSelected fills it with all enum values and sets the
 * selection. Each bind compares the tile's type by identity to decide whether to show the marker.
 * A tap moves the selection, reports it through onClick and redraws the whole list.
 */
package com.bravalin.insaitjoyball.modules.setting.starcard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravalin.insaitjoyball.databinding.ItemCardTypeBinding
import com.bravalin.insaitlib.ext.clickNoRepeat

class ShinCardTypeAdapter(val context: Context, var onClick: ((ShinStarCardType) -> Unit)? = null) :
    RecyclerView.Adapter<ShinCardTypeAdapter.ViewHolder>() {
    private val data = arrayListOf<ShinStarCardType>()
    /**
     * Starts as CARD_TYPE_1 until updateSelected or a tap replaces it.
     */
    private var selectedType = ShinStarCardType.CARD_TYPE_1

    class ViewHolder(val binding: ItemCardTypeBinding) : RecyclerView.ViewHolder(binding.root)


    fun updateSelected(type: ShinStarCardType) {
        data.clear()
        data.addAll(ShinStarCardType.values())
        selectedType = type
        notifyDataSetChanged()
    }

   
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCardTypeBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = data[position]
        val binding: ItemCardTypeBinding = holder.binding
        binding.skinImgV.setImageResource(type.skinImgRes)
        binding.selectedType.visibility =
            if (type === selectedType) View.VISIBLE else View.GONE
        holder.itemView.clickNoRepeat {
            selectedType = type
            onClick?.let { it(type) }
            // A full refresh is needed so that the previously selected tile hides its marker as
            // well.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
