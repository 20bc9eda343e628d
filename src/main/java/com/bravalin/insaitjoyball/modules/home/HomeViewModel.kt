/*
 * Loads the current season activity and its per-user data for the home screen, exposing results
 * through LiveData. initData must run first, because every presenter call uses the stored
 * Activity. fetchSaData gets the current activity and caches it both here and in BaseApp, then
 * joins it when the saved id differs. After that it starts the sign-in info, match, points and
 * unread-goods requests without waiting on each other, and each response is posted to its own
 * LiveData. The match list is also kept locally so getMatch can index it.
 */
package com.bravalin.insaitjoyball.modules.home

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.modules.home.sa.SAHomeAdModel
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityModel
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitjoyball.modules.home.sa.SaMatchPlayerModel
import com.bravalin.insaitjoyball.modules.home.sa.SaPointsModel
import com.bravalin.insaitjoyball.modules.home.sa.SaSignInfoModel
import com.bravalin.insaitjoyball.utils.UserSpUtils
import com.bravalin.insaitlib.ui.base.BaseViewModel

class HomeViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Reading this before initData throws UninitializedPropertyAccessException, so initData must
     * come before any fetch, putGoodsRead or onSignIn that reaches the presenter.
     */
    private lateinit var mActivity: Activity
    private var saModel: SaActivityModel? = null

    private val pointsLiveData = MutableLiveData<SaPointsModel>()
    private val matchListLiveData = MutableLiveData<List<SaMatchPlayerModel>>()
    private val matchList = arrayListOf<SaMatchPlayerModel>()
    private val signInfoLiveData = MutableLiveData<SaSignInfoModel>()
    val unreadLiveData = MutableLiveData<Int>()
    val homeAdLiveData = MutableLiveData<SAHomeAdModel?>()

    init {
        // Starts from the activity BaseApp already holds, so getEntryUrl and getCurSaId can answer
        // before any fetch returns.
        saModel = BaseApp.getInstance().saActivity
    }

    fun initData(activity: Activity) {
        mActivity = activity
    }

    fun fetchSaData() {
        fetchCurrentSa()
    }


    fun fetchHomeAd() {
        // The ad is posted even when null, which the nullable LiveData type allows.
        SaActivityPresenter.fetchHomeAd(mActivity) { ad, err ->
            homeAdLiveData.postValue(ad)
        }
    }

    fun getEntryUrl(): String? {
        return saModel?.entryUrl
    }

    fun getCurSaId(): Int {
        // 0 means no activity is known yet.
        return saModel?.id ?: 0
    }

    // 公告
    private fun fetchAnnouncements() {

    }

    /**
     * Guards the single retry in fetchCurrentSa. It is never reset, so at most one retry happens
     * in this ViewModel's lifetime.
     */
    private var fetchSaCount = 0

    // 新的赛季
    private fun fetchCurrentSa() {
        SaActivityPresenter.fetchCurrentActivity(mActivity) { activityModel, err ->
            if (activityModel != null) {
                saModel = activityModel
                BaseApp.getInstance().setSaActivity(activityModel)
                // The saved id records which activity the user has joined, so the join is sent
                // only for a different activity. A failed join keeps the old id, and the join is
                // tried again on the next fetch.
                if (UserSpUtils.getInstance().getInt("SaActivityId", 0) != activityModel.id) {
                    SaActivityPresenter.joinActivity(
                        mActivity,
                        activityModel.id,
                        BaseApp.getInstance().userId_2,
                    ) { isSuccess, err ->
                        if (isSuccess) {
                            UserSpUtils.getInstance().putInt("SaActivityId", activityModel.id)
                        }
                    }
                }
                // Runs without waiting for the join result, so these follow-up requests can go out
                // before joining finishes.
                fetchSaMoreData()
            } else {
                // Retry once when no activity is returned
                if (fetchSaCount == 0) {
                    fetchCurrentSa()
                    fetchSaCount++
                }
            }
        }
    }

    // 根据SA拉取更多数据
    private fun fetchSaMoreData() {
        // 签到信息
        fetchSaSignInfo()
        fetchMatchList()
        fetchSaPoints()
        fetchGoodsUnread()
    }

    // 未读奖品
    private fun fetchGoodsUnread() {
        SaActivityPresenter.getPlayerGoodsUnread(mActivity, BaseApp.getInstance().userId_2) { unread, err ->
            unreadLiveData.postValue(unread)
        }
    }

    fun getPointsLiveData(): MutableLiveData<SaPointsModel> {
        return pointsLiveData
    }

    /**
     * saModel is non-null here because fetchSaMoreData runs only after it has been set.
     */
    private fun fetchSaPoints() {
        SaActivityPresenter.fetchPoints(
            mActivity,
            saModel!!.id,
            BaseApp.getInstance().userId_2,
        ) { saPoints, err ->
            pointsLiveData.postValue(saPoints)
        }
    }

    fun getMatchListLiveData(): MutableLiveData<List<SaMatchPlayerModel>> {
        return matchListLiveData
    }

    // 赛程
    private fun fetchMatchList() {
        if (saModel != null) {
            SaActivityPresenter.fetchPlayerMatches(
                mActivity,
                BaseApp.getInstance().userId_2,
                saModel!!.id
            ) { matchList, err ->
                this.matchList.clear()
                this.matchList.addAll(matchList)
                matchListLiveData.postValue(matchList)
            }
        }
    }

    fun putGoodsRead() {
        if (saModel != null) {
            SaActivityPresenter.putPlayerGoodsRead(
                mActivity, BaseApp.getInstance().userId_2
            )
        }
    }

    fun getMatch(index: Int): SaMatchPlayerModel? {
        // Any index at or past the end returns null.
        if (index < matchList.size) {
            return matchList[index]
        } else {
            return null
        }
    }

    // 签到信息
    fun getSignInfoLiveData(): MutableLiveData<SaSignInfoModel> {
        return signInfoLiveData
    }

    private fun fetchSaSignInfo() {
        if (saModel != null) {
            SaActivityPresenter.fetchSignInfo(
                mActivity,
                saModel!!.id,
                BaseApp.getInstance().userId_2
            ) { signInfo, err ->
                signInfoLiveData.postValue(signInfo)
            }
        }
    }

    /**
     * The callback's first flag says whether a sign-in request was sent, and the second carries
     * the server result. After a response, all data is reloaded so points and sign info reflect
     * the sign-in.
     */
    fun onSignIn(callback: (Boolean, Boolean) -> Unit) {
        if (saModel != null) {
            SaActivityPresenter.signIn(mActivity, saModel!!.id) { result, err ->
                Log.e("TAG", "onSignIn: $result")
                fetchSaData()
                callback(true, result!!)
            }
        } else {
            callback(false, false)
        }
    }

    fun uploadBgImage(context: Context, path: String, callback: (String) -> Unit) {
        // 上传到七牛
        SaActivityPresenter.saveAvatarToQiniu(context, path) { imgUrl, err ->
            callback(imgUrl)
        }
    }
}
