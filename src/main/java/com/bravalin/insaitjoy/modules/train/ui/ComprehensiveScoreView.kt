/*
 * Renders a score card: the grade, the overall score and, for stamina, speed, explosiveness,
 * balance and strength, a number and a progress bar. updateAttributeType swaps the whole palette
 * between night (0) and light (any other value): card background, primary and tertiary text,
 * divider colour and divider alpha. The constructor applies night before any data. initData only
 * sets text and progress, so theme and data can be updated in either order.
 */
package com.bravalin.insaitjoy.modules.train.ui

import android.content.Context
import android.graphics.Color
import android.view.View

import com.bravalin.insait.model.football.train.ShinTrainModel
import com.bravalin.insaitjoy.common.ShinConstant
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ShinViewComprehensiveScoreBinding

class ComprehensiveScoreView(context: Context, itemView: View) : ShinViewHolder(context, itemView),
    AttributeTypeUpdatable {

    private var currentAttributeType = 0
    private val binding: ShinViewComprehensiveScoreBinding

    init {
        binding = ShinViewComprehensiveScoreBinding.bind(itemView)
        // 默认黑体型
        updateAttributeType(0)
    }

    override fun updateAttributeType(attributeType: Int) {
        currentAttributeType = attributeType
        // 规范：0=黑体型(night)；非0视为白体型(light)
        val isNight = (attributeType == 0)
        binding.metricsCard.setBackgroundResource(if (isNight) R.drawable.bg_radius12_181818 else R.drawable.bg_radius12_white)
        binding.scoreTitleTv.setTextColor(if (isNight) Color.WHITE else Color.BLACK)

        binding.tvShinHomeRankScore.setTextColor(if (isNight) Color.WHITE else Color.BLACK)

        // Tertiary colours are resource ids resolved through mContext, while primary colours are
        // colour constants.
        val tertiary = if (isNight) R.color.white_50 else R.color.black_50
        binding.staminaTitle.setTextColor(mContext.getColor(tertiary))
        binding.speedTitle.setTextColor(mContext.getColor(tertiary))
        binding.explosiveTitle.setTextColor(mContext.getColor(tertiary))
        binding.balanceTitle.setTextColor(mContext.getColor(tertiary))
        binding.powerTitle.setTextColor(mContext.getColor(tertiary))

        val primary = if (isNight) Color.WHITE else Color.BLACK
        binding.staminaValue.setTextColor(primary)
        binding.speedValue.setTextColor(primary)
        binding.explosiveValue.setTextColor(primary)
        binding.balanceValue.setTextColor(primary)
        binding.powerValue.setTextColor(primary)

        // 分隔线：黑体型 25%，白体型 12%
        val lineColor = if (isNight) Color.WHITE else Color.BLACK
        val lineAlpha = if (isNight) 0.25f else 0.12f
        // The divider colour is opaque white or black; the view alpha set below is what fades it,
        // so the two must change together.
        binding.div1.setBackgroundColor(lineColor)
        binding.div2.setBackgroundColor(lineColor)
        binding.div3.setBackgroundColor(lineColor)
        binding.div4.setBackgroundColor(lineColor)
        binding.div1.alpha = lineAlpha
        binding.div2.alpha = lineAlpha
        binding.div3.alpha = lineAlpha
        binding.div4.alpha = lineAlpha
    }

    fun initData(trainModel: ShinTrainModel?) {
        // A null model leaves the card showing whatever it showed before.
        if (trainModel == null) return

        binding.gradeTv.text = ShinConstant.scoreToGrade(trainModel.score)
        binding.tvShinHomeRankScore.text = "/${trainModel.score}"

        val performance = trainModel.performance
        // When performance is null, grade and score are still updated and the five rows keep their
        // old values.
        if (performance != null) {
            val stamina = performance.stamina.score
            val speed = performance.speed.score
            val explosive = performance.explosiveness.score
            val balance = performance.balance.score
            val power = performance.strength.score

            // The text shows the raw score; only the bars are clamped below, so 130 shows "130"
            // with a full bar and -5 shows "-5" with an empty bar.
            binding.staminaValue.text = stamina.toString()
            binding.speedValue.text = speed.toString()
            binding.explosiveValue.text = explosive.toString()
            binding.balanceValue.text = balance.toString()
            binding.powerValue.text = power.toString()

            binding.staminaBar.progress = stamina.coerceIn(0, 100)
            binding.speedBar.progress = speed.coerceIn(0, 100)
            binding.explosiveBar.progress = explosive.coerceIn(0, 100)
            binding.balanceBar.progress = balance.coerceIn(0, 100)
            binding.powerBar.progress = power.coerceIn(0, 100)
        }
    }
}
