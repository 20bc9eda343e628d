/*
 * Loads the players of one team page by page into mMembers, and sends player delete, device bind
 * and device unbind requests. setGroupId must be called with a nonzero id before reloadData, or
 * the load reports failure at once. reloadData clears the list, increments a load counter and
 * starts fetchPlayers. fetchPlayers chains requests page after page and calls the stored listener
 * once at the end; responses from an older load are dropped by comparing the counter. The
 * position-based getters read the same list and return null when the position is past its end.
 */
package com.bravalin.shinguard.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.shinguard.model.TeamMemberModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SGTeamMembersPresenter extends BasePresenter {

    /**
     * Listener from the latest reloadData; fetchPlayers reports to it when paging ends.
     */
    private BasePresenter.PresenterListener mListener;

    private final Activity mActivity;
    public List<TeamMemberModel> mMembers;
    private int mGroupId;
    private int mPageIndex;
    /**
     * Generation counter: each reloadData increments it, and each request captures the value
     * current when it was sent.
     */
    private int mLoadId;
    /**
     * Players requested per page; the same value decides whether another page is fetched.
     */
    static int PAGE_SIZE = 20;

    public SGTeamMembersPresenter(Activity activity){
        mActivity = activity;
        mMembers = new ArrayList<>();
    }

    public void setGroupId(int groupId){
        mGroupId = groupId;
    }

    public List<TeamMemberModel> getMembers() {
        return mMembers;
    }

    public void reloadData(BasePresenter.PresenterListener listener){
        mListener = listener;
        mLoadId++;
        mPageIndex = 0;
        if (mMembers.size() > 0)
            mMembers.clear();
        fetchPlayers();
    }

    public void deleteMember(int position){
        // The server delete is sent with no listener, and the entry is removed from the list at
        // once without waiting for the reply.
        if (mMembers.size() > position){
           deletePlayer(mMembers.get(position).getPlayerId(), null);
            mMembers.remove(position);
        }
    }

    public TeamMemberModel getMemberModel(int position){
        if (mMembers.size() > position)
            return mMembers.get(position);
        return null;
    }

    /**
     * Only left-side MAC addresses are collected. Members with an empty or null left MAC are
     * skipped, so the result can be shorter than mMembers.
     */
    public ArrayList<String> getBoundMacs() {
        ArrayList<String> macs = new ArrayList<>();
        for (TeamMemberModel model : mMembers){
            if (!TextUtils.isEmpty(model.getMacAddressLeft())){
                macs.add(model.getMacAddressLeft());
            }
        }
        return macs;
    }

    public String getPlayerName(int position){
        if (mMembers.size() > position){
            return mMembers.get(position).getPlayerName();
        }
        return null;
    }

    private void fetchPlayers() {
        // Group id 0 means no group was set: the listener gets false and no request is made.
        if (mGroupId==0){
            if (mListener != null)
                mListener.completionBlock(false);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("groupId", mGroupId);
        params.put("pageSize", PAGE_SIZE);
        // The server numbers pages from 1, while mPageIndex starts at 0.
        params.put("pageNumber", mPageIndex + 1);
        // Captured so the callback can tell whether reloadData was called after this request went
        // out.
        final int loadId = mLoadId;

        String path = String.format("joy-shinguard/groups/%s/players", mGroupId);
        HttpApiClient.getByAccessToken(mActivity, path, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                Log.e(SGTeamMembersPresenter.class.toString(), "onResponse: " + (response != null ? response.toString() : null));
                // A stale response returns without touching mMembers or calling the listener, so
                // only the newest load reports.
                if (loadId != mLoadId) {
                    return;
                }
                if (success) {
                    if (response != null && !(response.get("data") instanceof JsonNull)) {
                        JsonObject object = response.getAsJsonObject("data");
                        if (object != null) {
                            int total = object.get("total").getAsInt();
                            // A page is appended only while fewer than total members are held.
                            if (total > mMembers.size()) {
                                List<TeamMemberModel> players = new ArrayList<>();
                                JsonArray data = object.getAsJsonArray("content");
                                if (data != null) {
                                    Gson gson = new Gson();
                                    players = gson.fromJson(data, new TypeToken<List<TeamMemberModel>>() {
                                    }.getType());
                                }
                                mMembers.addAll(players);
                            }
                            // Keep requesting the next page while more results remain
                            if (total / PAGE_SIZE > mPageIndex) {
                                // Integer division drives paging. With total 45, 45/20 is 2. After
                                // index 0, pageNumber 2 is requested; after index 1, pageNumber 3
                                // is requested; at index 2 the check 2 > 2 fails and the listener
                                // is called.
                                mPageIndex++;
                                fetchPlayers();
                                return;
                            }
                        }
                    }
                }
                // Reached on failure, when "data" is missing or null, or when paging ends; the
                // listener gets the success flag of the last response.
                if (mListener != null)
                    mListener.completionBlock(success);
            }
        });
    }


    /**
     * Static, so it uses the given context and the group and player ids held by playerModel rather
     * than this presenter's mGroupId.
     */
    public static void uploadPlayerBinding(Context context, TeamMemberModel playerModel, ShinSuiteModel shinSuiteModel, final PresenterListener listener) {
        JSONObject json = new JSONObject();
        try {
            // Both MAC addresses are lowercased before sending, and the suite's name is sent as
            // deviceName.
            json.put("macAddressLeft", shinSuiteModel.getLeftMacAddress().toLowerCase());
            json.put("macAddressRight", shinSuiteModel.getRightMacAddress().toLowerCase());
            json.put("deviceName", shinSuiteModel.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = String.format("joy-shinguard/groups/%s/players/%s/devicebinding", playerModel.getGroupId(), playerModel.getPlayerId());
        HttpApiClient.postByAccessToken(context, url, json, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (listener!=null)
                    listener.completionBlock(success);
            }
        });
    }

    /**
     * Sends a DELETE with no body to the player's deviceunbinding path and reports only the
     * success flag.
     */
    public static void uploadPlayerUnbind(Context context, TeamMemberModel playerModel, final PresenterListener listener) {
        String  url = String.format("joy-shinguard/groups/%s/players/%s/deviceunbinding", playerModel.getGroupId(), playerModel.getPlayerId());
        HttpApiClient.deleteByAccessToken(context, url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (listener!=null)
                    listener.completionBlock(success);
            }
        });
    }

    public void deletePlayer(String playerId, final PresenterListener listener){
        // Reports false without sending a request when the player id is empty or no group id is
        // set.
        if (TextUtils.isEmpty(playerId) || mGroupId == 0){
            if (listener!=null)
                listener.completionBlock(false);
            return;
        }
        String  url = String.format("joy-shinguard/groups/%s/players/%s", mGroupId, playerId);
        HttpApiClient.deleteByAccessToken(mActivity, url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (listener!=null)
                    listener.completionBlock(success);
            }
        });
    }
}
