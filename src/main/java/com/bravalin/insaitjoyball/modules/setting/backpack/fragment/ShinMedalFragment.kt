/*
 * Shows the player's medals in a three-column grid backed by ShinGoodsViewModel: loadData asks for
 * them, the observer fills the adapter and toggles the empty view, and a tap opens the medal
 * detail screen.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bravalin.insaitjoyball.databinding.FragmentShinMedalBinding
import com.bravalin.insaitjoyball.modules.setting.achievement.SADetailActivity
import com.bravalin.insaitjoyball.modules.setting.backpack.adapter.ShinMedalAdapter
import com.bravalin.insaitjoyball.modules.setting.backpack.viewmodel.ShinGoodsViewModel
import com.bravalin.insaitlib.ui.base.BaseVmFragment

/**
 * Backpack tab of the medals won; a medal opens the medal detail pager at its position.
 */
class ShinMedalFragment : BaseVmFragment<FragmentShinMedalBinding, ShinGoodsViewModel>() {

    private var mAdapter: ShinMedalAdapter? = null

    override fun bindView(): FragmentShinMedalBinding =
        FragmentShinMedalBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 3)
        mAdapter = ShinMedalAdapter(requireActivity()) { position ->
            SADetailActivity.showMedal(requireActivity(), viewModel.medals, position)
        }
        mBinding.recyclerView.adapter = mAdapter
    }

    override fun initEvent() {
        viewModel.medalLiveData.observe(this) {
            mAdapter?.updateData(it)
            mBinding.emptyView.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun loadData() {
        viewModel.fetchMedals(requireActivity())
    }
}
