/*
 * Binds a sectioned list of training records to a RecyclerView. Header rows show only a title.
 * Data rows show the start time, grade, score and five attribute values taken from a
 * ShinTrainModel. Callers replace the whole list through updateData. Row clicks are passed out as
 * adapter positions through the optional onClick callback.
 */
package com.bravalin.insaitjoyball.modules.shin

import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravalin.insaitjoy.common.ShinConstant
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView2
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.utils.DeviceUtil
import com.bravalin.insaitlib.ext.clickNoRepeat

class ShinRecordAdapter(data: MutableList<ShinRecordSection>, var onClick: ((Int) -> Unit)? = null) :
    BaseSectionQuickAdapter<ShinRecordSection, BaseViewHolder>(
        R.layout.shin_record_header_title,
        R.layout.item_shin_data,
        data
    ) {

    /**
     * Empties the adapter's own backing list, copies the new sections into it and redraws every
     * row, because no change is computed item by item.
     */
    fun updateData(sectionData: List<ShinRecordSection>) {
        data.clear()
        data.addAll(sectionData)
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ShinRecordSection) {
        // A data row is only filled in when it carries a trainModel; otherwise binding stops here.
        val trainModel = item.trainModel ?: return
        holder.setText(
            R.id.tv_date,
            TimeUtils.millis2String(trainModel.startTime, "yyyy/MM/dd HH:mm")
        )
        val explosivenessView = holder.getView<ShinAttributeView2>(R.id.explosivenessView)
        // Set on every bind, so a recycled row always gets the weightSum that matches the current
        // locale, 0.2 or 0.25.
        if (DeviceUtil.isChineseLocale()) {
            explosivenessView.weightSum = 0.2f
        } else {
            explosivenessView.weightSum = 0.25f
        }
        // The same score drives both the grade text and the number shown after the slash.
        holder.setText(R.id.gradeTv, ShinConstant.scoreToGrade(trainModel.score))
        holder.setText(R.id.bestScoreTv, "/" + trainModel.score)
        val performance = trainModel.performance
        // When performance is null, the five attribute views are hidden so a recycled row's
        // values are not shown.
        listOf(R.id.staminaView, R.id.balanceView, R.id.explosivenessView, R.id.speedView, R.id.powerView).forEach {
            holder.getView<ShinAttributeView2>(it).visibility = if (performance != null) View.VISIBLE else View.INVISIBLE
        }
        if (performance != null) {
            holder.getView<ShinAttributeView2>(R.id.staminaView).setValue(performance.stamina.score)
            holder.getView<ShinAttributeView2>(R.id.balanceView).setValue(performance.balance.score)
            explosivenessView.setValue(performance.explosiveness.score)
            holder.getView<ShinAttributeView2>(R.id.speedView).setValue(performance.speed.score)
            holder.getView<ShinAttributeView2>(R.id.powerView).setValue(performance.strength.score)
        }
        holder.itemView.clickNoRepeat {
            // The position is read when the click happens, not at bind time. It counts header rows
            // too, because headers and records share one flat list.
            onClick?.invoke(holder.adapterPosition)
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: ShinRecordSection) {
        helper.setText(R.id.headerTv, item.headerTitle)
    }
}
