/*
 * Builds a FlutterPersonHomeModel for one user by chaining asynchronous requests and reports it
 * through one callback with a success flag. fetchPersonModel first checks whether the user has a
 * shinguard. It then fills stats and scores either from the user's own data or from the example
 * data served by SaActivityPresenter. Both branches go through fetchPersonInfo, which adds profile
 * and data-info fields. For users other than userId_2, fetchPersonInfo also starts four more
 * requests that are not awaited. Every step writes into the single personModel field, so each
 * callback receives the same instance.
 */
package com.bravalin.insaitjoyball.modules.flutter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insait.model.user.UserStats
import com.bravalin.insait.modules.user.helper.UserInfoHelper
import com.bravalin.insaitjoy.common.ShinConstant
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.ext.ShinNetworkPresent
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitjoyball.modules.setting.InsaitPlayerScore
import com.bravalin.insaitjoyball.utils.TipHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.thoughtworks.xstream.core.util.Base64Encoder
import java.io.ByteArrayOutputStream

/**
 * context is used for the warning tip, every ShinNetworkPresent call and decoding the level
 * drawables.
 */
class FlutterPersonHomeHelper(val context: Context) {

    /**
     * Created once and never replaced. Results from later requests, including ones still pending,
     * land in this same object.
     */
    private var personModel = FlutterPersonHomeModel()

    /**
     * The Boolean is true only when the chosen branch gets through its required steps. If the
     * shinguard check returns an error, the callback gets false and the model as it currently
     * stands.
     */
    fun fetchPersonModel(userId: String, callback: (FlutterPersonHomeModel, Boolean) -> Unit) {
        UserInfoHelper.hasShinguard(userId) { hasShinguard, error ->
            if (error == null) {
                personModel.hasShinguard = hasShinguard!!
                // The shinguard flag picks the data source for stats and scores. Profile info is
                // fetched for the real userId in both branches.
                if (hasShinguard) {
                    // 有裤子
                    fetchUserStats(userId) {
                        callback(personModel, it)
                    }
                } else {
                    // 没有裤子
                    fetchExampleStats(userId) {
                        callback(personModel, it)
                    }
                }
            } else {
                // 网络
                callback(personModel, false)
            }
        }
    }

    private fun fetchUserStats(userId: String, callback: (Boolean) -> Unit) {
        // The second callback argument is ignored. A null model counts as failure: a warning tip
        // is shown first, then false is reported.
        UserInfoHelper.getUserStats(userId) { model, _ ->
            if (model == null) {
                TipHelper.showWarnTip(context, "数据请求失败，请重试")
                callback(false)
                return@getUserStats
            }
            // Stats are applied before person info is requested, so they stay in the model even if
            // a later step reports false.
            personModel.setupWith(model)

            fetchPersonInfo(userId) {
                if (!it) {
                    callback(false)
                    return@fetchPersonInfo
                }

                // 获取这人数据
                UserInfoHelper.getInsaitScore(userId) { scores, _ ->
                    var maxScore: InsaitPlayerScore? = null
                    // The order is stats, then person info, then scores. Each step starts only
                    // inside the previous step's callback.
                    var averageScore: InsaitPlayerScore? = null

                    // A score is parsed only when its field is a JSON object. A missing field, a
                    // JSON null or a primitive leaves that score unset, and the callback still
                    // reports true.
                    if (scores != null) {
                        if (scores["maxPlayerScore"]?.isJsonObject == true) {
                            maxScore = Gson().fromJson(
                                scores["maxPlayerScore"],
                                object : TypeToken<InsaitPlayerScore>() {}.type
                            )
                        }
                    }

                    // Worked example: a sumScore of 87.5 rounds to 88, and getScoreLevel(88) gives
                    // the drawable id that is encoded as the level image. The maximum score fills
                    // both maxPlayerScore and starCardScores.
                    if (maxScore != null) {
                        val base64 = drawableToBase64(
                            context,
                            ShinConstant.getScoreLevel(Math.round(maxScore.sumScore).toInt()),
                        )
                        personModel.maxPlayerScore.setupWith(maxScore, base64)
                        personModel.starCardScores.setupWith(maxScore, base64)
                    }

                    if (scores != null) {
                        if (scores["averagePlayerScore"]?.isJsonObject == true) {
                            averageScore = Gson().fromJson(
                                scores["averagePlayerScore"],
                                object : TypeToken<InsaitPlayerScore>() {}.type
                            )
                        }
                    }

                    // The average score is handled the same way, but it fills only
                    // averagePlayerScore.
                    if (averageScore != null) {
                        val base64 = drawableToBase64(
                            context,
                            ShinConstant.getScoreLevel(Math.round(averageScore.sumScore).toInt()),
                        )
                        personModel.averagePlayerScore.setupWith(averageScore, base64)
                    }

                    // Reached whether or not either score was parsed, so a null scores result
                    // still counts as success.
                    callback(true)
                }
            }
        }
    }

