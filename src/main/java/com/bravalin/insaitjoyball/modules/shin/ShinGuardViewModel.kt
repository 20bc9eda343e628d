/*
 * Gathers the data for the shin guard screen and publishes each piece through its own LiveData for
 * the UI to observe. The sources are recent training results from the local database, score
 * summaries, user stats and badges, schedules, rank, and unread notices. initData must run before
 * fetchData or afterSyncSuccess, because both use the lateinit helpers it creates. fetchData
 * branches on whether the app has a shin guard: without one it loads example score and stats, and
 * with one it loads the user's own scores, stats and badge progress. Results arrive in network
 * callbacks and are published with postValue, which can be called from any thread.
 */
package com.bravalin.insaitjoyball.modules.shin

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bravalin.insait.httpclient.ErrorCode
import com.bravalin.insait.httpclient.HttpApiClient
import com.bravalin.insait.httpclient.handler.ApiResponseHandler
import com.bravalin.insait.model.football.train.ShinTrainModel
import com.bravalin.insait.model.user.BadgeGroupType
import com.bravalin.insait.model.user.BadgeType
import com.bravalin.insait.model.user.UserStats
import com.bravalin.insait.modules.user.helper.UserDataHelper
import com.bravalin.insait.modules.user.helper.UserInfoHelper
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper
import com.bravalin.insaitjoy.modules.train.helper.SyncTrainResultHelper
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.ext.ShinNetworkPresent
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitjoyball.modules.setting.InsaitPlayerScore
import com.bravalin.insaitjoyball.utils.UserSpUtils
import com.bravalin.insaitlib.ui.base.BaseViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.loopj.android.http.RequestParams

class ShinGuardViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Assigned only in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mShinResultDbHelper: ShinResultDbHelper
    private lateinit var mSyncTrainResultHelper: SyncTrainResultHelper

    /**
     * Both score fields are filled by fetchData or fetchExample, but only the max score is posted;
     * the average is kept for callers to read directly.
     */
    val maxScoreLiveData: MutableLiveData<InsaitPlayerScore> = MutableLiveData()
    var maxPlayerScore: InsaitPlayerScore? = null
    var averagePlayerScore: InsaitPlayerScore? = null

    val listDataLiveData: MutableLiveData<List<ShinTrainModel>> = MutableLiveData()
    val schedulesLiveData: MutableLiveData<ShinPlayerSchedule> = MutableLiveData()
    val notifyLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val badgeLiveData: MutableLiveData<List<TempBadge>> = MutableLiveData()
    val obtainedLiveData: MutableLiveData<Int> = MutableLiveData()
    val userStatLiveData: MutableLiveData<UserStats> = MutableLiveData()
    /**
     * Receives the example's max score, and only on the no-shin-guard path of fetchData.
     */
    val exampleLiveData: MutableLiveData<InsaitPlayerScore> = MutableLiveData()
    val scheduleCountLiveData: MutableLiveData<Int> = MutableLiveData()
    val rankLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * Filled by the second request in fetchExample and never posted to any LiveData.
     */
    var exampleStats: UserStats? = null
    /**
     * This is the id passed to getUserStats. It starts as the current user's userId_2, and
     * fetchExample may overwrite it with the example payload's playerId.
     */
    var playerId = BaseApp.getInstance().userId_2

    /**
     * Sets up the helpers and registers the sync callback. A successful sync posts true to
     * dataUpdated; a failed sync posts nothing.
     */
    fun initData() {
        mShinResultDbHelper = ShinResultDbHelper(BaseApp.getInstance())
        mSyncTrainResultHelper = SyncTrainResultHelper()
        mSyncTrainResultHelper.setSyncTrainResultHelperCallback { success ->
            if (success) {
                dataUpdated.postValue(true)
            }
        }
    }

    /**
     * Posts the parsed schedule on success. A failed request, a missing "data" key, or "data" that
     * is not an object all post null instead, so observers must handle null.
     */
    fun fetchPlayerSchedule() {
        val params = RequestParams()
        params.put("playerId", BaseApp.getInstance().userId_2)
        HttpApiClient.getByAccessToken(
            BaseApp.getInstance(),
            "joy-shinguard/appointSchedule/getRecentPlayerSchedule", params,
            object : ApiResponseHandler() {
                override fun onResponse(
                    success: Boolean,
                    jsonObject: JsonObject?,
                    errCode: ErrorCode?
                ) {
                    super.onResponse(success, jsonObject, errCode)
                    if (success && jsonObject != null && jsonObject.has("data") && jsonObject["data"].isJsonObject) {
                        val dataJsonObject: JsonObject? = jsonObject.getAsJsonObject("data")
                        if (dataJsonObject != null) {
                            val data: ShinPlayerSchedule = Gson().fromJson(
                                dataJsonObject.toString(),
                                object : TypeToken<ShinPlayerSchedule?>() {}.type
                            )
                            schedulesLiveData.postValue(data)
                            // Returning here keeps the null post below limited to the failure
                            // paths.
                            return
                        }
                    }
                    schedulesLiveData.postValue(null)
                }
            })
    }

    /**
     * Order matters here: the sync flag is saved first, then pending results are pushed, then the
     * screen is reloaded. Needs initData to have run.
     */
    fun afterSyncSuccess() {
        UserSpUtils.getInstance().putBoolean("shin_data_sync", true)

        mSyncTrainResultHelper.pushDataSync()

        fetchData()
    }

    /**
     * The callback is passed straight through and may be null.
     */
    fun getPlayerValuation(callback: ((Double, Double, Boolean) -> Unit)? = null) {
        ShinNetworkPresent.getPlayerValuation(
            BaseApp.getInstance(),
            BaseApp.getInstance().userId_2, callback
        )
    }

    /**
     * The local list is posted before the shin guard check, so it appears on both paths.
     */
    fun fetchData() {
        listDataLiveData.postValue(mShinResultDbHelper.queryListModelByCount(10))

        if (!BaseApp.getInstance().hasShinguard()) {
            fetchExample()
            return
        }

        // Each score is parsed on its own. A missing or non-object key sets only that field to
        // null and leaves the other intact.
        UserInfoHelper.getInsaitScore(BaseApp.getInstance().userInfo.userId) { jsonObject, _ ->
            maxPlayerScore = if (jsonObject != null && jsonObject["maxPlayerScore"]?.isJsonObject == true) {
                Gson().fromJson(
                    jsonObject["maxPlayerScore"],
                    object : TypeToken<InsaitPlayerScore?>() {}.type
                )
            } else {
                null
            }
            averagePlayerScore =
                if (jsonObject != null && jsonObject["averagePlayerScore"]?.isJsonObject == true) {
                    Gson().fromJson(
                        jsonObject["averagePlayerScore"],
                        object : TypeToken<InsaitPlayerScore?>() {}.type
                    )
                } else {
                    null
                }
            maxScoreLiveData.postValue(maxPlayerScore)
        }

        /**
         * 获取用户数据统计
         */
        UserDataHelper.getUserStats(playerId) { statsList, errorCode ->
            val userStats = BaseApp.getInstance().userStats
            // Posts BaseApp's userStats rather than the statsList handed to this callback.
            userStatLiveData.postValue(userStats)

            UserInfoHelper.getUserBadges(BaseApp.getInstance().userInfo.userId) {
                val userBadgeList = BaseApp.getInstance().userBadgeList
                // With an empty badge list, neither badgeLiveData nor obtainedLiveData is posted,
                // so observers keep their old values.
                if (userBadgeList.isNotEmpty()) {
                    val obtainedList = mutableListOf<TempBadge>()
                    val unobtainedList = mutableListOf<TempBadge>()

                    // Earned train-time badges get the earned timestamp and full progress.
                    // Unearned ones get count from trainTime and progress of count divided by the
                    // threshold. For example, with 15 trainings and TRAIN_TIME_20 unearned,
                    // progress is 15 / 20 = 0.75.
                    BadgeType.getGroupTypes(BadgeGroupType.TRAIN_TIME).forEach {
                        val badge = TempBadge(badgeType = it)
                        val userBadge = userBadgeList.find { badge -> badge.badgeType == it }
                        if (userBadge != null) {
                            badge.timestamp = userBadge.timestamp
                            badge.process = 1f
                            obtainedList.add(badge)
                        } else {
                            badge.count = userStats?.trainTime ?: 0
                            // Types that map to 0 keep progress at 0 instead of dividing by zero.
                            if (badge.getThreshold() != 0) {
                                badge.process = badge.count / (badge.getThreshold() * 1f)
                            }
                            unobtainedList.add(badge)
                        }
                    }
                    // Only earned distance badges are added; unearned ones are dropped, so the
                    // distance thresholds play no part here.
                    BadgeType.getGroupTypes(BadgeGroupType.TOTAL_DISTANCE).forEach {
                        val badge = TempBadge(badgeType = it)
                        val userBadge = userBadgeList.find { badge -> badge.badgeType == it }
                        if (userBadge != null) {
                            badge.timestamp = userBadge.timestamp
                            badge.process = 1f
                            obtainedList.add(badge)
                        }
                    }
                    val result = mutableListOf<TempBadge>()
                    // Keeps the three newest earned badges, then shows them oldest first. Earned
                    // timestamps 5, 9, 2 and 7 become 9, 7, 5 and are shown as 5, 7, 9. Unearned
                    // badges follow, highest progress first.
                    result.addAll(obtainedList.sortedByDescending { it.timestamp }.take(3)
                        .sortedBy { it.timestamp })
                    result.addAll(unobtainedList.sortedByDescending { it.process })

                    badgeLiveData.postValue(result)
                    // Counts every earned badge, including any beyond the three shown.
                    obtainedLiveData.postValue(obtainedList.size)
                }
            }
        }
    }

    /**
     * Posts the count exactly as returned; errCode is ignored.
     */
    fun fetchGoodsUnread() {
        SaActivityPresenter.getWaitSchedule(
            BaseApp.getInstance(),
            BaseApp.getInstance().userId_2
        ) { count, errCode ->
            scheduleCountLiveData.postValue(count)
        }
    }

    /**
     * The rank is requested for the activity currently held in BaseApp's saActivity.
     */
    fun fetchRank() {
        SaActivityPresenter.getPlayerRank(
            BaseApp.getInstance(),
            BaseApp.getInstance().saActivity.id,
            BaseApp.getInstance().userId_2
        ) { rank, errCode ->
            rankLiveData.postValue(rank)
        }
    }

    /**
     * Uses the same "NEW_SCHEDULE" key that markRead clears.
     */
    fun fetchUnread() {
        SaActivityPresenter.getUnreadNotify(
            BaseApp.getInstance(),
            BaseApp.getInstance().userId_2,
            "NEW_SCHEDULE"
        ) { unread, errCode ->
            notifyLiveData.postValue(unread)
        }
    }

    /**
     * There is no callback, so notifyLiveData keeps its value until fetchUnread runs again.
     */
    fun markRead() {
        SaActivityPresenter.putUnreadNotify(
            BaseApp.getInstance(),
            BaseApp.getInstance().userId_2,
            "NEW_SCHEDULE"
        )
    }

    /**
     * Starts two independent requests, so exampleStats may be set before or after exampleLiveData
     * is posted. The score parsing mirrors the user path in fetchData.
     */
    private fun fetchExample() {
        SaActivityPresenter.fetchExampleScore(BaseApp.getInstance()) { jsonObject, errCode ->
            maxPlayerScore = if (jsonObject != null && jsonObject["maxPlayerScore"]?.isJsonObject == true) {
                Gson().fromJson(
                    jsonObject["maxPlayerScore"],
                    object : TypeToken<InsaitPlayerScore?>() {}.type
                )
            } else {
                null
            }
            averagePlayerScore =
                if (jsonObject != null && jsonObject["averagePlayerScore"]?.isJsonObject == true) {
                    Gson().fromJson(
                        jsonObject["averagePlayerScore"],
                        object : TypeToken<InsaitPlayerScore?>() {}.type
                    )
                } else {
                    null
                }
            // Uses the example's playerId when it is a primitive, and otherwise falls back to the
            // current user's id.
            playerId = if (jsonObject != null && jsonObject["playerId"]?.isJsonPrimitive == true) {
                jsonObject["playerId"].asString
            } else {
                BaseApp.getInstance().userId_2
            }
            exampleLiveData.postValue(maxPlayerScore)
        }

        SaActivityPresenter.fetchExampleStats(BaseApp.getInstance()) { jsonObject, _ ->
            if (jsonObject != null) {
                // A null response leaves the previous exampleStats in place.
                exampleStats =
                    Gson().fromJson(jsonObject, object : TypeToken<UserStats?>() {}.type)
            }
        }
    }

    /**
     * Holds the display state for one badge. fetchData fills in timestamp, count and process after
     * construction; process is 1 for earned badges and count divided by threshold for unearned
     * ones.
     */
    data class TempBadge(
        val badgeType: BadgeType,
        var timestamp: Long = 0L,
        var count: Int = 0,
        var process: Float = 0f
    ) {
        /**
         * Maps each train-time and distance badge type to its target number; any other type
         * returns 0, which fetchData treats as having no progress.
         */
        fun getThreshold(): Int {
            return when (badgeType) {
                BadgeType.TRAIN_TIME_FIRST -> 1
                BadgeType.TRAIN_TIME_10 -> 10
                BadgeType.TRAIN_TIME_20 -> 20
                BadgeType.TRAIN_TIME_50 -> 50
                BadgeType.TRAIN_TIME_100 -> 100
                BadgeType.TRAIN_TIME_200 -> 200
                BadgeType.TRAIN_TIME_300 -> 300
                BadgeType.TRAIN_TIME_400 -> 400
                BadgeType.TRAIN_TIME_500 -> 500
                BadgeType.TRAIN_TIME_600 -> 600
                BadgeType.TRAIN_TIME_700 -> 700
                BadgeType.TRAIN_TIME_800 -> 800
                BadgeType.TRAIN_TIME_900 -> 900
                BadgeType.TRAIN_TIME_1000 -> 1000
                BadgeType.TRAIN_TIME_1200 -> 1200
                BadgeType.TOTAL_DISTANCE_10 -> 10
                BadgeType.TOTAL_DISTANCE_20 -> 20
                BadgeType.TOTAL_DISTANCE_50 -> 50
                BadgeType.TOTAL_DISTANCE_100 -> 100
                BadgeType.TOTAL_DISTANCE_200 -> 200
                BadgeType.TOTAL_DISTANCE_500 -> 500
                BadgeType.TOTAL_DISTANCE_1000 -> 1000
                BadgeType.TOTAL_DISTANCE_1500 -> 1500
                BadgeType.TOTAL_DISTANCE_2000 -> 2000
                BadgeType.TOTAL_DISTANCE_2500 -> 2500
                BadgeType.TOTAL_DISTANCE_3000 -> 3000
                BadgeType.TOTAL_DISTANCE_3500 -> 3500
                BadgeType.TOTAL_DISTANCE_4000 -> 4000
                BadgeType.TOTAL_DISTANCE_4500 -> 4500
                BadgeType.TOTAL_DISTANCE_5000 -> 5000
                else -> 0
            }
        }
    }
}
