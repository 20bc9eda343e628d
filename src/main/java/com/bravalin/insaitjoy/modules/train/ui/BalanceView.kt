/*
 * Binds a balance card: a header with title, icon and score, the left and right kick counts, the
 * foot-ratio percentages and two fill bars whose heights follow those ratios. The constructor sets
 * up the header and then applies the initial attribute type, so colours are in place before any
 * data arrives. initData can run any number of times and only changes text and bar sizes.
 * updateAttributeType picks the dark palette for 0 and the light palette for any other value, and
 * mirrors that choice in the item view's selected state.
 */
package com.bravalin.insaitjoy.modules.train.ui

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import com.bravalin.insait.model.football.train.BalanceModel
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ShinViewAttributeBalanceBinding

class BalanceView(context: Context, itemView: View, private var currentAttributeType: Int, isShare: Boolean) :
    ShinViewHolder(context, itemView), AttributeTypeUpdatable {

    private val binding: ShinViewAttributeBalanceBinding = ShinViewAttributeBalanceBinding.bind(itemView)

    // Full height of the fill bars
    private val fillViewHeight = context.resources.getDimension(R.dimen.view_attribute_strength_fill_view_height)

    init {
        binding.layoutAttributeTop.apply {
            setTitleResId(R.string.performance_balance)
            setIconResId(R.drawable.ic_balance_s)
            setHiddenValue(isShare)
            setThemeColor(R.color.color_balance, R.color.color_balance_30)
        }
        // Applies the constructor's type so text colours are already set before initData is ever
        // called.
        updateAttributeType(currentAttributeType)
    }

    fun initData(balanceModel: BalanceModel) {
        // Update side Kicks counts
        binding.leftKickValueTv.text = if (balanceModel.leftKicks <= 0) "-" else balanceModel.leftKicks.toString()
        binding.rightKickValueTv.text = if (balanceModel.rightKicks <= 0) "-" else balanceModel.rightKicks.toString()

        // Ratios are fractions and toInt truncates, so 0.456 gives 45.6 and then 45; a ratio above
        // 1 gives a percentage over 100.
        val leftPercentage = (balanceModel.leftFootRatio * 100).toInt()
        val rightPercentage = (balanceModel.rightFootRatio * 100).toInt()

        // Only the upper end is capped, so a ratio of 1.2 shows "100%" while the stored percentage
        // stays 120.
        binding.tvBalanceLeftValue.text = "${leftPercentage.coerceAtMost(100)}%"
        binding.tvBalanceRightValue.text = "${rightPercentage.coerceAtMost(100)}%"

        // Fill bar heights scaled by the foot ratios
        val leftFillParams = binding.layoutLeftFill.layoutParams
        // Truncated, then capped at the full height; with a full height of 200 px, a ratio of 0.6
        // gives 120 px and a ratio of 1.3 gives 260, capped to 200.
        leftFillParams.height = (fillViewHeight * balanceModel.leftFootRatio).toInt().coerceAtMost(fillViewHeight.toInt())
        // Reassigning layoutParams is what asks the view to lay out again; changing the height
        // field alone would not be applied.
        binding.layoutLeftFill.layoutParams = leftFillParams

        val rightFillParams = binding.layoutRightFill.layoutParams
        rightFillParams.height = (fillViewHeight * balanceModel.rightFootRatio).toInt().coerceAtMost(fillViewHeight.toInt())
        binding.layoutRightFill.layoutParams = rightFillParams

        // Update score display
        binding.layoutAttributeTop.setProcess(balanceModel.score)
    }

    override fun updateAttributeType(attributeType: Int) {
        currentAttributeType = attributeType
        // 0 selects dark; every other value, negatives included, selects light.
        if (attributeType == 0) {
            configDarkCard()
            // The item view's selected state follows the theme: false for dark, true for light.
            itemView.isSelected = false
        } else {
            configLightCard()
            itemView.isSelected = true
        }
    }

    /**
     * Titles and values take separate colours from the NIGHT entry, and the header title is forced
     * to white.
     */
    private fun configDarkCard() {
        val titleColor = ContextCompat.getColor(mContext, ShinAttributeType.NIGHT.mTitleColor)
        val valueColor = ContextCompat.getColor(mContext, ShinAttributeType.NIGHT.mValueColor)
        
        binding.tvBalanceLeftTitle.setTextColor(titleColor)
        binding.tvBalanceLeftValue.setTextColor(valueColor)
        binding.tvBalanceRightTitle.setTextColor(titleColor)
        binding.tvBalanceRightValue.setTextColor(valueColor)
        binding.leftKickTitleTv.setTextColor(titleColor)
        binding.leftKickValueTv.setTextColor(valueColor)
        binding.rightKickTitleTv.setTextColor(titleColor)
        binding.rightKickValueTv.setTextColor(valueColor)
        
        binding.layoutAttributeTop.mTitleTv.setTextColor(Color.WHITE)
    }

    /**
     * Same views as the dark variant, with colours from the LIGHT entry and a black header title.
     */
    private fun configLightCard() {
        val titleColor = ContextCompat.getColor(mContext, ShinAttributeType.LIGHT.mTitleColor)
        val valueColor = ContextCompat.getColor(mContext, ShinAttributeType.LIGHT.mValueColor)
        binding.tvBalanceLeftTitle.setTextColor(titleColor)
        binding.tvBalanceLeftValue.setTextColor(valueColor)
        binding.tvBalanceRightTitle.setTextColor(titleColor)
        binding.tvBalanceRightValue.setTextColor(valueColor)
        binding.leftKickTitleTv.setTextColor(titleColor)
        binding.leftKickValueTv.setTextColor(valueColor)
        binding.rightKickTitleTv.setTextColor(titleColor)
        binding.rightKickValueTv.setTextColor(valueColor)
        binding.layoutAttributeTop.mTitleTv.setTextColor(Color.BLACK)
    }
}
