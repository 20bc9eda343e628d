/*
 * Shows mall goods in a pull-to-refresh list with paging. A refresh reloads page 1, and load-more
 * asks for the next page. Each response either replaces mData or adds to it, and the adapter then
 * gets the whole list. Tapping a good opens its detail activity.
 */
package com.bravalin.insaitjoyball.modules.mall

import com.blankj.utilcode.util.SizeUtils
import com.bravalin.insaitjoyball.databinding.ActivityShinPropsUsedBinding
import com.bravalin.insaitjoyball.ext.linearConfigure
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitjoyball.modules.home.sa.SaMallGoodsModel
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseActivity

/**
 * The mall: goods on shelf, 20 a page; a good opens its detail page to buy it.
 */
class MallActivity : BaseActivity<ActivityShinPropsUsedBinding>() {

    private val mData = arrayListOf<SaMallGoodsModel>()
    private var mAdapter: MallAdapter? = null
    /**
     * Pages start at 1; page 1 is the page whose results replace the list instead of adding to it.
     */
    private var mPage = 1

    override fun bindView() = ActivityShinPropsUsedBinding.inflate(layoutInflater)

    override fun initView() {
        configStationBar(mBinding.topBar.root)
        mBinding.topBar.tvCommonTitle.text = "商城"
        mBinding.topBar.imgCommonBack.clickNoRepeat { finish() }
        mBinding.recyclerView.linearConfigure(SizeUtils.dp2px(16f), SizeUtils.dp2px(5f))
        mAdapter = MallAdapter(this) { MallGoodDetailActivity.redirectTo(this, it) }
        mBinding.recyclerView.adapter = mAdapter
    }

    override fun initEvent() {
        mBinding.refreshLayout.setOnRefreshListener {
            mPage = 1
            loadData()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            mPage++
            loadData()
        }
    }

    override fun initData() {
        loadData()
    }

    private fun loadData() {
        // The page is captured before the request, so the callback tests the page it asked for and
        // not mPage, which a later refresh or load-more may already have changed.
        val page = mPage
        SaActivityPresenter.fetchMallList(this, page) { list, _ ->
            if (page == 1) mData.clear()
            mData.addAll(list)
            mAdapter?.updateData(mData)
            // Called on every response, so the refresh header stops whichever action started the
            // request.
            mBinding.refreshLayout.finishRefresh()
            // A page shorter than 20 ends paging: 20 items leave load-more on, and 7 items show no
            // more data. When the total is an exact multiple of 20, one more empty page is needed
            // to stop.
            if (list.size < 20) {
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mBinding.refreshLayout.finishLoadMore()
            }
        }
    }
}