    /**
     * Used when the user has no shinguard. The model gets example stats and example max and
     * average scores, while profile info and the star card still come from the user's own userId.
     */
    private fun fetchExampleStats(userId: String, callback: (Boolean) -> Unit) {
        SaActivityPresenter.fetchExampleStats(BaseApp.getInstance()) {
            exampleStats, _ ->
            if (exampleStats == null) {
                callback(false)
                return@fetchExampleStats
            }
            // The example stats are parsed with Gson into UserStats before being applied, the same
            // way the real-user branch applies its model.
            val model: UserStats = Gson().fromJson(
                exampleStats,
                object : TypeToken<UserStats>() {}.type
            )
            personModel.setupWith(model)
            fetchPersonInfo(userId) {
                if (!it) {
                    callback(false)
                    return@fetchPersonInfo
                }
                // 获取这人数据
                UserInfoHelper.getInsaitScore(userId) { scores, _ ->
                    var maxScore: InsaitPlayerScore? = null

                    if (scores != null) {
                        if (scores["maxPlayerScore"]?.isJsonObject == true) {
                            maxScore = Gson().fromJson(
                                scores["maxPlayerScore"],
                                object : TypeToken<InsaitPlayerScore>() {}.type
                            )
                        }
                    }

                    // In this branch, the user's own maximum score fills only starCardScores.
                    // maxPlayerScore and averagePlayerScore are taken from the example scores
                    // below.
                    if (maxScore != null) {
                        val base64 = drawableToBase64(
                            context,
                            ShinConstant.getScoreLevel(Math.round(maxScore.sumScore).toInt()),
                        )
                        personModel.starCardScores.setupWith(maxScore, base64)
                    }

                    // Requested whether or not the user's own score request returned anything.
                    SaActivityPresenter.fetchExampleScore(BaseApp.getInstance()) {
                            exampleScores, _ ->
                        var exampleMaxScore: InsaitPlayerScore? = null
                        var exampleAverageScore: InsaitPlayerScore? = null

                        if (exampleScores != null) {
                            if (exampleScores["maxPlayerScore"]?.isJsonObject == true) {
                                exampleMaxScore = Gson().fromJson(
                                    exampleScores["maxPlayerScore"],
                                    object : TypeToken<InsaitPlayerScore>() {}.type
                                )
                            }
                        }

                        // Same rounding as above: an example sumScore of 72.4 rounds to 72, and
                        // that level's drawable is encoded.
                        if (exampleMaxScore != null) {
                            val base64 = drawableToBase64(
                                context,
                                ShinConstant.getScoreLevel(Math.round(exampleMaxScore.sumScore).toInt()),
                            )
                            personModel.maxPlayerScore.setupWith(exampleMaxScore, base64)
                        }

                        if (exampleScores != null) {
                            if (exampleScores["averagePlayerScore"]?.isJsonObject == true) {
                                exampleAverageScore = Gson().fromJson(
                                    exampleScores["averagePlayerScore"],
                                    object : TypeToken<InsaitPlayerScore>() {}.type
                                )
                            }
                        }

                        if (exampleAverageScore != null) {
                            val base64 = drawableToBase64(
                                context,
                                ShinConstant.getScoreLevel(Math.round(exampleAverageScore.sumScore).toInt()),
                            )
                            personModel.averagePlayerScore.setupWith(
                                exampleAverageScore,
                                base64,
                            )
                        }
                        // As in fetchUserStats, true is reported even when no example score could
                        // be parsed.
                        callback(true)
                    }
                }
            }
        }
    }


