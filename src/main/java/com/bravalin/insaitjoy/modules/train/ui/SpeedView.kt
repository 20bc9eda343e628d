/*
 * Drives a speed attribute card from a SpeedModel: a themed header showing the score, two count
 * values, and a gauge needle whose angle follows the maximum speed. The constructor sets up the
 * header and then applies the night or light styling through updateAttributeType, which the host
 * can call again at any time to restyle the card. initData is separate from styling, so values and
 * theme can be set in either order.
 */
package com.bravalin.insaitjoy.modules.train.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import com.bravalin.insait.model.football.train.SpeedModel
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ShinViewAttributeSpeedBinding

class SpeedView(
    context: Context,
    itemView: View,
    attributeType: Int,
    isShare: Boolean
) : ShinViewHolder(context, itemView), AttributeTypeUpdatable {
    private val binding: ShinViewAttributeSpeedBinding = ShinViewAttributeSpeedBinding.bind(itemView)
    /**
     * Records the type most recently applied by updateAttributeType; it starts as the constructor
     * argument.
     */
    private var currentAttributeType: Int = attributeType

    /**
     * Full scale of the gauge, in metres per second after conversion; faster readings are clamped
     * to it.
     */
    private val maxSpeed = 10f

    init {
        binding.layoutAttributeTop.apply {
            setTitleResId(R.string.performance_speed)
            setIconResId(R.drawable.ic_speed_s)
            setHiddenValue(isShare)
            setThemeColor(R.color.color_speed, R.color.color_speed_30)
        }
        // Property initializers and init blocks run in declaration order, so binding is already
        // bound when this styling runs.
        updateAttributeType(attributeType)
    }

    override fun updateAttributeType(attributeType: Int) {
        currentAttributeType = attributeType
        // Only 0 selects night styling and an unselected item view; every other value selects
        // light styling and marks the view selected.
        if (attributeType == 0) {
            configNightType()
            itemView.isSelected = false
        } else {
            configLightType()
            itemView.isSelected = true
        }
    }


    private fun configNightType() {
        binding.savSpeedHighCount.setAttributeType(ShinAttributeType.NIGHT)
        binding.savSpeedSprintCount.setAttributeType(ShinAttributeType.NIGHT)
        binding.savSpeedMaxCount.setAttributeType(ShinAttributeType.NIGHT)
        binding.layoutAttributeTop.mTitleTv.setTextColor(Color.WHITE)
    }

    private fun configLightType() {
        binding.savSpeedHighCount.setAttributeType(ShinAttributeType.LIGHT)
        binding.savSpeedSprintCount.setAttributeType(ShinAttributeType.LIGHT)
        binding.savSpeedMaxCount.setAttributeType(ShinAttributeType.LIGHT)
        binding.layoutAttributeTop.mTitleTv.setTextColor(Color.BLACK)
    }

    /**
     * 初始化数据
     */
    fun initData(speedModel: SpeedModel) {
        // The score goes to the header and the two counts are shown as given, while maxSpeed is
        // handed to setSpeedValueRotation, which fills savSpeedMaxCount as well.
        binding.layoutAttributeTop.setProcess(speedModel.score)
        binding.savSpeedHighCount.setValue(speedModel.highSpeedRunningCount)
        binding.savSpeedSprintCount.setValue(speedModel.sprintCount)
        //处理指针
        setSpeedValueRotation(speedModel.maxSpeed)
    }

    /**
     * 更新速度，单位km/h
     */
    private fun setSpeedValueRotation(speed: Int) {
        //获取转换后的速度
        val value = (speed * 1000 / 3600f).takeIf { it <= maxSpeed } ?: maxSpeed
        //更新速度
        binding.savSpeedMaxCount.setValue(value)
        //更新速度指针位置
        val angle = ((240 * value / maxSpeed) + -120).toInt()
        // km/h becomes m/s via ×1000/3600 and is capped at 10, then mapped onto a 240° sweep from
        // −120° to 120°. For example, 18 km/h gives 5.0 and 0°, 36 km/h gives 10 and 120°, 45 km/h
        // is clamped to 120°, and 20 km/h gives 5.56 and 13.3°, truncated to 13.
        binding.imgSpeedValue.setRotation(angle.toFloat())
    }
}
