/*
 * Football training introduction screen. The redirectTo overloads pack the train type, time type,
 * single-train flag, video type, activity info and activity id into the launching intent. onCreate
 * binds the views into inherited fields; setupViews then builds the pager pages, and
 * configMenuView feeds menu choices into mCurTimeType, mCurVideoType and mPreferredFacing. On
 * start, startTrainingFragment copies those choices onto the current page's TrainTypeEntity and
 * opens TrainingActivity. A Bluetooth state receiver registered in onStart marks the sensor
 * connection as failed when Bluetooth goes off.
 */
package com.bravalin.insaitjoyball.modules.train.ui.introduce;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.common.TopNavigationViewHelper;
import com.bravalin.insaitjoyball.modules.train.TrainingActivity;
import com.bravalin.insaitjoyball.modules.train.entity.ActivityTrainInfo;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainVideoType;
import com.bravalin.insaitjoyball.modules.train.entity.TrainTypeEntity;
import com.bravalin.insaitjoyball.modules.train.ui.view.TrainTypeMenuView;
import com.bravalin.insaitjoyball.modules.train.ui.view.TrainTypeTopView;
import com.bravalin.insaitjoyball.view.RippleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页训练 介绍页面
 */
public class FootballIntroduceActivity extends BaseIntroduceActivity {

    private static final String TAG = "TrainIntroduceFragment";

    protected RippleLayout mRippleLayout;
    protected TextView mBestTitleTv;


    protected TrainTypeMenuView mTypeMenuView;
    protected TopNavigationViewHelper mTopNavigationViewHelper;

    /**
     * Camera facing passed to TrainingActivity. It starts as the front camera and changes only
     * through the menu's onClickPreferredFacing.
     */
    protected int mPreferredFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /**
     * Puts only the train type code in the intent; none of the other extras are set.
     */
    public static void redirectTo(Activity activity, ETrainType trainType) {
        Intent intent = new Intent(activity, FootballIntroduceActivity.class);
        intent.putExtra(EXTRA_TRAIN_TYPE_CODE, trainType.code);
        activity.startActivity(intent);
    }

    /**
     * Copies every selection from the entity; activity info is added only when it is present.
     */
    public static void redirectTo(Activity activity, TrainTypeEntity trainTypeEntity) {
        Intent intent = new Intent(activity, FootballIntroduceActivity.class);
        intent.putExtra(EXTRA_TRAIN_TYPE_CODE, trainTypeEntity.getTrainType().code);
        intent.putExtra(EXTRA_TRAIN_TIME_TYPE_CODE, trainTypeEntity.getSelectTrainTimeType().code);
        intent.putExtra(EXTRA_TRAIN_SINGLE_OPEN_CODE, trainTypeEntity.isSingleTrain());
        intent.putExtra(EXTRA_TRAIN_VIDEO_OPEN_CODE, trainTypeEntity.getTrainVideoType().code);
        if (trainTypeEntity.getActivityTrainInfo() != null) {
            intent.putExtra(EXTRA_TRAIN_ACTIVITY_INFO, trainTypeEntity.getActivityTrainInfo());
        }
        activity.startActivity(intent);
    }

