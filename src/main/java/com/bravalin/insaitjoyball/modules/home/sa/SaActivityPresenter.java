/*
 * Static wrappers for the app's server endpoints: activities, sign-in, sharing, goods and player
 * goods, the mall and its orders, addresses, banners, unread notices and privacy settings. Most
 * methods build a relative path (ids filled in with String.format), add query values in
 * RequestParams or a JSONObject body, and call an HttpApiClient access-token method with an
 * ApiResponseHandler. The handler unwraps the response's "data" member, maps it with Gson where a
 * model is wanted, and hands it to DataCallback.onComplete(result, message). The methods are void,
 * so results reach callers only through these callbacks. The only shared state is in BaseApp: the
 * user id from getUserId_2 and the has-shinguard flag that postDevice sets.
 */
package com.bravalin.insaitjoyball.modules.home.sa;

import android.content.Context;

import com.blankj.utilcode.util.TimeUtils;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoy.modules.datainfo.callback.DataCallback;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.home.helper.QiniuHelper;
import com.bravalin.insaitjoyball.modules.setting.order.OrderListModel;
import com.bravalin.insaitjoyball.modules.sto.StoAddressModel;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and only static methods; any user id it needs is read from BaseApp at each call.
 */
public class SaActivityPresenter {

    /**
     * Sends a post with no body to the activity's player path and reports only the isOk flag, with
     * a null message. Example: id 7 and playerId "p1" give
     * "joy-shinguard/sa-activity/7/player/p1". fetchPoints sends a GET to the same path.
     */
    public static void joinActivity(final Context context, final int id, final String playerId, final DataCallback<Boolean> callback)
    {
        String api = String.format("joy-shinguard/sa-activity/%d/player/%s", id, playerId);

        // The null is cast to String so Java can pick an overload. postByAccessToken is also
        // called with a JSONObject body in this class, so a bare null would match both overloads
        // and would not compile.
        HttpApiClient.postByAccessToken(context, api, (String) null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                // Every handler in this class runs the base handler first and only then reads
                // serverData or notifies the callback.
                super.onResponse(isOk, serverData, error);

                // The callback is optional throughout the class; a null one is skipped and the
                // request is still sent.
                if (callback != null) callback.onComplete(isOk, null);
            }
        });
    }

    /**
     * Posts the daily sign-in task for activity id with no body. The path holds no player id. The
     * callback gets only the success flag, in the same way as joinActivity.
     */
    public static void signIn(final Context context, final int id, final DataCallback<Boolean> callback)
    {
        String api = String.format("joy-shinguard/sa-activity/%d/tasks/daily-sign-in", id);

        HttpApiClient.postByAccessToken(context, api, (String) null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                if (callback != null) callback.onComplete(isOk, null);
            }
        });
    }

    /**
     * Asks whether the current user (from BaseApp, not a parameter) shared during the given
     * millisecond range. Both ends are turned into Dates and formatted with Gson's ISO8601Utils,
     * which writes UTC without milliseconds; for example 0 becomes "1970-01-01T00:00:00Z".
     */
    public static void fetchHasShared(final Context context, final int id, long startTime, long endTime, final DataCallback<Boolean> callback)
    {
        RequestParams params = new RequestParams();

        Date startDate = TimeUtils.millis2Date(startTime);
        String timeStart = ISO8601Utils.format(startDate);
        params.put("beginTime", timeStart);

        Date endDate = TimeUtils.millis2Date(endTime);
        String timeEnd = ISO8601Utils.format(endDate);
        params.put("endTime", timeEnd);

        String api = String.format("joy-shinguard/sa-activity/%d/players/%s/has-shared", id, BaseApp.getInstance().getUserId_2());
        HttpApiClient.getByAccessToken(context, api, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                // Starts at true, so a failed request or a missing or null data member is reported
                // to the callback as "has shared".
                boolean result = true;
                // has() is tested before get(), so get never returns null here. A data member that
                // is JSON null counts as missing.
                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {

                    JsonObject dataObject = serverData.getAsJsonObject("data");
                    if (dataObject != null) {
                        // Expects data to be an object holding a boolean hasShared.
                        result = dataObject.get("hasShared").getAsBoolean();
                    }
                }

                if (callback != null) callback.onComplete(result, null);
            }
        });
    }

    /**
     * Reads the points for the activity's "SHARE_DAILY" task; for id 3 the path is
     * "joy-shinguard/sa-activity/3/tasks/SHARE_DAILY". When the request fails or has no data, the
     * callback gets the built-in default of 10.0.
     */
    public static void fetchSharePoint(final Context context, final int id, final DataCallback<Float> callback)
    {
        String api = String.format("joy-shinguard/sa-activity/%d/tasks/%s", id, "SHARE_DAILY");
        HttpApiClient.getByAccessToken(context, api, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                float result = 10.0f;
                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {

                    JsonObject dataObject = serverData.getAsJsonObject("data");
                    if (dataObject != null) {
                        // The points value is read as a float, so a whole number such as 15
                        // arrives as 15.0.
                        result = dataObject.get("points").getAsFloat();
                    }
                }

                if (callback != null) callback.onComplete(result, null);
            }
        });
    }

    /**
     * Fetches the current activity using the getByAccessToken overload that takes no params. The
     * callback gets null when the request fails or data is absent.
     */
    public static void fetchCurrentActivity(final Context context, final DataCallback<SaActivityModel> callback)
    {
        String api = "joy-shinguard/sa-activity/current";
        HttpApiClient.getByAccessToken(context, api, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                SaActivityModel saActivityModel = null;
                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {

                    JsonObject dataObject = serverData.getAsJsonObject("data");
                    if (dataObject != null) {
                        Gson gson = new Gson();
                        // Using a TypeToken for a non-generic class gives the same Type as
                        // SaActivityModel.class.
                        saActivityModel = gson.fromJson(dataObject,  new TypeToken<SaActivityModel>() {}.getType());
                    }
                }

                if (callback != null) callback.onComplete(saActivityModel, null);
            }
        });
    }

    /**
     * Requests one page of activities, 10 per page, with the page number taken as given. The
     * callback always gets a list, never null: it is empty when the request fails, data is missing
     * or the total is 0.
     */
    public static void fetchActivityList(final Context context, int pageNumber, final DataCallback<List<SaActivityModel>> callback)
    {

        RequestParams params = new RequestParams();
        params.put("pageSize", 10);
        params.put("pageNumber", pageNumber);

        String api = "joy-shinguard/sa-activity/list";
        HttpApiClient.getByAccessToken(context, api, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                List<SaActivityModel> list = new ArrayList<>();
                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {
                    // The paged responses here wrap a numeric "total" and an inner "data" array
                    // inside the outer "data" object.
                    JsonObject dataObject = serverData.getAsJsonObject("data");

                    // A total of 0 skips reading the inner array, so the empty list made above is
                    // what the callback sees.
                    if (dataObject != null && dataObject.get("total").getAsInt() > 0) {
                        JsonArray jsonArray = dataObject.getAsJsonArray("data");
                        if (jsonArray != null) {
                            Gson gson = new Gson();
                            // Gson returns a new list that replaces the empty default.
                            list = gson.fromJson(jsonArray,  new TypeToken<List<SaActivityModel>>() {}.getType());
                        }
                    }
                }

                if (callback != null) callback.onComplete(list, null);
            }
        });
    }

    public static void fetchActivity(final Context context, final int id, final DataCallback<SaActivityModel> callback)
    {
        String api = String.format("joy-shinguard/sa-activity/%d", id);
        HttpApiClient.getByAccessToken(context, api, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                SaActivityModel saActivityModel = null;
                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {

                    JsonObject dataObject = serverData.getAsJsonObject("data");
                    if (dataObject != null) {
                        Gson gson = new Gson();
                        saActivityModel = gson.fromJson(dataObject,  new TypeToken<SaActivityModel>() {}.getType());
                    }
                }

                if (callback != null) callback.onComplete(saActivityModel, null);
            }
        });
    }

    /**
     * Pages goods of the given goodsType, 10 per page. Unlike fetchActivityList, the callback gets
     * null, not an empty list, when the request fails, data is missing or the total is 0.
     */
    public static void fetchGoodsList(final Context context, String type, int pageNumber, final DataCallback<List<SaGoodsModel>> callback)
    {
        RequestParams params = new RequestParams();
        params.put("pageSize", 10);
        params.put("pageNumber", pageNumber);
        params.put("goodsType", type);

        String api = "joy-shinguard/goods/list";

        HttpApiClient.getByAccessToken(context, api, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {
                    JsonObject dataObject = serverData.getAsJsonObject("data");

                    if (dataObject != null && dataObject.get("total").getAsInt() > 0) {
                        // This empty list reaches the callback only when the inner array is absent
                        // even though the total is above 0.
                        List<SaGoodsModel> list = new ArrayList<>();

                        JsonArray jsonArray = dataObject.getAsJsonArray("data");
                        if (jsonArray != null) {
                            Gson gson = new Gson();
                            list = gson.fromJson(jsonArray,  new TypeToken<List<SaGoodsModel>>() {}.getType());
                        }

                        if (callback != null) callback.onComplete(list, null);
                        // The early return makes the callback run once; without it the null result
                        // below would follow the list.
                        return;
                    }
                }

                // This is reached for every failed request, missing data or zero total.
                if (callback != null) callback.onComplete(null, null);
            }
        });
    }

    /**
     * Fetches one goods item by id, for example "joy-shinguard/goods/12" for id 12, and gives the
     * mapped model or null.
     */
    public static void fetchGoods(final Context context, int id, final DataCallback<SaGoodsModel> callback)
    {
        String api = String.format("joy-shinguard/goods/%d", id);
        HttpApiClient.getByAccessToken(context, api, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                SaGoodsModel saGoodsModel = null;
                // A missing or non-object "data" leaves the model null.
                if (isOk && serverData.get("data") != null && serverData.get("data").isJsonObject()) {

                    JsonObject dataObject = serverData.getAsJsonObject("data");
                    if (dataObject != null) {
                        Gson gson = new Gson();
                        saGoodsModel = gson.fromJson(dataObject,  new TypeToken<SaGoodsModel>() {}.getType());
                    }
                }

                if (callback != null) callback.onComplete(saGoodsModel, null);
            }
        });
    }

    /**
     * Lists the player's goods of one type. playerId goes both into the path and into the query.
     * Here data is a bare array, not the paged wrapper, so there is no total check.
     */
    public static void fetchPlayerGoods(final Context context, String playerId, String type, final DataCallback<List<SaPlayerGoodsModel>> callback)
    {
        RequestParams params = new RequestParams();
        params.put("playerId", playerId);
        params.put("goodsType", type);

        String api = String.format("joy-shinguard/player-goods/player/%s", playerId);
        HttpApiClient.getByAccessToken(context, api, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                List<SaPlayerGoodsModel> list = new ArrayList<>();
                // isJsonArray both rules out a missing member (has comes first) and guards the
                // getAsJsonArray below.
                if (isOk && serverData.has("data") && serverData.get("data").isJsonArray()) {

                    JsonArray jsonArray = serverData.getAsJsonArray("data");
                    if (jsonArray != null) {
                        Gson gson = new Gson();
                        list = gson.fromJson(jsonArray,  new TypeToken<List<SaPlayerGoodsModel>>() {}.getType());
                    }
                }

                if (callback != null) callback.onComplete(list, null);
            }
        });
    }

    /**
     * Lists the player's physical goods of one type with statuses "RECEIVED,USED", sent as a
     * single comma-joined value under the key "goodsStatues". Data is a wrapper object with an
     * inner array but no total check, and a mismatch at either level leaves the list empty.
     */
    public static void fetchPlayerPhysicalGoods(final Context context, String playerId, String type, final DataCallback<List<SaPlayerGoodsModel>> callback)
    {
        RequestParams params = new RequestParams();
        params.put("goodsType", type);
        params.put("goodsStatues", "RECEIVED,USED");

        String api = String.format("joy-shinguard/personal/app/player-goods/%s/list", playerId);
        HttpApiClient.getByAccessToken(context, api, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                List<SaPlayerGoodsModel> list = new ArrayList<>();
                if (isOk && serverData.has("data") && serverData.get("data").isJsonObject()) {

                    JsonObject dataObj = serverData.getAsJsonObject("data");
                    // Both the outer object and the inner array are checked for type before the
                    // getAs calls, so an unexpected shape yields an empty list.
                    if (dataObj != null && dataObj.has("data") && dataObj.get("data").isJsonArray()) {
                        JsonArray jsonArray = dataObj.getAsJsonArray("data");
                        if (jsonArray != null) {
                            Gson gson = new Gson();
                            list = gson.fromJson(jsonArray,  new TypeToken<List<SaPlayerGoodsModel>>() {}.getType());
                        }
                    }
                }

                if (callback != null) callback.onComplete(list, null);
            }
        });
    }

    /**
     * GETs the same path joinActivity posts to and maps data to SaPointsModel, or gives null when
     * the request fails or data is absent.
     */
    public static void fetchPoints(final Context context, int id, String playerId, final DataCallback<SaPointsModel> callback)
    {
        String api = String.format("joy-shinguard/sa-activity/%d/player/%s", id, playerId);
        HttpApiClient.getByAccessToken(context, api, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                SaPointsModel saPointsModel = null;
                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {

                    JsonObject dataObject = serverData.getAsJsonObject("data");
                    if (dataObject != null) {
                        Gson gson = new Gson();
                        saPointsModel = gson.fromJson(dataObject,  new TypeToken<SaPointsModel>() {}.getType());
                    }
                }

                if (callback != null) callback.onComplete(saPointsModel, null);
            }
        });
    }

    /**
     * Fetches the player's daily sign-in state for activity id from
     * ".../sa-activity/{id}/players/{playerId}/daily-sign-in". The callback gets null when the
     * request fails or data is absent.
     */
    public static void fetchSignInfo(final Context context, int id, String playerId, final DataCallback<SaSignInfoModel> callback)
    {
        String api = String.format("joy-shinguard/sa-activity/%d/players/%s/daily-sign-in", id, playerId);
        HttpApiClient.getByAccessToken(context, api, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                SaSignInfoModel saSignInfoModel = null;
                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {

                    JsonObject dataObject = serverData.getAsJsonObject("data");
                    if (dataObject != null) {
                        Gson gson = new Gson();
                        saSignInfoModel = gson.fromJson(dataObject,  new TypeToken<SaSignInfoModel>() {}.getType());
                    }
                }

                if (callback != null) callback.onComplete(saSignInfoModel, null);
            }
        });
    }

    /**
     * Lists the player's matches for one activity (saId); playerId is both in the path and in the
     * query. No page size or number is sent. The paged wrapper is read as in fetchActivityList, so
     * the callback gets an empty list rather than null.
     */
    public static void fetchPlayerMatches(final Context context, String playerId, int saId, final DataCallback<List<SaMatchPlayerModel>> callback)
    {
        RequestParams params = new RequestParams();
        params.put("playerId", playerId);
        params.put("saId", saId);
        params.put("ignoreNotStart", "true");//只返回已经开始的计划

        String api = String.format("joy-shinguard/sa-matches/player-view/%s", playerId);
        HttpApiClient.getByAccessToken(context, api, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                List<SaMatchPlayerModel> list = new ArrayList<>();
                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {

                    JsonObject dataObject = serverData.getAsJsonObject("data");
                    if (dataObject != null && dataObject.get("total").getAsInt() > 0) {
                        JsonArray jsonArray = dataObject.getAsJsonArray("data");
                        if (jsonArray != null) {
                            Gson gson = new Gson();
                            list = gson.fromJson(jsonArray,  new TypeToken<List<SaMatchPlayerModel>>() {}.getType());
                        }
                    }
                }

                if (callback != null) callback.onComplete(list, null);
            }
        });
    }

    /**
     * Fetches banner ads. Data is a bare array, and the callback gets an empty list when the
     * request fails or data is not an array.
     */
    public static void fetchAds(final Context context, final DataCallback<List<SaAdModel>> callback)
    {
        String api = "joy-shinguard/ads/banners";
        HttpApiClient.getByAccessToken(context, api, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                List<SaAdModel> list = new ArrayList<>();
                if (isOk && serverData.has("data") && serverData.get("data").isJsonArray()) {

                    JsonArray jsonArray = serverData.getAsJsonArray("data");
                    if (jsonArray != null) {
                        Gson gson = new Gson();
                        list = gson.fromJson(jsonArray,  new TypeToken<List<SaAdModel>>() {}.getType());
                    }
                }

                if (callback != null) callback.onComplete(list, null);
            }
        });
    }

    /**
     * Reports a shinguard bind for the current user and returns without any request when the model
     * is null. No callback is taken and the response is not used.
     */
    public static void postDevice(final Context context, final ShinSuiteModel shinSuiteModel)
    {
        if (shinSuiteModel == null) return;

        // The BaseApp flag is set before the request, so it becomes true whether or not the server
        // accepts the report.
        BaseApp.getInstance().setHasShinguard(true);

        // eventTime is the phone's clock in milliseconds at call time. On Android, put with a null
        // value removes the key, so a suite without a name or a MAC address is sent without that
        // field.
        JSONObject postJsonData = new JSONObject();
        try {
            postJsonData.put("deviceName", shinSuiteModel.getName());
            postJsonData.put("macAddressLeft", shinSuiteModel.getLeftMacAddress());
            postJsonData.put("macAddressRight", shinSuiteModel.getRightMacAddress());
            postJsonData.put("eventTime", System.currentTimeMillis());
            postJsonData.put("eventType", "BIND");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String api = String.format("joy-shinguard/analyze/%s/device", BaseApp.getInstance().getUserId_2());
        HttpApiClient.postByAccessToken(context, api, postJsonData, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);
            }
        });
    }

    /**
     * Pages the current user's payment orders, 20 per page; the userId query value comes from
     * BaseApp. The list type is ArrayList to match the callback, and the callback gets an empty
     * list on failure or a zero total.
     */
    public static void fetchOrderList(final Context context, int pageNumber, final DataCallback<ArrayList<OrderListModel>> callback)
    {
        RequestParams params = new RequestParams();
        params.put("userId", BaseApp.getInstance().getUserId_2());
        params.put("pageSize", 20);
        params.put("pageNumber", pageNumber);

        String api = "joy-shinguard/personal/app/paymentOrder/findPageByPayer";
        HttpApiClient.getByAccessToken(context, api, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                ArrayList<OrderListModel> list = new ArrayList<>();
                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {
                    JsonObject dataObject = serverData.getAsJsonObject("data");

                    if (dataObject != null && dataObject.get("total").getAsInt() > 0) {
                        JsonArray jsonArray = dataObject.getAsJsonArray("data");
                        if (jsonArray != null) {
                            Gson gson = new Gson();
                            list = gson.fromJson(jsonArray,  new TypeToken<ArrayList<OrderListModel>>() {}.getType());
                        }
                    }
                }

                if (callback != null) callback.onComplete(list, null);
            }
        });
    }

    /**
     * Pages mall goods with mallStatus "PUT_ON_SHELVES", 20 per page. The callback gets an empty
     * list on failure or a zero total.
     */
    public static void fetchMallList(final Context context, int pageNumber, final DataCallback<List<SaMallGoodsModel>> callback)
    {
        RequestParams params = new RequestParams();
        params.put("mallStatus", "PUT_ON_SHELVES");
        params.put("pageSize", 20);
        params.put("pageNumber", pageNumber);

        String api = "joy-shinguard/personal/app/mall-goods/list";
        HttpApiClient.getByAccessToken(context, api, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                List<SaMallGoodsModel> list = new ArrayList<>();
                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {
                    JsonObject dataObject = serverData.getAsJsonObject("data");

                    if (dataObject != null && dataObject.get("total").getAsInt() > 0) {
                        JsonArray jsonArray = dataObject.getAsJsonArray("data");
                        if (jsonArray != null) {
                            Gson gson = new Gson();
                            list = gson.fromJson(jsonArray,  new TypeToken<List<SaMallGoodsModel>>() {}.getType());
                        }
                    }
                }

                if (callback != null) callback.onComplete(list, null);
            }
        });
    }

    /**
     * Fetches one mall item's detail by id, for example ".../mall-goods/5", and gives the mapped
     * SaMallGoodsDetail or null.
     */
    public static void fetchMallGoodsDetail(final Context context, int id, final DataCallback<SaMallGoodsDetail> callback)
    {
        String api = String.format("joy-shinguard/personal/app/mall-goods/%d", id);
        HttpApiClient.getByAccessToken(context, api, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                SaMallGoodsDetail result = null;
                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {

                    JsonObject dataObject = serverData.getAsJsonObject("data");
                    if (dataObject != null) {
                        Gson gson = new Gson();
                        result = gson.fromJson(dataObject,  new TypeToken<SaMallGoodsDetail>() {}.getType());
                    }
                }

                if (callback != null) callback.onComplete(result, null);
            }
        });
    }

    /**
     * Creates a mall payment order for quantity units of mall goods id. The method is fixed to
     * "WECHAT_PAY_ONLINE" and the source to "ANDROID_APP". The mapped SaMallPayModel, or null,
     * goes to the callback.
     */
    public static void mallOrderPrepay(final Context context, int addressId, int id, int quantity, final DataCallback<SaMallPayModel> callback)
    {
        JSONObject postJsonData = new JSONObject();
        try {
            // An addressId of 0 or below leaves the key out, so the order is sent without an
            // address; for example addressId 0 with id 9 and quantity 2 sends only mallGoodsId,
            // payMethod, quantity and sourceType.
            if (addressId > 0) {
                postJsonData.put("addressId", addressId);
            }
            postJsonData.put("mallGoodsId", id);
            postJsonData.put("payMethod", "WECHAT_PAY_ONLINE");
            postJsonData.put("quantity", quantity);
            postJsonData.put("sourceType", "ANDROID_APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String api = "joy-shinguard/personal/app/paymentOrder/mall";
        HttpApiClient.postByAccessToken(context, api, postJsonData, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                SaMallPayModel mallPayModel = null;
                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {

                    JsonObject dataObject = serverData.getAsJsonObject("data");
                    if (dataObject != null) {
                        Gson gson = new Gson();
                        mallPayModel = gson.fromJson(dataObject,  new TypeToken<SaMallPayModel>() {}.getType());
                    }
                }

                if (callback != null) callback.onComplete(mallPayModel, null);
            }
        });
    }

    /**
     * Creates a payment order for an item the player already holds (playerGoodsId), with no
     * quantity. The same address rule as mallOrderPrepay applies: the key is sent only when
     * addressId is above 0.
     */
    public static void postPlayerGoodsOrder(final Context context, int addressId, int id, final DataCallback<SaMallPayModel> callback)
    {
        JSONObject postJsonData = new JSONObject();
        try {
            if (addressId > 0) {
                postJsonData.put("addressId", addressId);
            }
            postJsonData.put("playerGoodsId", id);
            postJsonData.put("payMethod", "WECHAT_PAY_ONLINE");
            postJsonData.put("sourceType", "ANDROID_APP");
        } catch (JSONException e) {
            // If building the body fails, the callback gets null and no request is made.
            if (callback != null) callback.onComplete(null, null);
            e.printStackTrace();
            return;
        }

        String api = "joy-shinguard/personal/app/paymentOrder/bag";
        HttpApiClient.postByAccessToken(context, api, postJsonData, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                SaMallPayModel mallPayModel = null;
                // Unlike most handlers here, data must be an object, not just non-null, before
                // mapping.
                if (isOk && serverData.has("data") && serverData.get("data").isJsonObject()) {

                    JsonObject dataObject = serverData.getAsJsonObject("data");
                    if (dataObject != null) {
                        Gson gson = new Gson();
                        mallPayModel = gson.fromJson(dataObject,  new TypeToken<SaMallPayModel>() {}.getType());
                    }
                }

                // The server's message is read whatever isOk is, so the caller gets the server's
                // text next to a null model when the order fails.
                String message = null;
                if (!serverData.get("message").isJsonNull()) {
                    message = serverData.get("message").getAsString();
                }

                if (callback != null) callback.onComplete(mallPayModel, message);
            }
        });
    }

    /**
     * Asks the server for the price of ordering player goods id to addressId. addressId is always
     * sent, even when 0, unlike the order methods.
     */
    public static void getBagPrice(final Context context, int addressId, int id, final DataCallback<JsonObject> callback)
    {

        RequestParams params = new RequestParams();
        params.put("playerGoodsId", id);
        params.put("addressId", addressId);

        String api = "joy-shinguard/personal/app/paymentOrder/bag/price";
        HttpApiClient.getByAccessToken(context, api, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                if (callback != null) {
                    if (isOk) {
                        // On success the whole response envelope is passed on, not just data, so
                        // the caller reads the price fields itself; on failure the callback gets
                        // null.
                        callback.onComplete(serverData, null);
                    } else {
                        callback.onComplete(null, null);
                    }
                }
            }
        });
    }

    /**
     * Counts the player's unread award goods. The count is 0 when the request fails, data is not
     * an object or it has no "unread" key.
     */
    public static void getPlayerGoodsUnread(final Context context, String playerId, final DataCallback<Integer> callback)
    {
        String api = String.format("joy-shinguard/player-goods/player/%s/award-goods/unread", playerId);
        HttpApiClient.getByAccessToken(context, api, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                int result = 0;
                if (isOk && serverData.has("data") && serverData.get("data").isJsonObject()) {

                    JsonObject dataObject = serverData.getAsJsonObject("data");
                    if (dataObject != null && dataObject.has("unread")) {
                        result = dataObject.get("unread").getAsInt();
                    }
                }

                String message = null;
                // The message is taken whenever the envelope has a non-null one, even on failure,
                // and passed on with the count.
                if (serverData.has("message") && !serverData.get("message").isJsonNull()) {
                    message = serverData.get("message").getAsString();
                }

                if (callback != null) callback.onComplete(result, message);
            }
        });
    }

    /**
     * Counts the player's schedule appointments waiting to be applied, read from the "unread" key
     * of data. The count stays 0 on failure. Unlike getPlayerGoodsUnread, the message is read only
     * when isOk is true.
     */
    public static void getWaitSchedule(final Context context, String playerId, final DataCallback<Integer> callback)
    {
        String api = String.format("joy-shinguard/personal/app/appoint-schedule/%s/waitApplyNum", playerId);
        HttpApiClient.getByAccessToken(context, api, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                int result = 0;
                String message = null;
                if (isOk) {

                    if (serverData.has("data") && serverData.get("data").isJsonObject()) {

                        JsonObject dataObject = serverData.getAsJsonObject("data");
                        if (dataObject != null && dataObject.has("unread")) {
                            result = dataObject.get("unread").getAsInt();
                        }
                    }

                    if (serverData.has("message") && !serverData.get("message").isJsonNull()) {
                        message = serverData.get("message").getAsString();
                    }
                }


                if (callback != null) callback.onComplete(result, message);
            }
        });
    }

    /**
     * Marks all the player's award goods as read with a PUT and no body. There is no callback, so
     * the caller never learns the outcome.
     */
    public static void putPlayerGoodsRead(final Context context, String playerId)
    {
        String api = String.format("joy-shinguard/player-goods/player/%s/award-goods/read-all", playerId);
        HttpApiClient.putByAccessToken(context, api, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);
            }
        });
    }

    /**
     * Fetches the home screen's floating button settings as SAHomeAdModel, or null when the
     * request fails or data is absent.
     */
    public static void fetchHomeAd(final Context context, final DataCallback<SAHomeAdModel> callback)
    {
        String api = "joy-shinguard/settings/home-float-btn";
        HttpApiClient.getByAccessToken(context, api, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                SAHomeAdModel result = null;
                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {

                    JsonObject dataObject = serverData.getAsJsonObject("data");
                    if (dataObject != null) {
                        Gson gson = new Gson();
                        result = gson.fromJson(dataObject,  new TypeToken<SAHomeAdModel>() {}.getType());
                    }
                }

                if (callback != null) callback.onComplete(result, null);
            }
        });
    }

    /**
     * Saves the current user's home background URL. The value is written into the path's query
     * text by String.format, the body is null and no callback is taken.
     */
    public static void putHomeBgUrl(final Context context, String homeBgUrl)
    {
        String api = String.format("joy-shinguard/personal/app/players/%s/home-bg-url?homeBgUrl=%s", BaseApp.getInstance().getUserId_2(), homeBgUrl);
        HttpApiClient.putByAccessToken(context, api, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);
            }
        });
    }

    /**
     * Uploads the image at imgPath through QiniuHelper and passes whatever URL the helper reports
     * to the callback with a null message.
     */
    public static void saveAvatarToQiniu(Context context, String imgPath, final DataCallback<String> callback)
    {
        QiniuHelper qiniuHelper = new QiniuHelper(context);
        // The listener is set before the upload starts, so any result the helper reports reaches
        // the callback.
        qiniuHelper.setIQiuniuHelper(url -> {
            if (callback != null) callback.onComplete(url, null);
        });
        qiniuHelper.uploadImg2QiNiu(imgPath);
    }

    /**
     * Lists the current user's saved addresses (the user comes from BaseApp). Data is read as a
     * bare array, and the callback gets an empty list when the request fails or data is null.
     */
    public static void fetchAddressList(final Context context, final DataCallback<ArrayList<StoAddressModel>> callback)
    {
        String api = String.format("joy-shinguard/personal/app/address/findList/%s", BaseApp.getInstance().getUserId_2());
        HttpApiClient.getByAccessToken(context, api, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                ArrayList<StoAddressModel> result = new ArrayList<>();
                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {

                    JsonArray jsonArray = serverData.getAsJsonArray("data");
                    if (jsonArray != null) {
                        Gson gson = new Gson();
                        result = gson.fromJson(jsonArray,  new TypeToken<ArrayList<StoAddressModel>>() {}.getType());
                    }
                }

                if (callback != null) callback.onComplete(result, null);
            }
        });
    }

    /**
     * Creates an address from every field of the model except addressId. A null address reports
     * false without any request. The callback gets only the success flag.
     */
    public static void createAddress(final Context context, StoAddressModel address,  final DataCallback<Boolean> callback)
    {
        if (address == null) {
            if (callback != null) callback.onComplete(false, null);
            return;
        }

        // Any getter that returns null leaves its key out, since Android's JSONObject.put removes
        // a key when the value is null.
        JSONObject postJsonData = new JSONObject();
        try {
            postJsonData.put("address", address.getAddress());
            postJsonData.put("addressCode", address.getAddressCode());
            postJsonData.put("city", address.getCity());
            postJsonData.put("contactName", address.getContactName());
            postJsonData.put("contactPhone", address.getContactPhone());
            postJsonData.put("country", address.getCountry());
            postJsonData.put("district", address.getDistrict());
            postJsonData.put("playerId", address.getPlayerId());
            postJsonData.put("postalCode", address.getPostalCode());
            postJsonData.put("province", address.getProvince());
            postJsonData.put("street", address.getStreet());

        } catch (JSONException e) {
            if (callback != null) callback.onComplete(false, null);
            e.printStackTrace();
        }

        String api = "joy-shinguard/personal/app/address";

        HttpApiClient.postByAccessToken(context, api, postJsonData, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                if (callback != null) callback.onComplete(isOk, null);
            }
        });
    }

    /**
     * Saves changes to an existing address with a PUT. addressId goes both into the body and into
     * the path; for example addressId 4 gives "joy-shinguard/personal/app/address/4". A null
     * address reports false without a request.
     */
    public static void updateAddress(final Context context, StoAddressModel address,  final DataCallback<Boolean> callback)
    {
        if (address == null) {
            if (callback != null) callback.onComplete(false, null);
            return;
        }

        JSONObject postJsonData = new JSONObject();
        try {
            postJsonData.put("addressId", address.getAddressId());
            postJsonData.put("address", address.getAddress());
            postJsonData.put("addressCode", address.getAddressCode());
            postJsonData.put("city", address.getCity());
            postJsonData.put("contactName", address.getContactName());
            postJsonData.put("contactPhone", address.getContactPhone());
            postJsonData.put("country", address.getCountry());
            postJsonData.put("district", address.getDistrict());
            postJsonData.put("playerId", address.getPlayerId());
            postJsonData.put("postalCode", address.getPostalCode());
            postJsonData.put("province", address.getProvince());
            postJsonData.put("street", address.getStreet());

        } catch (JSONException e) {
            if (callback != null) callback.onComplete(false, null);
            e.printStackTrace();
        }

        String api = String.format("joy-shinguard/personal/app/address/%s", address.getAddressId());

        HttpApiClient.putByAccessToken(context, api, postJsonData, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                if (callback != null) callback.onComplete(isOk, null);
            }
        });
    }

    /**
     * Deletes an address by its addressId only, with no body. A null address reports false without
     * a request, and otherwise the callback gets isOk.
     */
    public static void deleteAddress(final Context context, StoAddressModel address,  final DataCallback<Boolean> callback)
    {
        if (address == null) {
            if (callback != null) callback.onComplete(false, null);
            return;
        }

        String api = String.format("joy-shinguard/personal/app/address/%s", address.getAddressId());

        HttpApiClient.deleteByAccessToken(context, api, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                if (callback != null) callback.onComplete(isOk, null);
            }
        });
    }

    /**
     * Fetches example score data and passes the raw data object through unmapped, or null when the
     * request fails or data is absent. The message is always an empty string, not null.
     */
    public static void fetchExampleScore(final Context context,final DataCallback<JsonObject> callback) {
        String api = "joy-shinguard/personal/app/example-data/insait-score";
        HttpApiClient.getByAccessToken(context, api, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);
                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {
                    JsonObject dataObject = serverData.getAsJsonObject("data");
                    callback.onComplete(dataObject, "");
                } else {
                    callback.onComplete(null, "");
                }
            }
        });
    }

    /**
     * Same shape as fetchExampleScore, for example stats instead of score data.
     */
    public static void fetchExampleStats(final Context context,final DataCallback<JsonObject> callback) {
        String api = "joy-shinguard/personal/app/example-data/stats";
        HttpApiClient.getByAccessToken(context, api, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);
                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {
                    JsonObject dataObject = serverData.getAsJsonObject("data");
                    callback.onComplete(dataObject, "");
                } else {
                    callback.onComplete(null, "");
                }
            }
        });
    }

    /**
     * Fetches an example training and maps it to ShinTrainModel.
     */
    public static void fetchExampleTrain(final Context context,final DataCallback<ShinTrainModel> callback) {
        String api = "joy-shinguard/personal/trains/example-train";
        HttpApiClient.getByAccessToken(context, api, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                // This decides only on whether serverData exists and data is an object; isOk is
                // not consulted, so any data object is mapped.
                JsonObject dataJsonObj = (serverData != null && serverData.get("data") != null && serverData.get("data").isJsonObject()) ? serverData.getAsJsonObject("data") : null;
                ShinTrainModel model = null;
                if (dataJsonObj != null) {
                    Gson gson = new Gson();
                    model = gson.fromJson(dataJsonObj, new TypeToken<ShinTrainModel>() {
                    }.getType());
                }

                if (callback != null) callback.onComplete(model, null);
            }
        });
    }

    /**
     * Fetches the player's training-score rank in activity activitiesId. %s formats the int the
     * same way %d would, for example ".../sa-activity/3/players/p1/ranking/train-score". The rank
     * is 0 when the request fails, data is absent or it has no "rank" key, and the message is an
     * empty string.
     */
    public static void getPlayerRank(final Context context, int activitiesId, String playerId, final DataCallback<Integer> callback) {
        String api = String.format("joy-shinguard/sa-activity/%s/players/%s/ranking/train-score", activitiesId, playerId);
        HttpApiClient.getByAccessToken(context, api, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

                int rank = 0;
                if (isOk && serverData.has("data") && !serverData.get("data").isJsonNull()) {
                    JsonObject dataJsonObj = serverData.getAsJsonObject("data");
                    if (dataJsonObj != null && dataJsonObj.has("rank")) {
                        rank = dataJsonObj.get("rank").getAsInt();
                    }
                }

                if (callback != null) callback.onComplete(rank, "");
            }
        });
    }

    /**
     * Asks whether the player has unread notices of unreadType. playerId goes both into the path
     * and into the query. The "result" boolean from data is reported, with false when the request
     * fails or the key is missing.
     */
    public static void getUnreadNotify(final Context context, String playerId, String unreadType, final DataCallback<Boolean> callback) {
        RequestParams params = new RequestParams();
        params.put("playerId", playerId);
        params.put("type", unreadType);
        String api = String.format("joy-shinguard/personal/app/unread-notify/%s/has-unread", playerId);
        HttpApiClient.getByAccessToken(context, api, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);
                boolean hasUnread = false;
                if (isOk && serverData.has("data") && serverData.get("data").isJsonObject()) {

                    JsonObject dataObject = serverData.getAsJsonObject("data");
                    if (dataObject != null && dataObject.has("result")) {
                        hasUnread = dataObject.get("result").getAsBoolean();
                    }
                }


                if (callback != null)
                    callback.onComplete(hasUnread, null);
            }
        });
    }

    /**
     * Marks the player's notices of unreadType as read. The query is written into the path by
     * String.format, with playerId used twice, and the PUT has a null body and no callback.
     */
    public static void putUnreadNotify(final Context context, String playerId, String unreadType) {

        String api = String.format("joy-shinguard/personal/app/unread-notify/%s/mark-read?playerId=%s&type=%s", playerId, playerId, unreadType);
        HttpApiClient.putByAccessToken(context, api, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);

            }
        });
    }
    public static void putPrivacyData(final Context context, String playerId, Boolean dataCollection,final DataCallback<Boolean> callback) {
        // The choice is the player's "showTrainData" privacy setting; the server takes the player
        // from the access token. A null choice sends no key and leaves the setting as it is.
        putPrivacySetting(context, "showTrainData", dataCollection, callback);
    }
    /**
     * Example: anonymous false sends {"showRankingNickname":true}, and anonymous true sends false.
     */
    public static void putPrivacyNickname(final Context context, String playerId, Boolean anonymous,final DataCallback<Boolean> callback) {
        // The choice is the player's "showRankingNickname" privacy setting, the privacy screen's
        // "show my nickname" switch: anonymous means not shown. A null choice sends no key and
        // leaves the setting as it is.
        putPrivacySetting(context, "showRankingNickname", anonymous == null ? null : !anonymous, callback);
    }

    /**
     * Saves one key of the player's privacy setting; a null value sends no key. The callback gets
     * only the success flag.
     */
    private static void putPrivacySetting(final Context context, String key, Boolean value, final DataCallback<Boolean> callback) {
        JSONObject postJsonData = new JSONObject();
        try {
            postJsonData.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The path holds no player id; both privacy methods PUT to this one endpoint with a
        // single-key body.
        String api = "joy-shinguard/personal/player/app/player-privacy-setting";
        HttpApiClient.putByAccessToken(context, api, postJsonData, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isOk, JsonObject serverData, ErrorCode error) {
                super.onResponse(isOk, serverData, error);
                if(callback!=null){
                    // The message is an empty string rather than null, like the example-data
                    // fetches and unlike most other callbacks here.
                    callback.onComplete(isOk,"");
                }

            }
        });
    }

}
