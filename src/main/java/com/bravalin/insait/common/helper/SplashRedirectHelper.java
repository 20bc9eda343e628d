/*
 * Decides where the app goes after launch, based on what is stored locally. A saved access token
 * and token type mark a returning user: the HTTP client's credentials are restored, a data sync is
 * started and the language is applied. The stored profile then chooses between profile creation
 * and home. Without a token, the user goes to login. Reaching home also starts a background pass
 * that keeps the downloaded-video table and the video directory in step.
 */
package com.bravalin.insait.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.bravalin.insait.datasync.SyncHelper;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.model.common.LanguageType;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.home.activity.HomeActivity;
import com.bravalin.insait.modules.user.LoginActivity;
import com.bravalin.insait.modules.user.ModifyUserInfoActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.train.db.VideoInfoDbHelper;
import com.bravalin.insaitjoyball.modules.train.entity.TrainVideoModel;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.FileUtils;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SplashRedirectHelper {

    /**
     * Both the token and its type must be non-empty; if either is missing, the user is sent to
     * login.
     */
    public static void loginCheck(Context context) {
        String token = DefaultSpUtils.getInstance().getString("accessToken", "");
        String tokenType = DefaultSpUtils.getInstance().getString("tokenType", "");
        // 已经登陆过了
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(tokenType)) {
            // Restores the saved credentials on the shared HTTP client before the sync below is
            // started.
            HttpApiClient.setToken(token);
            HttpApiClient.setTokenType(tokenType);

            SyncHelper.getInstance().syncData();

            DeviceUtil.resetAppLanguage(context);

            String userInfoJson = UserSpUtils.getInstance().getString("select_user_info", null);
            if (!TextUtils.isEmpty(userInfoJson)) {
                Logger.d("SplashRedirectHelper", "用户信息=>" + userInfoJson);

                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(userInfoJson, new TypeToken<UserInfo>() {
                }.getType());
                // A stored JSON null parses to null here and is treated like missing info, leading
                // to profile creation.
                if (userInfo != null) {
                    BaseApp.getInstance().setUserInfo(userInfo);

                    // A profile with no height or weight counts as incomplete, so the user fills
                    // it in instead of going home; video cleanup runs only on the home path.
                    if (userInfo.getHeight() == null || userInfo.getWeight() == null) {
                        ModifyUserInfoActivity.redirectToCreate(context);
                    } else {
                        HomeActivity.redirectTo(context);
                        clearVideoData();
                    }
                } else {
                    ModifyUserInfoActivity.redirectToCreate(context);
                }
            } else {
                // No saved user info also leads to profile creation, even though a login token
                // exists.
                ModifyUserInfoActivity.redirectToCreate(context);
            }
        } else {
            toLogin(context);
        }
    }

    /**
     * Resets the language once first. If no login language has been stored yet, China is saved as
     * the default and the reset runs again so that default applies before the login screen opens.
     */
    public static void toLogin(Context context) {
        DeviceUtil.resetAppLanguage(context);
        if (TextUtils.isEmpty(DefaultSpUtils.getInstance().getString("LOGIN_LANGUAGE", ""))) {
            DefaultSpUtils.getInstance().putString("LOGIN_LANGUAGE", LanguageType.China.toString());
            DeviceUtil.resetAppLanguage(context);
        }
        LoginActivity.redirectTo(context);
    }

    // 删除冗余的视频
    public static void clearVideoData() {
        // Runs on a new plain thread so database and file work stay off the caller's thread; the
        // method returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                VideoInfoDbHelper videoInfoDbHelper = new VideoInfoDbHelper(BaseApp.getInstance());
                String videoDir = FileUtils.getDirByType(3);

                File videoDirFile = new File(videoDir);
                // A missing directory means nothing was downloaded, so it is created and the pass
                // stops.
                if (!videoDirFile.exists()) {
                    videoDirFile.mkdirs();
                    return;
                }

                List<TrainVideoModel> models = videoInfoDbHelper.queryModelAll();
                // With no rows, nothing is cleaned and files already in the directory are left
                // alone.
                if (models.size() == 0) {
                    videoDirFile.mkdirs();
                    return;
                }

                Set<String> saveVideoIds = new HashSet<>();

                // Deletes rows with an empty id, and rows whose file (named by videoId) is gone;
                // the rest add their videoId to the keep set. Example: rows a and b with only file
                // a present keeps row a, deletes row b, and keeps {a}.
                for (TrainVideoModel videoInfoModel : models) {
                    if (!TextUtils.isEmpty(videoInfoModel.id)) {
                        File videoFile = new File(videoDir + videoInfoModel.videoId);
                        if (!videoFile.exists()) {
                            videoInfoDbHelper.deleteAllByModel(videoInfoModel);
                        } else {
                            saveVideoIds.add(videoInfoModel.videoId);
                        }
                    } else {
                        videoInfoDbHelper.deleteAllByModel(videoInfoModel);
                    }
                }

                // 清理无用的视频集合
                File[] files = videoDirFile.listFiles();
                // listFiles returns null when the directory can't be listed; then no files are
                // touched.
                if (files == null) return;
                for (File file : files) {
                    if (file.isDirectory()) continue;
                    String fileName = file.getName();
                    // Deletes each plain file not named by a kept videoId; in the example, a stray
                    // file c is removed while a stays. Subdirectories are skipped.
                    if (!saveVideoIds.contains(fileName)) {
                        file.delete();
                    }
                }
            }
        }).start();
    }

}
