/*
 * Runs the ad SDK's one-time start-up as an eagerly created singleton. init stores the listener,
 * identifiers and storage, then starts a device-info job that an SDKConcurrentExecutor waits on
 * for at most 1500 ms before it runs the main task. The main task marks the status Finish and
 * delivers the success callback and queued tasks on the UI thread. It then reports logs, checks
 * the arguments and, on the first valid run, posts the init-config request. The config response
 * feeds parseSDKInitConfig, which stores the install-list flag and logs the package list, and
 * configTemplateVersionControl, which downloads and unzips a new template version into its own
 * folder.
 */
package com.seldenix.ssp.ad.core.internal;

import android.content.Context;
import android.text.TextUtils;

import com.seldenix.ssp.ad.api.SAAllianceAdInitParams;
import com.seldenix.ssp.ad.api.YTAdInitSdkListener;
import com.seldenix.ssp.ad.archive.ArchiveExtractor;
import com.seldenix.ssp.ad.archive.ZipArchiveExtractor;
import com.seldenix.ssp.ad.bean.InitConfigInfo;
import com.seldenix.ssp.ad.callback.AdCallback;
import com.seldenix.ssp.ad.core.log.AdLogEvent;
import com.seldenix.ssp.ad.core.log.SDKLogStage;
import com.seldenix.ssp.ad.core.log.LogReporter;
import com.seldenix.ssp.ad.core.template.TemplateManager;
import com.seldenix.ssp.ad.files.FileUtils2;
import com.seldenix.ssp.ad.network.HttpClientManager;
import com.seldenix.ssp.ad.network.RequestCallback2;
import com.seldenix.ssp.ad.network.RequestCodec;
import com.seldenix.ssp.ad.storage.StorageManager;
import com.seldenix.ssp.ad.text.StringArrayUtils;
import com.seldenix.ssp.ad.utils.AdLogger;
import com.seldenix.ssp.ad.utils.CollectionUtils;
import com.raldador.templatesdk.ad.api.AdSdk;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import okhttp3.Request;
import okhttp3.RequestBody;

public class SDKManager {

    private static final String TAG = "SDKManager";
    /**
     * Returned by getVersion and logged by init; configTemplateVersionControl declares a local
     * variable with the same name, which hides this constant inside that method.
     */
    private static final String version = "4.1.1";
    /**
     * Created eagerly when the class loads; the private constructor means getInstance always
     * returns this one object.
     */
    private final static SDKManager instance = new SDKManager();
    /**
     * Fallback package list that parseSDKInitConfig uses when the config response carries none. It
     * is a public, mutable anonymous ArrayList subclass filled by its instance initializer.
     */
    public static final List<String> defaultRequestAppList = new ArrayList<String>() {
        {
            add("com.sankuai.meituan");//美团
            add("com.xunmeng.pinduoduo");//拼多多
            add("com.sankuai.meituan.takeoutnew");//美团外卖
            add("com.jingdong.app.mall");//京东
            add("com.smile.gifmaker");//快手
            add("com.kuaishou.nebula");//快手极速版
            add("com.eg.android.AlipayGphone");//支付宝
            add("com.ss.android.ugc.aweme.lite");//抖音极速版
            add("com.ss.android.ugc.aweme");//抖音
            add("com.taobao.taobao");//淘宝
            add("com.jd.jrapp");//京东金融
            add("com.baidu.searchbox");//百度
            add("com.xingin.xhs");//小红书
            add("ctrip.android.view");//携程
        }
    };
    public static volatile boolean preGetInstallList = false;
    /**
     * Overwritten by every config response, including a null one, and read by getDpLimit.
     */
    private InitConfigInfo initConfigInfo;
    private YTAdInitSdkListener initSdkListener;
    /**
     * A fresh random UUID for each init call; getBasicInfo adds it to every map, so all events of
     * one start-up share the same value.
     */
    private String lgid;
    /**
     * 初始化时间戳，取客户端系统当前时间戳，到毫秒
     */
    private long initTime;
    /**
     * appId
     */
    private String appId;
    /**
     * 初始化状态
     */
    private InitStatus initStatus = InitStatus.None;
    /**
     * 是否已经初始化，防止重复初始化
     */
    private boolean didInit = false;
    /**
     * Guarded by the lock on this: tasks are added while the status is not Finish, and
     * callTasksWhenInitFinish drains them.
     */
    private final List<Runnable> tasksWhenInitFinish = new ArrayList<>();
    /**
     * 是否已经开始拉配置
     */
    private boolean isBeginLoadAd = false;
    private SAAllianceAdInitParams initParams;

