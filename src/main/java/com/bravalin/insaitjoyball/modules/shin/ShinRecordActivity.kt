/*
 * Lists shin-guard trainings in one of two modes chosen by an extra. In the default mode it loads
 * pages from ShinRecordViewModel, asks for the next page when the list can scroll no further down,
 * and groups records under month headers; in recent mode it asks once for the last RECENT_COUNT
 * trainings and never pages. Every emission of listDataLiveData rebuilds mSections, which both the
 * adapter and click handling index into.
 */
package com.bravalin.insaitjoyball.modules.shin

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insait.model.football.train.ShinTrainModel
import com.bravalin.insaitjoy.modules.train.ShinPerformanceActivity
import com.bravalin.insaitjoyball.databinding.CommonActivityBinding
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmActivity

/**
 * All shin-guard trainings from the server, page by page under month headers; or, opened with
 * redirectToRecent, the last ten stored on the phone. A record opens its performance page.
 */
class ShinRecordActivity : BaseVmActivity<CommonActivityBinding, ShinRecordViewModel>() {

    companion object {
        private const val EXTRA_RECENT = "EXTRA_RECENT"
        private const val RECENT_COUNT = 10

        @JvmStatic
        fun redirectToRecent(context: Context) {
            context.startActivity(Intent(context, ShinRecordActivity::class.java).putExtra(EXTRA_RECENT, true))
        }
    }

    private var isRecent = false
    /**
     * True while a fetch is pending, so scroll events do not start a second one; the list observer
     * clears it.
     */
    private var isLoading = false
    private val mSections = ArrayList<ShinRecordSection>()
    private val mAdapter by lazy {
        ShinRecordAdapter(ArrayList()) { position -> onClickRecord(position) }
    }

    override fun bindView(): CommonActivityBinding = CommonActivityBinding.inflate(layoutInflater)

    override fun prepareData(intent: Intent) {
        isRecent = intent.getBooleanExtra(EXTRA_RECENT, false)
    }

    override fun initView() {
        configStationBar(mBinding.root)
        mBinding.tvCommonTitle.text = if (isRecent) "近${RECENT_COUNT}次训练" else "训练记录"
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(RecordItemDecoration())
        recyclerView.adapter = mAdapter
        if (!isRecent) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Next page once the end of the list is reached.
                    if (!isLoading && !recyclerView.canScrollVertically(1)) {
                        // The view model's Boolean becomes the new flag, so a false answer lets
                        // the next scroll at the end ask again.
                        isLoading = viewModel.fetchMoreData()
                    }
                }
            })
        }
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
            isLoading = false
            // Each emission replaces all sections, so the list must hold every record to show, not
            // only the latest page.
            mSections.clear()
            mSections.addAll(toSections(list))
            mAdapter.updateData(mSections)
        }
    }

    override fun initData() {
        viewModel.initData()
        // Set before the first fetch so a scroll during it cannot request another page.
        isLoading = true
        if (isRecent) {
            viewModel.fetchRecentListData(RECENT_COUNT)
        } else {
            viewModel.fetchData(0, 0, false)
        }
    }

    /** One header per month ("yyyy年MM月") before its trainings, kept in the given order. */
    private fun toSections(list: List<ShinTrainModel>): List<ShinRecordSection> {
        val sections = ArrayList<ShinRecordSection>()
        var month = ""
        for (model in list) {
            val modelMonth = TimeUtils.millis2String(model.startTime, "yyyy年MM月")
            // A header is added only when the month differs from the previous record's, so two
            // records in one month followed by one in the next give header, record, record,
            // header, record; a month that reappears later gets a second header.
            if (modelMonth != month) {
                month = modelMonth
                sections.add(ShinRecordSection(headerTitle = month))
            }
            sections.add(ShinRecordSection(trainModel = model))
        }
        return sections
    }

    private fun onClickRecord(position: Int) {
        // Positions count header rows too; a header built without a trainModel, or a stale
        // position, does nothing when tapped.
        val trainModel = mSections.getOrNull(position)?.trainModel ?: return
        ShinPerformanceActivity.redirectToHistory(this, trainModel)
    }
}
