/*
 * Stores per-user key-value settings in MMKV through one process-wide instance. getInstance
 * creates it lazily over the default store, and updateWithUserId swaps in a store keyed by user
 * ID, so every later put, get and static helper uses the store of the last user set. Put methods
 * return the instance so calls can be chained.
 */
package com.bravalin.insaitjoyball.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bravalin.insaitjoyball.BaseApp;
import com.tencent.mmkv.MMKV;

/**
 * 用户登陆信息存储sp
 */
public class UserSpUtils {

    private static final String TAG = "UserSpUtils";

    /**
     * The default store is opened when the singleton is created, so MMKV has to be initialized
     * before the first getInstance call.
     */
    private MMKV preferences = MMKV.defaultMMKV();
    private static UserSpUtils instance;

    public static synchronized UserSpUtils getInstance() {
        if (instance == null) {
            instance = new UserSpUtils(BaseApp.getInstance());
        }
        return instance;
    }

    private UserSpUtils(Context context) {
    }

    public void updateWithUserId(String userId){
        preferences = null;
        if(TextUtils.isEmpty(userId)){
            preferences = MMKV.defaultMMKV();
        }else {
            preferences = MMKV.mmkvWithID(userId);
        }

        // From version code 42 on, any entries left in the "matches_sp" SharedPreferences are
        // copied into whichever store is active at that moment and then cleared, so only the first
        // user switched to after upgrading receives them.
        if (DeviceUtil.getVersionCode(BaseApp.getInstance()) >= 42) { //需要进行适配
            SharedPreferences spMatches = BaseApp.getInstance().getSharedPreferences("matches_sp", Context.MODE_PRIVATE);
            if(spMatches.getAll().size() > 0){
                //进行map数据转移
                preferences.importFromSharedPreferences(spMatches);
                //清空老数据
                spMatches.edit().clear().apply();
            }
        }
    }

    public UserSpUtils putInt(String key, int value) {
        preferences.encode(key, value);
        return this;
    }

    public int getInt(String key, int defValue) {
        return preferences.decodeInt(key, defValue);
    }

    public UserSpUtils putLong(String key, long value) {
        preferences.encode(key, value);
        return this;
    }

    /**
     * The boxed default is unboxed when passed to decodeLong, so a null default throws.
     */
    public long getLong(String key, Long defValue) {
        return preferences.decodeLong(key, defValue);
    }

    public UserSpUtils putFloat(String key, float value) {
        preferences.encode(key, value);
        return this;
    }

    public Float getFloat(String key, Float defValue) {
        return preferences.decodeFloat(key, defValue);
    }

    public UserSpUtils putBoolean(String key, boolean value) {
        preferences.encode(key, value);
        return this;
    }

    public Boolean getBoolean(String key, boolean defValue) {
        return preferences.decodeBool(key, defValue);
    }

    public UserSpUtils putString(String key, String value) {
        preferences.encode(key, value);
        return this;
    }

    public String getString(String key, String defValue) {
        return preferences.decodeString(key, defValue);
    }

    public UserSpUtils putBytes(String key, byte[] value) {
        preferences.encode(key, value);
        return this;
    }

    public byte[] getBytes(String key) {
        return preferences.decodeBytes(key);
    }

    public void remove(String key) {
        preferences.removeValueForKey(key);
    }

    public static boolean isExistValue(String key) {
        // Returns true only for a non-empty string. A missing key reads as "" and gives false.
        return !TextUtils.isEmpty(UserSpUtils.getInstance().getString(key, ""));
    }


    //清除异常断链恢复标签
    public static void clearTrainRecoveryTag(){
        // These keys are reset in the current user's store only, because each call goes through
        // the singleton's active preferences.
        UserSpUtils.getInstance().putLong("record_recover_time", 0);
        UserSpUtils.getInstance().putInt("record_recover_type", 0);
        UserSpUtils.getInstance().putInt("record_recover_type_index", 0);
        UserSpUtils.getInstance().putBoolean("RECORD_RECOVER_DATA_SINGLE",  false);
        UserSpUtils.getInstance().putString("RECORD_RECOVER_DATA_ACTIVITY_INFO", null);
        UserSpUtils.getInstance().putString("RECORD_RECOVER_TRAIN_INFO", null);
        Logger.d(TAG, "清空训练异常断连保存记录");
    }
}
