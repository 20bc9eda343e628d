/*
 * Shows the recent trend as a curve and three star counts, filled in by a RecordHelper. initData
 * registers the callback first and then asks for recent values and star numbers. Each reply is
 * applied to the views inside mainScope.launch. The recent-values reply decides whether the empty
 * placeholder or the star row and curve are shown.
 */
package com.bravalin.insaitjoyball.modules.football

import android.content.Intent
import android.view.View
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.FootFragmentTrendBinding
import com.bravalin.insaitjoyball.ext.mainScope
import com.bravalin.insaitjoyball.modules.history.entity.TrendPoint
import com.bravalin.insaitjoyball.modules.history.helper.RecordHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseActivity
import kotlinx.coroutines.launch

class FootballTrendActivity: BaseActivity<FootFragmentTrendBinding>() {
    override fun bindView(): FootFragmentTrendBinding {
        return FootFragmentTrendBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent) {
    }

    override fun initView() {
        configStationBar(mBinding.topBar.root)

        mBinding.topBar.imgCommonBack.clickNoRepeat {
            finish()
        }
        // The screen title and the empty-state image are set here in code, not taken from the
        // layout.
        mBinding.topBar.tvCommonTitle.text = "运动轨迹"
        mBinding.imgTrendEmpty.setImageResource(R.drawable.bg_no_record_zh)
    }

    override fun initData() {
        val recordHelper = RecordHelper()
        // The callback is registered before the two requests below, so a reply that comes back at
        // once is not lost.
        recordHelper.setTrendHelperCallback(object : RecordHelper.TrendHelperCallback {
            override fun onResponseStarsNumber(numbers: IntArray, type: Int) {
                // The launch lets the callback arrive on any thread while the text views are still
                // written through mainScope.
                mainScope.launch {
                    showStarsNumber(numbers)
                }
            }

            // The best-performance reply is accepted but not used on this screen.
            override fun onResponseBestPerformance(bestValue: Int, type: Int, model: String) {
            }

            override fun onResponseRecent(values: List<TrendPoint>?) {
                mainScope.launch {
                    // A null list and an empty list are handled the same way: the placeholder is
                    // shown and the star row and curve are hidden.
                    if (values != null && values.size > 0) {
                        mBinding.trendEmptyLayout.visibility = View.GONE
                        mBinding.starLayout.visibility = View.VISIBLE
                        mBinding.curveView.visibility = View.VISIBLE
                    } else {
                        mBinding.trendEmptyLayout.visibility = View.VISIBLE
                        mBinding.starLayout.visibility = View.GONE
                        mBinding.curveView.visibility = View.GONE
                    }
                    // setPoints and the entry animation run in both branches, so the curve also
                    // gets a null or empty list.
                    mBinding.curveView.setPoints(values)
                    mBinding.curveView.startEnterAnim()
                }
            }
        })


        recordHelper.getRecentValues()
        recordHelper.getStarsNumber(0)
    }

    /**
     * Reads indices 0, 1 and 2, so the array needs at least three entries.
     */
    fun showStarsNumber(numbers: IntArray?) {
        mBinding.oneValueTv.text = numbers!![0].toString()
        mBinding.twoValueTv.text = numbers!![1].toString()
        mBinding.threeValueTv.text = numbers!![2].toString()
    }

    override fun initEvent() {
    }
}
