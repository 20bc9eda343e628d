/*
 * Fetches upgrade version data for football and shinguard devices from the server and keeps it in
 * a local version table. It also reads those records back, turns version strings into comparable
 * numbers and downloads files. Each fetch parses its response on a new background thread and hands
 * each hardware-version entry to saveVersion, which writes a "MAX" and/or "MIN" row tagged with
 * the device type. getMaxVersion and getMinVersion read rows back by the same device type and tag.
 * startDown wraps UpgradeAsyncTask and relays its callbacks to a caller-supplied DownFileListener.
 */
package com.bravalin.insaitjoyball.modules.upgrade.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.upgrade.UpgradeAsyncTask;
import com.bravalin.insaitjoyball.modules.upgrade.db.VersionDbHelper;
import com.bravalin.insaitjoyball.modules.upgrade.entity.VersionModel;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class UpdateHelper {
    protected static final String TAG = "UpdateHelper";

    /**
     * Bound to the main looper, so getServerVersion's request starts on the main thread whichever
     * thread calls it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Built when the helper is constructed, so BaseApp.getInstance() must already be usable at
     * that point.
     */
    protected VersionDbHelper mVersionDbHelper = new VersionDbHelper(BaseApp.getInstance());

    public void getServerVersion(){
        final RequestParams params = new RequestParams();
        // Only the football request sends phoneType; both requests send the app's version name.
        params.put("phoneType", "AND");
        params.put("appVersion", DeviceUtil.getVersionName(BaseApp.getInstance()));
        Logger.d(TAG, "获取升级信息：params=》"+params);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-football/ball/upgrade/version", params, new ApiResponseHandler(){
                    @Override
                    public void onResponse(boolean success, final JsonObject jsonObject, ErrorCode error) {
                        super.onResponse(success, jsonObject, error);
                        if (success && jsonObject != null){
                            // Parsing and database writes run on a new thread, one per successful
                            // response, and are kept off the callback thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    JsonElement jeData = jsonObject.get("data");
                                    if (jeData == null || !jeData.isJsonObject()) {
                                        return;
                                    }
                                    JsonObject joData = jeData.getAsJsonObject();
                                    // Each key under "data" is stored as the hardware version, and
                                    // its value is a JSON object holding maxVersion and/or
                                    // minVersion; any other value is skipped.
                                    for (Map.Entry<String, JsonElement> entry : joData.entrySet()) {
                                        String key = entry.getKey();
                                        // A non-object value becomes null, and saveVersion then
                                        // writes nothing for that key.
                                        JsonObject value = entry.getValue() != null && entry.getValue().isJsonObject()
                                                ? entry.getValue().getAsJsonObject() : null;
                                        saveVersion(value, key, EDeviceType.FOOTBALL.toString());
                                    }
                                }
                            }).start();

                        }
                    }
                });
            }
        });
    }

    public void getShinServerVersion(){
        final RequestParams params = new RequestParams();
        params.put("appVersion", DeviceUtil.getVersionName(BaseApp.getInstance()));
        Logger.d(TAG, "获取升级信息：params=》"+params);
            // No handler post here, so this request is issued on the caller's thread.
            HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-shinguard/versions/newest", params, new ApiResponseHandler(){
                @Override
                public void onResponse(boolean success, final JsonObject jsonObject, ErrorCode error) {
                    super.onResponse(success, jsonObject, error);
                    if (success && jsonObject != null){
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // As in the football request, a "data" that is no JSON object saves
                                // nothing.
                                if (jsonObject.get("data") instanceof JsonObject) {
                                    JsonObject joData = jsonObject.getAsJsonObject("data");
                                    for (Map.Entry<String, JsonElement> entry : joData.entrySet()) {
                                        String key = entry.getKey();
                                        // The instanceof test gives the same outcome as
                                        // isJsonObject in the football branch.
                                        JsonObject value = entry.getValue() instanceof JsonObject ? (JsonObject) entry.getValue() : null;
                                        saveVersion(value, key, EDeviceType.SHINGUARD.toString());
                                    }
                                }
                            }
                        }).start();

                    }
                }
            });
    }


    /**
     * Example: for the key "1.0" holding both maxVersion and minVersion objects, two rows are
     * written, tagged "MAX" and "MIN", each with hardwareVersion "1.0" and the given deviceType. A
     * missing key, or a null result from Gson, skips that tag only.
     */
    protected void saveVersion(JsonObject joData, String hardwareVersion, String deviceType){
        if(joData != null){
            JsonElement jeMax = joData.get("maxVersion");
            if(jeMax != null) {
                VersionModel maxModel = new Gson().fromJson(jeMax, new TypeToken<VersionModel>(){}.getType());
                if(maxModel != null){
                    maxModel.versionType = "MAX";
                    maxModel.hardwareVersion = hardwareVersion;
                    maxModel.deviceType = deviceType;
                    // deleteAllByModel runs before insert, so the delete cannot remove the row
                    // just added.
                    mVersionDbHelper.deleteAllByModel(maxModel);
                    mVersionDbHelper.insert(maxModel);
                }
            }
            JsonElement jeMin = joData.get("minVersion");
            if(jeMin != null) {
                VersionModel minModel = new Gson().fromJson(jeMin, new TypeToken<VersionModel>(){}.getType());
                if(minModel != null){
                    minModel.versionType = "MIN";
                    minModel.hardwareVersion = hardwareVersion;
                    minModel.deviceType = deviceType;
                    mVersionDbHelper.deleteAllByModel(minModel);
                    mVersionDbHelper.insert(minModel);
                }
            }
        }
    }

    /**
     * 获取数据库中的最大版本数据
     */
    public VersionModel getMaxVersion(EDeviceType type){
        // Delegates with a null hardware version; how the query treats null is left to
        // VersionDbHelper.
        return getMaxVersion(type, null);
    }
    public VersionModel getMaxVersion(EDeviceType type, String hardwareVersion){
        // Uses the device type's toString() and the "MAX" tag, the same values saveVersion writes.
        return mVersionDbHelper.queryModelByType(type.toString(),"MAX", hardwareVersion);
    }

    /**
     * 获取数据库中最小版本数据
     */
    public VersionModel getMinVersion(EDeviceType type){
        return getMinVersion(type, null);
    }
    public VersionModel getMinVersion(EDeviceType type, String hardwareVersion){
        // Reads the "MIN" rows that saveVersion writes, keyed the same way as getMaxVersion.
        return mVersionDbHelper.queryModelByType(type.toString(),"MIN", hardwareVersion);
    }


    /**
     * Turns a version string into a number for comparison, segment by segment: each segment
     * counts a thousandth of the one before, so "V1.2.3" gives 1.002003 and "1.10" gives 1.01,
     * above "1.9" (1.009). A fourth or later segment is dropped. Null or empty input, or input
     * that cannot be parsed, gives 0.
     */
    public static double resolveVersionStr(String version){
        if(TextUtils.isEmpty(version)){
            return 0;
        }
        //格式化版本号
        version = version.replace("V", "");
        version = version.replace("v", "");
        // The split is on a literal dot, and an empty segment such as the middle of "1..2" later
        // fails to parse.
        String[] arrVersion = version.split("\\.");
        try {
            double value = 0;
            for (int i = 0; i < arrVersion.length && i < 3; i++) {
                // Example: "2.15.7" gives 2 + 15/1000 + 7/1000000 = 2.015007. A segment of 1000 or
                // more carries into the one before, so "1.1000" equals "2". Text such as
                // "1.0-beta" makes parseInt throw.
                value += Integer.parseInt(arrVersion[i].trim()) / Math.pow(1000, i);
            }
            return value;
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 通过链接下载文件流
     */
    public InputStream getInputStearmFormUrl(String urlStr) throws IOException {
        URL url = new URL(urlStr);
        // Opens the connection with default settings. The caller receives the stream and must
        // close it, and the connection is not disconnected here.
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        return conn.getInputStream();
    }


    /**
     * 使用AsnycTask类开启多线程下载
     * @param fileUrl
     * @param savePath
     */
    public void startDown(final String fileUrl, String savePath, final DownFileListener listener){
        // Each call creates a new task for this URL and save path, so concurrent calls download
        // independently.
        final UpgradeAsyncTask downFileAsnycTask = new UpgradeAsyncTask(fileUrl,savePath);
        downFileAsnycTask.execute();
        // All three callbacks forward to the listener with their arguments unchanged.
        downFileAsnycTask.setDownFileDialogListener(new UpgradeAsyncTask.DownFileDialogListener() {
            @Override
            public void onDownFileFinish(final String path) {
                Log.e(TAG, "onDownFileFinish: fileUrl = " + fileUrl);
                // A null listener still lets the download run, but its result is dropped.
                if(listener!=null){
                    listener.onDownloadFinish(path);
                }
            }

            @Override
            public void updateProcess(final long downloadCount, final long fileSize) {
                if(listener!=null){
                    listener.onDownloadProcess(downloadCount,fileSize);
                }
            }

            @Override
            public void onLoadFail() {
                // On failure only the log line and onDownloadFail are triggered, and no retry is
                // made here.
                Log.e(TAG, "onLoadFail");
                if(listener!=null){
                    listener.onDownloadFail();
                }
            }
        });
    }
    /**
     * Callback contract for startDown: progress updates, then a call to either the finish method
     * with the saved file path or the fail method.
     */
    public interface DownFileListener{
        void onDownloadFinish(String filePath);
        void onDownloadProcess(long downloadCount,long allFileSize);
        void onDownloadFail();
    }
}
