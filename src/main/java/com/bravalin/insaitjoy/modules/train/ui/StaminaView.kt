/*
 * Drives a stamina attribute card from a StaminaModel: a themed header with the score, several
 * distance and energy values, an average sprint distance, and a running-distance progress bar. As
 * with the other attribute cards, the constructor configures the header and applies dark or light
 * styling through updateAttributeType, which can be called again to switch themes. setInitData
 * only writes values, so it is independent of which theme is active.
 */
package com.bravalin.insaitjoy.modules.train.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.bravalin.insait.model.football.train.StaminaModel
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ShinViewAttributeStaminaBinding
import kotlin.math.round

class StaminaView(
    context: Context,
    itemView: View,
    attributeType: Int,
    isShare: Boolean
) : ShinViewHolder(context, itemView), AttributeTypeUpdatable {
    private val binding: ShinViewAttributeStaminaBinding = ShinViewAttributeStaminaBinding.bind(itemView)
    /**
     * Holds the last type passed to updateAttributeType; the constructor seeds it with its
     * argument.
     */
    private var currentAttributeType: Int = attributeType

    init {
        binding.layoutAttributeTop.apply {
            setTitleResId(R.string.performance_stamina)
            setIconResId(R.drawable.ic_stamina_s)
            setHiddenValue(isShare)
            setThemeColor(R.color.color_stamina, R.color.color_stamina_30)
        }
        // binding is declared above this init block, so it is already bound when the styling below
        // runs.
        updateAttributeType(attributeType)
    }

    override fun updateAttributeType(attributeType: Int) {
        currentAttributeType = attributeType
        // Only 0 selects the dark card and deselects the item view; any other value gives the
        // light card and marks it selected.
        if (attributeType == 0) {
            configDarkCard()
            itemView.isSelected = false
        } else {
            configLightType()
            itemView.isSelected = true
        }
    }

    fun setInitData(staminaModel: StaminaModel) {
        binding.savStaminaDistance.setValue(staminaModel.speedInMPer)
        // This guard skips the division when there are no sprints, and the sprint value falls back
        // to 0.
        if (staminaModel.sprintCount > 0) {
            // The 1.0f factor forces floating-point division, so an average such as 25 / 2 keeps
            // its half (12.5) instead of truncating to 12.
            val sprintAverage = (staminaModel.sprintDistance * 1.0f / staminaModel.sprintCount)
            // Average sprint distance in tenths, rounded; shown as an integer when it has no fraction
            val sprint = round(sprintAverage * 10)
            // Worked examples: distance 30 over 3 sprints gives 100 tenths, which is shown as the
            // Int 10; distance 10 over 3 sprints gives 33.3, rounded to 33 and shown as 3.3.
            // kotlin.math.round sends exact ties to the even neighbour.
            if (sprint % 10 == 0f) {
                binding.savStaminaSprint.setValue((sprint / 10).toInt())
            } else {
                binding.savStaminaSprint.setValue(sprint / 10)
            }
        } else {
            binding.savStaminaSprint.setValue(0)
        }
        binding.savStaminaKcal.setValue(staminaModel.energyConsumption)

        binding.savSprintDistance.setValue(staminaModel.sprintDistance)
        binding.savHighSpeedDistance.setValue(staminaModel.highSpeedRunningDistance)

        // The running distance is written as raw text with a fixed "m" unit and no unit
        // conversion.
        binding.tvStaminaRunningValue.text = "${staminaModel.runningDistance}"
        binding.tvStaminaRunningUnit.text = "m"

        // Distances above the bar's max are capped there, so any longer run shows a full bar while
        // the text above keeps the real number.
        binding.progressStaminaRunning.progress =
            staminaModel.runningDistance.coerceAtMost(binding.progressStaminaRunning.max)

        binding.layoutAttributeTop.setProcess(staminaModel.score)

    }


    private fun configLightType() {
        binding.savStaminaDistance.setAttributeType(ShinAttributeType.LIGHT)
        binding.savStaminaSprint.setAttributeType(ShinAttributeType.LIGHT)
        binding.savStaminaKcal.setAttributeType(ShinAttributeType.LIGHT)

        binding.savSprintDistance.setAttributeType(ShinAttributeType.LIGHT)
        binding.savHighSpeedDistance.setAttributeType(ShinAttributeType.LIGHT)

        // The LIGHT entry's colour resource is resolved against mContext for the running-distance
        // title, while the header title gets plain black.
        val titleColor = ContextCompat.getColor(mContext, ShinAttributeType.LIGHT.mTitleColor)
        binding.tvStaminaRunningTitle.setTextColor(titleColor)
        binding.layoutAttributeTop.mTitleTv.setTextColor(Color.BLACK)
    }

    /**
     * This mirrors configLightType with NIGHT entries and white header text; both methods touch
     * the same views, so switching back and forth leaves no stale colours.
     */
    private fun configDarkCard() {
        binding.savStaminaDistance.setAttributeType(ShinAttributeType.NIGHT)
        binding.savStaminaSprint.setAttributeType(ShinAttributeType.NIGHT)
        binding.savStaminaKcal.setAttributeType(ShinAttributeType.NIGHT)

        binding.savSprintDistance.setAttributeType(ShinAttributeType.NIGHT)
        binding.savHighSpeedDistance.setAttributeType(ShinAttributeType.NIGHT)

        val titleColor = ContextCompat.getColor(mContext, ShinAttributeType.NIGHT.mTitleColor)
        binding.tvStaminaRunningTitle.setTextColor(titleColor)
        binding.layoutAttributeTop.mTitleTv.setTextColor(Color.WHITE)
    }


}