    private SDKManager() {}

    public static SDKManager getInstance() {
        return instance;
    }

    /**
     * SDK 初始化
     */
    public void init(String appId, Context context, SAAllianceAdInitParams initParams,
        YTAdInitSdkListener initSdkListener) {

        this.initParams = initParams;
        SDKNetworkInfo.setDebug(initParams.isEnableDebugMode());
        this.initSdkListener = initSdkListener;
        AdLogger.info(TAG, "Sample ADN SDK VERSION: " + version);
        AdLogger.info(TAG, "init sdk start: " + appId);
        this.appId = appId;
        this.lgid = UUID.randomUUID().toString();;
        this.initTime = System.currentTimeMillis();

        // #0 保存当前的时间戳
        long beginInitTime = System.currentTimeMillis();

        // #1 设置 Context 并注册应用生命周期监听
        SDKApplicationUtils.getInstance().setContext(context);
        registerApplicationCycle();

        // #2 初始化 Crash 监听
        SDKThreadDispatcher.getInstance().runOnUiThread(() -> {
            SDKCrashHandler.getInstance().init();
        });

        // #3 初始化本地存储
        StorageManager.getInstance().prefs.init(context, "yt_ad_sdk_sp");
        StorageManager.getInstance().register(context, "adalliancesdk", "cookieid");
        StorageManager.getInstance().register(context, "saveddata", "appid");
        StorageManager.getInstance().register(context, "configuration", "ANDROID_ID");

        SDKSensitiveInfoManager.getInstance().init(initParams);

        // 在 SDK 线程池中初始化模板管理器和设备信息
        SDKConcurrentExecutor.Job getSensitiveInfo = (final Runnable r) -> {

            // The job only schedules work on the pool and returns at once; it signals completion
            // by calling r after device info is ready, which lets the executor run mainTask before
            // its timeout.
            SDKThreadDispatcher.getInstance().getPool().execute(() -> {
                TemplateManager.getInstance().init();

                SDKDeviceInfoManager.getInstance().init(initParams, context, () -> {

                    // 设备信息获取完毕
                    r.run();
                });
            });
        };

        List<SDKConcurrentExecutor.Job> jobs = new ArrayList<>();
        jobs.add(getSensitiveInfo);

        // 任务完成或超时后执行
        Runnable mainTask = () -> {

            // #4 回调初始化结果
            this.initStatus = InitStatus.Finish;
            // The status is set to Finish before callInitFinish drains the queue, so tasks added
            // from this point on run at once in addTaskWhenInitFinish instead of being queued and
            // missed.
            this.callInitFinish();

            // The cost is measured from beginInitTime, so it includes the wait for the device-info
            // job or for the executor's timeout.
            long initCost = System.currentTimeMillis() - beginInitTime;
            AdLogger.info(TAG, "init sdk success, cost: " + initCost);
            // #4.1 上报初始化日志
            AdLogEvent lightWeightTransactionsInit = new AdLogEvent(SDKLogStage.YTAdSDKInitStage, null, null, SDKSensitiveInfoManager.getInstance().getLogCustomInfo(), null);
            LogReporter.getInstance().log(lightWeightTransactionsInit);

            // #5 校验初始化参数，防止重复初始化
            if (!isValidInit(appId, context)) {
                return;
            }
            didInit = true;

            // #5.1 通知初始化成功
            SDKNetworkInfo.sdkInitSuccess(this.appId, initParams);

            // #5.2 记录初始化耗时
            AdLogEvent oldCostLog = new AdLogEvent(SDKLogStage.YTAdSDKInitSuccessStage, null, null, SDKSensitiveInfoManager.getInstance().getLogCustomInfo(), null);
            // This event is built before requestInitConfig but logged after it, and it carries the
            // same initCost as the success log above.
            oldCostLog.setDuration(initCost);

            // #6 配置请求
            requestInitConfig();

            // #6.1 上报初始化成功日志
            LogReporter.getInstance().log(oldCostLog);
        };

        // 最多等待 1500 毫秒，超时后同样执行主任务
        new SDKConcurrentExecutor(jobs, mainTask, 1500, mainTask).execute();

        // 初始化模板广告 SDK
        AdSdk.init(SDKApplicationUtils.getInstance().getApplication());
        AdSdk.setTimeoutMillis(100);
        AdSdk.setCachePolicy(2);
    }

