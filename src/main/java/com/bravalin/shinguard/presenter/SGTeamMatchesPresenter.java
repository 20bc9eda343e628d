/*
 * Loads every match of one group from the server, page by page, into an in-memory list, and
 * deletes single matches. reloadData resets the page counter and the list, then fetchMatches
 * requests one page. Each successful response appends that page and, while more pages remain,
 * requests the next, so the listener hears completionBlock once, after the last page. mLoadId tags
 * each load so that responses from a superseded reload are dropped. setGroupId must be called
 * first, because a zero group id ends the load at once with false.
 */
package com.bravalin.shinguard.presenter;

import android.app.Activity;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 球队赛事
 */
public class SGTeamMatchesPresenter extends BasePresenter {

    /** 每页显示数量 */
    static int PAGE_SIZE = 20;

    private final Activity mActivity;
    private final List<SGMatchesModel> mMatches;
    /**
     * Zero-based index of the page last requested. The request sends this value plus one.
     */
    private int mPageIndex;
    private PresenterListener mListener;
    private int mGroupId;
    /**
     * Incremented on every reload. A response whose captured id differs belongs to an older load
     * and is ignored.
     */
    private int mLoadId;

    public SGTeamMatchesPresenter(Activity activity) {
        mActivity = activity;
        mMatches = new ArrayList<>();
    }

    public void setGroupId(int groupId) {
        mGroupId = groupId;
    }

    public List<SGMatchesModel> getMatches() {
        return mMatches;
    }

    /**
     * Returns null when position is at or past the end of the loaded list.
     */
    public SGMatchesModel getMatch(int position) {
        if (mMatches.size() > position) {
            return mMatches.get(position);
        }
        return null;
    }

    /**
     * 从第一页重新加载赛事
     */
    public void reloadData(PresenterListener listener) {
        mListener = listener;
        // Bumping the id before clearing means a response still in flight for the previous load
        // fails the loadId check and cannot append to the new list.
        mLoadId++;
        mPageIndex = 0;
        mMatches.clear();
        fetchMatches();
    }

    /**
     * 删除赛事
     * @param position 下标位置
     */
    public void deleteScheduleGroup(int position) {
        if (mMatches.size() > position) {
            // The entry is removed from the local list immediately, before the delete request
            // completes.
            String api = String.format("joy-shinguard/groups/matches/%s", mMatches.get(position).getSdGroupId());
            HttpApiClient.deleteByAccessToken(mActivity, api, new ApiResponseHandler());
            mMatches.remove(position);
        }
    }

    private void fetchMatches() {
        if (mGroupId == 0) {
            if (mListener != null) {
                mListener.completionBlock(false);
            }
            return;
        }
        RequestParams params = new RequestParams();
        params.put("groupId", mGroupId);
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNumber", mPageIndex + 1); // 页码从1开始
        // Captured per request so the callback can tell whether a reload has started since this
        // page was requested.
        final int loadId = mLoadId;

        HttpApiClient.getByAccessToken(mActivity, "joy-shinguard/groups/matches", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                super.onResponse(success, response, error);
                if (loadId != mLoadId) {
                    return;
                }
                if (success) {
                    JsonObject data = response.getAsJsonObject("data");
                    if (data != null) {
                        int total = data.get("total").getAsInt();
                        // A page is appended only while fewer matches are held than the server's
                        // total.
                        if (total > mMatches.size()) {
                            JsonArray content = data.getAsJsonArray("list");
                            if (content != null) {
                                Type type = new TypeToken<List<SGMatchesModel>>() {}.getType();
                                List<SGMatchesModel> matches = new Gson().fromJson(content, type);
                                mMatches.addAll(matches);
                            }
                        }
                        // 还有下一页时继续加载
                        if (total / PAGE_SIZE > mPageIndex) {
                            mPageIndex++;
                            fetchMatches();
                            return;
                        }
                    }
                }
                // Reached on failure, on missing data, or after the last page. The listener
                // receives the success of the final response.
                if (mListener != null) {
                    mListener.completionBlock(success);
                }
            }
        });
    }
}
