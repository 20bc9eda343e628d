/*
 * Shows a week calendar above a list of training records for the selected day. Picking or flipping
 * to a date sets mSelectedDate and calls reload, which asks the view model for that day's records.
 * A flip also reports the visible start and end dates so the view model can load the calendar's
 * flags. initEvent observes both results: flags are drawn onto the calendar, and records replace
 * the adapter's contents. An empty-state footer shows only while the list is empty.
 */
package com.bravalin.insaitjoyball.modules.football

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import cn.bravalin.collapsecalendar.CollapseCalendarView
import cn.bravalin.collapsecalendar.manager.CalendarManager

import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.FootActivityRecordBinding
import com.bravalin.insaitjoyball.ext.mainScope
import com.bravalin.insaitjoyball.modules.history.ui.TrainRecordListAdapter
import com.bravalin.insaitjoyball.modules.train.TrainResultActivity
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmActivity

import java.util.Date

import kotlinx.coroutines.launch

import org.joda.time.LocalDate

/**
 * 运动记录
 */
class FootballRecordActivity : BaseVmActivity<FootActivityRecordBinding, FootballRecordViewModel>() {
    private val mAdapter by lazy {
        TrainRecordListAdapter(this, null)
    }

    private var mSelectedDate: Date? = null
    /**
     * Non-null exactly while the empty-state footer is attached; the history observer checks it so
     * that a second footer is never added.
     */
    private var mFootView: View? = null

    override fun bindView(): FootActivityRecordBinding {
        return FootActivityRecordBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun prepareData(intent: Intent) {
    }

    override fun initView() {
        configStationBar(mBinding.topBar.root)
        mBinding.topBar.imgCommonBack.clickNoRepeat {
            finish()
        }

        mBinding.topBar.tvCommonTitle.text = "运动记录"

        viewModel.initData()

        mBinding.calendarView.setListener { localDate ->
            mSelectedDate = localDate.toDateTimeAtCurrentTime().toDate()
            reload()
        }

        mBinding.calendarView.setOnFlipListener(object : CollapseCalendarView.OnFlipListener {
            override fun onFlipped(state: CalendarManager.State, localDate: LocalDate) {
                mSelectedDate = localDate.toDateTimeAtCurrentTime().toDate()
                reload()
            }

            override fun onFlippedStartAndEnd(localDates: Array<LocalDate>) {
                val startDate = localDates[0].toDateTimeAtCurrentTime().toDate()
                val endDate = localDates[1].toDateTimeAtCurrentTime().toDate()
                // The range goes to the view model as epoch milliseconds, and the resulting flags
                // arrive through flagsLiveData.
                viewModel.onGetFlagAction(startDate.time, endDate.time)
            }

            override fun onCalendarOpen(isOpened: Boolean) {

            }
        })

        // Opens on today in week mode and allows dates from 100 years before to 100 years after
        // today.
        val dateManager = CalendarManager(
            LocalDate.now(),
            CalendarManager.State.WEEK,
            LocalDate.now().minusYears(100),
            LocalDate.now().plusYears(100)
        )

        mBinding.calendarView.init(dateManager)
        mBinding.calendarView.getStartAndEnd()

        addHeaderView()

        mBinding.listView.setOnItemClickListener { _, _, i, _ ->
            // position 0 is the header view
            val item = mAdapter.getItem(i - 1)
            TrainResultActivity.redirectTo(this@FootballRecordActivity, item)
        }
        // The header is added before the adapter is set, which ListView on older Android versions
        // requires.
        mBinding.listView.adapter = mAdapter
    }

    override fun initEvent() {

        viewModel.flagsLiveData.observe(this) {
            it?.let { flags ->
                mainScope.launch {
                    mBinding.calendarView.setLongFlags(flags)
                    mBinding.calendarView.populateLayout()
                }
            }
        }

        viewModel.historyLiveData.observe(this) {
            it?.let { history ->
                if (history.isNotEmpty()) {
                    // Records exist, so the empty-state footer is removed and its reference
                    // cleared.
                    mBinding.listView.removeFooterView(mFootView)
                    mFootView = null
                } else {
                    // Repeated empty results add the footer only once.
                    if (mFootView == null) {
                        addFootView()
                    }
                }

                mAdapter.replaceAll(history)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the selected day's records each time the activity resumes.
        reload()
    }

    private fun addHeaderView() {
        val headerView = getListHeaderView()
        // hide header dividers
        mBinding.listView.addHeaderView(headerView, null, false)
        mBinding.listView.setHeaderDividersEnabled(false)
    }

    private fun addFootView() {
        val footView = getListFooterView()
        // hide footer dividers
        mBinding.listView.addFooterView(footView, null, false)
        mBinding.listView.setFooterDividersEnabled(false)
    }

    private fun reload() {
        // Requires a date already chosen by a calendar callback; if mSelectedDate is still null,
        // the !! throws.
        viewModel.onDateSelectAction(this, mSelectedDate!!)
    }

    private fun getListHeaderView(): View {
        val view = LayoutInflater.from(this).inflate(R.layout.view_record_header, null, false)

        val headerBg = view.findViewById<ImageView>(R.id.record_header_bg)
        headerBg.setImageResource(R.drawable.bg_daily_records)

        return view
    }

    private fun getListFooterView(): View {
        val view = LayoutInflater.from(this).inflate(R.layout.view_record_foot, null, false)
        // Kept so the history observer can remove this footer later.
        mFootView = view
        return view
    }
}
