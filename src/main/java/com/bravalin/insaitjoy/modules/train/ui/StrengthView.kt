/*
 * Drives a strength attribute card from a StrengthModel, showing the header score and a maximum
 * kick power value. The constructor configures the header's title, icon, theme colours and share
 * flag, then applies dark or light colouring through updateAttributeType. The host can call that
 * method again to restyle the card. initData only writes text and the score, so it works under
 * either theme.
 */
package com.bravalin.insaitjoy.modules.train.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.bravalin.insait.model.football.train.StrengthModel
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ShinViewAttributeStrengthBinding

class StrengthView(
    context: Context,
    itemView: View,
    attributeType: Int,
    isShare: Boolean
) : ShinViewHolder(context, itemView), AttributeTypeUpdatable {
    private val binding: ShinViewAttributeStrengthBinding = ShinViewAttributeStrengthBinding.bind(itemView)
    /**
     * Holds the type last applied by updateAttributeType; the constructor sets its starting value.
     */
    private var currentAttributeType: Int = attributeType

    init {
        binding.layoutAttributeTop.apply {
            setTitleResId(R.string.performance_power)
            setIconResId(R.drawable.ic_power_s)
            setHiddenValue(isShare)
            setThemeColor(R.color.color_power, R.color.color_power_30)
        }
        // binding is initialized before this block runs because its declaration comes first.
        updateAttributeType(attributeType)
    }

    override fun updateAttributeType(attributeType: Int) {
        currentAttributeType = attributeType
        // A value of 0 picks the dark card and an unselected item view; any other value picks the
        // light card and a selected one.
        if (attributeType == 0) {
            configDarkCard()
            itemView.isSelected = false
        } else {
            configLightCard()
            itemView.isSelected = true
        }
    }

    /**
     * The title, value and unit text views each take their own colour resource from the NIGHT
     * entry, and the header title is set to white.
     */
    private fun configDarkCard() {
        val titleColor = ContextCompat.getColor(mContext, ShinAttributeType.NIGHT.mTitleColor)
        binding.tvAttributeViewTitle.setTextColor(titleColor)

        val valueColor = ContextCompat.getColor(mContext, ShinAttributeType.NIGHT.mValueColor)
        binding.tvAttributeViewValue.setTextColor(valueColor)

        val unitColor = ContextCompat.getColor(mContext, ShinAttributeType.NIGHT.mUnitColor)
        binding.tvAttributeViewUnit.setTextColor(unitColor)
        binding.layoutAttributeTop.mTitleTv.setTextColor(Color.WHITE)
    }

    /**
     * Same three views as configDarkCard, so toggling themes recolours all of them; here the LIGHT
     * colours are used and the header title is black.
     */
    private fun configLightCard() {
        val titleColor = ContextCompat.getColor(mContext, ShinAttributeType.LIGHT.mTitleColor)
        binding.tvAttributeViewTitle.setTextColor(titleColor)

        val valueColor = ContextCompat.getColor(mContext, ShinAttributeType.LIGHT.mValueColor)
        binding.tvAttributeViewValue.setTextColor(valueColor)

        val unitColor = ContextCompat.getColor(mContext, ShinAttributeType.LIGHT.mUnitColor)
        binding.tvAttributeViewUnit.setTextColor(unitColor)
        binding.layoutAttributeTop.mTitleTv.setTextColor(Color.BLACK)

    }


    /**
     * 设置数据
     */
    fun initData(strengthModel: StrengthModel) {
        // The raw power is divided by 10 and formatted with no decimals, which rounds half up. For
        // example, 437 gives 43.7 and shows "44", and 432 shows "43". String.format uses the
        // default locale, so the digits can follow that locale.
        binding.tvAttributeViewValue.text =
            "${String.format("%.0f", strengthModel.maxKickPower / 10f)}"

        // The model's score drives the header's process display.
        binding.layoutAttributeTop.setProcess(strengthModel.score)

    }
}
