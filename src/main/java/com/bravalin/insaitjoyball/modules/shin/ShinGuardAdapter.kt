/*
 * RecyclerView adapter that lists training-score cards, with an optional cap on how many rows
 * appear and one highlighted row. Callers push rows through updateData and choose the highlight
 * through setupSelectedIndex, and each of these rebinds every row. Taps go back to the caller
 * through onClick with the row's position.
 */
package com.bravalin.insaitjoyball.modules.shin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insait.model.football.train.ShinTrainModel
import com.bravalin.insaitjoy.common.ShinConstant
import com.bravalin.insaitjoyball.databinding.ItemShinDataBinding
import com.bravalin.insaitjoyball.utils.DeviceUtil
import com.bravalin.insaitlib.ext.clickNoRepeat

class ShinGuardAdapter(
    val context: Context,
    var onClick: ((position: Int) -> Unit)? = null
) : RecyclerView.Adapter<ShinGuardAdapter.ViewHolder>() {
    /**
     * Adapter-owned copy of the rows; updateData replaces its contents instead of keeping the
     * caller's list.
     */
    private val data = ArrayList<ShinTrainModel>()
    /**
     * Zero means no cap on the row count.
     */
    private var maxCount = 0
    /**
     * Minus one matches no position, so no row is highlighted.
     */
    var selectedIndex: Int = -1

    class ViewHolder(val binding: ItemShinDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemShinDataBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    /**
     * The cap and the rows are stored before the full refresh, so getItemCount already sees both.
     */
    fun updateData(list: ArrayList<ShinTrainModel>, maxCount: Int) {
        this.maxCount = maxCount
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * A full refresh clears the highlight on the previously selected row as well as setting it on
     * the new one.
     */
    fun setupSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]
        holder.binding.apply {
            // The highlight is set or cleared on every bind, so a recycled holder never keeps
            // another row's highlight.
            root.isSelected = position == selectedIndex
            tvDate.text = TimeUtils.millis2String(model.startTime, "yyyy/MM/dd HH:mm")
            if (DeviceUtil.isChineseLocale()){
                explosivenessView.setWeightSum(0.2f)
            } else {
                explosivenessView.setWeightSum(0.25f)
            }
            gradeTv.text = ShinConstant.scoreToGrade(model.score)
            bestScoreTv.text = "/${model.score}"
            // Bars are cleared when performance is null so a recycled holder shows no stale values.
            model.performance?.let { item ->
                staminaView.setValue(item.stamina.score.toInt())
                balanceView.setValue(item.balance.score.toInt())
                explosivenessView.setValue(item.explosiveness.score.toInt())
                speedView.setValue(item.speed.score.toInt())
                powerView.setValue(item.strength.score.toInt())
            } ?: run {
                listOf(staminaView, balanceView, explosivenessView, speedView, powerView).forEach { it.setValue("") }
            }
            // The position is read when the tap happens rather than captured at bind time, so it
            // stays current after rows move.
            holder.itemView.clickNoRepeat {
                onClick?.invoke(holder.absoluteAdapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        // The cap only shortens the list: maxCount 3 with 10 rows gives 3, and maxCount 5 with 2
        // rows gives 2.
        return if (maxCount != 0) {
            maxCount.coerceAtMost(data.size)
        } else {
            data.size
        }
    }
}
