/*
 * Drives a home screen by binding the view model's live data to the points counter, the sign-in
 * card, the match list, an unread badge and an ad image, and by opening web pages whose address
 * getWebUrl builds from the entry URL, a page name, the current id and the user id. initView reads
 * the popup ids that were already dismissed from user preferences. Each onResume then fetches
 * activities, the ad and the match data. Activities fill a banner, and an activity may also raise
 * a challenge popup, but only one popup can be open at a time. A dismissed popup's id is stored
 * either permanently or only for the current day, and showPushActivities checks both lists so that
 * popup is not raised again.
 */
package com.bravalin.insaitjoyball.modules.home

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insait.jpush.JPushActivityEntity
import com.bravalin.insait.jpush.JPushEventWebActivity
import com.bravalin.insait.modules.activity.presenter.ActivityListPresenter
import com.bravalin.insait.modules.home.views.ShinImageAdapter
import com.bravalin.insaitjoy.modules.challenges.ChallengePopup
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.BaseWebActivity
import com.bravalin.insaitjoyball.MainActivity
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.FragmentHomeBinding
import com.bravalin.insaitjoyball.ext.mainScope
import com.bravalin.insaitjoyball.modules.home.sa.SAHomeAdModel
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitjoyball.modules.home.sa.SaMatchPlayerModel
import com.bravalin.insaitjoyball.modules.setting.backpack.ShinBackpackActivity
import com.bravalin.insaitjoyball.utils.DefaultSpUtils
import com.bravalin.insaitjoyball.utils.TipHelper
import com.bravalin.insaitjoyball.utils.UserSpUtils
import com.bravalin.insaitjoyball.view.guide.GuideEntity
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.to.aboomy.pager2banner.IndicatorView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFragment : BaseVmFragment<FragmentHomeBinding, HomeViewModel>() {
    /**
     * Holds every fetched activity, including those not shown in the banner.
     */
    private var mChallenges: ArrayList<JPushActivityEntity>? = null
    /**
     * Non-null while a challenge popup is open. showPopup checks it so a second popup never opens
     * over the first.
     */
    private var mPopup: ChallengePopup? = null

    /**
     * Banner contents in adapter order, so a clicked banner position indexes straight into this
     * list.
     */
    private var mDataList: List<JPushActivityEntity>? = null

    /**
     * Blocks the sign-in request while the card already shows today as signed.
     */
    private var mSignedIn = false
    /**
     * Ids dismissed only for the day, stored under dayPopupKey.
     */
    private var dayPopupIds = ArrayList<Int>()
    /**
     * Ids dismissed permanently, stored under CHALLENGE_POPUP_ID.
     */
    private var spPopupIds = ArrayList<Int>()
    private var currentDay: String? = null
    /**
     * Builds the preference key from today's date in yyyyMMdd form and records that date in
     * currentDay, so onResume can notice when the day has changed.
     */
    private var dayPopupKey =
        "DAY_POPUP_ID" + TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd")
            .also { currentDay = it }

    private var mGuessAdapter: HomeSaGuessAdapter? = null

    override fun bindView(): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    override fun initView(rootView: View) {
        mBinding.signView.bgImgView.load(R.drawable.bg_item_sign) {
            transformations(
                RoundedCornersTransformation(SizeUtils.dp2px(12f).toFloat())
            )
        }
        configRecycler(mBinding.recyclerView)
        // Restores both dismissed lists before onResume builds the banner. Otherwise popups that
        // were already dismissed would show again.
        var json = UserSpUtils.getInstance().getString("CHALLENGE_POPUP_ID", "")
        if (json.isNotEmpty()) {
            spPopupIds = Gson().fromJson(json, object : TypeToken<ArrayList<Int>>() {}.type)
        }
        json = UserSpUtils.getInstance().getString(dayPopupKey, "")
        if (json.isNotEmpty()) {
            dayPopupIds = Gson().fromJson(json, object : TypeToken<ArrayList<Int>>() {}.type)
        }
    }

    override fun initEvent() {
        mBinding.integralView.root.clickNoRepeat {
            viewModel.putGoodsRead()
            BaseWebActivity.redirectTo(requireActivity(), getWebUrl("index"), "", true, false)
        }
        mBinding.signView.root.clickNoRepeat {
            // The progress dialog is dismissed in the sign-in callback whatever the outcome. The
            // card state itself comes later through getSignInfoLiveData.
            if (!mSignedIn) {
                TipHelper.showProgressDialog(requireActivity(), true)
                viewModel.onSignIn { _, _ ->
                    TipHelper.dismissProgressDialog()
                }
            }
        }
        mBinding.integralImgV.clickNoRepeat {
            BaseWebActivity.redirectTo(requireActivity(), getWebUrl("task"), "", true, false)
        }

        mBinding.rankingImgV.clickNoRepeat {
            BaseWebActivity.redirectTo(requireActivity(), getWebUrl("rank"), "", true, false)
        }
        mBinding.prizeImgV.clickNoRepeat {
            val activity = requireActivity()
            activity.startActivity(Intent(activity, ShinBackpackActivity::class.java))
        }
        mBinding.moreImgView.clickNoRepeat {
            BaseWebActivity.redirectTo(requireActivity(), getWebUrl("match"), "", true, false)
        }
        viewModel.getPointsLiveData().observe(this) { item ->
            item?.let {
                // The text is set inside mainScope.launch rather than directly in the observer
                // callback.
                mainScope.launch {
                    mBinding.integralView.valueTv.text = it.points.toString()
                }
            }
        }
        // The card counts as signed only when the latest sign-in timestamp falls on today. A null
        // value counts as not signed.
        viewModel.getSignInfoLiveData().observe(this) { signedIn ->
            changeSignType(signedIn?.run { TimeUtils.isToday(this.latestTimestamp) } ?: false)
            SaActivityPresenter.fetchSharePoint(requireActivity(), viewModel.getCurSaId(), null)
        }
        viewModel.getMatchListLiveData().observe(this) {
            showMatchList(it)
        }
        viewModel.unreadLiveData.observe(this) {
            // Any count above zero shows the badge. Zero or a negative count hides it.
            mBinding.unreadView.visibility = if (it > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        viewModel.homeAdLiveData.observe(this) {
            showHomeAdView(it)
        }
    }

    fun showSaDetail() {
        BaseWebActivity.redirectTo(requireActivity(), getWebUrl("index"), "", true, false)
    }

    fun showPlayerRanking() {
        // Adds a tab query to the ranking page so it opens on the season player tab.
        val url = getWebUrl("rank") + "&tab=SEASON_PLAYER"
        BaseWebActivity.redirectTo(requireActivity(), url, "", true, false)
    }

    /**
     * Returns null when the entry URL is null or empty, and that null is passed on to redirectTo.
     * As an example, entry E, page rank, id 7 and player p give E/rank?id=7&playerId=p.
     */
    private fun getWebUrl(pageName: String): String? {
        val entryUrl = viewModel.getEntryUrl()
        if (entryUrl.isNullOrEmpty()) {
            return null
        }
        val playerId = BaseApp.getInstance().userInfo.userId
        val id = viewModel.getCurSaId()
        return String.format("%s/%s?id=%d&playerId=%s", entryUrl, pageName, id, playerId)
    }

    override fun loadData() {
        viewModel.initData(requireActivity())
    }


    /**
     * When the fragment resumes on a new calendar day, it switches to that day's key and reloads
     * the daily dismissed ids. The fetches run on every resume.
     */
    override fun onResume() {
        super.onResume()
        val today = TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMdd")
        if (today != currentDay) {
            currentDay = today
            dayPopupKey = "DAY_POPUP_ID" + today
            val json = UserSpUtils.getInstance().getString(dayPopupKey, "")
            if (json.isNotEmpty()) {
                dayPopupIds = Gson().fromJson(json, object : TypeToken<ArrayList<Int>>() {}.type)
            }
        }
        showPushActivities()
        viewModel.fetchHomeAd()
        viewModel.fetchSaData()
    }

    /**
     * A null or empty result leaves the banner and popups as they were. Only items whose
     * isShowInFront is exactly true reach the banner, so a null flag counts as false.
     */
    private fun showPushActivities() {
        ActivityListPresenter.fetchActivityList(mContext) { items, isSuccess ->
            if (!items.isNullOrEmpty()) {
                mChallenges = ArrayList(items)
                val list = ArrayList<JPushActivityEntity>()
                for (item in items) {
                    if (item.isShowInFront == true) {
                        list.add(item)
                    }
                }
                // The banner and popup work is done inside mainScope.launch rather than directly
                // in the fetch callback.
                mainScope.launch {
                    showPushActivities(list)
                }
            }
        }
    }

    /**
     * Replaces the banner contents. Each item is added to the adapter in the order of data, so
     * click positions match mDataList.
     */
    internal fun showPushActivities(data: List<JPushActivityEntity>) {
        mDataList = data
        mBinding.stubActivity.banner
            .setAutoPlay(true)
            .setIndicator(
                IndicatorView(mContext)
                    .setIndicatorRatio(1.0f)
                    .setIndicatorRadius(2f)
                    .setIndicatorSelectedRatio(3.0f)
                    .setIndicatorSelectedRadius(2f)
                    .setIndicatorStyle(4)
                    .setIndicatorColor(Color.GRAY)
                    .setIndicatorSelectorColor(Color.WHITE)
            )
            .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            .setPagerScrollDuration(800)
            .setPageMargin(0, 0)
            .setOuterPageChangeListener(object : ViewPager2.OnPageChangeCallback() {})
        val adapter = ShinImageAdapter(mContext)
        adapter.setOnItemClickListener { _, _, position ->
            val entity = mDataList!![position]
            JPushEventWebActivity.redirectTo(requireActivity(), entity)
        }
        // A popup is considered for each item not dismissed permanently or today. Because of the
        // mPopup guard, only the first eligible item that has a popup image actually opens one.
        for (d in data) {
            if (!dayPopupIds.contains(d.id) && !spPopupIds.contains(d.id)) {
                showPopup(d)
            }
            adapter.addData(d.bannerUrl)
        }
        mBinding.stubActivity.banner.setAdapter(adapter)
        mBinding.stubActivity.banner.setCurrentItem(0)
    }

    /**
     * Opens nothing when a popup is already open, when the activity has no popup image, or when
     * the app reports that another alert is showing.
     */
    private fun showPopup(activity: JPushActivityEntity) {
        if (mPopup == null && !TextUtils.isEmpty(activity.bannerPopup)
            && !BaseApp.getInstance().isAlertShowing
        ) {
            mPopup = ChallengePopup(mContext).also {
                it.setupImageUrl(activity.bannerPopup)
                it.setClickListener(object : ChallengePopup.ChallengePopupListener {
                    override fun onClickCancel(isIgnore: Boolean) {
                        // Clearing mPopup before the dismissed id is recorded lets a later banner
                        // refresh open the next eligible popup.
                        mPopup = null
                        ignoreChallengePopup(activity, isIgnore)
                    }

                    override fun onClickConfirm(isIgnore: Boolean) {
                        JPushEventWebActivity.redirectTo(requireActivity(), activity)
                        mPopup = null
                        ignoreChallengePopup(activity, isIgnore)
                    }
                })
            }.also { it.show() }
        }
    }

    /**
     * isIgnore true stores the id permanently. Otherwise it is stored only under today's key, so
     * the popup can return on another day.
     */
    private fun ignoreChallengePopup(activity: JPushActivityEntity, isIgnore: Boolean) {
        if (isIgnore) {
            spPopupIds.add(activity.id)
            UserSpUtils.getInstance().putString("CHALLENGE_POPUP_ID", Gson().toJson(spPopupIds))
        } else {
            dayPopupIds.add(activity.id)
            UserSpUtils.getInstance().putString(dayPopupKey, Gson().toJson(dayPopupIds))
        }
    }


    /**
     * Updates mSignedIn and the card's visibility inside mainScope.launch. The sign text and the
     * signed icon swap places, and INVISIBLE keeps the card's layout size unchanged.
     */
    private fun changeSignType(signedIn: Boolean) {
        mainScope.launch {
            mSignedIn = signedIn
            if (signedIn) {
                mBinding.signView.signTv.visibility = View.INVISIBLE
                mBinding.signView.signedImgV.visibility = View.VISIBLE
            } else {
                mBinding.signView.signTv.visibility = View.VISIBLE
                mBinding.signView.signedImgV.visibility = View.INVISIBLE
            }
        }
    }

    private fun showMatchList(data: List<SaMatchPlayerModel>) {
        // The flag is written before the delayed guide runs, so the guide is scheduled only the
        // first time this runs. After a one second delay it is shown on the main scope.
        if (!DefaultSpUtils.getInstance().getBoolean("GuideShown", false)) {
            DefaultSpUtils.getInstance().putBoolean("GuideShown", true)
            GlobalScope.launch {
                delay(1000)
                mainScope.launch {
                    showHomeGuide()
                }
            }
        }
        if (data.isNotEmpty()) {
            mGuessAdapter?.updateData(data, 8)
            mBinding.recyclerView.visibility = View.VISIBLE
            // The list height is fixed to at most eight rows of 154dp. Three matches give 462dp,
            // and twelve matches are capped at 1232dp.
            val showCount = 8.coerceAtMost(data.size)
            val params = mBinding.recyclerView.layoutParams
            params.height = SizeUtils.dp2px(154f) * showCount
            mBinding.recyclerView.layoutParams = params
            mBinding.emptyView.visibility = View.INVISIBLE
        } else {
            mBinding.recyclerView.visibility = View.GONE
            mBinding.emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Clicking a match opens the match page, with the match id added to the page path.
     */
    private fun configRecycler(recyclerView: RecyclerView) {
        recyclerView.layoutManager = object : LinearLayoutManager(context) {
            // The list height is fixed to its items, so it never scrolls itself
            override fun canScrollVertically(): Boolean = false
        }
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        mGuessAdapter = HomeSaGuessAdapter(requireActivity()) {
            BaseWebActivity.redirectTo(
                requireActivity(),
                getWebUrl("match/${it.id}"),
                "",
                true,
                false
            )
        }
        recyclerView.adapter = mGuessAdapter
    }

    /**
     * The host activity must be a MainActivity, because the cast throws otherwise. The guides are
     * added in order, then shown together.
     */
    internal fun showHomeGuide() {
        (requireActivity() as MainActivity).also {
            it.addGuide(
                mBinding.integralView.root,
                "查看赛季奖品和进度"
            )
            it.addGuide(mBinding.integralImgV, "解锁更多积分获取方式")
            val headerTarget = it.getGuideEntity(
                mBinding.recyclerHeaderView,
                "预测赛事得积分、赢大奖"
            )
            // Extends the header's highlight frame 150dp downward so it also covers the area below
            // the header, and keeps the header's title.
            val frame = headerTarget.frame
            frame.bottom += SizeUtils.dp2px(150f)
            val newTarget = GuideEntity(frame, headerTarget.title, false, true, false)
            it.addGuide(newTarget)
            it.addTabGuide()
            it.addUserGuide()
            it.showGuide()
        }
    }

    private fun showHomeAdView(data: SAHomeAdModel?) {
        // The ad view is hidden when there is no data, when the ad is disabled, or when the
        // thumbnail URL is empty.
        if (data == null || data.disabled || data.thumbnailUrl.isEmpty()) {
            mBinding.homeAdView.visibility = View.GONE
            return
        }
        // Builds a loader that can decode animated images, using ImageDecoderDecoder on Android P
        // and newer and GifDecoder below that. It is rebuilt on every ad update.
        val imgLoader = ImageLoader.Builder(requireActivity())
            .componentRegistry {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder(requireActivity()))
                } else {
                    add(GifDecoder())
                }
            }
            .build()
        // Replaces Coil's app-wide default loader, which affects every later load call and not
        // only this view.
        Coil.setImageLoader(imgLoader)
        mBinding.homeAdView.visibility = View.VISIBLE
        mBinding.homeAdView.load(data.thumbnailUrl)
        mBinding.homeAdView.clickNoRepeat {
            BaseWebActivity.redirectTo(requireActivity(), data.entryUrl, "", true, false)
        }
    }
}
