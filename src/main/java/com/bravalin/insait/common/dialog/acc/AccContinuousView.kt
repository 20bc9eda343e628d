/*
 * A LinearLayout that inflates view_acc_continuous into itself and keeps its two text views.
 * setupContinuous then writes a week count and a percentage derived from that count through a step
 * table.
 */
package com.bravalin.insait.common.dialog.acc

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.bravalin.insaitjoyball.R

class AccContinuousView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {

    private var weekText: TextView? = null
    private var accExperienceText: TextView? = null


    init {
        init(mContext, attrs)
    }


    @SuppressLint("SetTextI18n")
    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(this.context).inflate(R.layout.view_acc_continuous, this, true)
        weekText = findViewById(R.id.weekText)
        accExperienceText = findViewById(R.id.accExperienceText)
    }

    fun setupContinuous(week: Int) {
        weekText?.let {
            it.text = String.format("%d", week)
        }
        accExperienceText?.let {
            it.text = String.format("%d%%", getExperience(week))
        }
    }

    /**
     * Returns the percentage for the highest threshold the count reaches: 8 or more gives 200, 6–7
     * gives 100, 4–5 gives 40 and 2–3 gives 10. Anything lower, including zero or negatives, gives
     * 0, so a count of 5 gives 40.
     */
    private fun getExperience(count: Int): Int {
        return when {
            count >= 8 -> 200
            count >= 6 -> 100
            count >= 4 -> 40
            count >= 2 -> 10

            else -> 0
        }
    }
}
