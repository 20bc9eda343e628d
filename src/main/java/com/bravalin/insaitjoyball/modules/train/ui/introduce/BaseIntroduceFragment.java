/*
 * Base training-introduction screen that drives a pager of train types, a best-score label and a
 * start button. Subclasses first bind mViewPager, mRgIndicator, mStartBtn and mBestValueTv, then
 * pass page views to setPagerViews. onViewCreated reads the train, time and video types from the
 * arguments and wires up the page listener, the BaseTrainHelper callback and the start button.
 * Swiping changes mCurTrainType and requests its best score, which the callback shows only while
 * it still matches the current selection. Pressing start may first request camera permissions,
 * then either opens the ball connection screen with request code 10001 or calls the
 * startTrainingFragment hook; onActivityResult resumes the start after a successful connection.
 */
package com.bravalin.insaitjoyball.modules.train.ui.introduce;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.modules.home.adapter.ViewPagerAdapter;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.BallBleConnectActivity;
import com.bravalin.insaitjoyball.modules.home.helper.BaseTrainHelper;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainVideoType;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.ScreenUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.dic.BleDeviceType;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.Objects;

/**
 * 首页训练 介绍页面
 */
public class BaseIntroduceFragment extends BaseFragment {

    private static final String TAG = "BaseIntroduceFragment";
    /**
     * Argument keys shared with subclasses that build the launch data. The getters below read them
     * and fall back to 0 or false when there is no argument bundle or the key is missing.
     */
    protected static String EXTRA_TRAIN_TYPE_CODE = "EXTRA_TRAIN_TYPE_CODE";
    protected static String EXTRA_TRAIN_TIME_TYPE_CODE = "EXTRA_TRAIN_TIME_TYPE_CODE";
    protected static String EXTRA_TRAIN_SINGLE_OPEN_CODE = "EXTRA_TRAIN_SINGLE_OPEN_CODE";
    protected static String EXTRA_TRAIN_VIDEO_OPEN_CODE = "EXTRA_TRAIN_VIDEO_OPEN_CODE";
    protected static String EXTRA_TRAIN_ACTIVITY_INFO = "EXTRA_TRAIN_ACTIVITY_INFO";
    protected static String EXTRA_TRAIN_ACTIVITY_ID = "EXTRA_TRAIN_ACTIVITY_ID";

    /**
     * Request codes for the permission chain in onRequestPermissionsResult; each code names the
     * permission that was just asked for.
     */
    protected static final int REQUEST_CAMERA_PERMISSION_CODE = 0;
    protected static final int REQUEST_RECORD_AUDIO_PERMISSION_CODE = 1;
    protected static final int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE = 2;

    protected ViewPager mViewPager;
    /**
     * Page i must show mTrainTypes.get(i), because onPageSelected maps a pager position straight
     * into mTrainTypes.
     */
    protected List<View> mPagerViews;
    protected int mCurrentPageIndex;
    protected RadioGroup mRgIndicator;
    protected Button mStartBtn;
    protected TextView mBestValueTv;

    /**
     * When true, onViewCreated drops the page listener and the helper callback, and onResume skips
     * the best-score request. It therefore has to be set before onViewCreated runs.
     */
    protected boolean isShowActivityData;//是否是活动

    protected ETrainType mCurTrainType;
    protected ETrainTimeType mCurTimeType;
    protected ETrainVideoType mCurVideoType;

    protected List<ETrainType> mTrainTypes;

    /**
     * Camera choice from the last start attempt, kept so onActivityResult can reuse it when the
     * connection screen returns.
     */
    protected boolean mUseCamera = false;
    /**
     * Set by onRequestPermissionsResult once camera, audio and storage are all granted.
     */
    protected boolean mPermissionGranted;

    protected RxPermissions mRxPermissions;
    protected BaseTrainHelper mBaseTrainHelper;

