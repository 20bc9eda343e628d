/*
 * Keeps the user's team list in a process-wide instance, loaded page by page from the "my groups"
 * endpoint. It tracks the selected team through an int stored in UserSpUtils under
 * "select_team_id". reloadTeams clears the list and starts fetchTeams, which chains page requests
 * and calls the listener once at the end. Other methods delete teams or players and join a team
 * through an invite code. They also keep an in-memory list of team ids whose prompt was dismissed;
 * that list is not stored and lasts only as long as the instance.
 */
package com.bravalin.shinguard.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.shinguard.model.TeamModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SGTeamPresenter extends BasePresenter {

    private static SGTeamPresenter instance;
    private int mPageIndex;
    /**
     * Teams per page. With 3, a user in 7 teams needs three requests: 7/3 is 2, so paging
     * continues past index 0 and 1 and stops at index 2.
     */
    static int PAGE_SIZE = 3;
    private final Context mContext;

    public List<TeamModel> mTeams = new ArrayList<>();

    public SGTeamPresenter(Context context){
        mContext = context;
    }

    public static synchronized SGTeamPresenter instance() {
        if (instance == null) {
            instance = new SGTeamPresenter(BaseApp.getInstance());
        }
        return instance;
    }

    /**
     * The listener is passed along to each page request instead of being stored on the instance.
     */
    public void reloadTeams(PresenterListener listener){
        mPageIndex = 0;
        mTeams.clear();
        fetchTeams(listener);
    }

    public void deleteTeam(int position){
        if (mTeams.size() > position){
            // The server delete runs with no listener, and the entry leaves the list at once,
            // before any reply.
            deleteTeam(mTeams.get(position).getTeamId(), null);
            mTeams.remove(position);
        }
    }
    public void deleteTeam(int teamId, PresenterListener listener){
        String path = String.format("joy-shinguard/groups/%s", teamId);
        HttpApiClient.deleteByAccessToken(mContext, path, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (listener != null)
                    listener.completionBlock(success);
            }
        });
    }

    public List<TeamModel> getTeams() {
        return mTeams;
    }

    public TeamModel getTeam(int position){
        if (mTeams.size() > position){
           return mTeams.get(position);
        }
        return null;
    }

    /**
     * Returns the first team whose id matches, or null when none does.
     */
    public TeamModel getTeamById(int teamId) {
        for (TeamModel model : mTeams) {
            if (model.getTeamId() == teamId) {
                return model;
            }
        }
        return null;
    }

    /**
     * Falls back to the first team when the stored id matches none, including the default 0 when
     * nothing was stored. That team's id is then written back, so later calls find it directly. An
     * empty list returns null and leaves the stored id untouched.
     */
    public TeamModel getSelectedTeam(){
        if (mTeams.size() > 0){
            int selectTeamId = selectedTeamId();
            for (TeamModel model : mTeams) {
                if (model.getTeamId() == selectTeamId) {
                    return model;
                }
            }
            TeamModel model = mTeams.get(0);
            UserSpUtils.getInstance().putInt("select_team_id", model.getTeamId());
            return model;
        }
        return null;
    }

    public int selectedTeamId(){
        return UserSpUtils.getInstance().getInt("select_team_id", 0);
    }

    /**
     * Returns true only when the stored id actually changed, so callers can skip work when the
     * same team is picked again.
     */
    public boolean setSelectedTeamId(int teamId){
        if (selectedTeamId() != teamId){
            UserSpUtils.getInstance().putInt("select_team_id", teamId);
            return true;
        }
        return false;
    }

    public void checkInviteCode(String code,final PresenterListener block){
        // The invite code and the current user id both go into the path, and the POST body is an
        // empty string.
        String path = String.format("joy-shinguard/groups/invitation/%s/%s",code,BaseApp.getInstance().getUserId_2());
        HttpApiClient.postByAccessToken(mContext, path, "", new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (null != block)
                    block.completionBlock(success);
            }
        });
    }

    public boolean isIgnoredPrompt(int teamId) {
        // Ids are kept as strings, so teamId is converted the same way for the lookup. Adding the
        // same id twice keeps a duplicate, which contains still finds.
        return ignorePromptIds.contains(String.valueOf(teamId));
    }

    public void setIgnorePrompt(int teamId) {
        ignorePromptIds.add(String.valueOf(teamId));
    }

    private List<String> ignorePromptIds = new ArrayList<>();

    private void fetchTeams(final PresenterListener listener) {
        RequestParams params = new RequestParams();
        params.put("pageSize", PAGE_SIZE);
        // The page number sent is one-based.
        params.put("pageNumber", mPageIndex + 1);

        HttpApiClient.getByAccessToken(mContext, "joy-shinguard/personal/group/app/groups/my", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (success) {
                    // "data" must be a JSON object; any other shape skips paging and reports the
                    // success flag.
                    if (response.has("data") && response.get("data").isJsonObject()) {
                        JsonObject object = response.getAsJsonObject("data");
                        if (object != null) {
                            int total = object.get("total").getAsInt();
                            // The team array sits under a nested "data" key inside the outer
                            // "data" object. It is appended only while fewer than total teams are
                            // held.
                            if (total > mTeams.size() && object.has("data") && object.get("data").isJsonArray()) {
                                List<TeamModel> teams = new ArrayList<>();
                                JsonArray data = object.getAsJsonArray("data");
                                if (data != null) {
                                    Gson gson = new Gson();
                                    teams = gson.fromJson(data, new TypeToken<List<TeamModel>>() {
                                    }.getType());
                                }
                                mTeams.addAll(teams);
                            }
                            // Keep requesting the next page while more results remain
                            if (total / PAGE_SIZE > mPageIndex) {
                                mPageIndex++;
                                // Each chained call reuses the same listener, so it is called only
                                // once, after the last page.
                                fetchTeams(listener);
                                return;
                            }
                        }
                    }
                }
                if (listener != null)
                    listener.completionBlock(success);
            }
        });
    }

    public void deletePlayer(String playerId, int groupId, final PresenterListener listener){
        // Works like the members presenter's deletePlayer, but the group id is passed in. It
        // reports false without a request when either id is missing.
        if (TextUtils.isEmpty(playerId) || groupId == 0){
            if (listener!=null)
                listener.completionBlock(false);
            return;
        }
        String  url = String.format("joy-shinguard/groups/%s/players/%s", groupId, playerId);
        HttpApiClient.deleteByAccessToken(mContext, url, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (listener!=null)
                    listener.completionBlock(success);
            }
        });

    }
}
