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
 * Holds one FlutterPersonHomeModel that every fetch fills in place. Repeated fetchPersonModel
 * calls reuse it, so fields from an earlier user stay until overwritten.
 */
class FlutterPersonHomeHelper(val activity: Context) {

    private var personModel = FlutterPersonHomeModel()

    /**
     * The callback always gets personModel, even on failure (false). A failed shinguard lookup
     * returns the model with only prior values set.
     */
    fun fetchPersonModel(userId: String, callback: (FlutterPersonHomeModel, Boolean) -> Unit) {
        UserInfoHelper.hasShinguard(userId) { ret, error ->
            if (error == null) {
                // hasShinguard picks the branch: true loads this user's own stats and scores,
                // false loads example stats.
                personModel.hasShinguard = ret!!
                if (ret) {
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

    /**
     * Order is stats, then person info, then scores. A null stats model shows a retry tip and
     * stops before any person info is fetched.
     */
    private fun fetchUserStats(userId: String, callback: (Boolean) -> Unit) {
        UserInfoHelper.getUserStats(userId) { model, _ ->
            if (model == null) {
                TipHelper.showWarnTip(activity, "数据请求失败，请重试")
                callback(false)
                return@getUserStats
            }
            personModel.setupWith(model)

            fetchPersonInfo(userId) {
                if (!it) {
                    callback(false)
                    return@fetchPersonInfo
                }

                // 获取这人数据
                UserInfoHelper.getInsaitScore(userId) { value, _ ->
                    var sm: InsaitPlayerScore? = null
                    var am: InsaitPlayerScore? = null

                    // A score is parsed only when its field is a JSON object. A missing field, a
                    // JSON null or a primitive leaves that score unset, and the callback still
                    // reports true.
                    if (value != null) {
                        if (value["maxPlayerScore"]?.isJsonObject == true) {
                            sm = Gson().fromJson(
                                value["maxPlayerScore"],
                                object : TypeToken<InsaitPlayerScore>() {}.type
                            )
                        }
                    }

                    if (sm != null) {
                        // The level image comes from the rounded total. For example, sumScore 72.5
                        // rounds to 73, and that value is passed to getScoreLevel.
                        val base64 = drawableToBase64(
                            activity,
                            ShinConstant.getScoreLevel(Math.round(sm!!.sumScore).toInt()),
                        )
                        // maxPlayerScore and starCardScores share the same parsed score and image
                        // here.
                        personModel.maxPlayerScore.setupWith(sm!!, base64)
                        personModel.starCardScores.setupWith(sm!!, base64)
                    }

                    if (value != null) {
                        if (value["averagePlayerScore"]?.isJsonObject == true) {
                            am = Gson().fromJson(
                                value["averagePlayerScore"],
                                object : TypeToken<InsaitPlayerScore>() {}.type
                            )
                        }
                    }

                    if (am != null) {
                        val base64 = drawableToBase64(
                            activity,
                            ShinConstant.getScoreLevel(Math.round(am!!.sumScore).toInt()),
                        )
                        personModel.averagePlayerScore.setupWith(am!!, base64)
                    }

                    callback(true)
                }
            }
        }
    }

    /**
     * Used when the user has no shinguard. Headline stats and the max and average scores come from
     * example data, while the star card still uses this user's own best score. Unlike
     * fetchUserStats, a failure here shows no tip.
     */
    private fun fetchExampleStats(userId: String, callback: (Boolean) -> Unit) {
        SaActivityPresenter.fetchExampleStats(BaseApp.getInstance()) {
            exampleStats, _ ->
            if (exampleStats == null) {
                callback(false)
                return@fetchExampleStats
            }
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
                UserInfoHelper.getInsaitScore(userId) { value, _ ->
                    var sm: InsaitPlayerScore? = null

                    if (value != null) {
                        if (value["maxPlayerScore"]?.isJsonObject == true) {
                            sm = Gson().fromJson(
                                value["maxPlayerScore"],
                                object : TypeToken<InsaitPlayerScore>() {}.type
                            )
                        }
                    }

                    if (sm != null) {
                        val base64 = drawableToBase64(
                            activity,
                            ShinConstant.getScoreLevel(Math.round(sm!!.sumScore).toInt()),
                        )
                        // Only the star card takes the user's own max score on this path.
                        // maxPlayerScore is filled from the example score below.
                        personModel.starCardScores.setupWith(sm!!, base64)
                    }

                    // Runs after the user's score response, so the example max and average
                    // override nothing set above except these two fields.
                    SaActivityPresenter.fetchExampleScore(BaseApp.getInstance()) {
                            value1, _ ->
                        var sm1: InsaitPlayerScore? = null
                        var am1: InsaitPlayerScore? = null

                        if (value1 != null) {
                            if (value1["maxPlayerScore"]?.isJsonObject == true) {
                                sm1 = Gson().fromJson(
                                    value1["maxPlayerScore"],
                                    object : TypeToken<InsaitPlayerScore>() {}.type
                                )
                            }
                        }

                        if (sm1 != null) {
                            val base64 = drawableToBase64(
                                activity,
                                ShinConstant.getScoreLevel(Math.round(sm1!!.sumScore).toInt()),
                            )
                            personModel.maxPlayerScore.setupWith(sm1!!, base64)
                        }

                        if (value1 != null) {
                            if (value1["averagePlayerScore"]?.isJsonObject == true) {
                                am1 = Gson().fromJson(
                                    value1["averagePlayerScore"],
                                    object : TypeToken<InsaitPlayerScore>() {}.type
                                )
                            }
                        }

                        if (am1 != null) {
                            val base64 = drawableToBase64(
                                activity,
                                ShinConstant.getScoreLevel(Math.round(am1!!.sumScore).toInt()),
                            )
                            personModel.averagePlayerScore.setupWith(
                                am1!!,
                                base64,
                            )
                        }
                        callback(true)
                    }
                }
            }
        }
    }


    /**
     * Returns the drawable as PNG bytes in Base64 on a single line, ready to embed as a string.
     */
    private fun drawableToBase64(
        context: Context,
        drawableId: Int,
    ): String {
        val bitmap: Bitmap = BitmapFactory.decodeResource(context.resources, drawableId)
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(
            Bitmap.CompressFormat.PNG, 100, baos
        ) // 压缩Bitmap到ByteArrayOutputStream
        val imageBytes: ByteArray = baos.toByteArray() // 获取压缩后的字节数组
        // Line breaks are removed next so the string stays on one line.
        var encodedImage: String =
            Base64Encoder().encode(imageBytes) // 将字节数组转换为Base64编码的字符串
        // 去掉换行符
        encodedImage = encodedImage.replace("\n", "").replace("\r", "")
        return encodedImage
    }

    /**
     * Order is profile, then counts, then SA popularity. callback(true) fires only after
     * popularity returns.
     */
    private fun fetchPersonInfo(userId: String, callback: (Boolean) -> Unit) {
        ShinNetworkPresent.getPlayerInfo(activity, userId) { value, message ->
            // 个人信息
            if (value != null) {
                // Only the signed-in user's own profile is saved locally. Other users' profiles
                // only fill personModel.
                if (BaseApp.getInstance().userId_2 == userId) {
                    UserInfo.parseAndSave(value)
                }
                personModel.setupWith(value)
                ShinNetworkPresent.getPlayerDataInfo(activity, userId) { value1, message1 ->
                    if (value1 != null) {
                        personModel.fansNum = value1.fansNum
                        personModel.followNum = value1.followNum
                        personModel.totalPopularity = value1.totalPopularity
                        personModel.valuation = value1.valuation
                        // For other users, these four requests are not awaited. Their fields may
                        // still be unset when callback(true) runs and can change personModel
                        // afterwards.
                        if (BaseApp.getInstance().userId_2 != userId) {
                            fetchPrivacySetting(userId)
                            fetchFollowingRelation(userId)
                            fetchPrePopularityRank(userId)
                            fetchPopularityRank(userId)
                        }
                        ShinNetworkPresent.getSaPlayerPopularity(
                            activity,
                            userId,
                            BaseApp.getInstance().saActivity.id,
                        ) { value2, message2 ->
                            personModel.saPopularity = value2!!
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
     * showTrainData changes only on success, otherwise it keeps its earlier value.
     */
    private fun fetchPrivacySetting(userId: String) {
        ShinNetworkPresent.fetchPrivacySettings(activity, userId) { _, showTrainData, isSuccess ->
            if (isSuccess) {
                personModel.showTrainData = showTrainData
            }
        }
    }


    private fun fetchFollowingRelation(userId: String) {
        ShinNetworkPresent.getFollowingRelation(
            activity,
            BaseApp.getInstance().userId_2,
            userId,
        ) { ret, _ ->
            personModel.followingRelation = ret
        }
    }

    private fun fetchPrePopularityRank(userId: String) {
        ShinNetworkPresent.fetchPrePopularityRank(
            activity,
            BaseApp.getInstance().saActivity.id,
            userId,
        ) {
            personModel.prePopularityRankModel = it
        }
    }

    private fun fetchPopularityRank(userId: String) {
        ShinNetworkPresent.fetchPopularityRank(
            activity,
            BaseApp.getInstance().saActivity.id,
            userId,
        ) {
            personModel.popularityRankModel = it
        }
    }

}
