/*
 * A LinearLayout showing a level number, a "/upgradeValue" label and a progress bar whose maximum
 * is upgradeValue. setupLevelData either animates the bar and the number over one second or sets
 * them at once. mLevel remembers the last value so the next animation counts up from there.
 * resetProgress sets the bar and that starting point back to zero.
 */
package com.bravalin.insait.modules.home.views

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.view.MyProgressBar
import com.bravalin.insaitjoyball.view.fonts.AlternateBoldTextView

class ShinGradeProgressView : LinearLayout {

    /**
     * Starting value for the next animated count-up. It is overwritten at the end of every
     * setupLevelData call, whether or not that call animated.
     */
    private var mLevel: Int = 0


    private var upgradeLevelTv: TextView? = null
    private var levelProgress: MyProgressBar? = null
    private var levelTv: AlternateBoldTextView? = null

    private val duration = 1000L


    /**
     * Runs after the superclass constructor in every constructor path, so the layout is inflated
     * and the views found whichever constructor is used.
     */
    init {
        init()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs!!, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun init() {

        LayoutInflater.from(context).inflate(R.layout.view_shin_grade_progress, this, true)

        upgradeLevelTv = findViewById(R.id.upgradeLevelTv)
        levelProgress = findViewById(R.id.levelProgress)
        levelTv = findViewById(R.id.levelTv)
    }

    @SuppressLint("SetTextI18n")
    fun setupLevelData(value: Int, upgradeValue: Int, animation: Boolean) {
        upgradeLevelTv?.let {
            it.text = String.format("/%d", upgradeValue)
        }

        levelProgress?.let {
            it.max = upgradeValue.toFloat()
        }
        levelProgress?.let {
            it.setStartLeft(true)
        }

        if (animation) {
            levelProgress?.setProgress(value, duration)
            // Steps the level text from the previous level to the new one. For example, from 3 to
            // 7 it shows 3 through 7, advancing faster toward the end because of the
            // AccelerateInterpolator. It runs over the same duration as the bar's own progress
            // animation.
            val animator = ValueAnimator.ofInt(mLevel, value)
            animator.duration = duration

            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener { valueAnimator ->
                levelTv?.let {
                    it.text = (valueAnimator.animatedValue as Int).toString()
                }
                invalidate()
            }
            animator.start()
        } else {
            levelProgress?.let {
                it.process = value.toFloat()
            }
            levelTv?.let {
                it.text = value.toString()
            }
        }
        mLevel = value
    }

    fun resetProgress() {
        levelProgress?.let {
            it.process = 0f
        }
        mLevel = 0
    }

}
