/*
 * Static helpers that sync the user's device modules and shin guard list with the server and keep
 * two values in user preferences: SELECT_DEVICE_TYPE, a JSON array of module names, and
 * CURRENT_DEVICE_TYPE, the chosen default type's name. getUserModule writes the first,
 * saveDeviceType writes the second, and getModules reads both to return the list with the default
 * first. Network results arrive asynchronously through ApiResponseHandler callbacks.
 */
package com.bravalin.insait.modules.home.helper;

import android.text.TextUtils;

import com.bravalin.insait.common.event.InfoUpdateEvent;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DeviceModuleHelper {

    private static final String TAG = "DeviceModuleHelper";

    /**
     * 获取用户已有的设备列表模块信息接口
     */
    public static void getUserModule(final DeviceModuleCallback deviceModuleCallback){
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-football/modules", null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                // Stays null if the request fails or the response has no modules array.
                List<String> modules = null;
                if(success){
                    JsonObject resultJsonObject = response.getAsJsonObject("data");
                    JsonArray jsonArray = resultJsonObject.getAsJsonArray("modules");
                    if (jsonArray != null) {
                        modules = new Gson().fromJson(jsonArray, new TypeToken<List<String>>() {
                        }.getType());
                        // A null or empty list from the server leaves the stored list untouched
                        // rather than clearing it.
                        if(modules!=null&&!modules.isEmpty()) {
                            saveToLocal(modules);
                        }
                    }
                    Logger.d(TAG,"获取用户模块信息成功！ " + modules);
                }else {
                    Logger.e(TAG,"获取用户模块信息错误！");
                }
                // The callback receives getModules(), the stored and reordered list, not the raw
                // server list, so on failure it still gets the last saved modules or an empty
                // list.
                if(deviceModuleCallback != null) deviceModuleCallback.onResponseModules(success,getModules());
            }
        });
    }

    /**
     * 添加用户设备模块信息
     */
    public static void addDeviceModule(final EDeviceType eDeviceType, final DeviceModuleAddCallback deviceModuleCallback){
        // Builds a path such as joy-football/modules/SHINGUARD from the enum constant name.
        String url = String.format("%s/%s", "joy-football/modules",eDeviceType.toString());
        Logger.d(TAG,"添加用户模块URL=" + url);
        HttpApiClient.postByAccessToken(BaseApp.getInstance(), url, (JSONObject) null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                // The callback runs only on success; on failure it is not called, so callers
                // cannot rely on it to learn of an error.
                if(success){
                    if(deviceModuleCallback != null) deviceModuleCallback.onResponseAddModules(success);
                    Logger.d(TAG,"添加用户模块信息成功！ " + eDeviceType.toString());
                }else {
                    Logger.e(TAG,"添加用户模块信息错误！");
                }
            }
        });
    }

    /**
     * 从本地读当前用户的模块列表
     */
    public static List<String> getModules(){
        String modulesStr = UserSpUtils.getInstance().getString("SELECT_DEVICE_TYPE","");
        String defaultDeviceType = UserSpUtils.getInstance().getString("CURRENT_DEVICE_TYPE","");
        List<String> modules = null;
        // With nothing stored, parsing is skipped and an empty list is returned, never null.
        if(!TextUtils.isEmpty(modulesStr)){
            modules = new Gson().fromJson(modulesStr, new TypeToken<List<String>>() {
            }.getType());
            //如果本地保存过设备类型(默认设备)，则将modules排序变化
            if(!TextUtils.isEmpty(defaultDeviceType)){
                // Moves the default type to the front: stored ["FOOTBALL","SHINGUARD"] with
                // default SHINGUARD returns ["SHINGUARD","FOOTBALL"]. A default not in the list
                // leaves the stored order.
                if(modules!=null && !modules.isEmpty() && modules.contains(defaultDeviceType)){
                    modules.remove(defaultDeviceType);
                    modules.add(0,defaultDeviceType);
                }
            }
        }
        else{
            Logger.e(TAG,"获取设备模块失败，数据为空");
        }
        if(modules == null){
            modules = new ArrayList<>();
        }
        return modules;
    }

    /**
     * 获取用户的护腿板列表
     */
    public static void getDevices(){
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-shinguard/devices", null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if(success){
                    JsonObject resultJsonObject = response.getAsJsonObject("data");
                    JsonArray jsonArray = resultJsonObject.getAsJsonArray("devices");
                    if (jsonArray != null) {
                        // The devices array is parsed into one ShinSuiteModel and stored on the
                        // application instance; no callback reports completion, so callers read it
                        // from there later.
                        ShinSuiteModel shinSuitModel = new Gson().fromJson(jsonArray, new TypeToken<ShinSuiteModel>() {
                        }.getType());
                        BaseApp.getInstance().setShinSuitModel(shinSuitModel);
                    }
                    Logger.d(TAG,"获取用户护腿板列表成功！");
                }else {
                    Logger.e(TAG,"获取用户护腿板列表失败！");
                }
            }
        });
    }

    private static void saveToLocal(List<String> modules){
        // A null list clears the stored value to an empty string, which getModules treats as
        // nothing stored.
        if(modules == null){
            UserSpUtils.getInstance().putString("SELECT_DEVICE_TYPE","");
            Logger.e(TAG,"保存设备模块失败 modules = null");
            return;
        }
        String modulesStr = new Gson().toJson(modules);
        UserSpUtils.getInstance().putString("SELECT_DEVICE_TYPE",modulesStr);
        Logger.e(TAG,"保存设备模块成功 modules = " + modulesStr);
    }

    //保存用户选择的默认设备类型
    public static void saveDeviceType(EDeviceType deviceType){
        UserSpUtils.getInstance().putString("CURRENT_DEVICE_TYPE",deviceType.toString());
        // Subscribers to InfoUpdateEvent on the default EventBus learn of the change right after
        // it is stored.
        EventBus.getDefault().post(new InfoUpdateEvent(deviceType));
        Logger.e(TAG,"保存设备模块 " + deviceType.toString());
    }

    public static EDeviceType getCurrentDeviceType(){
        // With no stored value the default is SHINGUARD, while typeForString turns any
        // unrecognised stored string into FOOTBALL.
        String deviceType = UserSpUtils.getInstance().getString("CURRENT_DEVICE_TYPE", EDeviceType.SHINGUARD.toString());
        return EDeviceType.typeForString(deviceType);
    }

    public static boolean isShinguardType(){
        return getCurrentDeviceType() == EDeviceType.SHINGUARD;
    }

    //添加的回调
    public interface DeviceModuleAddCallback {
        public void onResponseAddModules(boolean success);
    }
    //获取的回调
    public interface DeviceModuleCallback {
        public void onResponseModules(boolean success, List<String> list);
    }

}
