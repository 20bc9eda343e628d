/*
 * Shows an experience ranking: one list page inside a pager, a pinned row for the current user,
 * and two filter buttons of which at most one is selected. On the first resume, initData creates a
 * ShinRankHelper, registers rankHelperCallback and requests the overall list. Each filter click
 * requests again with other parameters. Responses are posted to mHandler, which fills the list and
 * places the user's row. Tapping any row chains three user requests before opening
 * ShinUserDataActivity, and onDestroy unregisters the callback.
 */
package com.bravalin.insaitjoy.modules.rank

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bravalin.insait.common.ui.BaseFragment
import com.bravalin.insait.model.football.rank.PlayerTrainModel
import com.bravalin.insait.modules.user.helper.UserDataHelper
import com.bravalin.insait.modules.user.helper.UserInfoHelper
import com.bravalin.insaitjoy.modules.datainfo.ShinUserDataActivity
import com.bravalin.insaitjoy.modules.datainfo.ViewPagerAdapter
import com.bravalin.insaitjoy.modules.rank.entity.RankScoreType
import com.bravalin.insaitjoy.modules.rank.entity.ShinExperienceEntity
import com.bravalin.insaitjoy.modules.rank.entity.ShinRankEntity
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ShinFragmentRankBinding
import com.bravalin.insaitjoyball.utils.TelephoneUtils
import com.bravalin.insaitjoyball.utils.TipHelper

class ShinRankFragment : BaseFragment(), ShinRankListAdapter.ItemClickListener {

    /**
     * Assigned in onCreateView, so every view access must come after that call.
     */
    private lateinit var mBinding: ShinFragmentRankBinding
    //用户的球员信息，试图显示
    private var userPlayerModel: ShinExperienceEntity? = null

    /**
     * Cleared on the first onResume, so initData runs once per fragment instance rather than on
     * every resume.
     */
    private var isFirstLoad: Boolean = true
    /**
     * Null until initData runs, and created only there.
     */
    private var rankHelper: ShinRankHelper? = null
    private var screenWidth: Int = 0
    /**
     * Read once when the fragment is constructed, and used as the area filter; if it is empty, no
     * area request is sent.
     */
    private val cityId = BaseApp.getInstance().userInfo.regionId

