/*
 * Shows the user's coupons in a list, with an optional ad banner above it. loadData starts two
 * independent fetches. Coupons come back through the shared ViewModel's LiveData, which the
 * observer set up in initEvent passes to the adapter. Ads come back through a presenter callback
 * and are shown by showPushActivities. Tapping a coupon opens a dialog for its code, which can
 * copy the code or jump to a Taobao shop. Banner taps look up the ad in mDataList by page
 * position.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack.fragment

import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.bravalin.insait.common.dialog.CouponDialog
import com.bravalin.insait.common.helper.JumpAppHelper
import com.bravalin.insait.modules.home.views.ShinImageAdapter
import com.bravalin.insaitjoyball.BaseWebActivity
import com.bravalin.insaitjoyball.MainActivity
import com.bravalin.insaitjoyball.MyActivityManager
import com.bravalin.insaitjoyball.databinding.LayoutRecyclerPaddingBinding
import com.bravalin.insaitjoyball.ext.linearConfigure
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitjoyball.modules.home.sa.SaAdModel
import com.bravalin.insaitjoyball.modules.setting.backpack.adapter.ShinCouponAdapter
import com.bravalin.insaitjoyball.modules.setting.backpack.viewmodel.ShinGoodsViewModel
import com.bravalin.insaitjoyball.utils.ClipBoardUtil
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmFragment
import com.to.aboomy.pager2banner.IndicatorView

class ShinCouponFragment : BaseVmFragment<LayoutRecyclerPaddingBinding, ShinGoodsViewModel>() {

    /**
     * Holds the ads behind the banner pages, in the same order their URLs are added to the image
     * adapter, so a clicked page position indexes straight into it.
     */
    private var mDataList: List<SaAdModel>? = null
    private var mAdapter: ShinCouponAdapter? = null

    override fun bindView(): LayoutRecyclerPaddingBinding {
        return LayoutRecyclerPaddingBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {

        mBinding.recyclerView
            .linearConfigure(SizeUtils.dp2px(16f), SizeUtils.dp2px(5f))

        // The adapter hands back the tapped item, and only its couponNo is used, as the code shown
        // in the dialog.
        mAdapter = ShinCouponAdapter(requireActivity()) { goodsModel ->
            showCodeDialog(goodsModel!!.couponNo)
        }
        mBinding.recyclerView.adapter = mAdapter
        mBinding.btnBuy.visibility = View.GONE
        mBinding.emptyTipTv.text = "满足赛季积分即可获得"
    }

    override fun initEvent() {
        // Bound to the fragment's lifecycle. The empty placeholder appears for both a null list
        // and an empty list, so an empty fetch result shows the tip text.
        viewModel.couponsLiveData.observe(this) { t ->
            mAdapter?.updateData(t)
            mBinding.emptyView.visibility = if (t.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        // Go back to the home screen and close this page
        mBinding.btnGet.clickNoRepeat {
            (MyActivityManager.getInstance().getHomeActivity() as MainActivity).showHomeView()
            // The home activity is switched to its home view first, so finishing the host activity
            // reveals that screen.
            requireActivity().finish()
        }
    }

    /**
     * The two fetches run independently. Coupons arrive through couponsLiveData and ads through
     * the presenter callback, in either order.
     */
    override fun loadData() {
        viewModel.fetchCoupons(requireActivity())
        fetchAd()
    }

    /**
     * Copy only puts the code on the clipboard. Goto also copies it and shows a toast before
     * opening the shop, so the code is ready to paste there. Cancel does nothing beyond the
     * dialog's own handling.
     */
    private fun showCodeDialog(code: String) {
        CouponDialog(requireActivity(), code, object : CouponDialog.CouponListener {
            override fun onClickCopy() {
                ClipBoardUtil.getInstance().setClip(code)
            }

            override fun onClickGoto() {
                ClipBoardUtil.getInstance().setClip(code)
                Toast.makeText(requireActivity(), "已复制到剪切板", Toast.LENGTH_SHORT).show()
                JumpAppHelper.toTaoBaoShop(requireActivity(), "YOUR_TAOBAO_SHOP_ID")
            }

            override fun onClickCancel() {

            }
        }).show()
    }

    /**
     * The banner is only made visible when at least one ad comes back. A null or empty result
     * leaves it as the layout defines it.
     */
    private fun fetchAd() {
        SaActivityPresenter.fetchAds(
            requireActivity()
        ) { t, _ ->
            if (!t.isNullOrEmpty()) {
                showPushActivities(t)
            }
        }
    }

    private fun showPushActivities(data: List<SaAdModel>) {
        mDataList = data
        mBinding.banner.visibility = View.VISIBLE

        // Unselected dots use ratio 1 and selected dots ratio 3, both with radius 2, so the
        // current page's dot is drawn wider.
        val indicatorView = IndicatorView(mContext)
            .setIndicatorRatio(1f)
            .setIndicatorRadius(2f)
            .setIndicatorSelectedRatio(3f)
            .setIndicatorSelectedRadius(2f)
            .setIndicatorStyle(4)
            .setIndicatorColor(Color.GRAY)
            .setIndicatorSelectorColor(Color.WHITE)

        mBinding.banner
            .setAutoPlay(true)
            .setIndicator(indicatorView)
            .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            .setPagerScrollDuration(800L)
            .setPageMargin(0, 0)
            .setOuterPageChangeListener(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                }
            })

        val imageAdapter = ShinImageAdapter(
            mContext
        )

        // Ads with redirectType "MINIPROG" open a mini program by appId. Every other ad opens its
        // redirectPath in the web activity, and nothing happens when that path is null or empty.
        imageAdapter.setOnItemClickListener { _, _, position ->
            if (mDataList!![position].redirectType == "MINIPROG") {
                val model = mDataList!![position]
                JumpAppHelper.toMiniProgram(requireActivity(), model.appId)
            } else {
                if (!mDataList!![position].redirectPath.isNullOrEmpty()) {
                    BaseWebActivity.redirectTo(
                        requireActivity(),
                        mDataList!![position].redirectPath,
                        "",
                        true,
                        false
                    )
                }
            }
        }

        // One page per ad, in list order, which keeps page positions aligned with mDataList.
        for (ad in data) {
            imageAdapter.addData(ad.url)
        }

        // The adapter is attached only after all URLs are added, and the banner starts on the
        // first page.
        mBinding.banner.adapter = imageAdapter
        mBinding.banner.currentItem = 0
    }
}