    /**
     * Expects mRgIndicator and mViewPager to be bound already. Adds one disabled indicator dot per
     * page and hides the dots when there is only one page, then moves to the page of the current
     * train type.
     */
    protected void setPagerViews(List<View> pagerViews) {
        this.mPagerViews = pagerViews;
        //设置指示点
        if (mPagerViews.size() > 1) {
            this.mRgIndicator.setVisibility(View.VISIBLE);
        } else {
            this.mRgIndicator.setVisibility(View.GONE);
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(this.mPagerViews);
        mViewPager.setAdapter(adapter);
        final int margin = ScreenUtil.dip2px(getContext(), 18);
        mViewPager.setPageMargin(margin);

        int pointWidth = ScreenUtil.dip2px(getContext(), 8);
        int pointHeight = ScreenUtil.dip2px(getContext(), 3);
        int pointLeftMargin = ScreenUtil.dip2px(getContext(), 6);

        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(pointWidth, pointHeight);
        for (int i = 0; i < mPagerViews.size(); i++) {
            RadioButton cb = new RadioButton(getActivity());
            cb.setEnabled(false);
            cb.setChecked(false);
            cb.setBackgroundResource(R.drawable.sl_rdobtn_guide_page);
            cb.setButtonDrawable(null);
            // Every dot after the first gets a 6dp left gap.
            if (i > 0) {
                layoutParams.leftMargin = pointLeftMargin;
            }
            mRgIndicator.addView(cb, layoutParams);
        }

        // Example: with mTrainTypes [A, B, C] and current type B the index is 1, so the pager
        // opens on the second page and the second dot is checked.
        mCurrentPageIndex = getTrainTypeIndex();
        this.mViewPager.setCurrentItem(mCurrentPageIndex);
        setIndicator(mCurrentPageIndex);
    }

    /**
     * A null time type blocks the start and shows a warning that names the train type. Any video
     * type other than NONE goes through the permission request before starting.
     */
    protected void onStartBtnClick() {
        if ( null == mCurTimeType ){
            TipHelper.showWarnTip(getActivity(), getResources().getString(mCurTrainType.labelRes) +"项目还未开放");
            return;
        }
        if (mCurVideoType != ETrainVideoType.NONE) {
            startWithCamera();
        } else {
            startWithoutCamera();
        }
    }
    /**
     * RxPermissions emits a single true only when all four permissions are granted. mUseCamera
     * becomes true only if the camera is also usable, and is set to false otherwise;
     * startWithoutCamera always sets it to false.
     */
    private void startWithCamera() {
        if (mRxPermissions == null) {
            return;
        }
        Log.d(TAG, "onStartBtnClick: = " + mRxPermissions.request(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO));
        mRxPermissions.request(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {

            // Needs both the permission result and a live camera check. The value is stored so
            // that a later onActivityResult sees the same choice.
            mUseCamera = granted && DeviceUtil.cameraIsCanUse();

            // If no ball is connected, the connection screen is opened for result 10001, and
            // training then starts from onActivityResult instead of here.
            if (!isConnected()) {
                BallBleConnectActivity.redirectToTrain(BaseIntroduceFragment.this, getCurrentTrainType().deviceType, 10001);
                return;
            }

            // Disabling start prevents a second launch; onStart enables the button again when the
            // screen comes back.
            mStartBtn.setEnabled(false);
            startTrainingFragment(mUseCamera);
        });
    }

    private void startWithoutCamera() {
        mUseCamera = false;
        if (!isConnected()) {
            BallBleConnectActivity.redirectToTrain(BaseIntroduceFragment.this, getCurrentTrainType().deviceType, 10001);
            return;
        }
        mStartBtn.setEnabled(false);
        startTrainingFragment(mUseCamera);
    }

    /**
     * Hook that subclasses override to launch training. It is empty here, so the start flow ends
     * without effect unless it is overridden.
     */
    protected void startTrainingFragment(boolean isUseCamera) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The types are read before the callback is attached, because the callback and onResume
        // compare against them.
        mCurTrainType = getCurrentTrainType();
        mCurTimeType = getTrainTimeType();
        mCurVideoType = getTrainVideoType();
        mBaseTrainHelper = new BaseTrainHelper();
        // In activity-data mode both fields are nulled before they are handed over, so no page
        // listener or best-score callback of this class is installed.
        if (isShowActivityData) {
            mOnPageChangeListener = null;
            mBaseTrainHelperCallback = null;
        }
        mBaseTrainHelper.setBaseTrainHelperCallback(mBaseTrainHelperCallback);
        // Bound to the host activity; startWithCamera returns early while it is null.
        mRxPermissions = new RxPermissions(this.requireActivity());
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onStartBtnClick();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the best score for the current train and time type each time the screen
        // resumes.
        if (!isShowActivityData) {
            mBaseTrainHelper.getBestPerformance(mCurTrainType, mCurTimeType);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        mStartBtn.setEnabled(true);

    }

    @Override
    public boolean onClickKeyBack() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the connection screen (request 10001) starts training,
        // reusing mUseCamera from the start attempt.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            startTrainingFragment(mUseCamera);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permissions are asked for one at a time: camera, then audio, then storage. Each step
        // checks what is still missing and requests the next one, and mPermissionGranted becomes
        // true only once storage is granted too. A denied or empty result leaves everything
        // unchanged.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case REQUEST_CAMERA_PERMISSION_CODE:
                    if (ContextCompat.checkSelfPermission(
                            Objects.requireNonNull(getContext()),
                            Manifest.permission.RECORD_AUDIO)
                            == PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            mPermissionGranted = true;
                        } else {
                            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
                        }
                    } else {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION_CODE);
                    }
                    break;
                case REQUEST_RECORD_AUDIO_PERMISSION_CODE:
                    if (ContextCompat.checkSelfPermission(
                            Objects.requireNonNull(getContext()),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        mPermissionGranted = true;
                    } else {
                        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
                    }
                    break;
                case REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE:
                    mPermissionGranted = true;
                    break;
            }
        }
    }


    /**
     * 获取当前训练类型是第几个pagerview
     */
    protected int getTrainTypeIndex() {
        // Returns the position of mCurTrainType in mTrainTypes, or 0 for a null or empty list. If
        // the type is not in the list, the loop runs to the end and returns mTrainTypes.size().
        int index = 0;
        if (mTrainTypes == null || mTrainTypes.size() <= 0) {
            return index;
        }

        for (ETrainType trainType : mTrainTypes) {
            if (trainType == mCurTrainType) {
                break;
            } else {
                index++;
            }
        }
        return index;
    }


    protected ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Repeated calls for the same position are ignored. Otherwise the dot, the current
            // train type and its best-score request follow the new page, and pageSelected runs
            // last so that subclasses see the updated mCurTrainType.
            if (mCurrentPageIndex != position) {
                mCurrentPageIndex = position;
                setIndicator(mCurrentPageIndex);
                mCurTrainType = mTrainTypes.get(mCurrentPageIndex);
                mBaseTrainHelper.getBestPerformance(mCurTrainType, mCurTimeType);

                pageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    protected void pageSelected(int position) {
    }

    /**
     * The label update is posted to the UI thread because it touches a view. With no activity
     * attached, the response is dropped.
     */
    protected BaseTrainHelper.BaseTrainHelperCallback mBaseTrainHelperCallback = new BaseTrainHelper.BaseTrainHelperCallback() {
        @Override
        public void onResponseBestPerformance(int bestPerformance, ETrainType trainType, ETrainTimeType timeType) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drops stale answers. Example: if the user swiped from type A to type B
                        // before A's best score arrived, A no longer equals mCurTrainType and its
                        // value is not shown.
                        if (trainType == mCurTrainType && timeType == mCurTimeType) {
                            mBestValueTv.setText(String.valueOf(bestPerformance));
                        }
                    }
                });
            }
        }
    };

    protected void setIndicator(int index) {
        // Out-of-range indices, such as -1 or a position past the last dot, leave the checked dot
        // unchanged.
        if (index >= 0 && index < mRgIndicator.getChildCount()) {
            mRgIndicator.check(mRgIndicator.getChildAt(index).getId());
        }
    }

    public ETrainType getCurrentTrainType() {
        // Without arguments, code 0 is mapped through ETrainType.getTrainTypeByCode. The time and
        // video getters below follow the same pattern.
        int trainTypeCode = getArguments() != null ? getArguments().getInt(EXTRA_TRAIN_TYPE_CODE) : 0;
        return ETrainType.getTrainTypeByCode(trainTypeCode);
    }

    public ETrainTimeType getTrainTimeType() {
        int trainTimeTypeCode = getArguments() != null ? getArguments().getInt(EXTRA_TRAIN_TIME_TYPE_CODE) : 0;
        return ETrainTimeType.getTrainTimeTypeByCode(trainTimeTypeCode);
    }

    public ETrainVideoType getTrainVideoType() {
        int trainVideoTypeCode = getArguments() != null ? getArguments().getInt(EXTRA_TRAIN_VIDEO_OPEN_CODE) : 0;
        return ETrainVideoType.getTrainVideoTypeByCode(trainVideoTypeCode);
    }

    public boolean isSingleTrain() {
        return getArguments() != null && getArguments().getBoolean(EXTRA_TRAIN_SINGLE_OPEN_CODE, false);
    }

    public int getActivityId() {
        return getArguments() != null ? getArguments().getInt(EXTRA_TRAIN_ACTIVITY_ID, 0) : 0;
    }

    /**
     * Always checks the football sensor, whatever the current train type's deviceType is.
     */
    public boolean isConnected() {
        return SensorManager.getInstance().isConnected(BleDeviceType.FOOTBALL);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the page views and detaches the helper callback. mBaseTrainHelper is expected
        // to have been created in onViewCreated.
        if (mPagerViews != null && !mPagerViews.isEmpty()) {
            mPagerViews.clear();
            mPagerViews = null;
        }
        mBaseTrainHelper.setBaseTrainHelperCallback(null);
        mBaseTrainHelperCallback = null;
        mBaseTrainHelper = null;
        mOnPageChangeListener = null;
        mViewPager = null;
    }
}
