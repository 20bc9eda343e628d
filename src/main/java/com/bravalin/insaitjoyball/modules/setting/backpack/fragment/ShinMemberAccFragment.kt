/*
 * Shows a padded list of member items from the shared view model, with an empty view shown when
 * the observed data is null or empty, and two buttons that return to the home screen or open the
 * mall. loadData starts the fetch, and its result reaches the adapter only through the
 * memberAccLiveData observer set up in initEvent.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack.fragment

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.bravalin.insaitjoyball.MainActivity
import com.bravalin.insaitjoyball.MyActivityManager
import com.bravalin.insaitjoyball.databinding.LayoutRecyclerPaddingBinding
import com.bravalin.insaitjoyball.ext.getMainScope
import com.bravalin.insaitjoyball.ext.linearConfigure
import com.bravalin.insaitjoyball.modules.mall.MallActivity
import com.bravalin.insaitjoyball.modules.setting.backpack.adapter.ShinMemberAccAdapter
import com.bravalin.insaitjoyball.modules.setting.backpack.viewmodel.ShinGoodsViewModel
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShinMemberAccFragment :
    BaseVmFragment<LayoutRecyclerPaddingBinding, ShinGoodsViewModel>() {
    /**
     * Nullable, so the observer's safe call skips the update if data arrives before initView
     * assigns the adapter.
     */
    private var mAdapter: ShinMemberAccAdapter? = null

    override fun bindView(): LayoutRecyclerPaddingBinding =
        LayoutRecyclerPaddingBinding.inflate(layoutInflater)

    override fun initView(v: View) {
        // Sizes are converted from dp to pixels so the spacing scales with screen density.
        mBinding.recyclerView.linearConfigure(
            SizeUtils.dp2px(16f),
            SizeUtils.dp2px(5f),
        )
        mAdapter = ShinMemberAccAdapter(requireActivity())
        mBinding.recyclerView.adapter = mAdapter
    }

    override fun initEvent() {
        mBinding.btnGet.clickNoRepeat {
            (MyActivityManager.getInstance().homeActivity as MainActivity).showHomeView()
            requireActivity().finish()
        }
        mBinding.btnBuy.clickNoRepeat {
            requireActivity().startActivity(Intent(requireActivity(), MallActivity::class.java))
        }
        // Observing with the fragment as owner stops updates once the fragment's lifecycle ends.
        viewModel.memberAccLiveData.observe(this) {
            mAdapter?.updateData(it)

            // An empty list leaves the list blank and shows emptyView, and a non-empty list hides
            // it.
            mBinding.emptyView.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun loadData() {
        // The fetch runs about 100 ms later and then on the main scope, and is skipped if the
        // fragment is no longer attached by then.
        GlobalScope.launch {
            delay(100)
            getMainScope().launch {
                val act = activity ?: return@launch
                viewModel.fetchMemberAcc(act)
            }
        }
    }
}
