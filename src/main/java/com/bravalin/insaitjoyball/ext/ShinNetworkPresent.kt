/*
 * Wraps the player-profile, popularity, valuation, cheer-goods, privacy and follow-relation REST
 * endpoints behind one stateless singleton. Each function builds an endpoint path from a template
 * and the given ids, issues exactly one authenticated request through HttpApiClient, and parses
 * the Gson JsonObject inside an ApiResponseHandler. The parsed value is then handed to the
 * caller's callback. Most readers look for a top-level "data" member and fall back to null, 0.0,
 * false or an empty value when the request fails or that member is missing, so callers must not
 * treat those fallbacks as real server values. No state is shared between calls, so they can be
 * issued in any order.
 */
package com.bravalin.insaitjoyball.ext

import android.content.Context
import android.util.Log
import com.bravalin.insait.httpclient.ErrorCode
import com.bravalin.insait.httpclient.HttpApiClient
import com.bravalin.insait.httpclient.handler.ApiResponseHandler
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insaitjoy.modules.datainfo.callback.DataCallback
import com.bravalin.insaitjoyball.modules.flutter.PopularityRankModel
import com.bravalin.insaitjoyball.modules.setting.backpack.viewmodel.ShinCheerGoodsModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.loopj.android.http.RequestParams
import org.json.JSONObject

/**
 * Holds only constant path templates, so every function is independent and can run concurrently.
 * Results arrive in the ApiResponseHandler callbacks, not as return values.
 */
object ShinNetworkPresent {
    /**
     * Path templates are relative to whatever base HttpApiClient applies. Each %s is filled by
     * String.format with a player id or season-style id.
     */
    private const val SHIN_USER_INFO = "joy-shinguard/personal/player/app/players/%s/info"
    private const val PERSON_INFO_GET = "joy-shinguard/personal/player/app/players/%s"
    private const val SHIN_POPULARITY = "joy-shinguard/personal/popularity/app/player-popularity/%s/%s"
    private const val SHIN_VALUATION = "joy-shinguard/personal/valuation/app/player-valuation/%s"
    private const val SHIN_PUT_DESCRIPTION = "joy-shinguard/personal/player/app/players/description"
    private const val PLAYER_CHEER_LIST = "joy-shinguard/personal/cheer/app/player-goods/%s/bag-cheer-list"
    private const val PLAYER_CHEER_USED = "joy-shinguard/personal/cheer/app/player-goods/user-cheer-detail"
    private const val PRIVACY_SETTINGS = "joy-shinguard/personal/player/app/player-privacy-setting"
    private const val FOLLOWING_RELATION = "joy-shinguard/personal/relation/app/player-following/following-relation"
    private const val SHIN_FOLLOWING = "joy-shinguard/personal/relation/app/player-following/follow"
    private const val CANCEL_FOLLOWING = "joy-shinguard/personal/relation/app/player-following/cancel-follow"
    private const val SA_POPULARITY_RANK = "joy-shinguard/personal/popularity/app/player-popularity/rank"
    /**
     * Uses %d, so the first argument must be an integer type; fetchPrePopularityRank passes an
     * Int. For example, saId 5 and playerId "p1" give ".../pre-rank/5/p1/info".
     */
    private const val PRE_POPULARITY_RANK = "joy-shinguard/personal/popularity/app/player-popularity/pre-rank/%d/%s/info"

    /**
     * Delivers the parsed UserInfo, or null on any failure. The message argument is always "", so
     * callers cannot learn why it failed.
     */
    fun getPlayerInfo(context: Context, playerId: String, callback: (DataCallback<UserInfo?>)? = null) {
        val url = String.format(PERSON_INFO_GET, playerId)
        HttpApiClient.getByAccessToken(context, url, null, object : ApiResponseHandler() {
            override fun onResponse(success: Boolean, response: JsonObject?, errorCode: ErrorCode?) {
                super.onResponse(success, response, errorCode)
                Log.e("TAG", "onResponse: $response", )
                // Comparing with == false rejects both a missing "data" key (null == false is
                // false) and an explicit JSON null.
                val user = if (success && response != null && response.get("data")?.isJsonNull == false){
                    val data = response.getAsJsonObject("data")
                    if (data!=null){
                        // The safe call covers a null result from Gson. parseSpecial runs on the
                        // parsed object before it reaches the callback.
                        Gson().fromJson(data, UserInfo::class.java).also { it?.parseSpecial() }
                    }else{
                        null
                    }
                }else{
                    null
                }
                callback?.onComplete(user, "")
            }
        })

    }

