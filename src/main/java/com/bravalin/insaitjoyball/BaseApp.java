/*
 * Sets up the application singleton: key-value storage at launch, then crash capture, push,
 * one-tap login, WeChat, image loading, a Flutter logger engine and crash reporting when
 * initConfig is called. Two activity-lifecycle callbacks count started activities. The first is
 * registered in onCreate and cancels toasts. The second is registered by initConfig and, on a
 * return to the foreground, clears the badge, resumes push, replays a pending achievement popup
 * and checks the clipboard for a team invite. User profile, stats, experience, device suite,
 * firmware and shutdown time are cached in fields and backed by user preferences; logout and
 * exchangeAccount reset those caches. Push handlers share mPushView, mPushModels and
 * mReceiveEntity, and post all view work to mHandler on the main thread.
 */
package com.bravalin.insaitjoyball;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.bravalin.insait.common.dialog.MessageAlert;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.jpush.JPushHelper;
import com.bravalin.insait.jpush.JReceiveEntity;
import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.model.user.Gender;
import com.bravalin.insait.model.user.UserBadge;
import com.bravalin.insait.model.user.UserExperience;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.model.user.UserStats;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper;
import com.bravalin.insait.modules.user.LoginActivity;
import com.bravalin.insaitjoyball.ext.CrashHandler;
import com.bravalin.insaitjoyball.modules.accounts.AccountDbHelper;
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityModel;
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter;
import com.bravalin.insaitjoyball.modules.setting.achievement.SAShareActivity;
import com.bravalin.insaitjoyball.modules.setting.achievement.view.SABasePushView;
import com.bravalin.insaitjoyball.modules.setting.achievement.view.SAExperiencePushView;
import com.bravalin.insaitjoyball.modules.setting.achievement.view.SAPushBannerView;
import com.bravalin.insaitjoyball.modules.setting.achievement.view.SAPushModel;
import com.bravalin.insaitjoyball.modules.setting.achievement.view.SAPushPrize;
import com.bravalin.insaitjoyball.modules.setting.achievement.view.SAPushTask;
import com.bravalin.insaitjoyball.modules.setting.achievement.view.SAPushView;
import com.bravalin.insaitjoyball.modules.setting.achievement.view.SaDonateGiftPopup;
import com.bravalin.insaitjoyball.modules.setting.backpack.ShinBackpackActivity;
import com.bravalin.insaitjoyball.utils.ClipBoardUtil;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.PermissionUtil;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.insaitlib.MyApp;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.shinguard.activity.SGTeamListActivity;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tb.mob.TbManager;
import com.tb.mob.config.TbInitConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * getInstance returns the instance stored in onCreate, so it is null only before the platform has
 * created the application.
 */
public class BaseApp extends MyApp {
    private static final String TAG = "BaseApp";

    public final static int ENV_DEVELOP = 1;
    public final static int ENV_TEST = 2;
    public static int debug_environment = ENV_TEST;

    public static final String AD_AppId = "YOUR_AD_APP_ID";
    public static final String AD_SplashCodeId = "YOUR_AD_SPLASH_CODE_ID";
    /**
     * Set in the preLogin callback inside logout, before LoginActivity is opened.
     */
    public boolean supportLogin;

    /**
     * Filled by configLifecycle through isApkDebugable, so it stays false until initConfig has
     * run.
     */
    public static boolean mDebuggable;

    private static BaseApp mApplication;

    /**
     * True only while the public alertDialog field has been assigned by other code and its dialog
     * is on screen.
     */
    public boolean isAlertShowing(){
        return alertDialog != null && alertDialog.isShowing();
    }

    /**
     * Started minus stopped activities, kept by the callback from registerLifecycle; it reaches 0
     * when no activity of the app is visible.
     */
    private int appCount = 0;

    private boolean isRunInBackground = false;

    /**
     * Foreground counter kept by the callback from configLifecycle; it ignores SplashActivity and
     * is clamped at zero.
     */
    public int mCount = 0;

    public static BaseApp getInstance() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so getInstance works for everything below and for any SDK callback that
        // fires during startup.
        mApplication = this;
        // MMKV has to be initialized before any MMKV-backed preference is read; the call returns
        // the storage root directory.
        String rootDir = MMKV.initialize(this);
        System.out.println("mmkv root: " + rootDir);
        registerLifecycle();