    private void registerApplicationCycle() {

        // The callback's elapsed time becomes the duration of an application-exit event; no basic
        // info is attached.
        SDKApplicationUtils.getInstance().registerApplicationCycle(elapsedRealtime -> {

            AdLogEvent applicationExitEvent = new AdLogEvent(SDKLogStage.YTAdApplicationExitStage, null, null, null, null);
            applicationExitEvent.setDuration(elapsedRealtime);
            LogReporter.getInstance().log(applicationExitEvent);
        });
    }

    /**
     * SDK 初始化校验
     * @param appId 应用 appId
     * @param context 宿主的 context
     * @return 是否可以继续初始化
     */
    public boolean isValidInit(String appId, Context context) {

        // A repeated init is not treated as an error for the caller: the listener still gets true,
        // and no failure event is logged.
        if (this.didInit) {
            String frontText = "sdk已初始化完成，当前appId为\"";
            // The appid value comes from getBasicInfo, which copies the appId field.
            String backText = (String) getBasicInfo().get("appid");
            String midText = "\", 不可重复初始化。";
            String errorMessage = frontText + backText + midText;
            SDKNetworkInfo.sdkInitFail(errorMessage);
            // 当前SDK已初始化，不可重复初始化。保险起见回调一次初始化，但不进行日志上报
            if (this.initSdkListener != null) {
                this.initSdkListener.initResult(true, "");
            }
            return false;
        }
        // When both checks fail, the appId message wins because it is assigned last. For example,
        // a null context together with an empty appId reports the appId message.
        String initFailReporter = "";
        if (context == null) {
            initFailReporter = "sdk初始化失败！请检查传入Context是否为空。";
        }
        if (TextUtils.isEmpty(appId)) {
            initFailReporter = "sdk初始化失败！请检查传入appId是否为空。";
        }

        if (StringArrayUtils.isNotEmpty(new String[]{initFailReporter})) {
            // This overrides the Finish status that mainTask set before calling this check.
            this.initStatus = InitStatus.Error;
            SDKNetworkInfo.sdkInitFail(initFailReporter);
            if (this.initSdkListener != null) {

                this.initSdkListener.initResult(false, initFailReporter);
            }
            // 无效SDK初始化上报
            AdLogEvent initFailEvent = new AdLogEvent(SDKLogStage.YTAdSDKInitFailureStage, null, null, null, null);
            LogReporter.getInstance().log(initFailEvent);

            return false;
        }
        return true;
    }

