/*
 * Shared training logic with three parts. Instance calls read the best score for a training type
 * from one of three difficulty databases and report it through a callback. Static calls fetch the
 * user's activity level and the activity list from the server, parse them with Gson and pass the
 * results to optional callbacks. Static tables map a numeric activity level to a medal icon, a
 * sub-level inside its band and the band's size. A helper shows a record-breaking dialog on the UI
 * thread.
 */
package com.bravalin.insaitjoyball.modules.home.helper;

import android.app.Activity;
import android.app.Dialog;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.user.UserActiveModel;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.entity.EventActivityModel;
import com.bravalin.insaitjoyball.modules.train.db.AdvancedTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.db.ExpertTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.db.RookieTrainDbHelper;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 训练模式统一处理
 */
public class BaseTrainHelper {

    protected static final String TAG = "BaseTrainHelper";

    /**
     * Full-size medal icons in band order. The array is indexed 0..8 by getRealActiveLevel, so it
     * must keep nine entries.
     */
    protected static int[] ACTIVE_LEVELS = new int[]{
            R.drawable.ic_medal_1,
            R.drawable.ic_medal_2,
            R.drawable.ic_medal_3,
            R.drawable.ic_medal_4,
            R.drawable.ic_medal_5,
            R.drawable.ic_medal_6,
            R.drawable.ic_medal_7,
            R.drawable.ic_medal_8,
            R.drawable.ic_medal_9};

    /**
     * Mini icons in the same band order as ACTIVE_LEVELS. It must also hold nine entries, because
     * getRealActiveLevel can return 8.
     */
    protected static int[] ACTIVE_LEVELS_M = new int[]{
            R.drawable.ic_medal_mini1,
            R.drawable.ic_medal_mini2,
            R.drawable.ic_medal_mini3,
            R.drawable.ic_medal_mini4,
            R.drawable.ic_medal_mini5,
            R.drawable.ic_medal_mini6,
            R.drawable.ic_medal_mini7,
            R.drawable.ic_medal_mini8,
            R.drawable.ic_medal_mini9};

    /**
     * Gray icons in the same nine-band order, looked up either through a level or directly by
     * index.
     */
    protected static int[] ACTIVE_LEVELS_GRAY = new int[]{
            R.drawable.ic_medal_g1,
            R.drawable.ic_medal_g2,
            R.drawable.ic_medal_g3,
            R.drawable.ic_medal_g4,
            R.drawable.ic_medal_g5,
            R.drawable.ic_medal_g6,
            R.drawable.ic_medal_g7,
            R.drawable.ic_medal_g8,
            R.drawable.ic_medal_g9};

    /**
     * Loaded once when the class is initialised, so the BaseApp instance must already exist when
     * this class is first touched.
     */
    protected static String[] mAttainmentTypes = BaseApp.getInstance().getResources().getStringArray(R.array.attainments);


    protected ExecutorService mExecutorService;
    protected RookieTrainDbHelper mRookieTrainDbHelper;
    protected AdvancedTrainDbHelper mAdvancedTrainDbHelper;
    protected ExpertTrainDbHelper mExpertTrainDbHelper;
    protected BaseTrainHelperCallback mBaseTrainHelperCallback;

    /**
     * Builds one database helper per difficulty on the application context, so a helper instance
     * does not hold any Activity.
     */
    public BaseTrainHelper() {
        mRookieTrainDbHelper = new RookieTrainDbHelper(BaseApp.getInstance());
        mAdvancedTrainDbHelper = new AdvancedTrainDbHelper(BaseApp.getInstance());
        mExpertTrainDbHelper = new ExpertTrainDbHelper(BaseApp.getInstance());
        mExecutorService = Executors.newCachedThreadPool();
    }

    //获取最好成绩
    public void getBestPerformance(ETrainType trainType, ETrainTimeType timeType) {
        // Runs synchronously on the caller's thread. Difficulty 1, 2 and 3 pick the rookie,
        // advanced and expert database. Any other difficulty leaves the score at 0. A null
        // timeType passes null as the time filter.
        int bestPerformance = 0;
        switch (trainType.difficulty) {
            case 1:
                bestPerformance = mRookieTrainDbHelper.queryMaxValue(trainType.toString(), timeType != null ? timeType.toString() : null).getCounts();
                break;
            case 2:
                bestPerformance = mAdvancedTrainDbHelper.queryMaxValue(trainType.toString(), timeType != null ? timeType.toString() : null).getCounts();
                break;
            case 3:
                bestPerformance = mExpertTrainDbHelper.queryMaxValue(trainType.toString(), timeType != null ? timeType.toString() : null).getCounts();
                break;
            default:
                break;
        }

        // The callback also fires when the score stayed 0, for example for an unknown difficulty.
        if (mBaseTrainHelperCallback != null) {
            mBaseTrainHelperCallback.onResponseBestPerformance(bestPerformance, trainType, timeType);
        }
    }

