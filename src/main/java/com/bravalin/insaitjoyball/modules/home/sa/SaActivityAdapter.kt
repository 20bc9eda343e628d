/*
 * Shows training records as a list of rows: each row gets a date, a grade derived from the score,
 * the raw score and five per-ability score views. Callers push a new list and an optional row cap
 * through updateData, which replaces everything and redraws. getItemCount applies that cap, so
 * only the first rows of the list are shown. Row taps are passed back as adapter positions through
 * onClick.
 */
package com.bravalin.insaitjoyball.modules.home.sa

import android.annotation.SuppressLint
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
import kotlin.ranges.coerceAtMost

class SaActivityAdapter(val context: Context,
                        var onClick: ((Int) -> Unit)? = null
) :
    RecyclerView.Adapter<SaActivityAdapter.ViewHolder>() {

    private val data = ArrayList<ShinTrainModel>()
    /**
     * Zero means no cap; any other value limits how many rows are shown.
     */
    private var maxCount = 0
    class ViewHolder(val binding: ItemShinDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var binding = ItemShinDataBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: ArrayList<ShinTrainModel>, maxCount: Int) {
        // Set before notifyDataSetChanged so that the redraw already counts rows with the new cap.
        this.maxCount = maxCount
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]
        with(holder.binding) {
            tvDate.text = TimeUtils.millis2String(model.startTime, "yyyy/MM/dd")
            if (DeviceUtil.isChineseLocale()) {
                explosivenessView.setWeightSum(0.2f)
            } else {
                explosivenessView.setWeightSum(0.25f)
            }
            //综合评分
            gradeTv.text = ShinConstant.scoreToGrade(model.score)
            // The score is shown next to the grade with a leading slash, e.g. score 85 gives
            // "/85".
            bestScoreTv.text = "/" + model.score
            //表现 综合评分的各项能力
            model.performance?.let {
                staminaView.setValue(it.stamina.score)
                balanceView.setValue(it.balance.score)
                explosivenessView.setValue(it.explosiveness.score)
                speedView.setValue(it.speed.score)
                powerView.setValue(it.strength.score)
            }
            if (model.performance == null) {
                // Blank values, as a newly inflated row shows, not those of the row bound before.
                listOf(staminaView, balanceView, explosivenessView, speedView, powerView).forEach { it.setValue("") }
            }


        }
        // Attached on each bind because a recycled row view keeps the listener from its earlier
        // position.
        holder.itemView.clickNoRepeat {
            // The position is read when the tap happens rather than taken from the bind, so it
            // stays correct after the list shifts.
            this.onClick?.invoke(holder.absoluteAdapterPosition)
        }
    }

    override fun getItemCount(): Int {
        // With maxCount 5 and 8 items this shows 5 rows; with maxCount 10 and 3 items it shows 3.
        return if (maxCount != 0) maxCount.coerceAtMost(data.size) else data.size
    }
}