    /**
     * Decodes a drawable resource to a Bitmap, compresses it as PNG, and Base64-encodes the bytes
     * for the score models. PNG is lossless, so the quality value 100 has no effect.
     */
    private fun drawableToBase64(
        context: Context,
        drawableId: Int,
    ): String {
        val bitmap: Bitmap = BitmapFactory.decodeResource(context.resources, drawableId)
        val baos = ByteArrayOutputStream()
        bitmap.compress(
            Bitmap.CompressFormat.PNG, 100, baos
        ) // 压缩Bitmap到ByteArrayOutputStream
        val imageBytes: ByteArray = baos.toByteArray() // 获取压缩后的字节数组
        var encodedImage: String =
            Base64Encoder().encode(imageBytes) // 将字节数组转换为Base64编码的字符串
        // 去掉换行符
        encodedImage = encodedImage.replace("\n", "").replace("\r", "")
        return encodedImage
    }

    /**
     * Fills profile fields, then fan, follow, popularity and valuation counts, then the popularity
     * for the current saActivity. It reports true only after that last request answers. A null
     * userInfo or dataInfo reports false and skips the remaining steps.
     */
    private fun fetchPersonInfo(userId: String, callback: (Boolean) -> Unit) {
        ShinNetworkPresent.getPlayerInfo(context, userId) { userInfo, _ ->
            // 个人信息
            if (userInfo != null) {
                // The fetched UserInfo is also stored through parseAndSave only when the viewed
                // user equals BaseApp's userId_2.
                if (BaseApp.getInstance().userId_2 == userId) {
                    UserInfo.parseAndSave(userInfo)
                }
                personModel.setupWith(userInfo)
                ShinNetworkPresent.getPlayerDataInfo(context, userId) { dataInfo, _ ->
                    if (dataInfo != null) {
                        personModel.fansNum = dataInfo.fansNum
                        personModel.followNum = dataInfo.followNum
                        personModel.totalPopularity = dataInfo.totalPopularity
                        personModel.valuation = dataInfo.valuation
                        // For any other user, the privacy setting, the following relation and two
                        // popularity ranks are requested without waiting. Their results are
                        // written to personModel whenever they arrive, which may be after the
                        // callback has run.
                        if (BaseApp.getInstance().userId_2 != userId) {
                            fetchPrivacySetting(userId)
                            fetchFollowingRelation(userId)
                            fetchPrePopularityRank(userId)
                            fetchPopularityRank(userId)
                        }
                        // The callback waits only for this request, not for the four started
                        // above.
                        ShinNetworkPresent.getSaPlayerPopularity(
                            context,
                            userId,
                            BaseApp.getInstance().saActivity.id,
                        ) { popularity, _ ->
                            personModel.saPopularity = popularity!!
                            callback(true)
                        }
                    } else {
                        callback(false)
                    }
                }
            } else {
                callback(false)
            }
        }
    }

    /**
     * showTrainData is updated only when isSuccess is true, so a failed request leaves the earlier
     * value. The first callback argument is ignored.
     */
    private fun fetchPrivacySetting(userId: String) {
        ShinNetworkPresent.fetchPrivacySettings(context, userId) { _, showTrainData, isSuccess ->
            if (isSuccess) {
                personModel.showTrainData = showTrainData
            }
        }
    }


    /**
     * Passes userId_2 first and the viewed userId second, and stores the returned relation without
     * any success check.
     */
    private fun fetchFollowingRelation(userId: String) {
        ShinNetworkPresent.getFollowingRelation(
            context,
            BaseApp.getInstance().userId_2,
            userId,
        ) { relation, _ ->
            personModel.followingRelation = relation
        }
    }

    /**
     * Keyed by the current saActivity id and the viewed user. The result is assigned to
     * prePopularityRankModel as it arrives.
     */
    private fun fetchPrePopularityRank(userId: String) {
        ShinNetworkPresent.fetchPrePopularityRank(
            context,
            BaseApp.getInstance().saActivity.id,
            userId,
        ) {
            personModel.prePopularityRankModel = it
        }
    }

    /**
     * Same keys as fetchPrePopularityRank, but the result fills popularityRankModel.
     */
    private fun fetchPopularityRank(userId: String) {
        ShinNetworkPresent.fetchPopularityRank(
            context,
            BaseApp.getInstance().saActivity.id,
            userId,
        ) {
            personModel.popularityRankModel = it
        }
    }

}
