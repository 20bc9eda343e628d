/*
 * Builds a vertical footer that inflates its own layout and, at construction, shows one of two
 * sections depending on a stored boolean read through DefaultSpUtils. showNightMode and
 * showLightMode recolour the section that the flag selects and set the title text colour. The flag
 * is read again on every call instead of being cached.
 */
package com.bravalin.insaitjoy.modules.train.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ShinShareRecyclerBottomBinding
import com.bravalin.insaitjoyball.utils.DefaultSpUtils

/**
 * 分享报告尾部
 */
class ShinShareFootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this
     * LinearLayout.
     */
    private val binding = ShinShareRecyclerBottomBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        orientation = VERTICAL
        // Sets its own params so that, when added without params, it fills the width and wraps its
        // height.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(ContextCompat.getColor(context, R.color.black))

        // Only the chosen section is made visible; the other keeps the visibility its layout gives
        // it.
        if (isWorldCup()) {
            binding.layoutWorldCup.visibility = View.VISIBLE
        } else {
            binding.layoutQrcodeNormal.visibility = View.VISIBLE
        }
    }

    private fun isWorldCup(): Boolean {
        // Returns false when the key is absent, which selects the normal section.
        return DefaultSpUtils.getInstance().getBoolean("WORLD_CUP_2022", false)
    }

    fun showNightMode() {
        if (isWorldCup()) {
            binding.layoutWorldCup.setBackgroundColor(ContextCompat.getColor(context, R.color.shin_color_gray))
        } else {
            binding.layoutQrcodeNormal.setBackgroundColor(ContextCompat.getColor(context, R.color.shin_color_gray))
        }
        binding.tvTitle.setTextColor(Color.WHITE)
    }

    fun showLightMode() {
        if (isWorldCup()) {
            binding.layoutWorldCup.setBackgroundColor(Color.WHITE)
        } else {
            binding.layoutQrcodeNormal.setBackgroundColor(Color.WHITE)
        }
        binding.tvTitle.setTextColor(Color.BLACK)
    }
}
