/*
 * Shows the product's detail images in a RecyclerView, one URL per row, and loads each with Coil.
 */
package com.bravalin.insaitjoyball.modules.mall

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ItemGoodsMallDetailBinding

import java.util.ArrayList

class MallGoodsDetailAdapter(val context:Context) : RecyclerView.Adapter<MallGoodsDetailAdapter.ViewHolder>() {

    private val data = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemGoodsMallDetailBinding.inflate(LayoutInflater.from(context), parent, false))

    }

    /**
     * Replaces the whole list by copying the given URLs, and null just clears it.
     * notifyDataSetChanged redraws every row.
     */
    fun updateData(models: List<String>?) {
        data.clear()
        if(models != null){
            data.addAll(models)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val url = data[position]
        // The same placeholder is used while loading and when a load fails, so a bad URL shows it
        // instead of an empty view.
        holder.binding.detailImgV.load(url){
            placeholder(R.drawable.icon_place)
            error(R.drawable.icon_place)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(val binding:ItemGoodsMallDetailBinding) : RecyclerView.ViewHolder(binding.root)
}