    /**
     * Parses the response exactly like getPlayerInfo but targets the ".../info" path. It also
     * sends playerId as a query parameter in addition to embedding it in the path.
     */
    fun getPlayerDataInfo(context: Context, playerId: String, callback: (DataCallback<UserInfo?>)? = null) {
        val params = RequestParams()
        params.put("playerId", playerId)
        val url = String.format(SHIN_USER_INFO, playerId)
        HttpApiClient.getByAccessToken(context, url, params, object : ApiResponseHandler() {
            override fun onResponse(success: Boolean, response: JsonObject?, errorCode: ErrorCode?) {
                super.onResponse(success, response, errorCode)
                Log.e("TAG", "onResponse: $response", )
                val user = if (success && response != null && response.get("data")?.isJsonNull == false){
                    val data = response.getAsJsonObject("data")
                    if (data!=null){
                        Gson().fromJson(data, UserInfo::class.java).also { it?.parseSpecial() }
                    }else{
                        null
                    }
                }else{
                    null
                }
                callback?.onComplete(user, "")
            }
        })
    }


    /**
     * Reports the season popularity total as a Double. Because failures also report 0.0, a zero
     * cannot be told apart from a failed request.
     */
    fun getSaPlayerPopularity(context: Context, playerId: String, saId: Int, callback: (DataCallback<Double>)? = null) {
        // The argument order follows the template, season first and then player. For example, saId
        // 3 and playerId "p1" give ".../player-popularity/3/p1".
        val url = String.format(SHIN_POPULARITY, saId, playerId)
        HttpApiClient.getByAccessToken(context, url, null, object : ApiResponseHandler() {
            override fun onResponse(success: Boolean, response: JsonObject?, errorCode: ErrorCode?) {
                super.onResponse(success, response, errorCode)
                Log.e("TAG", "onResponse: $response", )
                val totalPopularity = if (success && response != null && response.get("data")?.isJsonNull == false){
                    // The takeIf check skips the read when "totalPopularity" is absent, so the
                    // value becomes null instead of the lookup failing.
                    response.getAsJsonObject("data")?.takeIf { it.has("totalPopularity") }?.get("totalPopularity")?.asDouble
                }else{
                    null
                }
                callback?.onComplete(totalPopularity ?: 0.0, "")
            }
        }
        )
    }

    /**
     * Unlike the DataCallback functions, this passes the transport success flag along with both
     * numbers. A caller can then tell a failed call from genuine zero valuations.
     */
    fun getPlayerValuation(context: Context, playerId: String, callback: ((preValuation: Double, valuation: Double, success: Boolean) -> Unit)? = null) {
        val url = String.format(SHIN_VALUATION, playerId)
        HttpApiClient.getByAccessToken(context, url, null, object : ApiResponseHandler() {
            override fun onResponse(success: Boolean, response: JsonObject?, errorCode: ErrorCode?) {
                super.onResponse(success, response, errorCode)
                Log.e("TAG", "onResponse: $response", )
                val data = (if (success && response != null && response.get("data")?.isJsonNull == false){
                    response.getAsJsonObject("data")
                }else{
                    null
                })
                // Each field is read through getAsDouble and defaults to 0.0 independently. A
                // response carrying only "valuation" still yields preValuation 0.0.
                val valuation = data?.getAsDouble("valuation")?:0.0
                val preValuation = data?.getAsDouble("preValuation")?:0.0
                callback?.invoke(preValuation, valuation, success)
            }
        })
    }

    /**
     * Sends a JSON body with the new description and the player id. Only this writer inspects the
     * server's "code" field to decide success.
     */
    fun putPlayerDescription(context: Context, playerId: String, description: String, callback: DataCallback<Boolean>? = null) {
        val jsonObject = JSONObject()
        jsonObject.put("description", description)
        jsonObject.put("playerId", playerId)
        HttpApiClient.putByAccessToken(context, SHIN_PUT_DESCRIPTION, jsonObject, object : ApiResponseHandler() {
            override fun onResponse(success: Boolean, response: JsonObject?, errorCode: ErrorCode?) {
                super.onResponse(success, response, errorCode)
                var msg: String? = ""
                // A failed request, a missing body or a present, non-zero "code" counts as a failure
                val isSuccess = if (!success || response == null) {
                    (false)
                } else {
                    val code = response.get("code")?.asInt
                    // A missing "code" is treated like 0. So a 200 response without a code field
                    // still counts as success.
                    if (code == null || code == 0) {
                        (true)
                    } else {
                        // The server message is captured only for a non-zero code. On a transport
                        // failure or empty body, msg stays "".
                        msg = response.get("message")?.asString
                        (false)
                    }
                }
                callback?.onComplete(isSuccess, msg)
            }
        })
    }

