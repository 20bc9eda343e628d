/*
 * Loads a team's members page by page from the groups/{id}/players endpoint into the shared
 * mMembers list, and also deletes members and posts new schedules for a team. setGroupId must be
 * called first: while mGroupId is 0, fetches and deletePlayer report false to their listener
 * without sending a request. headerRefresh clears the list and restarts at page 0. loadMore
 * fetches the page held in mPageIndex, which only the response handler advances. The latest
 * listener passed to headerRefresh or loadMore is stored in mListener and receives each fetch
 * result.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.shinguard.model.TeamMemberModel;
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

/**
 * 球队成员-presenter
 */
public class TeamMembersPresenter extends BasePresenter {

    /** 每页显示数量 */
    static int PAGE_SIZE = 20;

    private Activity mActivity;
    /**
     * Public and the same instance that getMembers returns; headerRefresh empties it in place
     * rather than replacing it.
     */
    public List<TeamMemberModel> mMembers;

    /** 页码 */
    private int mPageIndex;

    /**
     * Shared by both entry points and replaced on each call, so the reply to an earlier request is
     * delivered to the newer listener.
     */
    private PresenterListener mListener;

    /**
     * A value of 0 means no team has been set; it is checked before every fetch and before every
     * delete request.
     */
    private int mGroupId;

    public TeamMembersPresenter(Activity activity) {
        this.mActivity = activity;
        mMembers = new ArrayList<>();
    }

    public void setGroupId(int groupId) {
        this.mGroupId = groupId;
    }

    public List<TeamMemberModel> getMembers() {
        return mMembers;
    }

    public void headerRefresh(final PresenterListener block) {
        mListener = block;
        mPageIndex = 0;
        if (mMembers.size() > 0) {
            mMembers.removeAll(mMembers);
        }
        fetchPlayers();
    }

    public void loadMore(final PresenterListener block) {
        mListener = block;
        // Unlike headerRefresh, this keeps mPageIndex as the last reply left it. With total 45 the
        // index goes 0, 1, 2 and then stays at 2, so pageNumber 3 is requested again and adds
        // nothing once all 45 rows are held.
        fetchPlayers();
    }

    /**
     * 删除球队成员
     * @param position 下标位置
     */
    public void deleteMember(int position) {
        if (mMembers.size() > position) {
            // The local row is removed at once; deletePlayer gets a null listener, so its outcome
            // is not reported here.
            deletePlayer(mMembers.get(position).getPlayerId(),null);
            mMembers.remove(position);
        }
    }

    /** 查询球队成员姓名*/
    public String getPlayerName(int position) {
        // Returns null for any position at or past the end of the list.
        if (mMembers.size() > position) {
           return mMembers.get(position).getPlayerName();
        }
        return null;
    }

    /**
     * Posts a schedule for the groupId argument rather than mGroupId, so it does not depend on
     * setGroupId; the body carries name and beginTime exactly as given.
     */
    public void submitSchedule(String matchName, long scheduleTime, int groupId, final PresenterListener outBlock) {
        JSONObject param = new JSONObject();
        try {
            param.put("name", matchName);
            param.put("beginTime", scheduleTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String api = String.format("joy-shinguard/groups/%s/schedules", groupId);
        HttpApiClient.postByAccessToken(mActivity, api, param, new ApiResponseHandler(){
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                super.onResponse(success, response, error);
                if (outBlock != null) {
                    outBlock.completionBlock(success);
                }
            }
        });
    }

    /**
     * 球队成员列表
     *
     */
    private void fetchPlayers() {
        // Reports failure synchronously, before any request is made, when no team is set.
        if (mGroupId == 0) {
            if (mListener != null) {
                mListener.completionBlock(false);
            }
            return;
        }
        RequestParams params = new RequestParams();
        // The team id is sent both as a query parameter and inside the path.
        params.put("groupId", mGroupId);
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNumber", mPageIndex +1); // 页码从1开始

        String api = String.format("joy-shinguard/groups/%s/players", mGroupId);
        HttpApiClient.getByAccessToken(mActivity, api, params, new ApiResponseHandler(){
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                super.onResponse(success, response, error);
                if (success) {
                    JsonObject data = response.getAsJsonObject("data");

                    if (data != null) {
                        // 每页{@code PAGE_SIZE}条
                        int total = data.get("total").getAsInt();

                        // 是否="总数"/"每页数量" > 当前页码
                        if (total / PAGE_SIZE > mPageIndex) {
                            mPageIndex++;
                        }

                        // Appending stops once the held rows reach total; new rows keep the order
                        // of the content array.
                        if (total > mMembers.size()) {
                            List<TeamMemberModel> members = new ArrayList<>();

                            JsonArray content = data.getAsJsonArray("content");
                            if (content != null) {
                                Type type = new TypeToken<List<TeamMemberModel>>() {}.getType();
                                members = new Gson().fromJson(content, type);
                            }
                            mMembers.addAll(members);
                        }
                    }
                }
                // Called for failures too; a successful reply with no data still reports true.
                if (mListener != null) {
                    mListener.completionBlock(success);
                }
            }
        });
    }

    /**
     * 删除球队成员
     * @param playerId 删除人员
     */
    public void deletePlayer(String playerId, final PresenterListener outBlock){

        // Needs both a non-empty player id and a set team; otherwise it reports false to the
        // listener without any request.
        if (!TextUtils.isEmpty(playerId) && mGroupId != 0) {
            String api = String.format("joy-shinguard/groups/%s/players/%s", mGroupId, playerId);
            HttpApiClient.deleteByAccessToken(mActivity, api, new ApiResponseHandler(){
                @Override
                public void onResponse(boolean success, JsonObject response, ErrorCode error) {
                    super.onResponse(success, response, error);
                    if (outBlock != null) {
                        outBlock.completionBlock(success);
                    }
                }
            });
        } else {
            if (outBlock != null) {
                outBlock.completionBlock(false);
            }
        }
    }

}
