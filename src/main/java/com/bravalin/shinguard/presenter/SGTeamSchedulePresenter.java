/*
 * Loads and edits a team's schedule list over the HTTP API, keeping the accumulated rows in
 * mSchedules for the UI. Callers set the group id and an optional match filter, then call
 * headerRefresh to restart from page one or loadMore to continue. Both go through fetchSchedules,
 * which keeps requesting pages until the reported total is covered and then reports once to the
 * most recently stored listener. mLoadId tags each refresh so that responses from an earlier
 * refresh are dropped. Deletions and upload-status checks are separate one-shot requests.
 */
package com.bravalin.shinguard.presenter;

import android.app.Activity;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.modules.activity.presenter.ActivityListPresenter;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.model.ScheduleModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SGTeamSchedulePresenter extends BasePresenter {

    /**
     * Page size sent with every list request; it is also the divisor that decides whether another
     * page follows.
     */
    static int PAGE_SIZE = 20;

    private final Activity mActivity;

    private int mGroupId;
    private SGMatchesModel mFilterMatch;
    private PresenterListener mListener;

    private int mPageIndex;
    /**
     * Generation counter bumped by headerRefresh; a response whose captured id differs is
     * discarded, so a slow earlier load cannot append rows to a cleared list.
     */
    private int mLoadId;

    public List<ScheduleModel> mSchedules;

    public SGTeamSchedulePresenter(Activity activity) {
        mActivity = activity;
        mSchedules = new ArrayList<>();
    }

    public void setGroupId(int groupId) {
        mGroupId = groupId;
    }

    /**
     * A null model, or one whose sdGroupId is "0", clears the filter; the request then omits
     * groupMatchId.
     */
    public void setFilter(SGMatchesModel matchesModel) {
        if (matchesModel == null || matchesModel.getSdGroupId().equals("0")) {
            mFilterMatch = null;
            return;
        }
        mFilterMatch = matchesModel;
    }

    public List<ScheduleModel> getSchedules() {
        return mSchedules;
    }

    /**
     * Starts a new load generation and empties the list before page one is fetched, so old rows
     * disappear before the response arrives.
     */
    public void headerRefresh(PresenterListener listener) {
        mListener = listener;
        mLoadId++;

        mPageIndex = 0;
        mSchedules.clear();

        fetchSchedules();
    }

    /**
     * Continues from the current mPageIndex without bumping mLoadId, so it does not cancel a
     * refresh already in flight.
     */
    public void loadMore(PresenterListener listener) {
        mListener = listener;

        fetchSchedules();
    }

    /**
     * Removes the row locally right away and sends the server delete with no listener, so a failed
     * delete is not reported and the row stays removed. Indexes at or past the list size are
     * ignored.
     */
    public void deleteSchedule(int row) {
        if (mSchedules.size() > row) {
            ScheduleModel model = mSchedules.get(row);
            deleteSchedule(model.getScheduleId(), null);

            mSchedules.remove(row);
        }
    }

    public ScheduleModel getSchedule(int row) {
        if (mSchedules.size() > row) {
            return mSchedules.get(row);
        }

        return null;
    }

    private void fetchSchedules() {

        // With no group set, failure is reported without sending a request.
        if (mGroupId == 0) {
            if (mListener != null) {
                mListener.completionBlock(false);
            }
            return;
        }

        RequestParams params = new RequestParams();
        params.put("groupId", mGroupId);
        if (mFilterMatch != null) {
            params.put("groupMatchId", mFilterMatch.getSdGroupId());
        }
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNumber", mPageIndex + 1);
        // Captured so the callback can tell whether a newer refresh started in the meantime.
        final int loadId = mLoadId;

        String path = "joy-shinguard/groups/schedules";
        HttpApiClient.getByAccessToken(mActivity, path, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject json, ErrorCode errorCode) {
                super.onResponse(success, json, errorCode);
                if (loadId != mLoadId) {
                    return;
                }

                if (success) {
                    JsonObject dataJson = json.getAsJsonObject("data");
                    if (dataJson != null) {
                        int total = dataJson.get("total").getAsInt();

                        // Rows are appended only while the list is shorter than total, so a page
                        // fetched after all rows are present adds nothing.
                        if (total > mSchedules.size()) {
                            List<ScheduleModel> scheduleModels = new ArrayList<>();

                            JsonArray contentJson = dataJson.getAsJsonArray("content");
                            if (contentJson != null) {
                                Type type = new TypeToken<List<ScheduleModel>>() {
                                }.getType();
                                scheduleModels = new Gson().fromJson(contentJson, type);
                            }

                            mSchedules.addAll(scheduleModels);
                        }

                        // Chains to the next page on its own. With total 45, page 1 at index 0
                        // gives 45/20=2>0, page 2 gives 2>1, and page 3 gives 2>2 false, so three
                        // requests run before a single completion call.
                        if (total / PAGE_SIZE > mPageIndex) {
                            mPageIndex++;

                            fetchSchedules();
                            return;
                        }
                    }
                }

                // Reached on failure, on a missing data object, or after the last page; the
                // listener stored by the latest headerRefresh or loadMore is notified.
                if (mListener != null) {
                    mListener.completionBlock(success);
                }
            }
        });
    }

    public void deleteSchedule(int scheduleId, final PresenterListener listener) {

        String path = String.format("joy-shinguard/groups/schedules/%s", scheduleId);
        HttpApiClient.deleteByAccessToken(mActivity, path, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject json, ErrorCode errorCode) {
                super.onResponse(success, json, errorCode);

                if (listener != null) {
                    listener.completionBlock(success);
                }
            }
        });
    }

    /**
     * Asks the server whether the item named by suffix exists for this schedule. The callback
     * receives false on failure or missing data, and the data.exist flag otherwise.
     */
    public void getUploadStatus(int scheduleId, String suffix, ActivityListPresenter.PresenterListener callback) {
        String path = String.format("joy-shinguard/groups/schedules/%s/%s", scheduleId, suffix);
        HttpApiClient.getByAccessToken(mActivity, path, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject json, ErrorCode errorCode) {
                super.onResponse(success, json, errorCode);

                boolean exist = false;

                if (success) {
                    JsonObject dataJson = json.getAsJsonObject("data");
                    if (dataJson != null) {
                        exist = dataJson.get("exist").getAsBoolean();
                    }
                }

                if (callback != null) {
                    callback.completionBlock(exist);
                }
            }
        });
    }

}
