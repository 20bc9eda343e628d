/*
 * Loads the lists for an activity screen over an authenticated HTTP API and keeps them in shared
 * fields. mActivities holds either running activities, fetched page by page, or one unpaged batch
 * of schedules, as chosen by the showSchedule flag. mTeams holds the player's groups, each with
 * its matches, for filtering. headerRefresh resets the page counter and list before fetching,
 * while loadMore fetches again from the current counter, and both report through the
 * PresenterListener they are given. fetchOwnGroups and fetchMatches call themselves for each
 * further page until the computed page count is reached, and the static methods fetch schedules,
 * announcements, a title or one activity without any instance state, handing the parsed result or
 * null to a DataCallback.
 */
package com.bravalin.insait.modules.activity.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bravalin.insait.common.enums.StatusType;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.jpush.JPushActivityEntity;
import com.bravalin.insait.modules.activity.entity.ActivityModel;
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper;
import com.bravalin.insaitjoy.modules.datainfo.callback.DataCallback;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.utils.TimeUtil;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.shinguard.model.TeamModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ActivityListPresenter {

    /**
     * One page size of 20 serves activity, group and match paging, so all page counts below derive
     * from it.
     */
    static int PAGE_SIZE = 20;

    public interface PresenterListener {
        void completionBlock(boolean isSuccess);
    }

    /**
     * resetTeams puts a placeholder with team id 0 first, and loaded groups are appended after it.
     */
    public List<TeamModel> mTeams = new ArrayList<>();
    public List<SGMatchesModel> mMatches = new ArrayList<>();
    /**
     * Raw list: it holds ActivityModel items in activity mode and ScheduleModel items in schedule
     * mode.
     */
    public ArrayList mActivities;

    private final Activity mActivity;
    private PresenterListener mListener;
    private TeamModel mFilterTeam;
    private boolean showSchedule;
    /**
     * When above 0, this is sent as updatedTime for activities and used as the end of a one-day
     * window for schedules.
     */
    private long updatedTime;
    /**
     * Number of activity pages already loaded; the next request asks for mPageIndex + 1, so
     * request page numbers here start at 1.
     */
    private int mPageIndex;
    private int mSelectedIndex;
    private SGMatchesModel mFilterMatch;

    public ActivityListPresenter(Activity activity) {
        mActivity = activity;
        mActivities = new ArrayList();
        resetTeams();
    }

    public void setFilter(TeamModel filterTeam, SGMatchesModel filterMatch) {
        // A team id of 0 or a match group id of "0" marks the placeholder "all" entry, stored as
        // null to mean no filter; getSdGroupId must not return null here, or equals throws.
        if (filterTeam == null || filterTeam.getTeamId() == 0) {
            this.mFilterTeam = null;
        } else {
            this.mFilterTeam = filterTeam;
        }

        if (filterMatch == null || filterMatch.getSdGroupId().equals("0")) {
            this.mFilterMatch = null;
        } else {
            this.mFilterMatch = filterMatch;
        }
    }

    public TeamModel getFilterTeam() {
        return mFilterTeam;
    }

    public SGMatchesModel getFilterMatch() {
        return mFilterMatch;
    }

    public void setUpdatedTime(long updatedTime){
        this.updatedTime = updatedTime;
    }
    public void setShowSchedule(boolean showSchedule) {
        this.showSchedule = showSchedule;
    }

    public boolean isShowSchedule() {
        return this.showSchedule;
    }

    public void setSelectedIndex(int index){
        this.mSelectedIndex = index;
    }

    public int getSelectedIndex(){
        // Returns the stored index only while it is below the list size: with 3 items, index 2 is
        // returned and index 5 gives -1. With an empty list even the default 0 gives -1.
        int selectedIndex = -1;
        if(mActivities.size() > mSelectedIndex) selectedIndex = mSelectedIndex;
        return selectedIndex;
    }

    public void headerRefresh(PresenterListener listener) {
        // mListener is shared by both fetches, so each call replaces it, and a request still in
        // flight reports to the newest listener.
        mListener = listener;

        // Zeroing the counter and clearing the list before fetching makes the request ask for page
        // 1 and the listener see only fresh results.
        mPageIndex = 0;
        if (mActivities.size() > 0) {
            mActivities.clear();
        }

        if (showSchedule) {
            fetchSchedules();
        } else {
            fetchActivities();
        }
    }

    /**
     * Keeps the current page index and adds results to the existing list. Schedules have no
     * paging, so they replace it.
     */
    public void loadMore(PresenterListener listener) {
        mListener = listener;

        if (showSchedule) {
            fetchSchedules();
        } else {
            fetchActivities();
        }
    }

    private void fetchActivities() {
        // The path carries the user id from BaseApp.
        String url = String.format("joy-club/players/%s/activities", BaseApp.getInstance().getUserId_2());
        RequestParams requestParams = new RequestParams();
        if(updatedTime > 0){
            requestParams.put("updatedTime", updatedTime);
        }

        requestParams.put("pageSize", PAGE_SIZE);
        requestParams.put("page", mPageIndex + 1);
        // Only activities of the current device type are requested.
        requestParams.put("activityType", DeviceModuleHelper.getCurrentDeviceType().toString());

        HttpApiClient.getByAccessToken(mActivity, url, requestParams, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSuccess, JsonObject data, ErrorCode errorCode) {
                super.onResponse(isSuccess, data, errorCode);

                if (isSuccess) {
                    JsonObject payload = data.getAsJsonObject("data");
                    if (payload != null) {
                        // totalCount must be present: for a missing key get returns null and
                        // getAsInt throws.
                        int total = payload.get("totalCount").getAsInt();
                        // Rounded up: a total of 45 gives pageCount 3. The index stops at 3,
                        // so later loads request page 4, which is empty.
                        int pageCount = (total + PAGE_SIZE - 1) / PAGE_SIZE;
                        if (pageCount > mPageIndex) {
                            mPageIndex++;
                        }

                        // Parsing is skipped once the list holds at least total items, for example
                        // 45 of 45. Because only STARTING activities are kept, the list can stay
                        // below total, so this check alone does not end loading.
                        if (total > mActivities.size()) {
                            List<ActivityModel> activities = new ArrayList<>();
                            JsonArray jsonArray = payload.getAsJsonArray("activityList");
                            if (jsonArray != null) {
                                Gson gson = new Gson();
                                activities = gson.fromJson(jsonArray, new TypeToken<List<ActivityModel>>() {
                                }.getType());
                            }

                            // only activities that are currently running are listed
                            for (ActivityModel activity : activities) {
                                // Objects.equals lets a null status count as not running instead
                                // of throwing.
                                if (Objects.equals(activity.status, StatusType.STARTING.toString())) {
                                    mActivities.add(activity);
                                }
                            }
                        }
                    }
                }

                // The listener gets the request's success flag even when data was missing or
                // nothing was parsed.
                if (mListener != null) {
                    mListener.completionBlock(isSuccess);
                }
            }
        });
    }

    private void fetchSchedules() {
        RequestParams requestParams = new RequestParams();
        if(updatedTime > 0){
            // The window runs from one TimeUtil.getDayLong() span before updatedTime up to
            // updatedTime; with no updatedTime no window is sent.
            requestParams.put("beginTime", updatedTime - TimeUtil.getDayLong());
            requestParams.put("endTime", updatedTime);
        }

        HttpApiClient.getByAccessToken(mActivity, "joy-shinguard/personal/groupSchedule/findCommitScheduleList", requestParams, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSuccess, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(isSuccess, jsonObject, errorCode);

                // Unlike fetchActivities this checks the body rather than isSuccess, and data must
                // be a JSON array; otherwise the list keeps whatever it already held.
                if (jsonObject != null && jsonObject.has("data") && jsonObject.get("data").isJsonArray()) {
                    List<ScheduleModel> schedules = new ArrayList<>();
                    JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                    if (jsonArray != null) {
                        Gson gson = new Gson();
                        schedules = gson.fromJson(jsonArray, new TypeToken<List<ScheduleModel>>() {
                        }.getType());
                    }

                    // Replaces the list, since the request has no paging.
                    mActivities.clear();
                    mActivities.addAll(schedules);
                }

                // isSuccess is passed on as received, whether or not the list changed.
                if (mListener != null) {
                    mListener.completionBlock(isSuccess);
                }
            }
        });
    }

    /**
     * Static and free of instance state: asks for the first page of at most 5 schedules between
     * beginTime and endTime. The callback gets the parsed list when total is above 0, and null on
     * failure, on a non-object data field or when total is 0.
     */
    public static void fetchSchedules(Context context, long beginTime, long endTime, DataCallback<List<ScheduleModel>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("beginTime", beginTime);
        requestParams.put("endTime", endTime);
        requestParams.put("pageSize", 5);
        requestParams.put("page", 1);
        HttpApiClient.getByAccessToken(context, "joy-shinguard/groups/schedules", requestParams, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSuccess, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(isSuccess, jsonObject, errorCode);

                if (isSuccess && jsonObject.has("data") && jsonObject.get("data").isJsonObject()) {
                    JsonObject payloadObj = jsonObject.getAsJsonObject("data");
                    // "total" must be present in data, or getAsInt throws on the null that get
                    // returns.
                    if (payloadObj != null && payloadObj.get("total").getAsInt() > 0) {
                        List<ScheduleModel> schedules = new ArrayList<>();
                        JsonArray jsonArray = payloadObj.getAsJsonArray("content");
                        if (jsonArray != null) {
                            Gson gson = new Gson();
                            schedules = gson.fromJson(jsonArray, new TypeToken<List<ScheduleModel>>() {
                            }.getType());
                        }
                        if (callback != null) {
                            callback.onComplete(schedules, null);
                        }
                        return;
                    }
                }

                if (callback != null) {
                    callback.onComplete(null, null);
                }
            }
        });
    }

    /**
     * Fetches announcements flagged for the home screen; the callback gets the list from data.data
     * when data.total is above 0, and null otherwise.
     */
    public static  void fetchHomeActivityList(Context context, DataCallback<List<JPushActivityEntity>> callback){
        String url = "joy-shinguard/announcements?displayOnHome=true&released=true";
        HttpApiClient.getByAccessToken(context, url, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSuccess, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(isSuccess, jsonObject, errorCode);

                if (isSuccess) {
                    JsonObject payloadObj = jsonObject.getAsJsonObject("data");
                    if (payloadObj != null && payloadObj.get("total").getAsInt() > 0) {
                        List<JPushActivityEntity> announcements = new ArrayList<>();
                        JsonArray jsonArray = payloadObj.getAsJsonArray("data");
                        if (jsonArray != null) {
                            Gson gson = new Gson();
                            announcements = gson.fromJson(jsonArray, new TypeToken<List<JPushActivityEntity>>() {
                            }.getType());
                        }
                        if (callback != null) {
                            callback.onComplete(announcements, null);
                        }
                        return;
                    }
                }

                if (callback != null) {
                    callback.onComplete(null, null);
                }
            }
        });
    }

    /**
     * Same parsing and null result as fetchHomeActivityList; only the query differs, asking for
     * released operation announcements.
     */
    public static void fetchActivityList(Context context, DataCallback<List<JPushActivityEntity>> callback) {
        HttpApiClient.getByAccessToken(context, "joy-shinguard/announcements?released=true&operation=true", null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSuccess, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(isSuccess, jsonObject, errorCode);

                if (isSuccess) {
                    JsonObject payloadObj = jsonObject.getAsJsonObject("data");
                    if (payloadObj != null && payloadObj.get("total").getAsInt() > 0) {
                        List<JPushActivityEntity> announcements = new ArrayList<>();
                        JsonArray jsonArray = payloadObj.getAsJsonArray("data");
                        if (jsonArray != null) {
                            Gson gson = new Gson();
                            announcements = gson.fromJson(jsonArray, new TypeToken<List<JPushActivityEntity>>() {
                            }.getType());
                        }
                        if (callback != null) {
                            callback.onComplete(announcements, null);
                        }
                        return;
                    }
                }

                if (callback != null) {
                    callback.onComplete(null, null);
                }
            }
        });
    }

    /**
     * The callback gets data.result as a string, or null when the request fails or data or result
     * is absent; it is called in every case unless it is itself null.
     */
    public static void fetchActivityTitle(Context context, DataCallback<String> callback) {
        HttpApiClient.getByAccessToken(context, "joy-shinguard/personal/app/settings/operation-announcement/title", null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSuccess, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(isSuccess, jsonObject, errorCode);

                String title = null;
                if (isSuccess) {
                    JsonObject payloadObj = jsonObject.getAsJsonObject("data");
                    if(payloadObj != null && payloadObj.has("result")){
                        title = payloadObj.get("result").getAsString();
                    }
                }

                if (callback != null) {
                    callback.onComplete(title, null);
                }
            }
        });
    }

    public static void fetchActivity(Context context, String activityId, DataCallback<JPushActivityEntity> callback) {
        // An empty or null id returns before any request, and the callback is then never called,
        // so callers must not wait on it.
        if (TextUtils.isEmpty(activityId)) {
            return;
        }

        String url = String.format("joy-shinguard/activity/%s", activityId);
        HttpApiClient.getByAccessToken(context, url, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSuccess, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(isSuccess, jsonObject, errorCode);

                JPushActivityEntity model = null;
                if (isSuccess) {
                    JsonObject payload = jsonObject.getAsJsonObject("data");
                    if (payload != null) {
                        Gson gson = new Gson();
                        // The whole data object is parsed into one entity.
                        model = gson.fromJson(payload, new TypeToken<JPushActivityEntity>() {
                        }.getType());

                        if (callback != null) {
                            callback.onComplete(model, null);
                        }
                        return;
                    }
                }

                if (callback != null) {
                    callback.onComplete(null, null);
                }
            }
        });
    }

    /**
     * Builds the path from the schedule id and the caller's api segment, then reports data.exist
     * through the listener's boolean. A failed request also reports false, so the listener cannot
     * tell failure from absence.
     */
    public void getUploadStatus(int groupScheduleId, String api, PresenterListener listener) {
        String url = String.format("joy-shinguard/groups/schedules/%s/%s", groupScheduleId, api);
        HttpApiClient.getByAccessToken(mActivity, url, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSuccess, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(isSuccess, jsonObject, errorCode);

                boolean exist = false;
                if (isSuccess) {
                    JsonObject payload = jsonObject.getAsJsonObject("data");
                    if (payload != null) {
                        exist = payload.get("exist").getAsBoolean();
                    }
                }

                if(listener != null){
                    listener.completionBlock(exist);
                }
            }
        });
    }

    private void resetTeams() {
        // Clearing first leaves mTeams holding only the placeholder, so a reload does not append
        // groups to an old list.
        mTeams.clear();

        // placeholder "all" entry with team id 0
        TeamModel defaultTeam = new TeamModel();
        defaultTeam.setTeamId(0);
        defaultTeam.setName("全部");
        // The placeholder team gets its own placeholder match list, so its match list is never
        // empty.
        defaultTeam.setMatches(initMatches());
        mTeams.add(defaultTeam);
    }

    /**
     * Returns a new list on each call, starting with one match whose group id is "0", the value
     * setFilter reads as no match filter.
     */
    private List<SGMatchesModel> initMatches() {
        List<SGMatchesModel> matches = new ArrayList<>();
        SGMatchesModel matchModel = new SGMatchesModel();
        matchModel.setSdGroupId("0");
        matchModel.setSdGroupName("全部");
        matches.add(matchModel);

        return matches;
    }

    public void fetchTeams() {
        // Match requests start only after fetchOwnGroups has walked all group pages and called
        // back. Each team, the placeholder with id 0 included, then gets its own fresh match list,
        // assigned whenever its response arrives.
        resetTeams();
        fetchOwnGroups(1, success -> {
            for(TeamModel teamModel: mTeams){
                if(teamModel != null){
                    fetchMatches(teamModel.getTeamId(), 1, initMatches(), (matches, obj) -> {
                        teamModel.setMatches(matches);
                    });
                }
            }
        });
    }

    /**
     * fetchTeams starts this at pageNumber 1; each page is appended to mTeams behind the
     * placeholder.
     */
    private void fetchOwnGroups(int pageNumber, PresenterListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageSize", PAGE_SIZE);
        requestParams.put("pageNumber", pageNumber);
        HttpApiClient.getByAccessToken(mActivity, "joy-shinguard/groups/byPlayer", requestParams, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSuccess, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(isSuccess, jsonObject, errorCode);

                if (isSuccess) {
                    JsonObject payload = jsonObject.getAsJsonObject("data");
                    if (payload != null) {
                        int total = payload.get("total").getAsInt();
                        // A total of 45 gives pageCount 3, so recursion stops after page 3.
                        int pageCount = (total + PAGE_SIZE - 1) / PAGE_SIZE;
                        // The minus 1 leaves the placeholder out of the count: with total 45,
                        // after page 1 mTeams has 21 entries, 20 of them groups, so page 2 is
                        // fetched.
                        if (total > mTeams.size() - 1) {
                            JsonArray jsonArray = payload.getAsJsonArray("content");
                            if (jsonArray != null) {
                                Gson gson = new Gson();
                                List<TeamModel> teams = gson.fromJson(jsonArray, new TypeToken<List<TeamModel>>() {
                                }.getType());
                                mTeams.addAll(teams);
                                if (pageCount > pageNumber) {
                                    fetchOwnGroups(pageNumber + 1, listener);
                                    return;
                                }
                            }
                        }
                    }
                }

                if (listener != null) {
                    // true is reported after the last page and also when a request fails or
                    // returns no data, so fetchTeams goes on to load matches either way.
                    listener.completionBlock(true);
                }
            }
        });
    }

    /**
     * Appends each page to the caller's matches list and passes that same list on to the next
     * page, so the callback receives the list grown in place. fetchTeams seeds it with the
     * placeholder from initMatches, which the size check below subtracts.
     */
    public void fetchMatches(int groupId, int pageNumber, List<SGMatchesModel> matches, DataCallback<List<SGMatchesModel>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("groupId", groupId);
        requestParams.put("pageSize", PAGE_SIZE);
        requestParams.put("pageNumber", pageNumber);
        HttpApiClient.getByAccessToken(mActivity, "joy-shinguard/groups/matches", requestParams, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSuccess, JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(isSuccess, jsonObject, errorCode);

                if (isSuccess) {
                    JsonObject payload = jsonObject.getAsJsonObject("data");
                    if (payload != null) {
                        int total = payload.get("total").getAsInt();
                        int pageCount = (total + PAGE_SIZE - 1) / PAGE_SIZE;
                        // With total 25 and only the placeholder held, 25 > 0, so page 1 is
                        // parsed; pageCount is 2, so page 2 follows.
                        if (total > matches.size() - 1) {
                            JsonArray jsonArray = payload.getAsJsonArray("list");
                            if (jsonArray != null) {
                                Gson gson = new Gson();
                                List<SGMatchesModel> models = gson.fromJson(jsonArray, new TypeToken<List<SGMatchesModel>>() {
                                }.getType());
                                matches.addAll(models);

                                if (pageCount > pageNumber) {
                                    fetchMatches(groupId, pageNumber + 1, matches, callback);
                                    return;
                                }
                            }
                        }
                    }
                }

                if (callback != null) {
                    // When a page fails, the callback still gets the matches gathered so far,
                    // placeholder included.
                    callback.onComplete(matches, null);
                }
            }
        });

    }
}
