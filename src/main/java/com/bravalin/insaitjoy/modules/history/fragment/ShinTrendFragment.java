/*
 * Shows the latest shin-training result, the best score, and a trend chart of recent scores, or an
 * empty-state layout when there is no latest result. onViewCreated configures the chart and then
 * calls updateData. updateData runs three database queries on a new thread and posts the view
 * updates through mHandler. The latest record is kept in a field, so a tap on the recent layout
 * can open ShinPerformanceActivity for it.
 */
package com.bravalin.insaitjoy.modules.history.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insait.modules.home.views.TrendLineChartView;
import com.bravalin.insaitjoy.modules.train.ShinPerformanceActivity;
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoy.modules.train.ui.CompositeAttributeView;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ShinTrendFragment extends BaseFragment {

    protected View mRecentLayout;
    protected CompositeAttributeView mCompositeView;
    protected View mHistoryLayout;
    protected View mEmptyLayout;
    protected RoundedImageView mEmptyImgV;
    protected TextView mBestTv;
    protected TrendLineChartView mTrendLineChartView;

    protected ShinResultDbHelper mShinResultDbHelper;


    /**
     * Written on the background thread in updateData and read by the posted update and the click
     * handler; both stay null until the first query finishes.
     */
    protected ShinTrainModel mLastTrainModel;
    protected ShinTrainModel mBestTrainModel;


    @Override
    protected int getViewLayoutRes() {
        return R.layout.shin_fragment_trend;
    }

    @Override
    protected void setupCacheViews() {
        mRecentLayout = mCacheView.findViewById(R.id.layout_recent_main_content);
        mCompositeView = mCacheView.findViewById(R.id.layout_shin_home_composite);
        mHistoryLayout = mCacheView.findViewById(R.id.layout_shin_trend_chart);
        mEmptyLayout = mCacheView.findViewById(R.id.layout_shin_trend_empty);
        mEmptyImgV = mCacheView.findViewById(R.id.img_shin_trend_empty);
        mBestTv = mCacheView.findViewById(R.id.tv_shin_home_best);
        mTrendLineChartView = mCacheView.findViewById(R.id.myLinecahrtView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The chart uses 85% of its height, with left labels from 0 to 100 in steps of 20. The
        // point width, line width and text size are given as pixel values converted from 4, 3 and
        // 30 dp.
        mTrendLineChartView.setHeightPercent(0.85f);
        mTrendLineChartView.setPointWidthDP(ScreenUtil.dip2px(BaseApp.getInstance(), 4f));
        mTrendLineChartView.setLineWidthDP(ScreenUtil.dip2px(BaseApp.getInstance(), 3f));
        mTrendLineChartView.setLeftLabels(new int[]{0, 20, 40, 60, 80, 100});
        mTrendLineChartView.setDrawLeftLabel(true);
        mTrendLineChartView.setPointTextSize(ScreenUtil.dip2px(BaseApp.getInstance(), 30f));

        mShinResultDbHelper = new ShinResultDbHelper(BaseApp.getInstance());

        mEmptyImgV.setImageResource(R.drawable.bg_record_shin_zh);
        updateData();
        mRecentLayout.setOnClickListener(v -> {
            onClickRecentDataBtn();
        });
    }


    /**
     * Does nothing until updateData has found a latest record, so taps during loading or with no
     * history are ignored.
     */
    private void onClickRecentDataBtn() {
        if (mLastTrainModel == null) return;
        ShinPerformanceActivity.redirectTo(getContext(), mLastTrainModel);
    }


    public void updateData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The latest record is looked up for the current user, while the best-score and
                // recent-list queries take no user argument.
                mLastTrainModel = mShinResultDbHelper.queryLastModel(BaseApp.getInstance().getUserId_2());
                mBestTrainModel = mShinResultDbHelper.queryBestScoreModel();
                List<ShinTrainModel> list = mShinResultDbHelper.queryListModelByCount(10);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // setInitData receives the latest model even when it is null. The best
                        // score is only written when a latest record exists, so the empty state
                        // never shows a stale best value.
                        mCompositeView.setInitData(mLastTrainModel);
                        if (mLastTrainModel != null) {
                            showContent(true);
                            if (mBestTrainModel != null) {
                                mBestTv.setText(String.valueOf(mBestTrainModel.getScore()));
                            }
                        } else {
                            showContent(false);
                        }

                        // One chart point per record, in the order the query returns them, up to
                        // ten; an empty list gives the chart no points.
                        List<TrendLineChartView.Data> chartViewList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            ShinTrainModel trainModel = list.get(i);
                            int itemScore = trainModel.getScore();
                            chartViewList.add(new TrendLineChartView.Data(itemScore));
                        }
                        mTrendLineChartView.setData(chartViewList);
                    }
                });
            }
        }).start();

    }

    /**
     * Visibility is toggled as a pair: the content layouts are shown or hidden together and the
     * empty layout takes the opposite state.
     */
    public void showContent(boolean isShowContent) {
        if (isShowContent) {
            mRecentLayout.setVisibility(View.VISIBLE);
            mHistoryLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mRecentLayout.setVisibility(View.GONE);
            mHistoryLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