    /**
     * SDK 初始化时请求所需配置信息
     */
    private void requestInitConfig() {
        long beginTime = System.currentTimeMillis();
        AdLogEvent requestInitConfigEvent = new AdLogEvent(SDKLogStage.YTAdSDKInitRequestConfigStage, null, null, null, null);
        LogReporter.getInstance().log(requestInitConfigEvent);

        // The basic-info map is copied into a new HashMap before appId is added again under key b,
        // so this request's extra key stays out of the map that getBasicInfo returned.
        Map<String, String> requestInitConfig = new HashMap<>(getBasicInfo());
        requestInitConfig.put("b", appId);

        HttpClientManager httpClient = HttpClientManager.getInstance();
        AdCallback<InitConfigInfo> initConfigCallback = new AdCallback<InitConfigInfo>() {
            @Override
            public void onSuccess(InitConfigInfo response) {
                long cost = System.currentTimeMillis() - beginTime;
                // The response is stored before the null check, so a null response clears any
                // earlier config and getDpLimit then returns null.
                initConfigInfo = response;
                SDKDeviceInfoManager.getInstance().setInitConfigInfo(response);

                if (response == null) {
                    AdLogger.info(TAG, "request init config failure, response is null");
                    AdLogEvent requestInitConfigFailureEvent = new AdLogEvent(SDKLogStage.YTAdSDKInitRequestConfigFailureStage, null, getBasicInfo(), null, null);
                    requestInitConfigFailureEvent.setDuration(cost);
                    LogReporter.getInstance().log(requestInitConfigFailureEvent);
                    return;
                }
                AdLogger.info(TAG, "request init config success: " + response.getB() + ", " + response.getA());

                // 解析配置
                parseSDKInitConfig(response, cost);

                // 处理模板配置
                configTemplateVersionControl(response);
            }

            @Override
            public void onFailure(int code, String message) {
                long cost = System.currentTimeMillis() - beginTime;
                AdLogger.error(TAG, "request init config failure: " + code + ", " + message);
                Map<String, Object> errcode = new HashMap<>();
                errcode.put("responseCode", code);

                // Codes 503, 504 and 408 are logged as a config timeout; every other code is
                // logged as a failure. For example, 500, or the 0 used when the body cannot be
                // built, goes to the failure stage.
                switch (code) {
                    case 503:
                    case 504:
                    case 408:
                        // 配置请求超时
                        AdLogEvent requestInitConfigTimeoutEvent = new AdLogEvent(SDKLogStage.YTAdSDKInitRequestConfigTimeoutStage, null, getBasicInfo(), errcode, null);
                        requestInitConfigTimeoutEvent.setDuration(cost);
                        LogReporter.getInstance().log(requestInitConfigTimeoutEvent);
                        break;
                    default:
                        AdLogEvent requestInitConfigFailureEvent = new AdLogEvent(SDKLogStage.YTAdSDKInitRequestConfigFailureStage, null, getBasicInfo(), errcode, null);
                        requestInitConfigFailureEvent.setDuration(cost);
                        LogReporter.getInstance().log(requestInitConfigFailureEvent);
                        break;
                }
            }
        };

        // The basic-info map is serialized to JSON and compressed into the body; a null body is
        // routed through the same callback with code 0 so it is logged like any other failure.
        RequestBody body = RequestCodec.toBody(RequestCodec.compress(new Gson().toJson(requestInitConfig)));
        if (body == null) {
            initConfigCallback.onFailure(0, "request sdk init config failed: jsonData is null");
            return;
        }
        Request request = new Request.Builder().url("https://config.adnetwork.example/delivery/request/getad/config").post(body).build();
        // The OkHttp call is enqueued asynchronously, so requestInitConfig returns before either
        // callback runs.
        httpClient.client.newCall(request).enqueue(new RequestCallback2(httpClient, initConfigCallback));
    }

    /**
     * 解析配置
     */
    private void parseSDKInitConfig(InitConfigInfo config, long cost) {
        if (config == null) {
            return;
        }

        // 是否取设备安装列表
        StorageManager.getInstance().prefs.putBoolean("canUseInstallList." + appId, Objects.equals(config.getB(), 1));

        // 配置未下发包名列表时使用默认列表
        List<String> requestApps;
        // An empty or missing list from the server falls back to defaultRequestAppList.
        if (CollectionUtils.isEmpty(config.getA())) {
            requestApps = defaultRequestAppList;
        } else {
            requestApps = config.getA();
        }

        Map<String, Object> properties = new HashMap<>();
        properties.put("pkgGetOpen", config.getB());

        // This branch is reached only if the fallback list is empty as well.
        if (CollectionUtils.isEmpty(requestApps)) {
            AdLogEvent requestInitConfigEmptyEvent = new AdLogEvent(SDKLogStage.YTAdSDKInitRequestConfigEmptyStage, null, getBasicInfo(), properties, null);
            requestInitConfigEmptyEvent.setDuration(cost);
            LogReporter.getInstance().log(requestInitConfigEmptyEvent);
            return;
        }

        // 记录本次请求APP
        properties.put("applist", StringArrayUtils.join(requestApps, ","));
        // applist holds the packages joined with commas; for example, the list [a, b] becomes
        // "a,b".
        AdLogEvent validEvent = new AdLogEvent(SDKLogStage.YTAdSDKInitRequestConfigSuccessStage, null, getBasicInfo(), properties, null);
        validEvent.setDuration(cost);
        LogReporter.getInstance().log(validEvent);
    }

