/*
 * Loads a team's match groups page by page from the groups/matches endpoint into the shared
 * mScheduleGroups list, and deletes match groups by id. setGroupId must come before loading; while
 * mGroupId is 0 a fetch reports false at once. headerRefresh advances mRefreshGeneration, clears
 * the list and refetches page 0. Each request remembers the generation it was sent under, so
 * replies from before a refresh are dropped. loadMore reuses the stored page index, which the
 * response handler advances, and the latest listener given to either entry point receives each
 * result.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.presenter;

import android.app.Activity;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyball.modules.event.schedule.model.ScheduleGroupModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 球队比赛组
 */
public class TeamScheduleGroupPresenter extends BasePresenter {

    /** 每页显示数量 */
    static int PAGE_SIZE = 20;

    private Activity mActivity;
    /**
     * Public and returned by getSchedules; refreshes empty this instance in place rather than
     * replacing it.
     */
    public List<ScheduleGroupModel> mScheduleGroups;
    private int mPageIndex;
    /**
     * Replaced by every headerRefresh or loadMore call, so each reply goes to the most recent
     * listener.
     */
    private PresenterListener mListener;
    private int mGroupId;
    /** Advanced by headerRefresh so responses to earlier requests are ignored. */
    private int mRefreshGeneration;

    public TeamScheduleGroupPresenter(Activity activity) {
        this.mActivity = activity;
        mScheduleGroups = new ArrayList<>();
    }

    public void setGroupId(int groupId) {
        this.mGroupId = groupId;
    }

    public List<ScheduleGroupModel> getSchedules() {
        return mScheduleGroups;
    }

    public void headerRefresh(final PresenterListener block) {
        mListener = block;
        // Bumped before the list is cleared, so any request still in flight is recognised as stale
        // when it returns.
        mRefreshGeneration++;
        mPageIndex = 0;
        if (mScheduleGroups.size() > 0) {
            mScheduleGroups.removeAll(mScheduleGroups);
        }
        fetchScheduleGroups();
    }

    public void loadMore(final PresenterListener block) {
        mListener = block;
        // Leaves the generation unchanged, so it does not invalidate a refresh already in flight.
        fetchScheduleGroups();
    }

    /**
     * 删除比赛
     * @param position 下标位置
     */
    public void deleteScheduleGroup(int position) {
        if (mScheduleGroups.size() > position) {
            // Match groups are deleted by a string id. The local row goes at once, and the null
            // listener means the outcome is not reported.
            deleteScheduleGroup(mScheduleGroups.get(position).getSdGroupId(),null);
            mScheduleGroups.remove(position);
        }
    }

    public ScheduleGroupModel getSchedule(int position) {
        if (mScheduleGroups.size() > position) {
            return mScheduleGroups.get(position);
        }
        return null;
    }

    /**
     * 比赛列表
     *
     */
    private void fetchScheduleGroups() {
        // Reports failure synchronously, without a request, when no team is set.
        if (mGroupId == 0) {
            if (mListener != null) {
                mListener.completionBlock(false);
            }
            return;
        }
        RequestParams params = new RequestParams();
        params.put("groupId", mGroupId);
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNumber", mPageIndex +1); // 页码从1开始
        // Captured per request and compared with the field when the reply arrives.
        final int generation = mRefreshGeneration;

        HttpApiClient.getByAccessToken(mActivity, "joy-shinguard/groups/matches", params, new ApiResponseHandler(){
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                super.onResponse(success, response, error);
                // Example: a loadMore is sent under generation 3, then headerRefresh makes it 4.
                // That reply sees 3 != 4 and returns without touching the list or mPageIndex and
                // without calling the listener, so its rows never mix into the list being refilled
                // from page 1.
                if (generation != mRefreshGeneration) {
                    return;
                }
                if (success) {
                    JsonObject data = response.getAsJsonObject("data");

                    if (data != null) {
                        // 每页{@code PAGE_SIZE}条
                        int total = data.get("total").getAsInt();

                        // 是否="总数"/"每页数量" > 当前页码
                        if (total / PAGE_SIZE > mPageIndex) {
                            mPageIndex++;
                        }

                        if (total > mScheduleGroups.size()) {
                            List<ScheduleGroupModel> scheduleGroups = new ArrayList<>();

                            // This endpoint delivers its rows under the key list; when that key is
                            // absent, an empty list is appended and nothing changes.
                            JsonArray content = data.getAsJsonArray("list");
                            if (content != null) {
                                Type type = new TypeToken<List<ScheduleGroupModel>>() {}.getType();
                                scheduleGroups = new Gson().fromJson(content, type);
                            }
                            mScheduleGroups.addAll(scheduleGroups);
                        }
                    }
                }
                if (mListener != null) {
                    mListener.completionBlock(success);
                }
            }
        });
    }

    /**
     * 删除比赛
     * @param sdGroupId 比赛id
     */
    public void deleteScheduleGroup(String sdGroupId, final PresenterListener outBlock){

        // The id is formatted into the path as given; a null id would become the text null.
        String api = String.format("joy-shinguard/groups/matches/%s", sdGroupId);
        HttpApiClient.deleteByAccessToken(mActivity, api, new ApiResponseHandler(){
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                super.onResponse(success, response, error);
                if (outBlock != null) {
                    outBlock.completionBlock(success);
                }
            }
        });
    }

}