    /**
     * 获取用户成就活跃度信息
     *
     * @param trainActiveCallback
     */
    public static void getUserActive(TrainActiveCallback trainActiveCallback) {
        // On success, the data object is parsed into a UserActiveModel. If data is absent the
        // model stays null, and that null is still written to the user info and saved locally. The
        // callback receives only the success flag, on both paths.
        ApiResponseHandler responseHandler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                super.onResponse(success, response, error);
                if (success) {
                    JsonObject data = response.getAsJsonObject("data");
                    UserActiveModel userActiveModel = null;
                    if (data != null) {
                        Gson gson = new Gson();
                        userActiveModel = gson.fromJson(data, new TypeToken<UserActiveModel>() {
                        }.getType());
                    }
                    Logger.d(TAG, "获取用户成就活跃度成功！" + userActiveModel);
                    UserInfo userInfo = BaseApp.getInstance().getUserInfo();
                    userInfo.setUserActiveModel(userActiveModel);
                    UserInfoHelper.updateBaseInfoSaveToLocal(userInfo);
                } else {
                    Logger.e(TAG, "获取用户成就活跃度失败！" + error);
                }
                if (trainActiveCallback != null)
                    trainActiveCallback.onResponseResult(success);
            }
        };
        // An authenticated GET. The handler above runs whenever the response arrives.
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-football/user/level", responseHandler);
    }

    /**
     * 获取活动列表
     *
     * @param activityListCallback
     */
    public static void getActivityList(TrainActivityListCallback activityListCallback) {
        ApiResponseHandler responseHandler = new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                super.onResponse(success, response, error);
                // datas stays null on failure or when the activities array is missing, so the
                // callback gets null rather than an empty list in those cases.
                List<EventActivityModel> datas = null;
                if (success) {
                    JsonObject data = response.getAsJsonObject("data");
                    JsonArray activities = data != null ? data.getAsJsonArray("activities") : null;
                    if (activities != null) {
                        Gson gson = new Gson();
                        datas = gson.fromJson(activities, new TypeToken<List<EventActivityModel>>() {
                        }.getType());
                    }
                    Logger.d(TAG, "获取活动列表成功！" + datas);
                } else {
                    Logger.e(TAG, "获取活动列表失败！" + error);
                }
                if (activityListCallback != null)
                    activityListCallback.onResponseResult(datas);
            }
        };
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-football/activities", responseHandler);
    }


    public static String getActiveLevelName(int attainmentType) {
        String actName;
        // Attainment types are 1-based. For example, type 1 reads entry 0. Type 0 or any value
        // past the array length falls back to entry 0 instead of throwing.
        int pos = attainmentType - 1;
        if (pos >= 0 && pos < mAttainmentTypes.length) {
            actName = mAttainmentTypes[pos];
        } else {
            actName = mAttainmentTypes[0];
        }
        return actName;
    }

    public static String getActiveLevelName2(int attainmentType) {
        String actName;
        int pos = attainmentType - 1;
        if (pos >= 0 && pos < mAttainmentTypes.length) {
            actName = mAttainmentTypes[pos];
        } else {
            actName = mAttainmentTypes[0];
        }
        // Removes the Roman numerals Ⅰ to Ⅴ and every space. A name ending in " Ⅱ" therefore comes
        // back as the bare band name.
        return actName.replace("Ⅰ", "").replace("Ⅱ", "").replace("Ⅲ", "").replace("Ⅳ", "").replace("Ⅴ", "").replaceAll(" ", "");
    }

    public static int getUserActiveLevelResId(int level) {
        // The level is first reduced to a band index 0..8, so any int level gives a valid icon.
        int pos = getRealActiveLevel(level);
        return ACTIVE_LEVELS[pos];
    }

    /**
     * Unlike getUserActiveLevelResId, this takes an icon index, which must be 0..8, or the array
     * access throws.
     */
    public static int getUserActiveLevel(int index) {
        // No range check happens here, unlike the level-based lookups.
        return ACTIVE_LEVELS[index];
    }

    public static int getUserActiveLevelMiniResId(int level) {
        int pos = getRealActiveLevel(level);
        return ACTIVE_LEVELS_M[pos];
    }

    public static int getUserActiveLevelGrayResId(int level) {
        int pos = getRealActiveLevel(level);
        return ACTIVE_LEVELS_GRAY[pos];
    }

    public static int getUserActiveLevelGray(int index) {
        // The index must be 0..8 with no clamping, the same as getUserActiveLevel.
        return ACTIVE_LEVELS_GRAY[index];
    }

    // 等级对应的勋章图标下标
    public static int getRealActiveLevel(int level) {
        // Bands: 4-6 gives 1, 7-9 gives 2, 10-13 gives 3, 14-17 gives 4, 18-21 gives 5, 22-26
        // gives 6, 27-31 gives 7, 32-36 gives 8. For example, level 15 falls in 14-17 and gives 4.
        int pos = 0;
        switch (level) {
            case 4:
            case 5:
            case 6:
                pos = 1;
                break;
            case 7:
            case 8:
            case 9:
                pos = 2;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                pos = 3;
                break;
            case 14:
            case 15:
            case 16:
            case 17:
                pos = 4;
                break;
            case 18:
            case 19:
            case 20:
            case 21:
                pos = 5;
                break;
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
                pos = 6;
                break;
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                pos = 7;
                break;
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
                pos = 8;
                break;
            default:
                // The default is reached only for levels below 4 or above 36. Above 36 the result
                // is clamped to the last icon; 3 and below, including 0 and negatives, give the
                // first.
                if (level > 35) {
                    pos = 8;
                } else {
                    pos = 0;
                }
                break;
        }
        return pos;
    }

    // 等级在所属段位内的子级序号
    public static int getActiveChildLevel(int level) {
        // Returns the 1-based position inside the level's band, using the same bands as
        // getRealActiveLevel. For example, level 15 gives 15 - 13 = 2, the second of 14-17. Level
        // 32 gives 1.
        int pos = 0;
        switch (level) {
            case 4:
            case 5:
            case 6:
                pos = level - 3;
                break;
            case 7:
            case 8:
            case 9:
                pos = level - 6;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                pos = level - 9;
                break;
            case 14:
            case 15:
            case 16:
            case 17:
                pos = level - 13;
                break;
            case 18:
            case 19:
            case 20:
            case 21:
                pos = level - 17;
                break;
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
                pos = level - 21;
                break;
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                pos = level - 26;
                break;
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
                pos = level - 31;
                break;
            default:
                // Levels above 36 are pinned to 5, the last step of a five-step band. Levels below
                // 4 are returned unchanged, so 1 to 3 act as steps of the first band and 0 or
                // negatives pass through as they are.
                if (level > 35) {
                    pos = 5;
                } else {
                    pos = level;
                }
                break;
        }

        return pos;
    }

    // 等级所属段位的子级总数
    public static int getActiveChildTotalLevel(int level) {
        // The band size to pair with getActiveChildLevel. For example, level 15 gives 4, so it
        // reads as step 2 of 4.
        int total = 0;
        switch (level) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                total = 3;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                total = 4;
                break;
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
                total = 5;
                break;
            default:
                // Matches the clamping in the other two mappings: above 36 counts as a five-step
                // band, and 3 and below as the three-step first band.
                if (level > 35) {
                    total = 5;
                } else {
                    total = 3;
                }
                break;
        }

        return total;
    }

    public void setBaseTrainHelperCallback(BaseTrainHelperCallback baseTrainHelperCallback) {
        this.mBaseTrainHelperCallback = baseTrainHelperCallback;
    }

    public static void showRecordBreakingView(Activity activity) {
        // The dialog is posted to the UI thread, so callers may invoke this from a worker thread.
        // Touching outside does not close it, and no reference to it is kept here.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog recordDgl = new Dialog(activity, R.style.MyDialog);
                recordDgl.setContentView(R.layout.view_record_pop);
                recordDgl.setCanceledOnTouchOutside(false);
                recordDgl.show();
            }
        });
    }

    /**
     * Receives the result of getBestPerformance, together with the type and time filter it was
     * asked for.
     */
    public interface BaseTrainHelperCallback {
        void onResponseBestPerformance(int bestPerformance, ETrainType trainType, ETrainTimeType timeType);
    }

    public interface TrainActivityListCallback {
        void onResponseResult(List<EventActivityModel> datas);
    }

    public interface TrainActiveCallback {
        void onResponseResult(boolean success);
    }
}