    private val fragmentData: MutableList<Fragment> = ArrayList()
    /**
     * The pager's only page; it also reports row clicks back to this fragment through
     * ItemClickListener.
     */
    private val listFragment: ShinRankListFragment = ShinRankListFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ShinFragmentRankBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false
            initData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the callback so that responses arriving after destruction no longer reach this
        // fragment.
        if (rankHelper != null) {
            rankHelper!!.setRankHelperCallback(null)
        }
    }

    private fun initView() {
        val dm = this.resources.displayMetrics
        screenWidth = dm.widthPixels

        // Posted so that the heights are measured first; for example, a scroll view 1600 high with
        // a 120 tab bar and a 200 current row gives a pager 1280 high.
        mBinding.coordinatorScrollView.post {
            val layoutParams = mBinding.viewPager.layoutParams
            layoutParams.width = screenWidth
            layoutParams.height =
                (mBinding.coordinatorScrollView.height - mBinding.tabLinear.height) - mBinding.curLinear.height
            mBinding.viewPager.layoutParams = layoutParams
        }

        // Limits scrolling to the header's height so the header can collapse exactly once.
        mBinding.topLayout.post {
            mBinding.coordinatorScrollView.setMaxScrollY(
                mBinding.topLayout.height
            )
        }

        mBinding.friendBtn.setButtonTitle(R.string.rank_select_friend)
        mBinding.areaBtn.setButtonTitle(R.string.rank_select_area)

        fragmentData.add(listFragment)
        mBinding.viewPager.adapter = ViewPagerAdapter(childFragmentManager, fragmentData)

        configListener()
    }

    private fun initData() {
        rankHelper = ShinRankHelper(activity as Context)
        rankHelper!!.setRankHelperCallback(rankHelperCallback)
        // When offline, the first load sends no request and shows no tip, but the user's own row
        // model is still built.
        if (TelephoneUtils.isNetworkAvailable()) {
            rankHelper!!.getExperienceRankList(null, false)
        }
        initUserPlayerModel()
    }

    private fun configListener() {
        mBinding.friendBtn.setOnClickListener {
            // Toggles this button and clears the other, so the state is friend, area or neither.
            mBinding.friendBtn.isSelected = !mBinding.friendBtn.isSelected
            if (mBinding.areaBtn.isSelected) {
                mBinding.areaBtn.isSelected = false
            }

            onClickSelectAction()
        }

        mBinding.areaBtn.setOnClickListener {
            mBinding.areaBtn.isSelected = !mBinding.areaBtn.isSelected
            if (mBinding.friendBtn.isSelected) {
                mBinding.friendBtn.isSelected = false
            }

            onClickSelectAction()
        }

        mBinding.curItemView.setOnClickListener {
            showStarCard(BaseApp.getInstance().userId_2)
        }

        listFragment.setOnItemClickListener(this)

    }

    //筛选条件点击后显示
    private fun onClickSelectAction() {
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(activity as Context, R.string.rank_load_error)
            return
        }

        if (mBinding.friendBtn.isSelected) {
            // Friend gives (null, true), area gives (cityId, false), and neither gives (null,
            // false), the overall list.
            rankHelper!!.getExperienceRankList(null, true)
        } else if (mBinding.areaBtn.isSelected) {
            if (TextUtils.isEmpty(cityId)) {
                TipHelper.showWarnTip(activity as Context, resources.getString(R.string.error_ranking_area))
                // Unselects area again because the filter cannot apply without a region.
                mBinding.areaBtn.isSelected = false
                return
            }

            rankHelper!!.getExperienceRankList(cityId, false)
        } else {
            rankHelper!!.getExperienceRankList(null, false)
        }

        // Shown after the request is sent; the callback's handlers dismiss it.
        TipHelper.showProgressDialog(activity as Context, R.string.loading_process, true)
    }

    private val rankHelperCallback = object : ShinRankHelper.RankHelperCallback {
        override fun onResponseRankList(rankModel: ShinRankEntity?, scoreType: RankScoreType) {
            // The response is handed to mHandler, and all list and view updates run inside that
            // posted block.
            mHandler.post {
                TipHelper.dismissProgressDialog()
                // With no model, the list is emptied and the current row is hidden, because
                // updateCurrentData gets null.
                if (rankModel == null) {
                    listFragment.updateData(null)
                    updateCurrentData(null, 0)
                    return@post
                }
                // Reapplies the scroll limit with topLayout's height as it is now.
                mBinding.coordinatorScrollView.setMaxScrollY(mBinding.topLayout.height)
                listFragment.updateData(rankModel.rankingItems as ArrayList<ShinExperienceEntity>)

                // Stays 100 when the user's id is not found; if the user's entry is at position 3,
                // index becomes 3.
                var index: Int = 100
                val userId = BaseApp.getInstance().userInfo.userId
                for (i in rankModel.rankingItems.indices) {
                    val model: ShinExperienceEntity = rankModel.rankingItems[i]
                    // Entries without a playerId cannot match the user and are skipped.
                    if (model.playerId == null) { continue }
                    if (model.playerId == userId) {
                        index = i
                        break
                    }
                }

                // The pinned row shows the locally built userPlayerModel, not the matching list
                // entry, together with the index found above.
                updateCurrentData(userPlayerModel, index)
            }
        }

        override fun onResponsePlayerTrain(playerTrainModel: PlayerTrainModel) {
            mHandler.post {

                showToPlayerDetail()

                TipHelper.dismissProgressDialog()
            }
        }
    }

    private fun showToPlayerDetail() {
    }

    /**
     * Built from the app's cached user info and experience, with two fields left null.
     */
    private fun initUserPlayerModel() {
        val userInfo = BaseApp.getInstance().userInfo
        val levelInfo = BaseApp.getInstance().userExperience
        userPlayerModel = ShinExperienceEntity(
            userInfo.name,
            userInfo.userId,
            userInfo.avatar,
            null,
            null,
            levelInfo.experience,
            levelInfo.upgradeValue,
            levelInfo.calLevel,
            userInfo.homeTeam?.teamName
        )
    }

    /**
     * An empty id returns before any dialog is shown.
     */
    private fun showStarCard(playerId: String?) {
        if (TextUtils.isEmpty(playerId)) { return }
        TipHelper.showProgressDialog(activity as Context, R.string.loading_process, true)
        // Runs stats, then badges, then experience, each started inside the previous callback.
        // Each failure dismisses the dialog and shows a warning, so navigation happens only after
        // all three succeed.
        UserDataHelper.getUserStats(playerId) { userStatsModel, e ->
            if (e != null || userStatsModel == null) {
                TipHelper.dismissProgressDialog()
                TipHelper.showWarnTip(context, "数据请求失败，请重试")
                return@getUserStats
            }

            val userStats = userStatsModel

            UserDataHelper.getUserBadges(playerId) { models, error ->
                if (error != null) {
                    TipHelper.dismissProgressDialog()
                    TipHelper.showWarnTip(context, "数据请求失败，请重试")
                    return@getUserBadges
                }
                val userBadges = models as ArrayList

                UserInfoHelper.getUserExperience(playerId) { levelInfo, _ ->
                    if (levelInfo == null) {
                        TipHelper.dismissProgressDialog()
                        TipHelper.showWarnTip(context, "数据请求失败，请重试")
                        return@getUserExperience
                    }
                    val userExperience = levelInfo

                    ShinUserDataActivity.redirectTo(requireActivity(), playerId!!, userStats, userBadges, userExperience)
                    // The dialog is dismissed only after the redirect call.
                    TipHelper.dismissProgressDialog()
                }
            }
        }
    }

    private fun updateCurrentData(playerModel: ShinExperienceEntity?, rank: Int) {
        // The rank is passed through unchanged, so an unmatched user is shown with 100.
        mBinding.curItemView.setData(playerModel, rank)
        mBinding.curItemView.visibility =
            if (playerModel == null) View.GONE else View.VISIBLE
    }

    /**
     * Called by listFragment and forwards the row's playerId; an empty id makes showStarCard do
     * nothing.
     */
    override fun onItemClick(position: Int, rankModel: ShinExperienceEntity) {
        if (rankModel == null) { return }

        showStarCard(rankModel.playerId)
    }

}