    private void configTemplateVersionControl(InitConfigInfo response) {
        if (response == null) {
            return;
        }

        // 本地已有该版本时跳过下载
        String version = response.getTemplateVersion();
        // A missing URL or version also ends the method here, so nothing is downloaded.
        String url = response.getTemplateFileUrl();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(version)
                || TemplateManager.getInstance().hasVersion(version)) {
            return;
        }
        String templateDir = String.valueOf(TemplateManager.getInstance().templateDir);
        // The version becomes a folder name, so a version such as "../x" that resolves outside
        // templateDir is rejected before any download starts.
        if (!isInsideDir(new File(templateDir), new File(templateDir + "/" + version))) {
            AdLogger.error(TAG, "invalid template version: " + version);
            return;
        }
        HttpClientManager.getInstance().download(url, null, new AdCallback<File>() {

            @Override
            public void onSuccess(File file) {
                TemplateManager templateManager = TemplateManager.getInstance();

                // 记录已下载的模板版本，最新版本在前
                String savedVersions = StorageManager.getInstance().prefs.readString("template_versions", "");
                // Versions are stored newest first and comma-separated. For example, saved "3"
                // plus new "5" becomes "5,3". This is recorded as soon as the download succeeds,
                // before extraction.
                String newVersions = savedVersions.isEmpty() ? version : version + "," + savedVersions;
                StorageManager.getInstance().prefs.putString("template_versions", newVersions);

                String absolutePath = file.getAbsolutePath();
                String targetDir = templateManager.templateDir + "/" + version;
                // The extension is everything after the first dot in the whole absolute path,
                // lowercased. For example, "/data/com.app/t.ZIP" gives "app/t.zip", which still
                // passes the endsWith checks below.
                String extension = absolutePath.substring(absolutePath.indexOf('.') + 1).toLowerCase();
                ArchiveExtractor extractor;
                // "apks" is listed on its own because it does not end with "zip", "jar" or "apk".
                // Any other extension leaves extractor null, so nothing is extracted and the
                // downloaded file is kept.
                if (!extension.endsWith("zip") && !extension.endsWith("jar") && !extension.endsWith("apk") && !extension.endsWith("apks")) {
                    extractor = null;
                } else {
                    extractor = new ZipArchiveExtractor(absolutePath, targetDir);
                }
                if (extractor != null) {
                    try {
                        extractor.extract();
                        // The archive is deleted only after extraction succeeds; if extract
                        // throws, the exception is printed and the file stays.
                        FileUtils2.delete(file);
                        // currentVersion is set only when it is still empty, so an existing
                        // current version is not replaced by a new download.
                        if (TextUtils.isEmpty(templateManager.currentVersion)) {
                            templateManager.currentVersion = version;
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        }, null);
    }

    /**
     * Both paths are made canonical, which resolves ".." and symlinks. A separator is appended to
     * the base so that a sibling folder is not matched by prefix. For example, base "/t" rejects
     * "/t2/x" and rejects "/t" itself, but accepts "/t/5". An IOException counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 获取App基础信息
     */
    public Map<String, String> getBasicInfo() {
        // The ltime, lgid and appid keys are written into the map returned by SDKDeviceInfoManager
        // on every call, so each caller sees the current init values.
        Map<String, String> basicInfo = SDKDeviceInfoManager.getInstance().getBasicInfo();
        basicInfo.put("ltime", String.valueOf(initTime));
        basicInfo.put("lgid", lgid);
        basicInfo.put("appid", appId);
        return basicInfo;
    }

     public String getLgid() {
        return lgid;
    }

    public String getAppId() {
        return this.appId;
    }

    public static String getVersion() {
        return version;
    }

    /** 获取SDK初始化状态 */
    public InitStatus getInitStatus() {

        return this.initStatus;
    }

    /**
     * 添加 SDK 初始化完毕后的任务 初始化完成将会直接执行，反之进入待执行队列
     */
    public void addTaskWhenInitFinish(Runnable task) {

        // The status is read under the same lock that callTasksWhenInitFinish uses to drain the
        // queue, so a task is either queued before the drain or sees Finish.
        InitStatus status;
        synchronized (this) {

            status = this.initStatus;
            if (status != InitStatus.Finish) {
                tasksWhenInitFinish.add(task);
            }
        }

        // A task added after Finish runs on the caller's own thread, outside the lock, while
        // queued tasks run on the UI thread.
        if (status == InitStatus.Finish) {
            task.run();
        }
    }

    /** 通知 SDK 开始拉取广告配置 */
    public void beginLoadAdConfig() {

        // 避免重复多次进入
        if (isBeginLoadAd) {
            return;
        }

        // The flag is set before any work starts, so later calls return at once; startOAID runs on
        // the calling thread, and start runs on the SDK pool.
        isBeginLoadAd = true;
        SDKSensitiveInfoManager.getInstance().startOAID();

        SDKThreadDispatcher.getInstance().getPool().execute(() -> {

            SDKSensitiveInfoManager.getInstance().start();
        });
    }

    private void callInitFinish() {
        // 在主线程回调初始化结果
        SDKThreadDispatcher.getInstance().runOnUiThread(() -> {

            if (this.initSdkListener != null) {

                this.initSdkListener.initResult(true, "");
            }
        });

        // Queued tasks are drained right after the listener callback is posted; the crash check
        // then runs on the thread that ran mainTask.
        this.callTasksWhenInitFinish();
        this.handleCrashMessageIfNeeded();
    }

    private void handleCrashMessageIfNeeded() {

        // 处理崩溃日志
        String PREF_CRASH = "yt.ad.sdk.crash";
        // A stored crash message is logged once as an error event with its text under errmsg, then
        // removed so the next start does not report it again.
        String crashMessage = StorageManager.getInstance().prefs.getString(PREF_CRASH, "");
        if (!TextUtils.isEmpty(crashMessage)) {
            AdLogger.error(TAG, "crash log detected! \n" + crashMessage);

            Map<String, Object> errcode = new HashMap<>();
            errcode.put("errmsg", crashMessage);
            LogReporter.getInstance().log(new AdLogEvent(SDKLogStage.YTAdSDKErrorStage, null, this.getBasicInfo(), null, errcode));

            StorageManager.getInstance().prefs.remove(PREF_CRASH);
        }
    }

    private void callTasksWhenInitFinish() {

        // 复制并清空待执行任务，在主线程依次执行
        List<Runnable> sharedTasksWhenInitFinish;
        synchronized (this) {

            // The queue is copied and cleared under the lock, so the tasks run outside it on the
            // UI thread, and each queued task runs only once.
            sharedTasksWhenInitFinish = new ArrayList<>(tasksWhenInitFinish);
            tasksWhenInitFinish.clear();
        }

        SDKThreadDispatcher.getInstance().runOnUiThread(() -> {

            for (Runnable task: sharedTasksWhenInitFinish) {

                task.run();
            }
        });
    }

    public List<String> getDpLimit() {

        // This returns null until a non-null config response has arrived.
        InitConfigInfo config = this.initConfigInfo;
        if (config == null) {
            return null;
        }
        return config.getDpLimit();
    }

    /** SDK 初始化状态 */
    public enum InitStatus {

        /**
         * 尚未初始化
         */
        None,

        /**
         * 初始化完毕
         */
        Finish,

        /**
         * 初始化失败
         */
        Error
    }
}
