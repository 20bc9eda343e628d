/*
 * Shows an overall training summary: a title, the session's duration and start time, a grade with
 * its score, and a five-value chart of attribute scores. initData fills these from a
 * ShinTrainModel, or resets grade, score and chart to zero when the model is null. setupWhiteType
 * recolours the text and the chart labels for a dark backdrop. getDrawingCache lays the item view
 * out at screen width and renders it into a new bitmap.
 */
package com.bravalin.insaitjoy.modules.train.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ScreenUtils
import com.bravalin.insait.model.football.train.ShinTrainModel
import com.bravalin.insaitjoy.common.ShinConstant
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ShinViewAttributeCompositeBinding
import com.bravalin.insaitjoyball.utils.TimeUtil

class CompositeView(context: Context, itemView: View) : ShinViewHolder(context, itemView) {

    private val binding: ShinViewAttributeCompositeBinding = ShinViewAttributeCompositeBinding.bind(itemView)

    fun isRedrawn(): Boolean = binding.chartShinComposite.isRedrawn

    private var attributeTitle: String? = null
    
    /**
     * The stored title is replaced even when null, but a null title posts nothing, so the shown
     * text and the more icon keep their previous state.
     */
    fun setTitle(title: String?, showMore: Boolean) {
        this.attributeTitle = title
        title?.let {
            mHandler.post {
                // Reads the field rather than the argument, so if setTitle runs again before this
                // posted block runs, the latest title is shown.
                binding.tvShinCompositeTitle.text = attributeTitle
                binding.imgMore.visibility = if (showMore) View.VISIBLE else View.GONE
            }
        }
    }

    fun initData(trainModel: ShinTrainModel?) {
        // On null, the duration and time labels keep whatever they showed before.
        if (trainModel == null) {
            binding.gradeTv.text = ShinConstant.scoreToGrade(0)
            binding.tvShinCompositeScore.text = "/0"
            binding.chartShinComposite.setRealData(intArrayOf(0, 0, 0, 0, 0))
            return
        }

        // The duration is the plain difference of the two timestamps, passed on to TimeUtil
        // unchanged.
        val duration = trainModel.endTime - trainModel.startTime
        binding.tvShinCompositeDuration.text = TimeUtil.stringToDuration(duration)
        binding.tvShinCompositeTime.text = TimeUtil.formatByType(trainModel.startTime, "yyyy-MM-dd  HH:mm")
        
        val overallScore = trainModel.score
        binding.gradeTv.text = ShinConstant.scoreToGrade(overallScore)
        binding.tvShinCompositeScore.text = "/$overallScore"

        // The chart takes values by index: explosiveness, speed, strength, balance, stamina;
        // reordering these moves scores onto other axes.
        val data = IntArray(5)
        trainModel.performance.let {
            data[0] = it.explosiveness.score
            data[1] = it.speed.score
            data[2] = it.strength.score
            data[3] = it.balance.score
            data[4] = it.stamina.score
        }
        binding.chartShinComposite.setRealData(data)
    }

    fun setupWhiteType() {
        binding.tvShinCompositeTitle.setTextColor(Color.WHITE)
        binding.tvShinCompositeTime.setTextColor(ContextCompat.getColor(mContext, R.color.white_50))
        binding.tvShinCompositeDuration.setTextColor(ContextCompat.getColor(mContext, R.color.white_50))
        binding.tvShinCompositeScore.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        
        // The chart receives colour resource ids, while the text views above receive resolved
        // colours.
        binding.chartShinComposite.setTextColor(R.color.white_50)
        binding.chartShinComposite.setNumberColors(
            intArrayOf(
                R.color.white, R.color.white, R.color.white, R.color.white, R.color.white
            )
        )
    }

    /**
     * Bitmap.createBitmap throws for a zero height, so the item view must already have been laid
     * out with a height before this is called.
     */
    fun getDrawingCache(): Bitmap {
        val mWidth = ScreenUtils.getScreenWidth()
        val mHeight = itemView.height
        val bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Lays the item view out again at full screen width, which also changes its bounds on
        // screen.
        itemView.layout(0, 0, mWidth, mHeight)
        itemView.draw(canvas)
        return bitmap
    }
}
