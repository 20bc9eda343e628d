/*
 * Binds an explosiveness card: the shared header with title, icon and score, plus four value cells
 * for maxAcceleration, sharpCount, jumpCount and maxJumpHeight. As in the other attribute cards,
 * the constructor configures the header and applies the initial attribute type before any data
 * arrives. updateAttributeType maps 0 to NIGHT and every other value to LIGHT on all four cells,
 * recolours the header title and sets the item view's selected state.
 */
package com.bravalin.insaitjoy.modules.train.ui

import android.content.Context
import android.graphics.Color
import android.view.View

import com.bravalin.insait.model.football.train.ExplosivenessModel
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ShinViewAttributeExplosivenessBinding

class ExplosivenessView(context: Context, itemView: View, private var currentAttributeType: Int, isShare: Boolean) :
    ShinViewHolder(context, itemView), AttributeTypeUpdatable {

    private val binding: ShinViewAttributeExplosivenessBinding = ShinViewAttributeExplosivenessBinding.bind(itemView)

    init {
        binding.layoutAttributeTop.apply {
            setTitleResId(R.string.performance_explosiveness)
            setIconResId(R.drawable.ic_burst_s)
            setHiddenValue(isShare)
            setThemeColor(R.color.color_explosiveness, R.color.color_explosiveness_30)
        }
        updateAttributeType(currentAttributeType)
    }

    fun initData(explosiveness: ExplosivenessModel) {
        // Update top score display
        binding.layoutAttributeTop.setProcess(explosiveness.score)

        // Acceleration is converted to Float, the two counts are passed as they are, and jump
        // height is passed below as preformatted text.
        binding.savExplosivenessMaxAcceleration.setValue(explosiveness.maxAcceleration.toFloat())
        binding.savDexteritySharpJumpCount.setValue(explosiveness.sharpCount)
        binding.savDexterityJumpCount.setValue(explosiveness.jumpCount)

        // Jump height capped at 2.0 and shown multiplied by 100
        val jumpHeight = explosiveness.maxJumpHeight.toFloat().coerceAtMost(2.0f)
        // "%.0f" rounds instead of truncating: 1.236 becomes 123.6 and shows "124", while 2.7 is
        // first capped to 2.0 and shows "200".
        binding.savDexterityMaxJumpHeight.setValue(String.format("%.0f", jumpHeight * 100))
    }

    override fun updateAttributeType(attributeType: Int) {
        currentAttributeType = attributeType
        // 0 selects night; any other value selects light, and selected is false for night and true
        // for light.
        if (attributeType == 0) {
            configDarkCard()
            itemView.isSelected = false
        } else {
            configLightCard()
            itemView.isSelected = true
        }
    }

    private fun configDarkCard() {
        binding.savExplosivenessMaxAcceleration.setAttributeType(ShinAttributeType.NIGHT)
        binding.savDexteritySharpJumpCount.setAttributeType(ShinAttributeType.NIGHT)
        binding.savDexterityJumpCount.setAttributeType(ShinAttributeType.NIGHT)
        binding.savDexterityMaxJumpHeight.setAttributeType(ShinAttributeType.NIGHT)
        // The header title is recoloured here, separately from the four cells.
        binding.layoutAttributeTop.mTitleTv.setTextColor(Color.WHITE)
    }

    private fun configLightCard() {
        binding.savExplosivenessMaxAcceleration.setAttributeType(ShinAttributeType.LIGHT)
        binding.savDexteritySharpJumpCount.setAttributeType(ShinAttributeType.LIGHT)
        binding.savDexterityJumpCount.setAttributeType(ShinAttributeType.LIGHT)
        binding.savDexterityMaxJumpHeight.setAttributeType(ShinAttributeType.LIGHT)
        binding.layoutAttributeTop.mTitleTv.setTextColor(Color.BLACK)
    }
}
