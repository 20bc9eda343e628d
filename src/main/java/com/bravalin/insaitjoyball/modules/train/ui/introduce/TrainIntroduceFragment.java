/*
 * Builds the screen shown before a training session. It fills a pager with one top view per
 * training type and lets a menu change the time type, video type and camera facing. It then
 * launches the training activity with those choices. In normal mode the pager holds every type
 * returned for the current type's difficulty; in single mode it holds only the current type,
 * together with any activity info from the arguments. The current type, time type, video type,
 * pager views and handler are inherited fields shared with the base class. setupViews and
 * configMenuView use the views found in setupCacheViews, so that lookup must run before
 * onActivityCreated.
 */
package com.bravalin.insaitjoyball.modules.train.ui.introduce;

import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.TrainingActivity;
import com.bravalin.insaitjoyball.modules.train.entity.ActivityTrainInfo;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainVideoType;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.modules.train.ui.fragment.training.TrainingFragment;
import com.bravalin.insaitjoyball.modules.train.ui.view.TrainTypeMenuView;
import com.bravalin.insaitjoyball.modules.train.ui.view.TrainTypeTopView;
import com.bravalin.insaitjoyball.view.RippleLayout;

import java.util.ArrayList;
import java.util.List;

public class TrainIntroduceFragment extends BaseIntroduceFragment {
    private static final String TAG = "TrainIntroduceFragment";

    protected RippleLayout mRippleLayout;
    protected TrainTypeMenuView mTypeMenuView;
    protected TextView mBestTitleTv;

    /**
     * Camera facing handed to TrainingActivity. It starts as the front camera and is replaced
     * whenever the menu reports a facing choice.
     */
    protected int mPreferredFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /**
     * Stores only the train type code. Time type, video type, single flag and activity info are
     * left to the base class's handling of missing keys.
     */
    public static TrainIntroduceFragment newInstance(ETrainType trainType) {
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_TRAIN_TYPE_CODE, trainType.code);
        TrainIntroduceFragment fragment = new TrainIntroduceFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Copies the entity's type, selected time type, single flag and video type as codes. Activity
     * info is put only when present, so otherwise the key is absent.
     */
    public static TrainIntroduceFragment newInstance(TrainTypeEntity trainTypeEntity) {
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_TRAIN_TYPE_CODE, trainTypeEntity.getTrainType().code);
        arguments.putInt(EXTRA_TRAIN_TIME_TYPE_CODE, trainTypeEntity.getSelectTrainTimeType().code);
        arguments.putBoolean(EXTRA_TRAIN_SINGLE_OPEN_CODE, trainTypeEntity.isSingleTrain());
        arguments.putInt(EXTRA_TRAIN_VIDEO_OPEN_CODE, trainTypeEntity.getTrainVideoType().code);
        if (trainTypeEntity.getActivityTrainInfo() != null) {
            arguments.putParcelable(EXTRA_TRAIN_ACTIVITY_INFO, trainTypeEntity.getActivityTrainInfo());
        }

        TrainIntroduceFragment fragment = new TrainIntroduceFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Entry point for an activity: it always sets single-train mode and records the activity id.
     * No video type code is stored.
     */
    public static TrainIntroduceFragment newInstanceByActivity(int trainTypeCode, int timeTypeCode,
                                                               ActivityTrainInfo activityTrainInfo, int activityId) {
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_TRAIN_TYPE_CODE, trainTypeCode);
        arguments.putInt(EXTRA_TRAIN_TIME_TYPE_CODE, timeTypeCode);
        arguments.putInt(EXTRA_TRAIN_ACTIVITY_ID, activityId);
        arguments.putBoolean(EXTRA_TRAIN_SINGLE_OPEN_CODE, true);

        if (activityTrainInfo != null) {
            arguments.putParcelable(EXTRA_TRAIN_ACTIVITY_INFO, activityTrainInfo);
        }

