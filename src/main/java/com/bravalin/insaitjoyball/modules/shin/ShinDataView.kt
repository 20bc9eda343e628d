/*
 * Custom layout that inflates one training-score card and fills it from a ShinTrainModel. The
 * constructor first sets all five attribute bars to the NORMAL type, then setupTrainModel writes
 * the date, grade, score and bar values. The view keeps no state beyond its binding, so
 * setupTrainModel can be called again to show another model.
 */
package com.bravalin.insaitjoyball.modules.shin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insait.model.football.train.ShinTrainModel
import com.bravalin.insaitjoy.common.ShinConstant
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType
import com.bravalin.insaitjoyball.databinding.ItemShinDataBinding
import com.bravalin.insaitjoyball.utils.DeviceUtil

class ShinDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the card's views become children of this
     * ConstraintLayout itself.
     */
    private val binding: ItemShinDataBinding = ItemShinDataBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.staminaView.setAttributeType(ShinAttributeType.NORMAL)
        binding.balanceView.setAttributeType(ShinAttributeType.NORMAL)
        binding.explosivenessView.setAttributeType(ShinAttributeType.NORMAL)
        binding.speedView.setAttributeType(ShinAttributeType.NORMAL)
        binding.powerView.setAttributeType(ShinAttributeType.NORMAL)
    }

    fun setupTrainModel(trainModel: ShinTrainModel?){
        // A null model returns at once and leaves whatever was shown before untouched.
        trainModel ?: return
        binding.tvDate.text = TimeUtils.millis2String(trainModel.startTime, "yyyy/MM/dd")
        // Only the explosiveness bar gets a locale-dependent weight sum: 0.2 under a Chinese
        // locale, 0.25 otherwise.
        if (DeviceUtil.isChineseLocale()){
            binding.explosivenessView.setWeightSum(0.2f)
        } else {
            binding.explosivenessView.setWeightSum(0.25f)
        }
        binding.gradeTv.text = ShinConstant.scoreToGrade(trainModel.score)
        // The score follows a slash, so a score of 85 shows as "/85".
        binding.bestScoreTv.text = String.format("/%s", trainModel.score)
        // When performance is null this block is skipped and the bars keep their earlier values.
        trainModel.performance?.let { performance ->
            binding.staminaView.setValue(performance.stamina.score.toInt())
            binding.balanceView.setValue(performance.balance.score.toInt())
            binding.explosivenessView.setValue(performance.explosiveness.score.toInt())
            binding.speedView.setValue(performance.speed.score.toInt())
            binding.powerView.setValue(performance.strength.score.toInt())
        }
    }
}
