/*
 * Shows the user's cheer-prop usage history as a paged list that supports pull-to-refresh and
 * load-more. Each request sends the current user id and `mPage` to
 * `ShinNetworkPresent.fetchCheerUsedDetail`. Each page that arrives is appended to `mData`, and
 * the whole list is then handed to `ShinCheerPropsUsedAdapter`. `mPage` and `mData` are shared by
 * `refresh`, `loadMore` and the callback. The callback runs on `mainScope`, so all view and list
 * updates happen there.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack

import android.content.Intent
import com.blankj.utilcode.util.SizeUtils
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.databinding.ActivityShinPropsUsedBinding
import com.bravalin.insaitjoyball.ext.ShinNetworkPresent
import com.bravalin.insaitjoyball.ext.linearConfigure
import com.bravalin.insaitjoyball.ext.mainScope
import com.bravalin.insaitjoyball.modules.setting.backpack.adapter.ShinCheerPropsUsedAdapter
import com.bravalin.insaitjoyball.modules.setting.backpack.viewmodel.ShinCheerGoodsModel
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseActivity
import kotlinx.coroutines.launch

class ShinPropsUsedActivity : BaseActivity<ActivityShinPropsUsedBinding>() {

    /**
     * Holds every record loaded so far across pages. The adapter copies this list on each update,
     * so clearing it here does not empty the screen until the next response arrives.
     */
    var mData = ArrayList<ShinCheerGoodsModel>()
    var mAdapter: ShinCheerPropsUsedAdapter? = null

    /**
     * The page to request next. It starts at 1 and is set back to 1 by `refresh`.
     */
    private var mPage = 1

    override fun prepareData(intent: Intent) {

    }

    override fun initData() {
        refresh()
    }

    override fun bindView(): ActivityShinPropsUsedBinding {
        return ActivityShinPropsUsedBinding.inflate(layoutInflater)
    }

    override fun initView() {
        configStationBar(mBinding.topBar.root)
        mBinding.topBar.tvCommonTitle.text = "使用明细"
        mBinding.topBar.imgCommonBack.clickNoRepeat {
            finish()
        }

        mBinding.recyclerView.linearConfigure(SizeUtils.dp2px(16f), SizeUtils.dp2px(5f))
        mAdapter = ShinCheerPropsUsedAdapter(this)
        mBinding.recyclerView.adapter = mAdapter

        mBinding.refreshLayout.setOnRefreshListener {
            refresh()
        }

        mBinding.refreshLayout.setOnLoadMoreListener {
            loadMore()
        }

    }

    private fun refresh() {
        mPage = 1
        mData.clear()
        loadData()
    }

    private fun loadMore() {
        mPage++
        loadData()
    }

    private fun loadData(){
        ShinNetworkPresent.fetchCheerUsedDetail(
            context,
            BaseApp.getInstance().userId_2, mPage
        ) { list: List<ShinCheerGoodsModel>?, total: Int, success: Boolean ->
            mainScope.launch {
                // Appends only while fewer than `total` records are held, so a page that arrives
                // after the list is already complete is dropped.
                if (success && mData.size < total) {
                    list?.let {
                        mData.addAll(it)
                    }
                    mAdapter?.updateData(mData)
                }

                // On a failed load-more, the page number is stepped back so the next load-more
                // asks for the same page again.
                if (!success && mPage > 1) {
                    mPage--
                }

                // Called after every response, whether it came from a refresh or a load-more.
                mBinding.refreshLayout.finishRefresh()

                // For example, with `total` 25, pages of 10, 10 and 5 bring the size to 25 and
                // turn off further loading.
                if (mData.size == total) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.refreshLayout.finishLoadMore()
                }
            }
        }
    }

    override fun initEvent() {

    }

}
