/*
 * Connects a trend view to a RecordHelper. onChangeTypeAction sends requests to the helper, and
 * the helper's callback results are passed on to the view whenever one is set.
 */
package com.bravalin.insaitjoyball.modules.history.presenter;

import android.app.Activity;

import com.bravalin.insaitjoyball.modules.history.ITrendView;
import com.bravalin.insaitjoyball.modules.history.entity.TrendPoint;
import com.bravalin.insaitjoyball.modules.history.helper.RecordHelper;

import java.util.List;

public class RecordPresenter {

    protected Activity mActivity;
    protected RecordHelper mTrendHelper;
    protected ITrendView mITrendView;

    public RecordPresenter(Activity activity, ITrendView iTrendView) {
        mActivity = activity;
        mITrendView = iTrendView;
        mTrendHelper = new RecordHelper();
        // Field initializers run before the constructor body, so mTrendHelperCallback is already
        // assigned when it is registered here.
        mTrendHelper.setTrendHelperCallback(mTrendHelperCallback);
    }

    /**
     * Asks for recent values first and then for the star counts of the given type. Results come
     * back through mTrendHelperCallback, not as return values.
     */
    public void onChangeTypeAction(int type) {
        mTrendHelper.getRecentValues();
        mTrendHelper.getStarsNumber(type);
    }

    /**
     * Each handler passes its arguments unchanged to the view and drops them silently when
     * mITrendView is null.
     */
    private RecordHelper.TrendHelperCallback mTrendHelperCallback = new RecordHelper.TrendHelperCallback() {

        @Override
        public void onResponseRecent(List<TrendPoint> trendPoints) {
            if (mITrendView != null) {
                mITrendView.onShowRecentData(trendPoints);
            }
        }

        @Override
        public void onResponseBestPerformance(int bestScore, int bestStarNumber, String bestDate) {
            if (mITrendView != null) {
                mITrendView.onShowBestPerformance(bestScore, bestStarNumber, bestDate);
            }
        }

        @Override
        public void onResponseStarsNumber(int[] starsNumber, int type) {
            if (mITrendView != null) {
                mITrendView.onShowStarsNumber(starsNumber, type);
            }
        }
    };
}
