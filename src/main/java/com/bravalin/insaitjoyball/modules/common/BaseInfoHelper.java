/*
 * Loads region data (countries with nested provinces and cities) and a teaching-video list, keeps
 * each as raw JSON in shared-preference helpers, and parses it with Gson when needed. The country
 * loaders first read the "nation_list" preference on a new thread. Only when that is empty do they
 * fall back to an authenticated HTTP GET queued on the main looper. A successful response
 * overwrites the preference, and the result goes to an IBaseInfoHelperCallback. The name lookups
 * parse the same preference once into a static list under a lock and then search it without the
 * lock. cacheInitData starts both the country load and the video fetch.
 */
package com.bravalin.insaitjoyball.modules.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.common.CityModel;
import com.bravalin.insait.model.common.CountryModel;
import com.bravalin.insait.model.common.ProvinceModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BaseInfoHelper {
    protected static final String TAG = "BaseInfoHelper";
    private Context mContext;
    /**
     * Static parse of the "nation_list" preference shared by getCityName and getProvinceName. Only
     * those two fill it, on the first call that finds non-empty data, and it is not reloaded
     * afterwards, so a later write to the preference does not reach these lookups.
     */
    protected static List<CountryModel> mCountryModels;
    /**
     * Lock that makes the check-and-fill of mCountryModels happen once even when lookups run on
     * several threads at the same time.
     */
    protected static Object mCreateLock = new Object();
    protected IBaseInfoHelperCallback mIBaseInfoHelperCallback;

    public BaseInfoHelper(Context context) {
        mContext = context;
    }

    /**
     * 缓存初始化数据
     */
    public static void cacheInitData() {
        // A null callback means the countries are only read or fetched so they end up stored, and
        // no caller is told the result.
        getLocalSaveCountries(null);

        // The video request is queued on the main looper rather than run inline, so it runs on the
        // main thread whichever thread calls this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getIntroduceVideoList();
            }
        });
    }

    /**
     * Cache-first country load. A new thread parses the stored list, and on a hit the callback
     * runs on that worker thread. Otherwise the fetch of the full region tree is queued on the
     * main looper and the callback runs from the response handler.
     */
    public static void getLocalSaveCountries(IBaseInfoHelperCallback iBaseInfoHelperCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<CountryModel> countryModels = getLocalSaveCountries();
                // An empty stored list counts as a miss, the same as no stored data, so a stored
                // [] still triggers a network fetch.
                if (countryModels != null && countryModels.size() > 0) {
                    if (iBaseInfoHelperCallback != null) {
                        iBaseInfoHelperCallback.onResponseCities(countryModels);
                    }
                    Logger.d(TAG, "获取城市列表成功");
                    return;
                }
                // Reached only on a miss; the HTTP call is started from the main thread, not from
                // this worker.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        HttpApiClient.getByAccessToken(BaseApp.getInstance(),
                                "joy-football/regions", null, new ApiResponseHandler() {
                                    @Override
                                    public void onResponse(boolean success, JsonObject jsonObject, ErrorCode errorCode) {
                                        super.onResponse(success, jsonObject, errorCode);
                                        // Stays null on failure or when the response has no
                                        // countries array, and that null is what the callback
                                        // receives.
                                        List<CountryModel> countryModels = null;
                                        if (success) {
                                            JsonObject dataObject = jsonObject.getAsJsonObject("data");
                                            JsonArray countryArray = dataObject.getAsJsonArray("countries");
                                            if (countryArray != null) {
                                                Gson gson = new Gson();
                                                countryModels = gson.fromJson(countryArray, new TypeToken<List<CountryModel>>() {
                                                }.getType());
                                                // Stores the raw array text, not the parsed list, so
                                                // getLocalSaveCountries() can parse it again later;
                                                // getCounties writes to the same key.
                                                DefaultSpUtils.getInstance().putString("nation_list", countryArray.toString());
                                                Logger.d(TAG, "更新城市列表成功");
                                            }
                                        } else {
                                            Logger.e(TAG, "更新城市列表失败");
                                        }
                                        // Called on both success and failure, so callers must
                                        // handle a null list.
                                        if (iBaseInfoHelperCallback != null) {
                                            iBaseInfoHelperCallback.onResponseCities(countryModels);
                                        }
                                    }
                                });
                    }
                });
            }
        }).start();
    }

    /**
     * Same cache-first flow as getLocalSaveCountries(callback), but against the countries
     * endpoint. Here only the preference read happens on the worker; the cache check and the
     * callback on a hit run on the main looper.
     */
    public static void getCounties(IBaseInfoHelperCallback iBaseInfoHelperCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<CountryModel> countryModels = getLocalSaveCountries();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A stored list is returned as it is and not refreshed; the network is
                        // tried only when nothing, or an empty list, is stored.
                        if (countryModels != null && countryModels.size() > 0) {
                            if (iBaseInfoHelperCallback != null) {
                                iBaseInfoHelperCallback.onResponseCities(countryModels);
                            }
                            Logger.d(TAG, "获取国家列表成功");
                            return;
                        }
                        HttpApiClient.getByAccessToken(BaseApp.getInstance(),
                                "joy-football/regions/countries", null, new ApiResponseHandler() {
                                    @Override
                                    public void onResponse(boolean success, JsonObject jsonObject, ErrorCode errorCode) {
                                        super.onResponse(success, jsonObject, errorCode);
                                        List<CountryModel> countryModels = null;
                                        if (success) {
                                            JsonObject dataObject = jsonObject.getAsJsonObject("data");
                                            JsonArray countryArray = dataObject.getAsJsonArray("countries");
                                            if (countryArray != null) {
                                                Gson gson = new Gson();
                                                countryModels = gson.fromJson(countryArray, new TypeToken<List<CountryModel>>() {
                                                }.getType());
                                                DefaultSpUtils.getInstance().putString("nation_list", countryArray.toString());
                                                Logger.d(TAG, "更新国家列表成功");
                                            }
                                        } else {
                                            Logger.e(TAG, "更新国家列表失败");
                                        }
                                        if (iBaseInfoHelperCallback != null) {
                                            iBaseInfoHelperCallback.onResponseCities(countryModels);
                                        }
                                    }
                                });
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the teaching-video list and stores the raw "data" array under the user-scoped key
     * that getLocalSaveTrainVideos reads. Nothing is returned and no callback fires; failures are
     * only logged.
     */
    public static void getIntroduceVideoList() {
        HttpApiClient.getByAccessToken(BaseApp.getInstance(),
                "joy-football/teaching/videos", null, new ApiResponseHandler() {
                    @Override
                    public void onResponse(boolean success, JsonObject jsonObject, ErrorCode errorCode) {
                        super.onResponse(success, jsonObject, errorCode);
                        if (success) {
                            JsonArray videoArray = jsonObject.getAsJsonArray("data");
                            if (videoArray != null) {
                                Gson gson = new Gson();
                                // Parsed only to log the count; the stored value is the raw JSON
                                // text.
                                List<TrainVideo> videoList = gson.fromJson(videoArray, new TypeToken<List<TrainVideo>>() {
                                }.getType());
                                UserSpUtils.getInstance().putString("SELECT_INTRODUCE_VIDEO_LIST", videoArray.toString());
                                Logger.d(TAG, "更新训练项目介绍视频列表成功=>" + videoList.size());
                            }
                        } else {
                            Logger.e(TAG, "更新训练项目介绍视频列表失败");
                        }
                    }
                });
    }

    /**
     * Returns null when the key is absent or empty; otherwise it parses afresh on every call and
     * does not use or fill the static mCountryModels.
     */
    public static List<CountryModel> getLocalSaveCountries() {
        String datas = DefaultSpUtils.getInstance().getString("nation_list", null);
        if (!TextUtils.isEmpty(datas)) {
            Gson gson = new Gson();
            return gson.fromJson(datas, new TypeToken<List<CountryModel>>() {
            }.getType());
        }
        return null;
    }

    /**
     * Counterpart of getLocalSaveCountries() for the video list, read from UserSpUtils instead of
     * DefaultSpUtils; returns null when nothing is stored.
     */
    public static List<TrainVideo> getLocalSaveTrainVideos() {
        String datas = UserSpUtils.getInstance().getString("SELECT_INTRODUCE_VIDEO_LIST", null);
        if (!TextUtils.isEmpty(datas)) {
            Gson gson = new Gson();
            return gson.fromJson(datas, new TypeToken<List<TrainVideo>>() {
            }.getType());
        }
        return null;
    }


    /**
     * Resolves a region id at any level, searching each country depth-first: its own id, then each
     * province id, then that province's city ids, before the next country; the first match wins.
     * Only a country match honours isEnglish; province and city matches always return name.
     * Example: an id of a city in the second country is found only after the first country's whole
     * tree, the second country's id and its earlier provinces are checked. Returns "" when nothing
     * matches or no list is stored; a null id never matches.
     */
    public static String getCityName(String regionIdStr, boolean isEnglish) {
        // Only the lazy fill is locked. If the preference is empty, mCountryModels stays null and
        // the next call tries the read again.
        synchronized (mCreateLock) {
            if (mCountryModels == null) {
                String datas = DefaultSpUtils.getInstance().getString("nation_list", null);
                Gson gson = new Gson();
                if (!TextUtils.isEmpty(datas)) {
                    mCountryModels = gson.fromJson(datas, new TypeToken<List<CountryModel>>() {
                    }.getType());
                }
            }
        }
        String cityName = "";
        boolean success = false;
        if (mCountryModels != null) {
            for (CountryModel countryModel : mCountryModels) {
                if (countryModel.id.equals(regionIdStr)) {
                    if (isEnglish) {
                        cityName = countryModel.enName;
                    } else {
                        cityName = countryModel.name;
                    }
                    success = true;
                }
                // Stops here so a country match never goes on to search that country's provinces.
                if (success) {
                    break;
                }

                if (countryModel.provinces != null) {
                    for (ProvinceModel provinceModel : countryModel.provinces) {
                        if (provinceModel.id.equals(regionIdStr)) {
                            cityName = provinceModel.name;
                            success = true;
                        }
                        if (success) {
                            break;
                        }

                        if (provinceModel.cities != null) {
                            for (CityModel cityModel : provinceModel.cities) {
                                if (cityModel.id.equals(regionIdStr)) {
                                    cityName = cityModel.name;
                                    success = true;
                                }
                                if (success) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // Carries a province or city match out of the outer loop.
                if (success) {
                    break;
                }
            }
        } else {
            Logger.e(TAG, "城市列表为空！");
        }
        return cityName;
    }

    /**
     * Searches only province ids across all countries, and the first match wins. Unlike
     * getCityName, it returns null rather than "" when nothing matches or no list is stored.
     */
    public static String getProvinceName(String provinceIdStr) {
        synchronized (mCreateLock) {
            if (mCountryModels == null) {
                String datas = DefaultSpUtils.getInstance().getString("nation_list", null);
                Gson gson = new Gson();
                if (!TextUtils.isEmpty(datas)) {
                    mCountryModels = gson.fromJson(datas, new TypeToken<List<CountryModel>>() {
                    }.getType());
                }
            }
        }
        String provinceName = null;
        boolean success = false;
        if (mCountryModels != null) {
            for (CountryModel countryModel : mCountryModels) {
                if (success) {
                    break;
                }

                if (countryModel.provinces != null) {
                    for (ProvinceModel provinceModel : countryModel.provinces) {
                        if (provinceModel.id.equals(provinceIdStr)) {
                            provinceName = provinceModel.name;
                            success = true;
                        }
                        if (success) {
                            break;
                        }
                    }
                }
                if (success) {
                    break;
                }
            }
        } else {
            Logger.e(TAG, "城市列表为空！");
        }
        return provinceName;
    }

    public void setIBaseInfoHelperCallback(IBaseInfoHelperCallback iBaseInfoHelperCallback) {
        mIBaseInfoHelperCallback = iBaseInfoHelperCallback;
    }
}