    /**
     * Returns the whole bag of cheer goods in one request, with no paging. A success with a
     * non-array "data", or any failure, yields an empty list rather than null.
     */
    fun fetchCheerGoods(context: Context?, playerId: String?, callback: (DataCallback<List<ShinCheerGoodsModel>?>)? = null) {
        val url = String.format(PLAYER_CHEER_LIST, playerId)
        HttpApiClient.getByAccessToken(context, url, null, object : ApiResponseHandler() {
            override fun onResponse(success: Boolean, response: JsonObject?, errorCode: ErrorCode?) {
                super.onResponse(success, response, errorCode)
                val data = if (success && response != null && response.get("data")?.isJsonArray == true){
                    val jsonArray = response.getAsJsonArray("data")
                    if (jsonArray!=null){
                        // The anonymous TypeToken keeps the List element type at runtime, so Gson
                        // builds ShinCheerGoodsModel items instead of generic maps.
                        Gson().fromJson<List<ShinCheerGoodsModel>>(jsonArray, object : TypeToken<List<ShinCheerGoodsModel>>(){}.type)
                    }else{
                        mutableListOf()
                    }
                }else{
                    mutableListOf()
                }
                callback?.onComplete(data, null)
            }
        })
    }

    /**
     * Fetches one page of used-cheer history, with the page size fixed at 10 and pages starting at
     * pageNum 1 by default. The callback gets the page items, the "total" value and the transport
     * flag.
     */
    fun fetchCheerUsedDetail(context: Context?, playerId: String?,pageNum:Int = 1, callback: ((mutableList: List<ShinCheerGoodsModel>, total: Int, success: Boolean) -> Unit)? = null) {
        val params = RequestParams()
        params.put("pageSize", 10)
        params.put("pageNumber", pageNum)
        params.put("playerId", playerId)
        HttpApiClient.getByAccessToken(context, PLAYER_CHEER_USED, params, object : ApiResponseHandler() {
            override fun onResponse(success: Boolean, response: JsonObject?, errorCode: ErrorCode?) {
                super.onResponse(success, response, errorCode)
                val modelList = mutableListOf<ShinCheerGoodsModel>()
                var total = 0
                // The payload is nested, with items under data.data and the count under
                // data.total. When either is missing, the empty list or the total of 0 is kept.
                if (success && response != null && response.has("data") && !response.get("data").isJsonNull) {
                    val dataObject = response.get("data") as JsonObject
                    if (dataObject.has("data") && dataObject.get("data").isJsonArray){
                        dataObject.getAsJsonArray("data")?.let { dataArray ->
                            modelList.addAll(Gson().fromJson<List<ShinCheerGoodsModel>>(dataArray, object : TypeToken<List<ShinCheerGoodsModel>>(){}.type))
                        }
                    }
                    // total stays 0 when the field is absent or JSON null. A caller paging by
                    // total then sees no further pages.
                    if (dataObject.has("total") && !dataObject.get("total").isJsonNull){
                        total = dataObject.get("total").asInt
                    }
                }
                callback?.invoke(modelList, total, success)
            }
        })
    }

    /**
     * The player id is appended as a trailing path segment rather than through String.format. For
     * example, "42" gives ".../player-privacy-setting/42".
     */
    fun fetchPrivacySettings(context: Context, playerId: String, callback: ((showRankingNickname: Boolean, showTrainData: Boolean, success: Boolean) -> Unit)? = null) {
        HttpApiClient.getByAccessToken(context, "$PRIVACY_SETTINGS/$playerId", null, object : ApiResponseHandler() {
            override fun onResponse(success: Boolean, response: JsonObject?, errorCode: ErrorCode?) {
                super.onResponse(success, response, errorCode)
                val data = (if (success && response != null && response.get("data")?.isJsonObject == true){
                    response.getAsJsonObject("data")
                }else{
                    null
                })
                // Each flag defaults to false on its own when absent, so a failed read looks like
                // both options being off. The third argument lets the caller distinguish that
                // case.
                callback?.invoke(data?.takeIf { it.has("showRankingNickname") }?.get("showRankingNickname")?.asBoolean ?: false,
                    data?.takeIf { it.has("showTrainData") }?.get("showTrainData")?.asBoolean ?: false,
                    success
                )
            }
        })
    }

    /**
     * The body carries only the two flags and no player id, so the target player is decided
     * outside this code. Success reflects only the transport flag, unlike putPlayerDescription,
     * which also checks "code".
     */
    fun putPrivacySettings(context: Context, showRankingNickname: Boolean, showTrainData: Boolean, callback: DataCallback<Boolean>? = null) {
        val jsonObject = JSONObject()
        jsonObject.put("showRankingNickname", showRankingNickname)
        jsonObject.put("showTrainData", showTrainData)
        HttpApiClient.putByAccessToken(context, PRIVACY_SETTINGS, jsonObject, object : ApiResponseHandler() {
            override fun onResponse(success: Boolean, response: JsonObject?, errorCode: ErrorCode?) {
                super.onResponse(success, response, errorCode)
                callback?.onComplete(success, "")
            }
        })
    }

