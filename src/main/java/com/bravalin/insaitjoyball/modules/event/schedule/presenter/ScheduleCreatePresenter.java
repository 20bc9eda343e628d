/*
 * Loads and creates schedule data for the current player through the HttpApiClient
 * token-authenticated calls. It holds two lists: groups, filled page by page through headerRefresh
 * and loadMore, and matches, filled by fetchMatches. Results are appended inside the response
 * handlers. The listener from the latest headerRefresh or loadMore is then notified, and
 * fetchMatches reports through that same stored listener. The submit methods post new schedules
 * and matches and report to their own listener.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.presenter;

import android.app.Activity;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.model.TeamModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleCreatePresenter {

    static int PAGE_SIZE = 20;

    public interface PresenterListener {
        void completionBlock(boolean isOk);
    }

    private Activity mActivity;

    /**
     * Public and returned directly by getGroups, so callers that change the list change the
     * presenter's state.
     */
    public List<TeamModel> mGroups;

    public List<SGMatchesModel> mMatches;

    private PresenterListener mListener;
    private int mPageIndex;

    public ScheduleCreatePresenter(Activity activity) {
        this.mActivity = activity;
        mGroups = new ArrayList<>();
        mMatches = new ArrayList<>();
    }

    public List<TeamModel> getGroups() {
        return mGroups;
    }

    /**
     * Builds a new list of the groups whose creator id equals the logged-in user's id from
     * BaseApp.
     */
    public List<TeamModel> getOwnerGroups() {
        List<TeamModel> models = new ArrayList<>();
        for (TeamModel groupModel : mGroups) {
            if (groupModel.getCreatorId().equals(BaseApp.getInstance().getUserId_2())) {
                models.add(groupModel);
            }
        }
        return models;
    }

    public List<SGMatchesModel> getMatches() {
        return mMatches;
    }

    /**
     * Resets paging so the next request asks for page 1, and empties mGroups first so the
     * refreshed pages are not appended to old rows.
     */
    public void headerRefresh(PresenterListener listener) {
        this.mListener = listener;
        mPageIndex = 0;
        if (mGroups.size() > 0) {
            mGroups.removeAll(mGroups);
        }
        fetchOwnGroups();
    }

    /**
     * Requests page mPageIndex + 1 without clearing, so results are appended to mGroups.
     */
    public void loadMore(PresenterListener listener) {
        this.mListener = listener;
        fetchOwnGroups();
    }

    public void addNewTeam(TeamModel model) {
        mGroups.add(model);
    }

    /**
     * groupMatchId is sent only when matchId is non-null. beginTime is sent as the raw long, in
     * the caller's units.
     */
    public void submitSchedule(String name, long timestamp, int groupId, String matchId, final PresenterListener listener) {
        final JSONObject params = new JSONObject();
        try {
            if (matchId != null) {
                params.put("groupMatchId", matchId);
            }
            params.put("name", name);
            params.put("beginTime", timestamp);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // groupId is formatted in decimal, so 12 gives "joy-shinguard/groups/12/schedules".
        String api = String.format("joy-shinguard/groups/%s/schedules", groupId);
        HttpApiClient.postByAccessToken(mActivity, api, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (listener != null) {
                    listener.completionBlock(success);
                }
            }
        });
    }

    public void submitScheduleGroup(String title, int groupId, final PresenterListener listener) {
        final JSONObject params = new JSONObject();
        try {
            params.put("title", title);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        String api = String.format("joy-shinguard/groups/%s/matches", groupId);
        HttpApiClient.postByAccessToken(mActivity, api, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (listener != null) {
                    listener.completionBlock(success);
                }
            }
        });
    }

    /**
     * pageNumber is one-based: a fresh refresh with mPageIndex 0 asks for page 1 of 20.
     */
    private void fetchOwnGroups() {
        RequestParams params = new RequestParams();
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNumber", mPageIndex + 1);

        String api = "joy-shinguard/groups/byPlayer";
        HttpApiClient.getByAccessToken(mActivity, api, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);

                if (success) {
                    JsonObject data = response.getAsJsonObject("data");
                    if (data != null) {
                        int total = data.get("total").getAsInt();
                        // pageCount uses integer division. With total 45 it is 2, so mPageIndex
                        // moves 0→1 after the first page and 1→2 after the second, then holds.
                        int pageCount = total / PAGE_SIZE;
                        if (pageCount > mPageIndex) {
                            mPageIndex++;
                        }

                        // Rows are appended only while the server total exceeds what is held. With
                        // total 45 and 40 rows held, the next page is still added.
                        if (total > mGroups.size()) {
                            JsonArray elements = data.getAsJsonArray("content");
                            if (elements != null) {
                                Type type = new TypeToken<List<TeamModel>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<TeamModel> list = gson.fromJson(elements, type);
                                mGroups.addAll(list);
                            }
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
     * Pages through a group's matches. It calls itself on each response until the page count is
     * reached, so one call with pageNumber 1 loads every page.
     */
    public void fetchMatches(final int groupId, final int pageNumber) {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNumber", pageNumber);

        // Only page 1 clears mMatches. A later page number appends to whatever is already held.
        if (pageNumber == 1) {
            mMatches.clear();
        }

        String api = "joy-shinguard/groups/matches";
        HttpApiClient.getByAccessToken(mActivity, api, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);

                if (success) {
                    JsonObject data = response.getAsJsonObject("data");
                    if (data != null) {
                        int total = data.get("total").getAsInt();
                        // count a partly filled last page too
                        int pageCount = (total + PAGE_SIZE - 1) / PAGE_SIZE;
                        // The same size check as for groups stops appending once mMatches holds
                        // the reported total.
                        if (total > mMatches.size()) {
                            JsonArray elements = data.getAsJsonArray("list");
                            if (elements != null) {
                                Type type = new TypeToken<List<SGMatchesModel>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<SGMatchesModel> list = gson.fromJson(elements, type);
                                mMatches.addAll(list);

                                // With total 45 there are 3 pages. A call with page 1 chains to
                                // pages 2 and 3, and page 3 stops the chain.
                                if (pageCount > pageNumber) {
                                    fetchMatches(groupId, pageNumber + 1);
                                }
                            }
                        }
                    }
                }

                // Runs on every page response, so a chained fetch notifies the stored listener
                // once per page. If neither headerRefresh nor loadMore has run, no one is
                // notified.
                if (mListener != null) {
                    mListener.completionBlock(success);
                }
            }
        });
    }
}
