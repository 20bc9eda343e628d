/*
 * Shows the recent training trend as a curve, plus counts of one-, two- and three-star results, or
 * an empty-state layout when there are no points. On view creation it builds a RecordPresenter
 * with the mITrendView callbacks and requests type 0. The presenter's callbacks post their view
 * changes to the UI thread. Each callback drops its result when the fragment has no activity.
 */
package com.bravalin.insaitjoyball.modules.history;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.history.entity.TrendPoint;
import com.bravalin.insaitjoyball.modules.history.presenter.RecordPresenter;
import com.bravalin.insaitjoyball.modules.history.ui.TrendCurveView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class TrendFragment extends BaseFragment {

    protected TrendCurveView mTrendCurveView;
    protected TextView mOneStarValueTv, mTwoStarValueTv, mThreeStarValueTv;
    protected RecordPresenter mTrendPresenter;
    protected ConstraintLayout mEmptyLayout;
    protected RoundedImageView mEmptyImgV;
    protected FrameLayout mStarLayout;

    public static TrendFragment newInstance() {
        return new TrendFragment();
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.foot_fragment_trend;
    }

    @Override
    protected void setupCacheViews() {
        mTrendCurveView = mCacheView.findViewById(R.id.curveView);
        mOneStarValueTv = mCacheView.findViewById(R.id.oneValueTv);
        mTwoStarValueTv = mCacheView.findViewById(R.id.twoValueTv);
        mThreeStarValueTv = mCacheView.findViewById(R.id.threeValueTv);
        mEmptyLayout = mCacheView.findViewById(R.id.trendEmptyLayout);
        mEmptyImgV = mCacheView.findViewById(R.id.img_trend_empty);
        mStarLayout = mCacheView.findViewById(R.id.starLayout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTrendPresenter = new RecordPresenter(getActivity(), mITrendView);
        // Data for type 0 is requested at once, and the results come back through mITrendView.
        mTrendPresenter.onChangeTypeAction(0);
        mEmptyImgV.setImageResource(R.drawable.bg_no_record_zh);
    }

    private ITrendView mITrendView = new ITrendView() {
        @Override
        public void onShowRecentData(List<TrendPoint> points) {
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Null or empty points show the empty layout and hide the stars and the curve.
                    // The curve still receives the points and runs its enter animation in both
                    // cases.
                    if (points != null && points.size() > 0) {
                        mEmptyLayout.setVisibility(View.GONE);
                        mStarLayout.setVisibility(View.VISIBLE);
                        mTrendCurveView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mStarLayout.setVisibility(View.GONE);
                        mTrendCurveView.setVisibility(View.GONE);
                    }
                    mTrendCurveView.setPoints(points);
                    mTrendCurveView.startEnterAnim();
                }
            });
        }



        @Override
        public void onShowBestPerformance(int score, int avgScore, String cheerText) {

        }

        @Override
        public void onShowStarsNumber(int[] starNumbers, int type) {
            // The type argument is not used; only the counts are shown.
            Activity a = getActivity();
            if (a == null) {
                return;
            }
            a.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showStarsNumber(starNumbers);
                }
            });
        }
    };

    /**
     * The array needs at least three entries: indices 0, 1 and 2 fill the one-, two- and
     * three-star labels. A shorter array throws ArrayIndexOutOfBoundsException.
     */
    protected void showStarsNumber(int[] starNumbers) {
        mOneStarValueTv.setText(String.valueOf(starNumbers[0]));
        mTwoStarValueTv.setText(String.valueOf(starNumbers[1]));
        mThreeStarValueTv.setText(String.valueOf(starNumbers[2]));
    }

    @Override
    public boolean onClickKeyBack() {
        return false;
    }

}
