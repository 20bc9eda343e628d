/*
 * Wraps the default MMKV store as a process-wide singleton with chainable typed putters and
 * getters. On first creation it looks at a legacy "matches_sp" SharedPreferences file, but only
 * when the app's version code is at least 42. If that file holds a parseable "select_user_info",
 * the user id and a fixed set of token and setting keys are copied into MMKV and deleted from the
 * old file. The stored "user_id" is then passed to UserSpUtils, and updateUserId keeps the two in
 * step after that.
 */
package com.bravalin.insaitjoyball.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insaitjoyball.BaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

public class DefaultSpUtils {
    private static final String TAG = "DefaultSpUtils";

    private final MMKV preferences;

    private DefaultSpUtils(Context context) {
        preferences = MMKV.defaultMMKV();

        int versionCode = DeviceUtil.getVersionCode(context);
        if (versionCode >= 42) {
            SharedPreferences sp = context.getSharedPreferences("matches_sp", Context.MODE_PRIVATE);
            // An empty legacy file means there is nothing to copy.
            if (sp.getAll().size() > 0) {
                String userInfoString = sp.getString("select_user_info", null);
                if (!TextUtils.isEmpty(userInfoString)) {
                    Logger.d("SplashRedirectHelper", "用户信息=>" + userInfoString.length());
                    // Malformed JSON makes Gson throw, and that exception escapes the constructor
                    // and so getInstance.
                    UserInfo userInfo = new Gson().fromJson(userInfoString, new TypeToken<UserInfo>() {
                    }.getType());
                    if (userInfo != null) {
                        // Copying runs only when the user info parses to a non-null object, so the
                        // tokens never move without a user id.
                        preferences.putString("user_id", userInfo.getUserId());
                        importFromSP(sp, "accessToken");
                        importFromSP(sp, "tokenType");
                        importFromSP(sp, "LOGIN_LANGUAGE");
                        importFromSP(sp, "LOAD_VERSION");
                        importFromSP(sp, "login_socialToken");
                        importFromSP(sp, "refreshToken");
                        importFromSP(sp, "expiredIn");
                        // Only refresh_time is read as a long. The other keys must be stored as
                        // strings in the legacy file, or SharedPreferences throws
                        // ClassCastException.
                        importLongFromSP(sp, "refresh_time");
                    }
                }
            }
        }

        // 初始化UserSpUtils的userId
        if (preferences != null) {
            String userId = preferences.getString("user_id", "");
            if (userId != null && !userId.isEmpty()) {
                // An empty or missing id leaves UserSpUtils unchanged at startup.
                UserSpUtils.getInstance().updateWithUserId(userId);
            }
        }
    }

    public void updateUserId(String userId) {
        // Both null and empty clear the id, storing "" in MMKV and passing "" to UserSpUtils.
        if (userId == null || userId.isEmpty()) {
            preferences.putString("user_id", "");
            UserSpUtils.getInstance().updateWithUserId(""); // 清空UserSpUtils的userId
        } else {
            preferences.putString("user_id", userId);
            UserSpUtils.getInstance().updateWithUserId(userId); // 更新userId
        }
    }

    private void importFromSP(SharedPreferences sp, String key) {
        if (sp.contains(key)) {
            // Each key is removed from the legacy file after it is copied. Since a missing key is
            // skipped, a later run moves nothing twice; apply() saves the removal in the
            // background.
            preferences.encode(key, sp.getString(key, ""));
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    private void importLongFromSP(SharedPreferences sp, String key) {
        if (sp.contains(key)) {
            preferences.encode(key, sp.getLong(key, 0));
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    private static DefaultSpUtils instance;

    /**
     * Synchronized lazy creation, so the legacy copy and the UserSpUtils setup run once, on the
     * first call from any thread.
     */
    public static synchronized DefaultSpUtils getInstance() {
        if (instance == null) {
            instance = new DefaultSpUtils(BaseApp.getInstance());
        }
        return instance;
    }

    public DefaultSpUtils putInt(String key, int value) {
        preferences.encode(key, value);
        return this;
    }

    public int getInt(String key, int defValue) {
        return preferences.decodeInt(key, defValue);
    }

    public DefaultSpUtils putLong(String key, long value) {
        preferences.encode(key, value);
        return this;
    }

    /**
     * The boxed default is unboxed when passed to MMKV, so a null defValue throws
     * NullPointerException.
     */
    public long getLong(String key, Long defValue) {
        return preferences.decodeLong(key, defValue);
    }

    public DefaultSpUtils putFloat(String key, float value) {
        preferences.encode(key, value);
        return this;
    }

    /**
     * The float result is boxed on return, so callers get a non-null Float.
     */
    public Float getFloat(String key, Float defValue) {
        return preferences.decodeFloat(key, defValue);
    }

    public DefaultSpUtils putBoolean(String key, boolean value) {
        preferences.encode(key, value);
        return this;
    }

    public Boolean getBoolean(String key, boolean defValue) {
        return preferences.decodeBool(key, defValue);
    }

    public DefaultSpUtils putString(String key, String value) {
        preferences.encode(key, value);
        return this;
    }

    public String getString(String key, String defValue) {
        return preferences.decodeString(key, defValue);
    }

    /**
     * Every key in the array is deleted in one call, and keys that are not present are ignored.
     */
    public void remove(String[] keys) {
        preferences.removeValuesForKeys(keys);
    }
}
