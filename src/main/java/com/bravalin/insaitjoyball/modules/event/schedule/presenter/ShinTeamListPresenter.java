/*
 * Keeps a paged list of the player's teams, loaded from the groups/byPlayer endpoint in pages of
 * PAGE_SIZE, and also deletes teams and checks invite codes. headerRefresh empties the shared
 * mTeams list and reloads from page 0. loadMore works out the next page from how many rows are
 * held, and the response handler appends only rows not already held. getTeams, getTeam and the
 * public field all read the same list instance. Each network call reports back through a
 * PresenterListener with the request's success flag.
 */
package com.bravalin.insaitjoyball.modules.event.schedule.presenter;

import android.app.Activity;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.modules.event.schedule.model.TeamModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShinTeamListPresenter extends BasePresenter {

    /** 每页显示数量 */
    static int PAGE_SIZE = 20;

    private final Activity mActivity;

    /**
     * Public and also returned by getTeams; the methods here clear and refill this one instance
     * rather than replacing it, so a holder of the reference sees every change.
     */
    public List<TeamModel> mTeams = new ArrayList<>();

    /** 页码 */
    private int mPageIndex;

    public ShinTeamListPresenter(Activity activity) {
        this.mActivity = activity;
    }

    public void headerRefresh(final PresenterListener block) {
        mPageIndex = 0;
        if (mTeams.size() > 0) {
            // Calling removeAll with the list itself empties it in place, keeping the instance
            // that callers hold.
            mTeams.removeAll(mTeams);
        }
        fetchTeams(block);
    }

    public void loadMore(final PresenterListener block) {
        // The page index is the number of full pages held. For example, 45 rows give 45 / 20 = 2,
        // so pageNumber 3 is requested. After a deletion, 39 rows give 1, so page 2 is fetched
        // again and the handler skips the rows already held.
        mPageIndex = mTeams.size() / PAGE_SIZE;
        fetchTeams(block);
    }

    /**
     * 删除球队
     * @param position 下标位置
     */
    public void deleteTeam(int position) {
        // Positions at or past the end are ignored. The row leaves the local list at once, before
        // the server answers, and the null listener means the delete result is not reported.
        if (mTeams.size() > position) {
            deleteTeam(mTeams.get(position).getTeamId(), null);
            mTeams.remove(position);
        }
    }

    public List<TeamModel> getTeams() {
        return mTeams;
    }

    public TeamModel getTeam(int position) {
        if (mTeams.size() > position) {
            return mTeams.get(position);
        }
        return null;
    }

    /**
     * 球队列表
     *
     */
    private void fetchTeams(final PresenterListener block) {
        RequestParams params = new RequestParams();
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNumber", mPageIndex +1); // 页码从1开始
        // Captured now because the skip count in the reply must use the page this request actually
        // asked for, not whatever mPageIndex holds by then.
        final int requestedPage = mPageIndex;

        HttpApiClient.getByAccessToken(mActivity, "joy-shinguard/groups/byPlayer", params, new ApiResponseHandler(){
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

                        // Rows are appended only while the server total exceeds what is held, so a
                        // request past the last page adds nothing.
                        if (total > mTeams.size()) {
                            List<TeamModel> teams = new ArrayList<>();

                            JsonArray content = data.getAsJsonArray("content");
                            if (content != null) {
                                Type type = new TypeToken<List<TeamModel>>() {}.getType();
                                teams = new Gson().fromJson(content, type);
                            }
                            // A missing content array appends an empty list, so nothing changes.
                            // Rows already held are skipped, as deletions may have moved them onto this page.
                            int skip = Math.min(Math.max(0, mTeams.size() - requestedPage * PAGE_SIZE), teams.size());
                            // Example: 20 rows are held and one is deleted, leaving 19. loadMore
                            // then asks for page 1 again, and requestedPage 0 gives skip = min(19
                            // - 0, 20) = 19, so only the row that slid up from the next page is
                            // appended.
                            mTeams.addAll(teams.subList(skip, teams.size()));
                        }
                    }
                }
                // Called whether or not the request succeeded; a successful reply without a data
                // object still reports true.
                if (block != null) {
                    block.completionBlock(success);
                }
            }
        });
    }

    private void deleteTeam(int teamId, final PresenterListener outBlock) {

        String api = String.format("joy-shinguard/groups/%s", teamId);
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

    /** 检查邀请码是否正确*/
    public void checkInviteCode(String inviteCode, final PresenterListener outBlock) {

        // The invite code and the id from BaseApp.getUserId_2() both go into the path, and the
        // POST body is an empty string; the listener learns only the success flag.
        String api = String.format("joy-shinguard/groups/invitation/%s/%s", inviteCode, BaseApp.getInstance().getUserId_2());
        HttpApiClient.postByAccessToken(mActivity, api, "", new ApiResponseHandler(){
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
