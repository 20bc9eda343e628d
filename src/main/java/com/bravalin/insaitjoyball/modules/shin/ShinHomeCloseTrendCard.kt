/*
 * Fills a home card with a score trend chart and an average grade. init sets fixed chart sizes and
 * default labels. bindTrend puts clamped scores into the chart and then reads the chart's average
 * for the grade, so that data must be set first. bindTopScore fills the same grade fields from a
 * ready score without touching the chart. setOnCardClick wires the more button.
 */
package com.bravalin.insaitjoyball.modules.shin

import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insait.model.football.train.ShinTrainModel
import com.bravalin.insait.modules.home.views.TrendLineChartView
import com.bravalin.insaitjoy.common.ShinConstant
import com.bravalin.insaitjoyball.databinding.HomeShinCloseRecordBinding
import com.bravalin.insaitjoyball.modules.setting.InsaitPlayerScore
import com.bravalin.insaitlib.ext.clickNoRepeat
import kotlin.math.roundToInt

class ShinHomeCloseTrendCard(
    private val binding: HomeShinCloseRecordBinding
) {

    fun init(title: String = "近10次综合评分", subTitle: String = "（平均值）") {
        binding.titleTv.text = title
        binding.subTitleTv.text = subTitle

        binding.chartView.run {
            setHeightPercent(0.85f)
            setPointWidthDP(SizeUtils.dp2px(4f))
            setLineWidthDP(SizeUtils.dp2px(2f).toFloat())
            setLeftLabels(intArrayOf(20, 40, 60, 80, 100))
            setDrawLeftLabel(true)
            setPointTextSize(SizeUtils.dp2px(16f).toFloat())
        }
    }

    fun bindTrend(
        trainModels: List<ShinTrainModel>,
        showMore: Boolean = true
    ): ShinTrainModel? {
        // On an empty list the card is blanked and disabled, and null is returned, so callers get
        // no latest model.
        if (trainModels.isEmpty()) {
            binding.chartView.setAxisDateLabels("", "")
            binding.gradeTv.text = "-"
            binding.bestScoreTv.text = "/--"
            binding.chartView.setData(emptyList())
            binding.moreIcon.visibility = View.GONE
            binding.root.isEnabled = false
            return null
        }

        binding.root.isEnabled = true
        binding.moreIcon.visibility = if (showMore) View.VISIBLE else View.GONE

        val maxValue = trainModels.maxOfOrNull { it.score } ?: 0
        if (maxValue > 0) {
            // The axis top is 120% of the highest score, capped at 100. For example, a max of 70
            // gives 84 with labels 16, 33, 50, 67, 84, while 90 gives 100. When no score is above
            // 0, the labels from init stay.
            val axisMax = (maxValue * 1.2).toInt().coerceIn(0, 100)
            binding.chartView.setMaxValue(axisMax)
            binding.chartView.setLeftLabels(
                intArrayOf(
                    (axisMax * 0.2).toInt(),
                    (axisMax * 0.4).toInt(),
                    (axisMax * 0.6).toInt(),
                    (axisMax * 0.8).toInt(),
                    axisMax
                )
            )
        }

        val data = trainModels.map { TrendLineChartView.Data(it.score.coerceIn(0, 100)) }
        binding.chartView.setData(data)

        // This is read only after setData above, because the grade uses the chart's averageValue
        // rather than the raw scores.
        val avgScore = binding.chartView.averageValue.roundToInt()
        binding.gradeTv.text = ShinConstant.scoreToGrade(avgScore)
        binding.bestScoreTv.text = "/$avgScore"

        // The list is taken as newest first: the first item labels the right end of the date axis
        // and is returned, and the last item labels the left end.
        val latest = trainModels.first()
        val oldest = trainModels.last()
        binding.chartView.setAxisDateLabels(
            TimeUtils.millis2String(oldest.startTime, "M.d"),
            TimeUtils.millis2String(latest.startTime, "M.d")
        )

        return latest
    }

    fun bindTopScore(insaitScore: InsaitPlayerScore?) {
        binding.titleTv.text = "近10次综合评分"
        binding.subTitleTv.text = "（平均值）"

        if (insaitScore == null) {
            binding.gradeTv.text = "-"
            binding.bestScoreTv.text = "/--"
            return
        }

        // This uses the same clamp as the trend path, so 104.6 rounds to 105 and shows as 100.
        val avgScore = insaitScore.sumScore.roundToInt().coerceIn(0, 100)
        binding.gradeTv.text = ShinConstant.scoreToGrade(avgScore)
        binding.bestScoreTv.text = "/$avgScore"
    }

    fun setOnCardClick(listener: () -> Unit) {
        binding.moreButton.clickNoRepeat {
            listener()
        }
    }
}