    /**
     * Queries the relation between two players by sending both ids as query parameters. The
     * callback receives the raw "result" string.
     */
    fun getFollowingRelation(context: Context, currentPlayerId: String, targetPlayerId: String, callback: ((result: String, success: Boolean) -> Unit)? = null) {
        val params = RequestParams()
        params.put("currentPlayer", currentPlayerId)
        params.put("targetPlayer", targetPlayerId)
        HttpApiClient.getByAccessToken(context, FOLLOWING_RELATION, params, object : ApiResponseHandler() {
            override fun onResponse(success: Boolean, response: JsonObject?, errorCode: ErrorCode?) {
                super.onResponse(success, response, errorCode)
                Log.e("TAG", "onResponse: $response", )
                val result = if (success && response != null && response.get("data")?.isJsonNull == false){
                    response.getAsJsonObject("data")?.takeIf { it.has("result") }?.get("result")?.asString
                }else{
                    null
                }
                // A missing result or a failed request becomes "". Callers comparing against
                // specific relation strings will then match none of them.
                callback?.invoke(result?:"", success)
            }
        })
    }

    /**
     * Posts a follow from playerId to followPlayerId and reports only the transport success flag,
     * ignoring any body.
     */
    fun followPlayer(context: Context, playerId: String, followPlayerId: String, callback: ((success: Boolean) -> Unit)? = null) {
        val jsonObject = JSONObject()
        jsonObject.put("playerId", playerId)
        jsonObject.put("followPlayerId", followPlayerId)
        HttpApiClient.postByAccessToken(context, SHIN_FOLLOWING, jsonObject, object : ApiResponseHandler() {
            override fun onResponse(success: Boolean, response: JsonObject?, errorCode: ErrorCode?) {
                super.onResponse(success, response, errorCode)
                callback?.invoke(success)
            }
        })
    }

    fun cancelFollowPlayer(context: Context, playerId: String, followPlayerId: String, callback: ((success: Boolean) -> Unit)? = null) {
        // The delete call takes no params object, so both ids are placed directly in the query
        // string of the path.
        HttpApiClient.deleteByAccessToken(context, "$CANCEL_FOLLOWING?playerId=$playerId&followPlayerId=$followPlayerId", object : ApiResponseHandler() {
            override fun onResponse(success: Boolean, response: JsonObject?, errorCode: ErrorCode?) {
                super.onResponse(success, response, errorCode)
                callback?.invoke(success)
            }
        })
    }

    /**
     * The callback is required here and receives null whenever the request fails or "data" is not
     * a JSON object.
     */
    fun fetchPopularityRank(context: Context, saId: Int, playerId: String, callback: (PopularityRankModel?) -> Unit) {
        // The season and player ids are appended as path segments. For example, saId 3 and
        // playerId "p1" give ".../player-popularity/rank/3/p1".
        HttpApiClient.getByAccessToken(context, "$SA_POPULARITY_RANK/$saId/$playerId", null, object : ApiResponseHandler() {
            override fun onResponse(success: Boolean, response: JsonObject?, errorCode: ErrorCode?) {
                super.onResponse(success, response, errorCode)
                val data = if (success && response != null && response.get("data")?.isJsonObject == true){
                    val jsonObject = response.getAsJsonObject("data")
                    Gson().fromJson(jsonObject, PopularityRankModel::class.java)
                }else{
                    null
                }
                callback.invoke(data)
            }
        })
    }

    /**
     * Mirrors fetchPopularityRank but reads the pre-rank endpoint built from the %d template. It
     * delivers the same PopularityRankModel shape, or null.
     */
    fun fetchPrePopularityRank(context: Context, saId: Int, playerId: String, callback: (PopularityRankModel?) -> Unit) {
        val url = String.format(PRE_POPULARITY_RANK, saId, playerId)
        HttpApiClient.getByAccessToken(context, url, null, object : ApiResponseHandler() {
            override fun onResponse(success: Boolean, response: JsonObject?, errorCode: ErrorCode?) {
                super.onResponse(success, response, errorCode)
                val data = if (success && response != null && response.get("data")?.isJsonObject == true){
                    val jsonObject = response.getAsJsonObject("data")
                    Gson().fromJson(jsonObject, PopularityRankModel::class.java)
                }else{
                    null
                }
                callback.invoke(data)
            }
        })
    }
}