        TrainIntroduceFragment fragment = new TrainIntroduceFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_train_detail;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        Log.d(TAG, "setupCacheViews: ");
        // mViewPager, mRgIndicator, mStartBtn and mBestValueTv are base-class fields filled here;
        // the ripple layout, best title and menu view are this class's own.
        mViewPager = mCacheView.findViewById(R.id.viewpage_content);
        mRippleLayout = mCacheView.findViewById(R.id.ripplelayout_train_main);
        mRgIndicator = mCacheView.findViewById(R.id.indicator_train_type);
        mStartBtn = mCacheView.findViewById(R.id.tv_start_btn_title);
        mBestTitleTv = mCacheView.findViewById(R.id.tv_tran_best_titile);
        mBestValueTv = mCacheView.findViewById(R.id.tv_tran_best_value);
        mTypeMenuView = mCacheView.findViewById(R.id.view_train_type_menu);
    }

    @Override
    protected void pageSelected(int index) {
        // Ignores the index and shows mCurTrainType, so the menu reflects whichever type is
        // current when this is called.
        mTypeMenuView.showTrainType(mCurTrainType);
    }

    @Override
    protected void startTrainingFragment(boolean useCamera) {
        //跳转训练页
        TrainTypeTopView topView = (TrainTypeTopView) mPagerViews.get(mCurrentPageIndex);
        TrainTypeEntity typeEntity = topView.getTrainTypeEntity();
        typeEntity.setSelectTrainTimeType(mCurTimeType);
        typeEntity.setTrainVideoType(mCurVideoType);

        // The launch is posted to the handler. If the fragment has lost its activity by the time
        // the post runs, the start button is re-enabled and nothing is launched.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    mStartBtn.setEnabled(true);
                    return;
                }
                TrainingActivity.redirectTo(getActivity(), typeEntity, useCamera, mPreferredFacing, getActivityId());
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated: ");
        super.onActivityCreated(savedInstanceState);
        // Pages are built before the menu is configured, and both read the current type set up by
        // the base class.
        setupViews();
        configMenuView();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开启扩散动画
        mRippleLayout.startRippleAnimation();
    }

    protected void setupViews() {
        mRippleLayout.setRippleColor(ContextCompat.getColor(mRippleLayout.getContext(), R.color.theme_green));

        mStartBtn.setBackgroundResource(R.drawable.bg_circle_theme);
        mBestValueTv.setTextColor(ContextCompat.getColor(mBestTitleTv.getContext(), R.color.theme_green));
        mBestTitleTv.setText(R.string.train_result_best_tip);

        List<View> pagerViews = new ArrayList<>();
        // Normal mode: every type of the same difficulty gets its own page, each with a fresh
        // entity carrying no activity info.
        if (!isSingleTrain()) { //训练模式
            mTrainTypes = ETrainType.getTrainTypesByDifficulty(mCurTrainType.difficulty);
            for (ETrainType trainType : mTrainTypes) {
                TrainTypeEntity trainTypeEntity = new TrainTypeEntity(trainType);
                TrainTypeTopView topView = new TrainTypeTopView(getActivity(), trainTypeEntity);
                pagerViews.add(topView);
            }
        } else {
            mTrainTypes = new ArrayList<>();
            mTrainTypes.add(mCurTrainType);

            TrainTypeEntity trainTypeEntity = new TrainTypeEntity(mCurTrainType);
            // Arguments are null when the fragment was made without a factory; the entity then
            // gets no activity info.
            ActivityTrainInfo activityTrainInfo = getArguments() != null ?
                    getArguments().getParcelable(EXTRA_TRAIN_ACTIVITY_INFO) : null;
            trainTypeEntity.setActivityTrainInfo(activityTrainInfo);
            trainTypeEntity.setSingleTrain(true);

            // Activity data is shown only when activity info exists and has a non-empty upload
            // URL. This flag later stops best-performance lookups.
            if (trainTypeEntity.getActivityTrainInfo() != null && !TextUtils.isEmpty(trainTypeEntity.getActivityTrainInfo().uploadUrl)) {
                isShowActivityData = true;
            }

            TrainTypeTopView topView = new TrainTypeTopView(getActivity(), trainTypeEntity);
            pagerViews.add(topView);
        }
        setPagerViews(pagerViews);
    }

    protected void configMenuView() {
        // Applies the current selections to the menu before attaching the listener, so setting
        // them does not run the callbacks below.
        mTypeMenuView.showFreeTimeType(true);
        mTypeMenuView.showTrainType(mCurTrainType);
        mTypeMenuView.setTrainTimeType(mCurTimeType);
        mTypeMenuView.setTrainVideoType(mCurVideoType);
        // A non-zero activity id means the time type is fixed by the activity, so the menu's time
        // choice is locked.
        if (getActivityId() != 0) { //活动模式下禁止修改训练时间
            mTypeMenuView.cancelTimeTypeChange();
        }
        mTypeMenuView.setTrainTypeMenuViewListener(new TrainTypeMenuView.TrainTypeMenuViewListener() {
            @Override
            public void onClickSelectTimeType(ETrainTimeType trainTimeType) {
                mCurTimeType = trainTimeType;
                // The best result is re-fetched for the new time type only when activity data is
                // not shown and a helper exists; otherwise the change just updates mCurTimeType.
                if (!isShowActivityData) {
                    if (mBaseTrainHelper != null) {
                        mBaseTrainHelper.getBestPerformance(mCurTrainType, mCurTimeType);
                    }
                }
            }

            @Override
            public void onClickSelectVideoType(ETrainVideoType trainVideoType) {
                Log.d(TAG, "onClickSelectVideoType: trainVideoType = " + trainVideoType);
                // Only recorded here; startTrainingFragment writes it into the entity when
                // training starts.
                mCurVideoType = trainVideoType;
            }

            @Override
            public void onClickPreferredFacing(int facing) {
                // Overrides the front-camera default for the next launch.
                mPreferredFacing = facing;
            }
        });
    }

    private Fragment getTrainingFragment(TrainTypeEntity trainTypeEntity) {
        // Passes the same activity id that TrainingActivity receives, so both launch paths keep
        // the activity context.
        return TrainingFragment.newInstance(trainTypeEntity, getActivityId());
    }
}
