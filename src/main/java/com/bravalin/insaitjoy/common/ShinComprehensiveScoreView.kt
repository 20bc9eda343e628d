/*
 * Shows a training result as a grade, a total score and five scored items with progress bars, in a
 * dark or light colour scheme. The layout is inflated into the view once at construction, and the
 * view starts dark. setComprehensiveScoreData fills the text and bars from a ShinTrainModel.
 * setDarkStyle can be called before or after that, because styling only changes colours and never
 * content.
 */
package com.bravalin.insaitjoy.common

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bravalin.insait.model.football.train.ShinTrainModel
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ShinViewComprehensiveScoreBinding
import com.bravalin.insaitjoyball.utils.DeviceUtil

/**
 * 综合分数展示组件：
 * - 等级 + 综合成绩
 * - 五项：耐力/敏捷/爆发/灵巧/力量
 *
 * 触发方式：
 * - 调用 setComprehensiveScoreData(ShinTrainModel)
 * - 调用 setDarkStyle(true/false) 切换浅色/深色
 */
class ShinComprehensiveScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout, and every other method reaches them only through this binding.
     */
    private val binding: ShinViewComprehensiveScoreBinding =
        ShinViewComprehensiveScoreBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Set before styling so the inflated children stack vertically; the dark style is applied
        // here so the view has colours even if setDarkStyle is never called.
        orientation = VERTICAL
        // 默认深色
        applyStyle(dark = true)
    }

    /**
     * 页面拿到数据后调用：
     * 自动解析等级、综合成绩、五项 score
     */
    fun setComprehensiveScoreData(trainModel: ShinTrainModel?) {
        // A null model leaves whatever was shown before untouched.
        trainModel ?: return

        // ========= 等级 + 综合成绩 =========


        binding.gradeTv.text = ShinConstant.scoreToGrade(trainModel.score)
        // The total is shown after a slash, so a score of 85 reads "/85"; the grade text comes
        // from ShinConstant.scoreToGrade.
        binding.tvShinHomeRankScore.text = "/"+ trainModel.score

        // ========= 五项 =========
        val perf = trainModel.performance ?: return

        // Reaching here means performance was non-null; when it is null, the grade and total above
        // are updated but the five items keep their earlier values.
        val stamina = perf.stamina.score
        val speed = perf.speed.score
        val explosive = perf.explosiveness.score
        val balance = perf.balance.score
        val power = perf.strength.score

        // The text shows the raw score without clamping, so 130 reads "130" while its bar below is
        // capped.
        binding.staminaValue.text = "$stamina"
        binding.speedValue.text = "$speed"
        binding.explosiveValue.text = "$explosive"
        binding.balanceValue.text = "$balance"
        binding.powerValue.text = "$power"

        // Progress is clamped to 0..100, so a score of 130 sets 100 and -5 sets 0.
        binding.staminaBar.progress = stamina.coerceIn(0, 100)
        binding.speedBar.progress = speed.coerceIn(0, 100)
        binding.explosiveBar.progress = explosive.coerceIn(0, 100)
        binding.balanceBar.progress = balance.coerceIn(0, 100)
        binding.powerBar.progress = power.coerceIn(0, 100)

        DeviceUtil.isChineseLocale()
    }

    /**
     * Can be called repeatedly, because applyStyle sets every colour it touches for both schemes.
     */
    fun setDarkStyle(dark: Boolean){
        applyStyle(dark)
    }

    /**
     * 浅色/深色：
     * 只改背景 + 文本色 + 分割线色
     */
    private fun applyStyle(dark: Boolean) {
        // 背景
        binding.metricsCard.setBackgroundResource(
            if (dark) R.drawable.bg_radius12_181818 else R.drawable.bg_radius12_white
        )

        // 文本
        binding.scoreTitleTv.setTextColor(if (dark) Color.WHITE else Color.BLACK)
        // gradeTv is not recoloured here, so its colour comes from the layout in both schemes.
        binding.tvShinHomeRankScore.setTextColor(if (dark) Color.WHITE else Color.BLACK)

        // Titles use colour resources resolved through the context, while the values and the score
        // use plain white or black.
        val titleColor = if (dark) R.color.white_50 else R.color.black_50
        binding.staminaTitle.setTextColor(context.getColor(titleColor))
        binding.speedTitle.setTextColor(context.getColor(titleColor))
        binding.explosiveTitle.setTextColor(context.getColor(titleColor))
        binding.balanceTitle.setTextColor(context.getColor(titleColor))
        binding.powerTitle.setTextColor(context.getColor(titleColor))

        val valueColor = if (dark) Color.WHITE else Color.BLACK
        binding.staminaValue.setTextColor(valueColor)
        binding.speedValue.setTextColor(valueColor)
        binding.explosiveValue.setTextColor(valueColor)
        binding.balanceValue.setTextColor(valueColor)
        binding.powerValue.setTextColor(valueColor)

        // 分割线（浅色用更淡的黑）
        val divColor = if (dark) Color.WHITE else Color.BLACK
        // Dividers share the text colour but are faded with view alpha, 0.25 on dark and 0.12 on
        // light, so the light lines stay fainter.
        val alpha = if (dark) 0.25f else 0.12f
        binding.div1.setBackgroundColor(divColor)
        binding.div2.setBackgroundColor(divColor)
        binding.div3.setBackgroundColor(divColor)
        binding.div4.setBackgroundColor(divColor)
        binding.div1.alpha = alpha
        binding.div2.alpha = alpha
        binding.div3.alpha = alpha
        binding.div4.alpha = alpha
    }
}