        // Collection authorization is off at launch and is switched on only inside initConfig.
        JCollectionAuth.setAuth(this,false);
    }

    public void initConfig(RequestCallback<String> callback) {
        Log.d(TAG, "initConfig: +++++++ ");
        // The crash handler is installed before the SDKs start, so a crash during their setup is
        // also recorded.
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        JCollectionAuth.setAuth(this,true);
        JCollectionAuth.enableAutoWakeup(this,false);
        JPushInterface.init(this);
        JPushInterface.setDebugMode(false);
        JVerificationInterface.setDebugMode(false);
        // The caller's callback is handed straight to the one-tap verification SDK, so it reports
        // that SDK's init result.
        JVerificationInterface.init(this, 5000, callback);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        // Registers the foreground callback and restores the HTTP token; it runs here, so neither
        // happens before initConfig is called.
        configLifecycle();
        Fresco.initialize(this);
        flutterEngineGroup = new FlutterEngineGroup(this);
        // Runs the Dart function named "loggerEntryPoint" from the app bundle in an engine created
        // by the group, so engines created later from the same group can share its resources.
        DartExecutor.DartEntrypoint loggerEntrypoint = new DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), "loggerEntryPoint");
        flutterLoggerEngine = flutterEngineGroup.createAndRunEngine(this, loggerEntrypoint);
        // Plugins are registered on the logger engine before the engine is handed to
        // GGFlutterLogger.
        GeneratedPluginRegistrant.registerWith(flutterLoggerEngine);
        GGFlutterLogger.getLogger().setup(flutterLoggerEngine);
        //crash日志恢复
        String crashData = crashHandler.readCrashInfo();
        // A crash stored by the handler on a previous run is sent once as an error log and then
        // deleted, so it is not sent again on the next start.
        if (crashData != null) {
            Log.e(TAG, "initConfig: crash = " + crashData);
            GGFlutterLogger.getLogger().sendLogError(crashData, new HashMap<>());
            crashHandler.cleanCrash();
        }
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Receives true when the ad SDK reports success and false when it reports failure.
     */
    public interface AdSdkCallback {
        void onResult(boolean success);
    }

    /**
     * The callback may be null. onDpSuccess only logs, so the callback is called only from
     * onSuccess or onFail.
     */
    public void initAdSdk(AdSdkCallback callback) {
        TbInitConfig tbInitConfig = new TbInitConfig.Builder().appId(AD_AppId).build();
        TbManager.init(this, tbInitConfig, new TbManager.IsInitListener() {
            @Override
            public void onFail(String s) {
                Log.d(TAG, "onFail=" + s);
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess");
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onDpSuccess() {
                Log.d(TAG, "onDpSuccess");
            }

        });
    }

    /**
     * Finishes the home activity only when it is a MainActivity, and only then sets
     * needReloadHome; nothing in this class clears the flag.
     */
    public void releaseHomeActivity() {
        Activity mainActivity = MyActivityManager.getInstance().getHomeActivity();
        if (mainActivity instanceof MainActivity) {
            mainActivity.finish();
            needReloadHome = true;
        }
    }

    public boolean needReloadHome;

    /**
     * Registered in onCreate, so it counts every activity from launch. Example: A starts (1), B
     * starts (2), A stops (1), B stops (0), and pending toasts are cancelled because B is not the
     * splash screen.
     */
    private void registerLifecycle() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                if (appCount == 0
                        && !(activity instanceof SplashActivity)) {
                    ToastUtils.cancel();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Called from initConfig. It restores the saved access token and token type into HttpApiClient
     * (empty strings when none are saved), so requests after a restart carry the stored
     * credentials, and then registers the foreground callback.
     */
    protected void configLifecycle() {
        mDebuggable = isApkDebugable();
        HttpApiClient.setToken(UserSpUtils.getInstance().getString("accessToken", ""));
        HttpApiClient.setTokenType(UserSpUtils.getInstance().getString("tokenType", ""));
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                mCount++;
                // A count of 1 means the first activity has started after every counted activity
                // had stopped, which is a return to the foreground.
                if (mCount == 1) {
                    //说明从后台回到了前台
                    Log.e("TAG", "onActivityStarted: 进入到前台");
                    // The splash start is undone by resetting to 0. onActivityStopped also skips
                    // SplashActivity, so splash never moves the count.
                    if (activity instanceof SplashActivity) {
                        mCount = 0;
                        return;
                    }
                    // Class.toString yields "class " plus the fully qualified name, so this holds
                    // when the base activity name is a substring of it, for example MainActivity's
                    // full name. Only in that case are the badge, push, pending popup and invite
                    // checks run.
                    if (MainActivity.class.toString()
                            .contains(MyActivityManager.getInstance().getBaseActivityName())) {
                        JPushInterface.setBadgeNumber(BaseApp.getInstance(), 0);
                        mHandler.post(JPushHelper::resumePush);
                        // mReceiveEntity is set by showShinAchievementPush while an experience
                        // popup is holding back badge popups.
                        if (mReceiveEntity != null) {
                            showShinAchievementPush(mReceiveEntity);
                        }
                        if(activity instanceof MainActivity){
                            checkInviteCode(activity);
                        }
                    }

                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The activity recorded here is the one that logoutRepeat and getCurrentActivity
                // use as the dialog host.
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (!(activity instanceof SplashActivity)) {
                    // Clamped at zero. Example: splash reset the count to 0, so a stop that was
                    // never counted leaves 0 instead of -1.
                    mCount = Math.max(mCount - 1, 0);
                    if (mCount == 0) {
                        //说明从前台回到了后台
                        Log.e("TAG", "onActivityStopped: 退出到后台");
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the manifest flags; any exception gives false.
     */
    private boolean isApkDebugable() {
        try {
            ApplicationInfo info = this.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ignore) {
        }
        return false;
    }

    public ShinSuiteModel getPlayerDevices() {
        return null;
    }

    /**
     * Parses the stored user on every call and never touches the mUserInfo cache. A missing or
     * empty string, or a null parse result, gives a new empty UserInfo.
     */
    public UserInfo getSpUserInfo() {
        String userJSON = DefaultSpUtils.getInstance().getString("select_user_info", null);
        UserInfo userInfo = null;
        if (!TextUtils.isEmpty(userJSON)) {
            userInfo = new Gson().fromJson(userJSON, new TypeToken<UserInfo>() {
            }.getType());
        }
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    private UserInfo mUserInfo;

    /**
     * Parses the stored user once and caches it; never returns null. Later writes to the
     * preference are not seen until mUserInfo is reset by logout or exchangeAccount.
     */
    public UserInfo getUserInfo() {
        if (mUserInfo == null) {
            String userJSON = DefaultSpUtils.getInstance().getString("select_user_info", null);
            if (!TextUtils.isEmpty(userJSON)) {
                mUserInfo = new Gson().fromJson(userJSON, new TypeToken<UserInfo>() {
                }.getType());
                if (mUserInfo == null) {
                    mUserInfo = new UserInfo();
                }
            } else {
                mUserInfo = new UserInfo();
            }
        }
        return mUserInfo;
    }

    /**
     * A null argument is ignored, so it cannot clear the cache. It updates memory only, not the
     * stored JSON.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            this.mUserInfo = userInfo;
        }
    }

    public boolean hasShinguard(){
        return UserSpUtils.getInstance().getBoolean("HAS_SHINGUARD",false);
    }

    public void setHasShinguard(boolean have){
        UserSpUtils.getInstance().putBoolean("HAS_SHINGUARD",have);
    }


    private SaActivityModel mSaModel;

    /**
     * Lazily loaded from user preferences; with no stored JSON an empty SaActivityModel is cached.
     */
    public SaActivityModel getSaActivity() {
        if (mSaModel == null) {
            String saJson = UserSpUtils.getInstance().getString("select_sa_activity", null);
            if (!TextUtils.isEmpty(saJson)) {
                mSaModel = new Gson().fromJson(saJson, new TypeToken<SaActivityModel>() {
                }.getType());
            } else {
                mSaModel = new SaActivityModel();
            }
        }
        return mSaModel;
    }

    /**
     * Updates the cache and persists the model as JSON, so the value survives a restart.
     */
    public void setSaActivity(SaActivityModel model) {
        this.mSaModel = model;
        String json = new Gson().toJson(model);
        UserSpUtils.getInstance().putString("select_sa_activity", json);
    }

    private UserExperience mUserExperience;

    /**
     * Lazily loaded; a parsed value passes through UserExperience.copyBy before it is cached, and
     * nothing stored gives a new empty instance.
     */
    public UserExperience getUserExperience() {
        if (mUserExperience == null) {
            String userExperienceJson = UserSpUtils.getInstance().getString("select_user_experience", null);
            if (!TextUtils.isEmpty(userExperienceJson)) {
                mUserExperience = UserExperience.copyBy(new Gson().fromJson(userExperienceJson, new TypeToken<UserExperience>() {
                }.getType()));
            } else {
                mUserExperience = new UserExperience();
            }
        }
        return mUserExperience;
    }

    /**
     * The model and its raw JSON are handled separately: the cache changes only for a non-null
     * model and storage only for non-null data, so callers pass both to keep them in step.
     */
    public void setUserExperience(UserExperience model, String data) {
        if (model != null) {
            mUserExperience = UserExperience.copyBy(model);
        }
        if (data != null) {
            UserSpUtils.getInstance().putString("select_user_experience", data);
        }
    }

    private UserStats mUserStats;

    /**
     * Static shortcut to the lazily loaded stats of the singleton.
     */
    public static UserStats getStats() {
        return BaseApp.getInstance().getUserStats();
    }

    public UserStats getUserStats() {
        if (mUserStats == null) {
            String userStatsJson = UserSpUtils.getInstance().getString("select_user_stats", null);
            if (!TextUtils.isEmpty(userStatsJson)) {
                mUserStats = new Gson().fromJson(userStatsJson, new TypeToken<UserStats>() {
                }.getType());
            } else {
                mUserStats = new UserStats();
            }
        }
        return mUserStats;
    }

    /**
     * Same split as setUserExperience: a null model keeps the cache, and null data keeps the
     * stored JSON.
     */
    public void setUserStats(UserStats model, String data) {
        if (model != null) {
            mUserStats = model;
        }
        if (data != null) {
            UserSpUtils.getInstance().putString("select_user_stats", data);
        }
    }

    public static List<UserBadge> getBadges() {
        return BaseApp.getInstance().getUserBadgeList();
    }

    /**
     * Not cached, so each call parses the stored JSON again; nothing stored gives an empty list.
     */
    public ArrayList<UserBadge> getUserBadgeList() {
        String userBadges = UserSpUtils.getInstance().getString("select_user_badges", null);
        if (!TextUtils.isEmpty(userBadges)) {
            return new Gson().fromJson(userBadges, new TypeToken<ArrayList<UserBadge>>() {
            }.getType());
        }
        return new ArrayList<>();
    }

    /**
     * Stores the raw JSON list as given; null is ignored, so it cannot clear the list.
     */
    public void setUserBadgeList(String userBadgeListJson) {
        if (userBadgeListJson != null) {
            UserSpUtils.getInstance().putString("select_user_badges", userBadgeListJson);
        }
    }

    private String mAvatarBg;

    /**
     * The key is the user id followed by "avatarBg", so each account has its own value, for
     * example "42avatarBg". A missing value is cached as "", so the preference is read once per
     * cache reset.
     */
    public String getAvatarBg() {
        if (mAvatarBg == null) {
            mAvatarBg = UserSpUtils.getInstance().getString(getUserId_2() + "avatarBg", "");
        }
        return mAvatarBg;
    }

    /**
     * A null value removes the per-user key instead of storing it.
     */
    public void setAvatarBg(String avatarBg) {
        this.mAvatarBg = avatarBg;
        if (avatarBg != null) {
            UserSpUtils.getInstance().putString(getUserId_2() + "avatarBg", avatarBg);
        } else {
            UserSpUtils.getInstance().remove(getUserId_2() + "avatarBg");
        }
    }

    private ShinSuiteModel mShinSuiteModel;

    /**
     * Only setShinSuitModel fills the field. Until then each call parses the stored JSON again and
     * returns it directly, or returns null when nothing is stored.
     */
    public ShinSuiteModel getShinSuitModel() {
        if (mShinSuiteModel == null) {
            String shinDevicesJson = UserSpUtils.getInstance().getString("SELECT_SHIN_DEVICES", "");
            if (!TextUtils.isEmpty(shinDevicesJson)) {
                return new Gson().fromJson(shinDevicesJson, new TypeToken<ShinSuiteModel>() {
                }.getType());
            }
        }
        return mShinSuiteModel;
    }

    /**
     * A non-null suite is stored as JSON, and the firmware version is filled only when none is
     * known, taking the left device first. Example: left "" and right "1.2" give "1.2". A null
     * suite removes the stored suite and clears firmware and shutdown time.
     */
    public void setShinSuitModel(ShinSuiteModel shinSuiteModel) {
        if (shinSuiteModel != null) {
            String json = new Gson().toJson(shinSuiteModel);
            UserSpUtils.getInstance().putString("SELECT_SHIN_DEVICES", json);
            // take the firmware version from the left device, falling back to the right one
            if (getFirmwareVersion() == null || getFirmwareVersion().isEmpty()) {
                if (shinSuiteModel.getLeft().getFirmwareVersion() == null
                        || shinSuiteModel.getLeft().getFirmwareVersion().isEmpty()) {
                    if (shinSuiteModel.getRight().getFirmwareVersion() != null
                            && !shinSuiteModel.getRight().getFirmwareVersion().isEmpty()) {
                        setFirmwareVersion(shinSuiteModel.getRight().getFirmwareVersion());
                    }
                } else {
                    setFirmwareVersion(shinSuiteModel.getLeft().getFirmwareVersion());
                }
            }
        } else {
            UserSpUtils.getInstance().remove("SELECT_SHIN_DEVICES");
            setFirmwareVersion(null);
            setShutdownTime(0);
        }
        this.mShinSuiteModel = shinSuiteModel;
    }

    private String firmwareVersion;

    /**
     * While the field is null, a non-empty stored value is returned without being cached;
     * otherwise the field, possibly null, is returned.
     */
    public String getFirmwareVersion() {
        if (firmwareVersion == null) {
            String firmwareVersionData = UserSpUtils.getInstance().getString("firmwareVersion", "");
            if (!TextUtils.isEmpty(firmwareVersionData)) {
                return firmwareVersionData;
            }
        }
        return firmwareVersion;
    }

    /**
     * Null removes the stored key, so a later getFirmwareVersion also returns null.
     */
    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
        if (firmwareVersion == null) {
            UserSpUtils.getInstance().remove("firmwareVersion");

        } else {
            UserSpUtils.getInstance().putString("firmwareVersion", firmwareVersion);
        }

    }

    private int shutdownTime;

    /**
     * 0 means unset and falls back to storage. Example: field 0 and stored 30 give 30; field 45
     * gives 45 without reading storage.
     */
    public int getShutdownTime() {
        return shutdownTime == 0 ? UserSpUtils.getInstance().getInt("shutdownTime", 0) : shutdownTime;
    }

    /**
     * 0 removes the key, so a stored 0 and a missing value read back the same.
     */
    public void setShutdownTime(int shutdownTime) {
        this.shutdownTime = shutdownTime;
        if (shutdownTime == 0) {
            UserSpUtils.getInstance().remove("shutdownTime");
        } else {
            UserSpUtils.getInstance().putInt("shutdownTime", shutdownTime);
        }
    }

    /**
     * Goes through getUserInfo, so the first call loads the stored user.
     */
    public String getUserId_2() {
        return getUserInfo().getUserId();
    }

    /**
     * Null or empty birthdays are returned as "".
     */
    public String getBirthday() {
        String birthday = getUserInfo().getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            return "";
        }
        return birthday;
    }

    public int getPlayerWeight() {
        return getUserInfo().getWeightInt();
    }

    /**
     * Reads the cache directly without loading it, so it returns "" until getUserInfo or
     * setUserInfo has filled mUserInfo.
     */
    public String getUserAvatar() {
        if (mUserInfo != null) {
            return mUserInfo.getAvatar();
        }
        return "";
    }

    /**
     * Like getUserAvatar, Gender.UNKNOWN is returned until the user cache is filled.
     */
    public Gender getUserGender() {
        if (mUserInfo != null) {
            return mUserInfo.getGenderType();
        }
        return Gender.UNKNOWN;
    }

    private String mJPushRegId;

    public String getJPushRegId() {
        return mJPushRegId;
    }

    /**
     * Every call, including the null set during logout, ends with JPushHelper.resumePush.
     */
    public void setJPushRegId(String mJPushRegId) {
        this.mJPushRegId = mJPushRegId;
        Log.e(TAG, "setJPushRegId: " + mJPushRegId);
        JPushHelper.resumePush();
    }

    private Bundle mPushBundle;

    public Bundle getPushBundle() {
        return mPushBundle;
    }

    public void setPushBundle(Bundle pushBundle) {
        this.mPushBundle = pushBundle;
    }

    /**
     * Ends the process at once through System.exit(0); activities are not finished first.
     */
    public void exit() {
        System.exit(0);
    }

    public AlertDialog alertDialog;

    public MessageAlert messageAlert;

    /**
     * Set by logoutRepeat to the user's phone for email or phone logins just before logout clears
     * the user cache.
     */
    public String loginAccount;

    /**
     * While a re-login dialog exists, logoutRepeat adds no second one; logout resets it to null.
     */
    private MessageAlert logoutAlert = null;

    /**
     * Acts only when the base activity is MainActivity. The dialog is built in a task posted to
     * mHandler, so it is created on the main thread whatever thread calls this. It has no cancel
     * button, so confirming is the only way out.
     */
    public void logoutRepeat() {
        if (MainActivity.class.toString()
                .contains(MyActivityManager.getInstance().getBaseActivityName())) {
            mHandler.post(() -> {
                Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                if (activity == null || activity.isFinishing() || logoutAlert != null) {
                    return;
                }

                logoutAlert = new MessageAlert(MyActivityManager.getInstance().getCurrentActivity());
                logoutAlert.setTitle("重新登录");
                logoutAlert.setMessage(R.string.error_repeat_login);
                logoutAlert.showCancelableBtn(false);
                logoutAlert.setConfirmText(R.string.button_ok);
                logoutAlert.setConfirmListener((dialog, which) -> {
                    // The phone is read before logout, because logout sets mUserInfo to null and a
                    // later getUserInfo would return an empty user.
                    LoginType loginType = LoginType.fromTag(UserSpUtils.getInstance().getString("login_type", ""));
                    if (loginType == LoginType.Email || loginType == LoginType.Phone) {
                        getInstance().loginAccount = getInstance().getUserInfo().getPhone();
                    }
                    logout(MyActivityManager.getInstance().getCurrentActivity(), false);
                });
                logoutAlert.show();
            });
        }
    }

    /**
     * Disconnects sensors and drops every cached user field, so the getters reload from
     * preferences for the next account. Unlike logout, it leaves storage, push and navigation
     * alone.
     */
    public void exchangeAccount() {
        SensorManager.getInstance().disconnectFromAllSensors();
        mAvatarBg = null;
        mUserInfo = null;
        mShinSuiteModel = null;
        mUserStats = null;
        mUserExperience = null;
        firmwareVersion = null;
        shutdownTime = 0;
    }

    /**
     * With forgetAccount, the saved account whose id is in "user_id" is deleted first. The stored
     * user id and user JSON are then cleared, caches are dropped, push is stopped, and a progress
     * dialog shows until the one-tap pre-login answers.
     */
    public void logout(Context context, boolean forgetAccount) {
        if (forgetAccount) {
            AccountDbHelper helper = new AccountDbHelper(this);
            String userId = DefaultSpUtils.getInstance().getString("user_id", "");
            helper.deleteAccount(userId);
        }
        SensorManager.getInstance().disconnectFromAllSensors();
        DefaultSpUtils.getInstance().updateUserId("");
        DefaultSpUtils.getInstance().putString("select_user_info", "");
        this.setUserInfo(null);
        mAvatarBg = null;
        mUserInfo = null;
        mShinSuiteModel = null;
        mUserStats = null;
        mUserExperience = null;
        logoutAlert = null;
        JPushHelper.stopPush();
        setJPushRegId(null);
        TipHelper.showProgressDialog(context);
        JVerificationInterface.preLogin(this, 5000, (state, message, extra) -> {
            // supportLogin is true only when the state equals 7000, and it is set before
            // LoginActivity is started.
            getInstance().supportLogin = state == 7000;
            LoginActivity.redirectTo(context, false);
            // The caller is finished 300 ms after the redirect, so the login screen has started
            // before the old screen closes.
            new Handler().postDelayed(() -> {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }, 300);
        });
    }

    /**
     * Writes an empty string instead of removing the key.
     */
    public void clearFacebookData() {
        UserSpUtils.getInstance().putString("FB_PROFILE", "");
    }

    private HttpProxyCacheServer mHttpProxyCacheServer;

    /**
     * Double-checked lazy creation under a lock on HttpProxyCacheServer.class, so concurrent first
     * calls build a single video cache proxy for the application.
     */
    public static HttpProxyCacheServer getProxy() {
        BaseApp app = BaseApp.getInstance();
        if (app.mHttpProxyCacheServer == null) {
            synchronized (HttpProxyCacheServer.class) {
                if (app.mHttpProxyCacheServer == null) {
                    app.mHttpProxyCacheServer = app.newProxy();
                }
            }
        }
        return app.mHttpProxyCacheServer;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    /**
     * Bound to the main looper; callbacks from SDKs and the network post their view work here.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Reached from the foreground callback when MainActivity starts. If the clipboard holds an
     * invite, it asks whether to join the named team. Confirming posts the join request; on
     * success it saves the shin-guard device type, reloads teams and opens the team list. Either
     * answer clears the clipboard, so the same invite is not offered again.
     */
    private void checkInviteCode(Activity activity) {
        String inviteString = ClipBoardUtil.getInstance().getNewInviteString();
        if (!TextUtils.isEmpty(inviteString)) {
            String inviteCode = ClipBoardUtil.getInstance().getInviteCode(inviteString);
            String inviteTeam = ClipBoardUtil.getInstance().getInviteTeam(inviteString);
            MessageAlert alert = new MessageAlert(activity);
            alert.setTitle("加入球队");
            alert.setMessage(String.format("是否加入“%s”球队？", inviteTeam));
            alert.setCancelText(R.string.button_ignore);
            alert.setConfirmText(R.string.button_join_team);
            alert.setConfirmListener((dialog, which) -> {
                mHandler.post(() -> {
                    // Example: code "ab12" and user "42" give
                    // "joy-shinguard/groups/invitation/ab12/42".
                    String url = String.format("joy-shinguard/groups/invitation/%s/%s", inviteCode, BaseApp.getInstance().getUserId_2());
                    HttpApiClient.postByAccessToken(activity, url, (String) null, new ApiResponseHandler() {
                        @Override
                        public void onResponse(boolean success, JsonObject obj, ErrorCode errorCode) {
                            super.onResponse(success, obj, errorCode);
                            if (success) {
                                DeviceModuleHelper.saveDeviceType(EDeviceType.SHINGUARD);
                                SGTeamPresenter.instance().reloadTeams(result -> {
                                    SGTeamListActivity.redirectToAdded(activity);
                                    if (activity instanceof SGTeamListActivity) {
                                        ((SGTeamListActivity) activity).showSuccessTip(true);
                                    }
                                });
                            } else {
                                TipHelper.showWarnTip(activity, "加入球队失败");
                            }
                            ClipBoardUtil.getInstance().clear();
                        }
                    });
                });
            });
            alert.setCancelListener((dialog, which) -> {
                mHandler.post(() -> {
                    ClipBoardUtil.getInstance().clear();
                });
            });
            alert.show();
        }
    }

    /**
     * Returns an activity only when the base activity is MainActivity. A missing or finishing
     * current activity falls back to the home activity, and null is returned when that is unusable
     * too.
     */
    private Activity getCurrentActivity() {
        if (MainActivity.class.toString().contains(MyActivityManager.getInstance().getBaseActivityName())) {
            Activity activity = MyActivityManager.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                activity = MyActivityManager.getInstance().getHomeActivity();
                if (activity == null || activity.isFinishing()) {
                    Logger.e(TAG, "showUpgradePopView（） 界面已经关闭");
                    return null;
                }
            }
            return activity;
        }
        return null;
    }

    /**
     * The one popup currently tracked; showPush and showSaPushView replace it, and a closed banner
     * sets it back to null.
     */
    private SABasePushView mPushView = null;
    /**
     * Activity push models collected across showSaPush calls; the banner shows this list, and its
     * dismiss listener empties it.
     */
    private final ArrayList<SAPushModel> mPushModels = new ArrayList<>();

    /**
     * Sorts a push by type. A finished task adds one model with its activity id, and a prize list
     * adds every prize with the first non-zero activity id. A gift donation opens its own popup
     * and returns. Other types add nothing and show what is already queued. A non-zero activity id
     * triggers a check of whether today's share was done before the banner is shown.
     */
    public void showSaPush(JReceiveEntity entity) {
        if (entity.getContent() == null || entity.getContent().isEmpty()) {
            Logger.e(TAG, "showUpgradePopView（） entity empty");
            return;
        }
        Activity activity = getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            Logger.e(TAG, "showUpgradePopView（） 界面已经关闭");
            return;
        }
        int activityId = 0;
        if (Objects.equals(entity.getType(), JReceiveEntity.JPushMessageType.SA_FINISH_TASK.toString())) {
            //完成任务
            SAPushTask task = new Gson().fromJson(entity.getContent(), new TypeToken<SAPushTask>() {
            }.getType());
            if (task != null) {
                activityId = task.getSaId();
                task.setPushType(entity.getType());
                mPushModels.add(task);
            }
        } else if (Objects.equals(entity.getType(), JReceiveEntity.JPushMessageType.SA_GAIN_NEW_PRIZE.toString())) {
            //获得新奖品
            List<SAPushPrize> prizes = new Gson().fromJson(entity.getContent(), new TypeToken<List<SAPushPrize>>() {
            }.getType());
            if (prizes != null) {
                // A one-element array serves as the mutable holder the lambda may write to.
                // Example: activity ids 0, 5, 7 give 5.
                final int[] targetActivityId = {0};
                prizes.forEach(prize -> {
                    prize.setPushType(entity.getType());
                    if (targetActivityId[0] == 0) {
                        targetActivityId[0] = prize.getSaId();
                    }
                });
                mPushModels.addAll(prizes);
                activityId = targetActivityId[0];
            }
        } else if (Objects.equals(entity.getType(), JReceiveEntity.JPushMessageType.DONATE_GIFT.toString())) {
            String giftsData = entity.getContent();
            mHandler.post(() -> {
                SaDonateGiftPopup.Companion.show(activity, giftsData, () -> {
                    ShinBackpackActivity.redirectTo(activity);
                    return kotlin.Unit.INSTANCE;
                });
            });
            return;
        }
        if (activityId != 0) {
            // The share check covers today, from the start of the day to that start plus one day's
            // length.
            long todayStart = TimeUtil.getToDayStart(System.currentTimeMillis());
            int finalActivityId = activityId;
            SaActivityPresenter.fetchHasShared(this, finalActivityId, todayStart, todayStart + TimeUtil.getDayLong(), (shared, message) -> {
                // If nothing was shared today, the share-point reward is fetched and shown on the
                // banner; otherwise the banner shows no reward.
                if (!shared) {
                    SaActivityPresenter.fetchSharePoint(this, finalActivityId, (sharePoint, message1) -> {
                        mHandler.post(() -> {
                            showSaPushView(activity, mPushModels, true, sharePoint);
                        });
                    });
                } else {
                    mHandler.post(() -> {
                        showSaPushView(activity, mPushModels, false, 0);
                    });
                }
            });
        } else {
            mHandler.post(() -> {
                showSaPushView(activity, mPushModels, false, 0);
            });
        }
    }

    /**
     * Stores the entity and, on the main thread, splits its content list. Each "EXPERIENCE_LEVEL"
     * entry is tried as an experience popup; every other entry is a badge type. If an experience
     * popup is showing, the badge types are written into the entity's content as JSON and the
     * entity stays in mReceiveEntity for the dismiss listener and the next foreground start.
     * Otherwise the entity is dropped and the badges are shown.
     */
    public void showShinAchievementPush(JReceiveEntity entity) {

        if (entity.getContentList() == null || entity.getContentList().isEmpty()) {
            Logger.e(TAG, "showUpgradePopView（） entity empty");
            return;
        }

        mReceiveEntity = entity;
        mHandler.post(() -> {
            // The home activity hosts these popups, not the current one; a missing or finishing
            // home activity drops the popup for now.
            Activity activity = MyActivityManager.getInstance().getHomeActivity();
            if (activity == null || activity.isFinishing()) {
                Logger.e(TAG, "showUpgradePopView（） 界面已经关闭");
                return;
            }
            boolean exprience = false;
            List<String> badgeTypes = new ArrayList<>();
            for (String s : mReceiveEntity.getContentList()) {
                if (s.startsWith("EXPERIENCE_LEVEL")) {
                    exprience = showPush(activity, Collections.singletonList(s), true);
                } else {
                    badgeTypes.add(s);
                }
            }
            if (!exprience) {
                mReceiveEntity = null;
                showPush(activity, badgeTypes, false);
            } else {
                mReceiveEntity.setContent(new Gson().toJson(badgeTypes));
            }
        });
    }

    private JReceiveEntity mReceiveEntity;

    /**
     * Returns false without showing anything when a popup is on screen or the list is empty, for
     * example an achievement push holding only experience entries. A share click maps the index to
     * a badge type, finds the first stored badge with that type string and opens its share screen;
     * an index past the end only dismisses the view.
     */
    private boolean showPush(Activity activity, List<String> badgeTypes, boolean exprience) {
        if (mPushView != null && mPushView.isShowing() || badgeTypes.size() == 0)
            return false;
        SABasePushView pushView;
        if (exprience) {
            pushView = new SAExperiencePushView(activity);
        } else {
            pushView = new SAPushView(activity);
        }
        pushView.setBadgeTypes(badgeTypes);
        SABasePushView finalPushView = pushView;
        pushView.setShareListener(new SABasePushView.PushViewListener() {
            @Override
            public void onViewClosed() {
            }

            @Override
            public void onShareClick(int index) {
                if (badgeTypes.size() <= index) {
                    finalPushView.dismiss();
                    return;
                }
                String badgeTag = badgeTypes.get(index);
                ArrayList<UserBadge> userBadges = BaseApp.getInstance().getUserBadgeList();
                UserBadge badge = null;
                for (UserBadge b : userBadges) {
                    if (b.getTypeString().equals(badgeTag)) {
                        badge = b;
                        break;
                    }
                }
                if (badge != null) {
                    SAShareActivity.redirectTo(activity, badge);
                }
            }
        });

        // On dismiss, a deferred achievement entity is fed back through showShinAchievementPush,
        // so badges held back by an experience popup appear next.
        pushView.setOnDismissListener(dialog -> {
            if (mReceiveEntity != null) {
                showShinAchievementPush(mReceiveEntity);
            }
        });
        pushView.show();
        mPushView = pushView;
        return true;
    }

    private boolean showPush(Activity activity, List<SAPushModel> pushModels) {
        SAPushBannerView pushView = new SAPushBannerView(activity);
        SABasePushView finalPushView = pushView;
        pushView.setPushModels(pushModels, false, 0);
        pushView.setShareListener(new SABasePushView.PushViewListener() {
            @Override
            public void onViewClosed() {
            }

            @Override
            public void onShareClick(int index) {
                if (pushModels.size() <= index) {
                    finalPushView.dismiss();
                }
            }
        });

        pushView.setOnDismissListener(dialog -> {
            if (mReceiveEntity != null) {
                showShinAchievementPush(mReceiveEntity);
            }
        });
        pushView.show();
        mPushView = pushView;
        return true;
    }

    /**
     * Nothing happens for an empty list. Any tracked view that is not a banner is replaced by a
     * new banner, and an open banner is reused. Listeners are set and the banner is shown only
     * when setPushModels returns true.
     */
    private void showSaPushView(Activity activity, List<SAPushModel> list, boolean showSharePoint, float sharePoint) {
        if (list == null || list.size() == 0) return;

        // Anything other than an SAPushBannerView is replaced by a new banner. An open
        // banner is reused so new models join it.
        if (!(mPushView instanceof SAPushBannerView)) {
            mPushView = new SAPushBannerView(activity);
        }
        SAPushBannerView pushView = (SAPushBannerView) mPushView;
        if (pushView.setPushModels(list, showSharePoint, sharePoint)) {
            pushView.setShareListener(new SABasePushView.PushViewListener() {
                @Override
                public void onViewClosed() {
                    // Dropping the reference lets the next call create a new banner instead of
                    // reusing the closed one.
                    if (mPushView != null) {
                        mPushView = null;
                    }
                }

                @Override
                public void onShareClick(int index) {
                    // Sharing starts only after image-read permission is granted; a refusal leaves
                    // the banner unchanged.
                    PermissionUtil.readImagePermission(activity, (granted, permission) -> {
                        if (granted) {
                            pushView.startShare();
                        }
                    });
                }
            });

            // Clearing the shared list on dismiss makes the next activity push start a new list.
            pushView.setOnDismissListener(dialog -> mPushModels.clear());
            if (!pushView.isShowing()) {
                pushView.show();
            }
        }
    }

    /**
     * Both stay null until initConfig creates the group and the running logger engine.
     */
    public FlutterEngineGroup flutterEngineGroup;
    public FlutterEngine flutterLoggerEngine;
}
