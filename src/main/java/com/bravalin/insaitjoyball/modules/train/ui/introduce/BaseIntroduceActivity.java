/*
 * Base screen that introduces a training item before it starts. A pager shows one page per view,
 * with a row of radio-button dots, and a start button launches training. The subclass must set
 * mViewPager, mRgIndicator, mStartBtn and mBestValueTv before calling initView, which reads the
 * train, time and video types from the launching Intent and wires the listeners. Turning a page
 * updates mCurTrainType and asks the helper for that item's best score. The score comes back
 * through the callback and is shown only if it still matches the current selection. Starting may
 * request camera permissions, then either opens the ball connection screen or calls
 * startTrainingFragment, which subclasses override.
 */
package com.bravalin.insaitjoyball.modules.train.ui.introduce;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bravalin.insait.modules.home.adapter.ViewPagerAdapter;
import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.BallBleConnectActivity;
import com.bravalin.insaitjoyball.modules.home.helper.BaseTrainHelper;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainVideoType;
import com.bravalin.insaitjoyball.utils.PermissionUtil;
import com.bravalin.insaitjoyball.utils.ScreenUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.dic.BleDeviceType;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class BaseIntroduceActivity extends BaseActivity {

    private static final String TAG = "BaseIntroduceFragment";
    protected List<View> mPagerViews;
    /**
     * Positions in this list line up with pager positions, because onPageSelected maps a page
     * position straight to mTrainTypes.get(position), so it must hold at least as many entries as
     * mPagerViews.
     */
    protected List<ETrainType> mTrainTypes;    // 训练项目
    protected ETrainType mCurTrainType;
    protected ETrainTimeType mCurTimeType;
    protected ETrainVideoType mCurVideoType;  //视频训练
    /**
     * When true, initView drops the page listener and best-score callback, and onResume skips the
     * best-score request.
     */
    protected boolean isShowActivityData;

    protected static final int REQUEST_CAMERA_PERMISSION_CODE = 0;
    protected static final int REQUEST_RECORD_AUDIO_PERMISSION_CODE = 1;
    protected static final int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE = 2;
    /**
     * Set only by the onRequestPermissionsResult chain, not by the RxPermissions request in
     * startWithCamera.
     */
    protected boolean mPermissionGranted;
    protected RxPermissions mRxPermissions;

    protected ViewPager mViewPager;
    protected RadioGroup mRgIndicator;
    protected Button mStartBtn;
    protected BaseTrainHelper mBaseTrainHelper;
    protected TextView mBestValueTv;
    protected int mCurrentPageIndex;
    /**
     * Keeps the permission outcome from startWithCamera so onActivityResult can reuse it after the
     * connection screen returns.
     */
    protected boolean mUseCamera = false;


    protected static String EXTRA_TRAIN_TYPE_CODE = "EXTRA_TRAIN_TYPE_CODE";
    protected static String EXTRA_TRAIN_TIME_TYPE_CODE = "EXTRA_TRAIN_TIME_TYPE_CODE";
    protected static String EXTRA_TRAIN_VIDEO_OPEN_CODE = "EXTRA_TRAIN_VIDEO_OPEN_CODE";
    protected static String EXTRA_TRAIN_SINGLE_OPEN_CODE = "EXTRA_TRAIN_SINGLE_OPEN_CODE";
    protected static String EXTRA_TRAIN_ACTIVITY_ID = "EXTRA_TRAIN_ACTIVITY_ID";
    protected static String EXTRA_TRAIN_ACTIVITY_INFO = "EXTRA_TRAIN_ACTIVITY_INFO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads mCurTrainType through getTrainTypeIndex, so call this after initView to open on the
     * matching page.
     */
    protected void setPagerViews(List<View> pagerViews) {
        this.mPagerViews = pagerViews;

        // With a single page there is nothing to navigate, so the dots are hidden.
        if (mPagerViews.size() > 1) {
            mRgIndicator.setVisibility(View.VISIBLE);
        } else {
            mRgIndicator.setVisibility(View.GONE);
        }

        /* 导航页实现 */
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(mPagerViews);
        mViewPager.setAdapter(viewPagerAdapter);
        // 页面间距
        int marginPixels = ScreenUtil.dip2px(this, 18);
        mViewPager.setPageMargin(marginPixels);

        /* 设置指示点 */
        int indicatorW = ScreenUtil.dip2px(this, 8);
        int indicatorH = ScreenUtil.dip2px(this, 3);
        int indicatorMargin = ScreenUtil.dip2px(this, 6);
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(indicatorW, indicatorH);
        for (int i = 0; i < mPagerViews.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            // Disabled dots can't be tapped; setIndicator alone moves the checked state, and the
            // null button drawable leaves only the selector background visible.
            radioButton.setEnabled(false);
            radioButton.setChecked(false);
            radioButton.setBackgroundResource(R.drawable.sl_rdobtn_guide_page);
            radioButton.setButtonDrawable(null);
            // The 6dp gap is applied from the second dot on.
            if (i > 0) {
                lp.leftMargin = indicatorMargin;
            }
            mRgIndicator.addView(radioButton, lp);
        }

        // For example, with mTrainTypes [A, B, C] and mCurTrainType B, the index is 1, so page 1
        // and dot 1 are selected.
        mCurrentPageIndex = getTrainTypeIndex();
        mViewPager.setCurrentItem(mCurrentPageIndex);
        setIndicator(mCurrentPageIndex);
    }


    protected ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reselecting the current page is ignored, so no duplicate best-score request is made.
            if (mCurrentPageIndex != position) {
                mCurrentPageIndex = position;
                setIndicator(mCurrentPageIndex);
                mCurTrainType = mTrainTypes.get(mCurrentPageIndex);
                // The request is answered through mBaseTrainHelperCallback, not by a return value.
                mBaseTrainHelper.getBestPerformance(mCurTrainType, mCurTimeType);
                // Subclass hook, called after the index, dots, type and score request are updated.
                pageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Empty by default; subclasses override it to react to a page change.
     */
    protected void pageSelected(int position) {

    }

    protected BaseTrainHelper.BaseTrainHelperCallback mBaseTrainHelperCallback = new BaseTrainHelper.BaseTrainHelperCallback() {
        // 最佳记录 回调
        @Override
        public void onResponseBestPerformance(int bestValue, ETrainType trainType, ETrainTimeType timeType) {
            // 主线程发送Runnable对象
            runOnUiThread(() -> {
                // Drops replies for an item or time type no longer shown, such as a reply for A
                // that arrives after the user swiped to B.
                if (trainType == mCurTrainType && timeType == mCurTimeType) {
                    mBestValueTv.setText(String.valueOf(bestValue));
                }
            });
        }
    };

    /**
     * Empty here; subclasses start the actual training, with useCamera telling whether the camera
     * permissions were granted.
     */
    protected void startTrainingFragment(boolean useCamera) {

    }

    protected void onStartBtnClick() {
        // A null time type means the item has no timed mode, so a warning built from the item's
        // label is shown and nothing starts.
        if (mCurTimeType == null) {
            TipHelper.showWarnTip(this, getResources().getString(mCurTrainType.labelRes) + "项目还未开放");
            return;
        }

        // Any video type other than NONE goes through the permission request first.
        if (mCurVideoType != ETrainVideoType.NONE) {
            startWithCamera();
        } else {
            startWithoutCamera();
        }

    }

    private void startWithCamera() {
        // mRxPermissions is created in initView; until then a click does nothing.
        if (mRxPermissions == null) {
            return;
        }

        // Requests camera and audio plus whatever PermissionUtil.videoPermission() returns;
        // RxPermissions emits true only when every one of them is granted.
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, PermissionUtil.videoPermission())
                .subscribe(granted -> {
                    // A denial still goes on to training, just without the camera.
                    mUseCamera = granted;

                    //连接球
                    if (!isConnected()) {
                        // Opens the connection screen with request code 10001; onActivityResult
                        // resumes training on RESULT_OK using the stored mUseCamera.
                        BallBleConnectActivity.redirectToTrain(this, getCurrentTrainType().deviceType, 10001);
                    } else {
                        // Disabling the button blocks a second tap from launching training twice;
                        // onStart enables it again.
                        mStartBtn.setEnabled(false);
                        startTrainingFragment(mUseCamera);
                    }
                });
    }

    private void startWithoutCamera() {
        // Cleared so onActivityResult after connecting starts without the camera.
        mUseCamera = false;
        //连接球
        if (!isConnected()) {
            BallBleConnectActivity.redirectToTrain(this, getCurrentTrainType().deviceType, 10001);
        } else {
            mStartBtn.setEnabled(false);
            startTrainingFragment(mUseCamera);
        }
    }

    /**
     * Subclasses call this after assigning the view fields.
     */
    protected void initView() {
        mCurTrainType = getCurrentTrainType();
        mCurTimeType = getTrainTimeType();
        mCurVideoType = getTrainVideoType();
        mBaseTrainHelper = new BaseTrainHelper();
        // This must come before the two registrations below, so that they register null instead of
        // the default callback and listener.
        if (isShowActivityData) {
            // 展示活动数据时不监听最佳成绩和翻页
            mBaseTrainHelperCallback = null;
            mOnPageChangeListener = null;
        }
        mBaseTrainHelper.setBaseTrainHelperCallback(mBaseTrainHelperCallback);
        mRxPermissions = new RxPermissions(this);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartBtnClick();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!isShowActivityData) {
            mBaseTrainHelper.getBestPerformance(mCurTrainType, mCurTimeType);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-enables the button that was disabled when training was launched from this screen.
        mStartBtn.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 matches the request code passed to redirectToTrain; a cancelled connection leaves
        // the screen as it is.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            startTrainingFragment(mUseCamera);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked. Each grant asks for the next missing permission in the
        // order camera, audio, storage, and mPermissionGranted becomes true once all three are
        // held. A denial ends the chain and leaves the flag unchanged.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case REQUEST_CAMERA_PERMISSION_CODE:
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            mPermissionGranted = true;
                        } else {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
                        }
                    } else {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION_CODE);
                    }
                    break;
                case REQUEST_RECORD_AUDIO_PERMISSION_CODE:
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        mPermissionGranted = true;
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
                    }
                    break;
                case REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE:
                    mPermissionGranted = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Linear search for mCurTrainType. It returns 0 for a null or empty list and the list size
     * when there is no match, e.g. 3 for [A, B, C] when the current type is D.
     */
    protected int getTrainTypeIndex() {
        int index = 0;
        if (mTrainTypes != null && mTrainTypes.size() > 0) {
            for (ETrainType trainType : mTrainTypes) {
                if (trainType == mCurTrainType) {
                    break;
                }
                index++;
            }
        }
        return index;
    }

    protected void setIndicator(int position) {
        // Out-of-range positions are ignored, which covers the no-match index from
        // getTrainTypeIndex.
        if (position < 0 || position >= mRgIndicator.getChildCount()) {
            return;
        }
        mRgIndicator.check(mRgIndicator.getChildAt(position).getId());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, so key events are reported as unhandled here.
        return false;
    }


    public ETrainType getCurrentTrainType() {
        // A missing extra reads as code 0 and is passed to the lookup like any other code.
        int trainTypeCode = getIntent().getIntExtra(EXTRA_TRAIN_TYPE_CODE, 0);
        return ETrainType.getTrainTypeByCode(trainTypeCode);
    }

    public ETrainTimeType getTrainTimeType() {
        int trainTimeTypeCode = getIntent().getIntExtra(EXTRA_TRAIN_TIME_TYPE_CODE, 0);
        return ETrainTimeType.getTrainTimeTypeByCode(trainTimeTypeCode);
    }

    /*视频训练*/
    public ETrainVideoType getTrainVideoType() {
        int trainVideoTypeCode = getIntent().getIntExtra(EXTRA_TRAIN_VIDEO_OPEN_CODE, 0);
        return ETrainVideoType.getTrainVideoTypeByCode(trainVideoTypeCode);
    }

    /*专项训练*/
    public boolean isSingleTrain() {
        // Defaults to false when the extra is missing.
        return getIntent().getBooleanExtra(EXTRA_TRAIN_SINGLE_OPEN_CODE, false);
    }

    public int getActivityId() {
        return getIntent().getIntExtra(EXTRA_TRAIN_ACTIVITY_ID, 0);
    }

    public boolean isConnected() {
        // Checks only the football device type, whatever the current train type's deviceType is.
        return SensorManager.getInstance().isConnected(BleDeviceType.FOOTBALL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the list passed to setPagerViews, so a caller that still holds it sees it empty.
        if (mPagerViews != null && !mPagerViews.isEmpty()) {
            mPagerViews.clear();
            mPagerViews = null;
        }

        // Detaching the callback stops best-score replies from reaching this activity after it is
        // destroyed.
        mBaseTrainHelper.setBaseTrainHelperCallback(null);
        mBaseTrainHelper = null;
        mBaseTrainHelperCallback = null;
        mOnPageChangeListener = null;
        mViewPager = null;
    }
}
