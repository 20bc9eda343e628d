/*
 * A LinearLayout that inflates view_acc_share into itself. Through setupCount it shows a share
 * count and a percentage worth 20 per share, capped at 100.
 */
package com.bravalin.insait.common.dialog.acc

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.bravalin.insaitjoyball.R

class AccShareView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {

    private var shareCountText: TextView? = null
    private var accExperienceText: TextView? = null


    init {
        init(mContext, attrs)
    }


    @SuppressLint("SetTextI18n")
    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(this.context).inflate(R.layout.view_acc_share, this, true)
        shareCountText = findViewById(R.id.shareCountText)
        accExperienceText = findViewById(R.id.accExperienceText)
    }

    fun setupCount(count: Int) {
        shareCountText?.let {
            it.text = String.format("%d", count)
        }
        // For zero or negative counts the percentage text is not touched, so whatever it showed
        // before stays on screen.
        if (count>0){
            accExperienceText?.let {
                it.text =  String.format("%d%%", getExperience(count))
            }
        }
    }

    /**
     * Grows by 20 per share up to the cap, so 3 gives 60 and 5 or more gives 100.
     */
    private fun getExperience(count: Int): Int {
        return minOf(count * 20, 100)
    }

}
