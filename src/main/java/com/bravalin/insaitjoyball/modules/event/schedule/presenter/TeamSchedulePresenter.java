/*
 * Loads a team's schedules page by page from the groups/schedules endpoint into the shared
 * mSchedules list, and deletes schedules by numeric id. setGroupId must come before loading; with
 * mGroupId 0 a fetch reports false without a request. headerRefresh advances mGeneration, empties
 * the list and restarts at page 0, and each reply is checked against the generation its request
 * was sent under. loadMore reuses the page index that the previous reply advanced, and the most
 * recent listener receives each result.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.presenter;

import android.app.Activity;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyball.modules.event.schedule.model.ScheduleModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TeamSchedulePresenter extends BasePresenter {

    /** 每页显示数量 */
    static int PAGE_SIZE = 20;

    private Activity mActivity;
    /**
     * Public and returned by getSchedules; refreshes clear this instance in place rather than
     * replacing it.
     */
    public List<ScheduleModel> mSchedules;
    private int mPageIndex;
    /**
     * Replaced on every headerRefresh or loadMore, so replies go to the latest listener.
     */
    private PresenterListener mListener;
    /** Advanced on each refresh so responses to earlier requests are dropped. */
    private int mGeneration;
    private int mGroupId;

    public TeamSchedulePresenter(Activity activity) {
        this.mActivity = activity;
        mSchedules = new ArrayList<>();
    }

    public void setGroupId(int groupId) {
        this.mGroupId = groupId;
    }

    public List<ScheduleModel> getSchedules() {
        return mSchedules;
    }

    public void headerRefresh(final PresenterListener block) {
        mListener = block;
        // Incremented before clearing, so a loadMore still in flight is seen as stale when it
        // returns.
        mGeneration++;
        mPageIndex = 0;
        if (mSchedules.size() > 0) {
            mSchedules.removeAll(mSchedules);
        }
        fetchSchedules();
    }

    public void loadMore(final PresenterListener block) {
        mListener = block;
        // Does not touch mGeneration, so it never invalidates a refresh already in flight.
        fetchSchedules();
    }

    /**
     * 删除比赛
     * @param position 下标位置
     */
    public void deleteSchedule(int position) {
        if (mSchedules.size() > position) {
            // The row leaves the local list at once; the null listener means the server's answer
            // is not reported.
            deleteSchedule(mSchedules.get(position).getScheduleId(),null);
            mSchedules.remove(position);
        }
    }

    public ScheduleModel getSchedule(int position) {
        if (mSchedules.size() > position) {
            return mSchedules.get(position);
        }
        return null;
    }

    /**
     * 比赛列表
     *
     */
    private void fetchSchedules() {
        // A missing team fails synchronously, before any request.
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
        // Remembered per request so the reply can tell whether a refresh happened after it was
        // sent.
        final int generation = mGeneration;

        HttpApiClient.getByAccessToken(mActivity, "joy-shinguard/groups/schedules", params, new ApiResponseHandler(){
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                super.onResponse(success, response, error);
                // Example: a request sent under generation 5 returns after a refresh made it 6. It
                // returns here without changing mPageIndex or mSchedules and without calling the
                // listener.
                if (generation != mGeneration) {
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

                        // Rows are appended only while fewer than total are held, so asking again
                        // past the last page adds nothing.
                        if (total > mSchedules.size()) {
                            List<ScheduleModel>  schedules = new ArrayList<>();

                            JsonArray content = data.getAsJsonArray("content");
                            if (content != null) {
                                Type type = new TypeToken<List<ScheduleModel>>() {}.getType();
                                schedules = new Gson().fromJson(content, type);
                            }
                            mSchedules.addAll(schedules);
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
     * @param scheduleId 比赛id
     */
    public void deleteSchedule(int scheduleId, final PresenterListener outBlock){

        // The numeric id fills the path, so 7 gives joy-shinguard/groups/schedules/7; only the
        // success flag reaches the listener.
        String api = String.format("joy-shinguard/groups/schedules/%s", scheduleId);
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
