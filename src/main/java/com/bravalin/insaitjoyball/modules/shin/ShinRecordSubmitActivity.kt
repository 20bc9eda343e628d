/*
 * Lets the player pick one of the trainings stored on the phone since a schedule's start time and
 * submit it to that schedule. The schedule id and start time arrive as extras, the view model's
 * list becomes header-free sections, and a tap opens the performance page in submit mode for a
 * result. When that page answers RESULT_OK for REQUEST_SUBMIT this screen finishes too; any other
 * answer leaves the list open for another pick.
 */
package com.bravalin.insaitjoyball.modules.shin

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravalin.insaitjoy.modules.train.ShinPerformanceActivity
import com.bravalin.insaitjoyball.databinding.CommonActivityBinding
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmActivity

/**
 * The phone's trainings since a schedule's start; the one picked opens its performance page in
 * submit mode, and this screen closes once that page reports the submit done.
 */
class ShinRecordSubmitActivity : BaseVmActivity<CommonActivityBinding, ShinRecordSubmitViewModel>() {

    companion object {
        private const val EXTRA_SCHEDULE_ID = "EXTRA_SCHEDULE_ID"
        private const val EXTRA_START_TIME = "EXTRA_START_TIME"
        private const val REQUEST_SUBMIT = 1001

        @JvmStatic
        fun redirectTo(context: Context, scheduleId: Int, startTime: Long) {
            context.startActivity(
                Intent(context, ShinRecordSubmitActivity::class.java)
                    .putExtra(EXTRA_SCHEDULE_ID, scheduleId)
                    .putExtra(EXTRA_START_TIME, startTime)
            )
        }
    }

    private var mScheduleId = 0
    private var mStartTime = 0L
    private val mAdapter by lazy {
        ShinRecordAdapter(ArrayList()) { position -> onClickRecord(position) }
    }

    override fun bindView(): CommonActivityBinding = CommonActivityBinding.inflate(layoutInflater)

    override fun prepareData(intent: Intent) {
        mScheduleId = intent.getIntExtra(EXTRA_SCHEDULE_ID, 0)
        // Missing extras default to schedule 0 and start time 0.
        mStartTime = intent.getLongExtra(EXTRA_START_TIME, 0)
    }

    override fun initView() {
        configStationBar(mBinding.root)
        mBinding.tvCommonTitle.text = "选择训练"
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        mBinding.contentFrameCommonActivityMain.addView(
            recyclerView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun initEvent() {
        mBinding.imgCommonBack.clickNoRepeat {
            finish()
        }
        viewModel.listDataLiveData.observe(this) { list ->
            mAdapter.updateData(list.map { ShinRecordSection(trainModel = it) })
        }
    }

    override fun initData() {
        viewModel.initData()
        viewModel.fetchData(mStartTime)
    }

    private fun onClickRecord(position: Int) {
        // Reads the row back from the adapter's own data rather than a separate list; an
        // out-of-range position is ignored.
        val trainModel = mAdapter.data.getOrNull(position)?.trainModel ?: return
        ShinPerformanceActivity.redirectUploadToSchedule(this, mScheduleId, trainModel, REQUEST_SUBMIT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SUBMIT && resultCode == RESULT_OK) {
            finish()
        }
    }
}
