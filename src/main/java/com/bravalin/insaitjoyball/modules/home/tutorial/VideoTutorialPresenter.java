/*
 * Loads teaching-video lists from the server for the tutorial screens and delivers them to
 * listener callbacks. The full tutorial list is fetched once and cached in mTutorialModels. Later
 * requests filter that cache by level without going to the network. The collected-video list is
 * fetched fresh on each call and handed back whole. Deleting collected videos sends one DELETE
 * request, and its outcome comes back through the same collection listener. Offline calls show a
 * warning tip, and collection calls then report a null or false result.
 */
package com.bravalin.insaitjoyball.modules.home.tutorial;

import android.app.Activity;
import android.util.Log;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.TutorialModel;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TelephoneUtils;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class VideoTutorialPresenter {
    private static final String TAG = "VideoTutorialPresenter";

    private Activity mActivity;
    private TutorialListListener mListListener;
    private TutorialCollectionListener mCollectionListener;

    /**
     * Holds every tutorial from the last successful list fetch. While it is non-empty,
     * fetchTutorialList makes no request, and a later successful parse replaces it wholesale.
     */
    public ArrayList<TutorialModel> mTutorialModels = new ArrayList<>();

    public VideoTutorialPresenter(Activity activity) {
        this.mActivity = activity;
    }

    public void fetchTutorialList(TutorialLevel level, TutorialListListener listener) {
        // The listener is kept in a field rather than passed along, so getTutorialList reports to
        // the listener of the most recent call.
        mListListener = listener;
        if (!mTutorialModels.isEmpty()) {
            getTutorialList(level);
            return;
        }

        // Offline with an empty cache, the method returns after the tip without calling the
        // listener.
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(mActivity, R.string.NO_NETWORK);
            return;
        }

        String api = "joy-football/teaching/video/list";
        HttpApiClient.getByAccessToken(mActivity, api, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject result, ErrorCode errorCode) {
                super.onResponse(success, result, errorCode);
                if (success) {
                    JsonArray jsonArray = result.getAsJsonArray("data");
                    if (jsonArray != null) {
                        mTutorialModels = new Gson().fromJson(jsonArray, new TypeToken<ArrayList<TutorialModel>>() {}.getType());
                        getTutorialList(level);
                        return;
                    }
                }
                // A failed request, or a response without a "data" array, still reports by
                // filtering the current cache. With the cache empty that gives an empty list, not
                // null.
                getTutorialList(level);
            }
        });
    }

    // Filters the cached tutorials down to the given level
    private void getTutorialList(TutorialLevel level) {
        ArrayList<TutorialModel> tutorials = new ArrayList<>();
        for (int i = 0; i < mTutorialModels.size(); i++) {
            TutorialModel tutorial = mTutorialModels.get(i);
            // A tutorial matches when its level string equals the enum's description exactly; null
            // entries are skipped.
            if (tutorial != null && tutorial.getLevel().equals(level.getDescription())) {
                tutorials.add(tutorial);
            }
        }
        if (mListListener != null) {
            mListListener.completionBlock(tutorials);
        }
    }

    public void fetchTutorialCollections(TutorialCollectionListener listener) {
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(mActivity, R.string.NO_NETWORK);
            // Unlike the list fetch, offline collection loads still call back, with null, so the
            // caller can update its screen.
            if (listener != null) listener.completionBlock(null);
            return;
        }

        String userId = BaseApp.getInstance().getUserId_2();
        String api = String.format("joy-football/teaching/video/%s/collect", userId);
        HttpApiClient.getByAccessToken(mActivity, api, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject result, ErrorCode errorCode) {
                super.onResponse(success, result, errorCode);
                if (success) {
                    JsonArray jsonArray = result.getAsJsonArray("data");
                    if (jsonArray != null) {
                        ArrayList<TutorialModel> collectionModels = new Gson().fromJson(jsonArray, new TypeToken<ArrayList<TutorialModel>>() {}.getType());
                        if (listener != null) listener.completionBlock(collectionModels);
                        return;
                    }
                }
                // Failure or a missing "data" array reports null, which the collections screen
                // treats the same as an empty list.
                if (listener != null) listener.completionBlock(null);
            }
        });
    }

    public void deleteCollectionKeys(ArrayList<String> selectedKeys, TutorialCollectionListener listener) {
        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(mActivity, R.string.NO_NETWORK);
            // Offline deletion reports false to deleteBlock without sending any request.
            if (listener != null) listener.deleteBlock(false);
            return;
        }
        // Keys are sent as a comma separated query parameter
        StringBuilder stringBuilder = new StringBuilder("videoKeys=");
        // Each key is followed by a comma, so keys k1 and k2 give "videoKeys=k1,k2,", and an empty
        // list gives just "videoKeys=".
        for (String key : selectedKeys) {
            stringBuilder.append(key).append(",");
        }
        String keyString = stringBuilder.toString();

        String userId = BaseApp.getInstance().getUserId_2();
        // The result looks like joy-football/teaching/video/<userId>/collectBatch?videoKeys=k1,k2,
        // with the keys placed in the query as they are.
        String api = String.format("%s?%s", String.format("joy-football/teaching/video/%s/collectBatch", userId), keyString);
        Log.d(TAG, "deleteCollectionKeys: url = "+api);
        HttpApiClient.deleteByAccessToken(mActivity, api, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject result, ErrorCode errorCode) {
                super.onResponse(success, result, errorCode);
                // Only the success flag is passed on; the response body is not read.
                if (listener != null) listener.deleteBlock(success);
            }
        });
    }

    public interface TutorialListListener {
        void completionBlock(ArrayList<TutorialModel> data);
    }

    /**
     * One listener receives both list results and delete outcomes, so a single implementation can
     * reload the list after a delete.
     */
    public interface TutorialCollectionListener {
        void completionBlock(ArrayList<TutorialModel> data);

        void deleteBlock(boolean success);
    }
}