    /**
     * Entry for activity runs: it always opens as a single train and carries the activity id, but
     * sets no video type extra.
     */
    public static void redirectTo(Activity activity, int trainType, int timeType, ActivityTrainInfo activityTrainInfo, int activityId) {
        Intent intent = new Intent(activity, FootballIntroduceActivity.class);
        intent.putExtra(EXTRA_TRAIN_TYPE_CODE, trainType);
        intent.putExtra(EXTRA_TRAIN_TIME_TYPE_CODE, timeType);
        intent.putExtra(EXTRA_TRAIN_ACTIVITY_ID, activityId);
        intent.putExtra(EXTRA_TRAIN_SINGLE_OPEN_CODE, true);
        if (activityTrainInfo != null) {
            intent.putExtra(EXTRA_TRAIN_ACTIVITY_INFO, activityTrainInfo);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void pageSelected(int position) {
        // Keeps the menu showing the train type that the page change has just made current.
        mTypeMenuView.showTrainType(mCurTrainType);
    }

    @Override
    protected void startTrainingFragment(boolean isUseCamera) {
        // The cast holds because setupViews builds only TrainTypeTopView pages, in mTrainTypes
        // order. The menu choices are copied onto the page's entity so that TrainingActivity
        // receives the time and video type picked here rather than the page's own values.
        TrainTypeEntity trainTypeEntity = ((TrainTypeTopView) mPagerViews.get(mCurrentPageIndex)).getTrainTypeEntity();
        trainTypeEntity.setSelectTrainTimeType(mCurTimeType);
        trainTypeEntity.setTrainVideoType(mCurVideoType);
        TrainingActivity.redirectTo(this, trainTypeEntity, isUseCamera, mPreferredFacing, getActivityId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foot_activity_introduce);
        configStationBar(findViewById(R.id.topBar));
        mTopNavigationViewHelper = new TopNavigationViewHelper(this, findViewById(R.id.topBar));
        mTopNavigationViewHelper.setMenuBtnImg(R.drawable.ic_back_white);
        mTopNavigationViewHelper.showBattery();
        mTopNavigationViewHelper.setBallDeviceType(EDeviceType.FOOTBALL);
        mTopNavigationViewHelper.setListener(() -> {
            finish();
        });
        mTopNavigationViewHelper.setLightType(true);
        mViewPager = findViewById(R.id.viewpage_content);
        mRippleLayout = findViewById(R.id.ripplelayout_train_main);
        mRgIndicator = findViewById(R.id.indicator_train_type);
        mStartBtn = findViewById(R.id.tv_start_btn_title);
        mBestTitleTv = findViewById(R.id.tv_tran_best_titile);
        mBestValueTv = findViewById(R.id.tv_tran_best_value);
        mTypeMenuView = findViewById(R.id.view_train_type_menu);

        // Order matters: every view field is bound before these calls read it. configMenuView
        // pushes the current train, time and video types into the menu, so those types must
        // already be set.
        initView();
        setupViews();
        configMenuView();
    }


    @Override
    public void onStart() {
        super.onStart();
        mRippleLayout.startRippleAnimation();
        // Watches Bluetooth adapter state changes so the top bar can show a lost sensor
        // connection.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mBluetoothStateBroadcastReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTopNavigationViewHelper.registerNotify();
    }

    @Override
    public void onPause() {
        super.onPause();
        mTopNavigationViewHelper.unRegisterNotify();
    }

    private BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without EXTRA_STATE falls back to STATE_OFF and is treated as Bluetooth
            // off. Both turning-off and off mark the sensor connection as failed; other states are
            // ignored.
            switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)) {
                case BluetoothAdapter.STATE_OFF:
                case BluetoothAdapter.STATE_TURNING_OFF:
                    mTopNavigationViewHelper.showSensorConnectFail();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBluetoothStateBroadcastReceiver);
        mBluetoothStateBroadcastReceiver = null;
    }


    protected void setupViews() {
        mRippleLayout.setRippleColor(ContextCompat.getColor(mRippleLayout.getContext(), R.color.theme_green));
        mStartBtn.setBackgroundResource(R.drawable.bg_circle_theme);
        mBestValueTv.setTextColor(ContextCompat.getColor(mBestTitleTv.getContext(), R.color.theme_green));
        mBestTitleTv.setText(R.string.train_result_best_tip);
        List<View> listPagerView = new ArrayList<>();
        // Normal mode builds one page per train type with the same difficulty as mCurTrainType, so
        // swiping moves between sibling types. Single mode builds exactly one page for
        // mCurTrainType, carrying any activity info from the intent.
        if (!isSingleTrain()) {
            mTrainTypes = ETrainType.getTrainTypesByDifficulty(mCurTrainType.difficulty);
            for (ETrainType trainType : mTrainTypes) {
                TrainTypeEntity trainTypeEntity = new TrainTypeEntity(trainType);
                listPagerView.add(new TrainTypeTopView(this, trainTypeEntity));
            }
        } else {
            mTrainTypes = new ArrayList<>();
            mTrainTypes.add(mCurTrainType);
            TrainTypeEntity trainTypeEntity = new TrainTypeEntity(mCurTrainType);
            trainTypeEntity.setActivityTrainInfo(getIntent().getParcelableExtra(EXTRA_TRAIN_ACTIVITY_INFO));
            trainTypeEntity.setSingleTrain(true);
            // Activity-data mode needs both activity info and a non-empty upload URL. Once it is
            // on, time-type changes in configMenuView skip the best-score request.
            if (trainTypeEntity.getActivityTrainInfo() != null) {
                if (!TextUtils.isEmpty(trainTypeEntity.getActivityTrainInfo().uploadUrl)) {
                    isShowActivityData = true;
                }
            }
            listPagerView.add(new TrainTypeTopView(this, trainTypeEntity));
        }
        // mTrainTypes and the page list are filled in the same order, so page i shows
        // mTrainTypes.get(i).
        setPagerViews(listPagerView);
    }

    protected void configMenuView() {
        mTypeMenuView.showFreeTimeType(true);
        mTypeMenuView.showTrainType(mCurTrainType);
        mTypeMenuView.setTrainTimeType(mCurTimeType);
        mTypeMenuView.setTrainVideoType(mCurVideoType);
        // A non-zero activity id means an activity run, and the menu is told to
        // cancelTimeTypeChange.
        if (getActivityId() != 0) {
            mTypeMenuView.cancelTimeTypeChange();
        }

        mTypeMenuView.setTrainTypeMenuViewListener(new TrainTypeMenuView.TrainTypeMenuViewListener() {
            @Override
            public void onClickSelectTimeType(ETrainTimeType timeType) {
                // The new time type is stored even in activity-data mode. The best-score refresh
                // for the unchanged train type runs only when the helper still exists.
                mCurTimeType = timeType;
                if (!isShowActivityData) {
                    if (mBaseTrainHelper != null) {
                        mBaseTrainHelper.getBestPerformance(mCurTrainType, mCurTimeType);
                    }
                }
            }

            @Override
            public void onClickSelectVideoType(ETrainVideoType videoType) {
                Log.d(TAG, "onClickSelectVideoType: trainVideoType = " + videoType);
                mCurVideoType = videoType;
            }

            @Override
            public void onClickPreferredFacing(int facing) {
                mPreferredFacing = facing;
            }
        });
    }

}
