/*
 * Drives a three-step sensor calibration guide by swapping the step picture, recoloring the step 2
 * and step 3 number badges and switching the CircularLoadingButton between its normal, loading and
 * OK looks. mState records progress: 0 is step 1 ready, 1 is step 1 running, 2 is step 2 ready, 3
 * is step 2 running and 4 is step 3. A tap in a ready state sends a command through
 * BallSensorConnectHelper and moves to the matching running state. showStep2Ready and
 * showStep3Start are left for the owner of the view to call. Every state method locks on the
 * button object, so state and view changes from different callers do not interleave.
 */
package com.bravalin.insaitjoyball.modules.ble.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.ble.helper.BallSensorConnectHelper;
import com.bravalin.insaitjoyball.utils.DeviceUtil;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.insaitjoyball.view.fonts.MyriadProRegularTextView;
import com.bravalin.insaitjoyball.view.guide.GuidePopup;
import com.bravalin.insaitjoyball.view.guide.GuideView;

public class CalibrationGuideView extends GuideView {
    /**
     * Progress code from 0 to 4, as set by the show* methods; showStep1Ready reads it to tell a
     * first start from a return after step 2.
     */
    protected int mState;
    protected BallSensorConnectHelper mBallSensorConnectHelper;
    protected CircularLoadingButton mNextCalibrationLoadingButton;
    protected ImageView mCalibrationStepImg;
    /**
     * Drawable ids for the step picture, filled in onFinishInflate before the first showStep1Ready
     * call.
     */
    protected int mStep1BgResId;
    protected int mStep2BgResId;
    protected int mStep3BgResId;

    protected MyriadProRegularTextView mNumberStep1Tv;
    protected MyriadProRegularTextView mNumberStep2Tv;
    protected MyriadProRegularTextView mNumberStep3Tv;

    private Button mSkipTv;
    protected CalibrationGuideCallBack mCalibrationGuideCallBack;

    /**
     * Inflates the calibration layout and shows it through GuidePopup on every call, returning the
     * view so the caller can attach the helper and the callback; the cast needs this class as the
     * layout root.
     */
    public static CalibrationGuideView showGuideOrIgnore(Activity activity) {
        CalibrationGuideView guideView = (CalibrationGuideView) View.inflate(activity, R.layout.view_sensor_calibration, null);
        GuidePopup.getIntance().showAtLocation(activity, false, guideView);
        return guideView;
    }

    /**
     * Passes a null AttributeSet to the two-argument GuideView constructor.
     */
    public CalibrationGuideView(Context context) {
        super(context, null);
    }

    public CalibrationGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalibrationGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children can only be looked up here, after inflation has built them.
        mCalibrationStepImg = findViewById(R.id.img_calibration_state_step);

        mStep1BgResId = R.drawable.pic_step1;
        mStep2BgResId = R.drawable.pic_step2;
        mStep3BgResId = R.drawable.pic_step3;

        mSkipTv = findViewById(R.id.btn_sensor_calibration_skip);
        // The skip button goes through this class's onClick, so the close callback fires before
        // the base handling.
        mSkipTv.setOnClickListener(this);

        mNumberStep1Tv = findViewById(R.id.tv_number_step1);
        mNumberStep2Tv = findViewById(R.id.tv_number_step2);
        mNumberStep3Tv = findViewById(R.id.tv_number_step3);
        mNextCalibrationLoadingButton = findViewById(R.id.loadingbutton_calibration_next);

        // mState is still its default 0 here, so no error tip is shown on the first display.
        showStep1Ready();
    }

    @Override
    public void onClick(View v) {
        // Any click routed here, including skip, notifies the close callback first and then hands
        // the view to GuideView.
        if (mCalibrationGuideCallBack != null) {
            mCalibrationGuideCallBack.onClickCloseWnd();
        }
        super.onClick(v);
    }

    /**
     * Reports through the GuideView callback mCallback when it is set; nothing happens when it is
     * null.
     */
    public void dismissView() {
        if (mCallback != null) {
            mCallback.onGuideTouched();
        }

    }

    public void showStep1Ready() {
        // Locking on mNextCalibrationLoadingButton requires onFinishInflate to have run, because
        // synchronizing on null throws NullPointerException.
        synchronized (mNextCalibrationLoadingButton) {
            // States 2 to 4 mean step 2 was reached, so falling back to step 1 from there is
            // reported as a calibration error.
            if (mState > 1) {
                TipHelper.showWarnTip(getContext(), R.string.sensor_calibration_error);
            }
            mState = 0;

            // Steps 2 and 3 get the _30 badge background used here for steps not yet reached; step
            // 1 is never recolored.
            mNumberStep2Tv.setBackgroundResource(R.drawable.bg_circle_theme_30);
            mNumberStep3Tv.setBackgroundResource(R.drawable.bg_circle_theme_30);
            mNumberStep2Tv.setTextColor(Color.WHITE);
            mNumberStep3Tv.setTextColor(Color.WHITE);

            mCalibrationStepImg.setImageResource(mStep1BgResId);
            if (mState == 0 && mCalibrationStepImg.getWidth() > 0) {
                // Before the first layout the width is zero, so the height from the layout is kept.
                // Height follows the current width: 396/343 ≈ 1.1545 for a Chinese locale and
                // 431/343 ≈ 1.2566 otherwise. For example, width 343 px gives 396 or 431 px.
                double ratio = 1;
                if (DeviceUtil.isChineseLocale()) {
                    ratio = 1.154518950437318;
                } else {
                    ratio = 1.2565597667638484;
                }
                ViewGroup.LayoutParams lp = mCalibrationStepImg.getLayoutParams();
                lp.height = (int) (mCalibrationStepImg.getWidth() * ratio);
                mCalibrationStepImg.setLayoutParams(lp);
            }
            mNextCalibrationLoadingButton.showNormal();
            mNextCalibrationLoadingButton.setVisibility(VISIBLE);
            // In the ready state a tap sends the start command, if a helper is set, and then
            // switches to the running look.
            mNextCalibrationLoadingButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBallSensorConnectHelper != null) {
                        mBallSensorConnectHelper.sendStartCalibration();
                    }
                    showStep1Start();
                }
            });
        }
    }

    public void showStep1Start() {
        synchronized (mNextCalibrationLoadingButton) {
            // Step 1 running: the picture stays the same and the button spins.
            mState = 1;

            mNumberStep2Tv.setBackgroundResource(R.drawable.bg_circle_theme_30);
            mNumberStep3Tv.setBackgroundResource(R.drawable.bg_circle_theme_30);
            mNumberStep2Tv.setTextColor(Color.WHITE);
            mNumberStep3Tv.setTextColor(Color.WHITE);

            mCalibrationStepImg.setImageResource(mStep1BgResId);

            // Only non-Chinese locales are resized, to width/343*431; for example width 686 px
            // gives 862 px. Other locales keep their current height.
            if (!DeviceUtil.isChineseLocale()) {
                ViewGroup.LayoutParams lp = mCalibrationStepImg.getLayoutParams();
                lp.height = (int) (((double) mCalibrationStepImg.getWidth() / (double) 343) * (double) 431);
                mCalibrationStepImg.setLayoutParams(lp);
            }

            mNextCalibrationLoadingButton.showLoadingAnim();
            // Clearing the listener stops repeated taps from sending the start command again while
            // the step runs.
            mNextCalibrationLoadingButton.setOnClickListener(null);
        }
    }

    public void showStep2Ready() {
        synchronized (mNextCalibrationLoadingButton) {
            mState = 2;

            // showOkAnim returns false when the button is already in its OK state; the step 2 view
            // then applies at once instead of after 1600 ms.
            boolean needWait = mNextCalibrationLoadingButton.showOkAnim();
            // The delayed swap runs on the UI thread through the image's handler, outside the lock
            // taken by this method.
            mCalibrationStepImg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mNumberStep2Tv.setBackgroundResource(R.drawable.bg_circle_theme);
                    mNumberStep2Tv.setTextColor(Color.WHITE);
                    mNumberStep3Tv.setBackgroundResource(R.drawable.bg_circle_theme_30);
                    mNumberStep3Tv.setTextColor(Color.WHITE);

                    mCalibrationStepImg.setImageResource(mStep2BgResId);

                    mNextCalibrationLoadingButton.showNormal();
                    mNextCalibrationLoadingButton.setVisibility(VISIBLE);
                }
            }, needWait ? 1600 : 0);

            // The listener is installed at once, not inside the delayed runnable, so a tap during
            // the 1600 ms wait already starts step 2.
            mNextCalibrationLoadingButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view switches to running straight away, but the validation command goes
                    // out 3000 ms later; the helper is read when the runnable fires.
                    mNextCalibrationLoadingButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mBallSensorConnectHelper != null) {
                                mBallSensorConnectHelper.sendStartCalibrationValidation();
                            }
                        }
                    }, 3000);
                    showStep2Start();
                }
            });
        }
    }


    public void showStep2Start() {
        synchronized (mNextCalibrationLoadingButton) {
            // Step 2 running: badge 2 is marked reached and the button spins.
            mState = 3;

            mNumberStep2Tv.setBackgroundResource(R.drawable.bg_circle_theme);
            mNumberStep3Tv.setBackgroundResource(R.drawable.bg_circle_theme_30);
            mNumberStep2Tv.setTextColor(Color.WHITE);
            mNumberStep3Tv.setTextColor(Color.WHITE);

            mCalibrationStepImg.setImageResource(mStep2BgResId);

            if (!DeviceUtil.isChineseLocale()) {
                ViewGroup.LayoutParams lp = mCalibrationStepImg.getLayoutParams();
                // Same height rule as step 1 running: width/343*431 for non-Chinese locales.
                lp.height = (int) (((double) mCalibrationStepImg.getWidth() / (double) 343) * (double) 431);
                mCalibrationStepImg.setLayoutParams(lp);
            }
            mNextCalibrationLoadingButton.showLoadingAnim();
            mNextCalibrationLoadingButton.setOnClickListener(null);
        }
    }

    public void showStep3Start() {
        synchronized (mNextCalibrationLoadingButton) {
            // Final step: both badges are marked reached and the step 3 picture is shown.
            mState = 4;

            mNumberStep2Tv.setBackgroundResource(R.drawable.bg_circle_theme);
            mNumberStep3Tv.setBackgroundResource(R.drawable.bg_circle_theme);
            mNumberStep2Tv.setTextColor(Color.WHITE);
            mNumberStep3Tv.setTextColor(Color.WHITE);

            mCalibrationStepImg.setImageResource(mStep3BgResId);

            if (!DeviceUtil.isChineseLocale()) {
                ViewGroup.LayoutParams lp = mCalibrationStepImg.getLayoutParams();
                // The step 3 picture uses width/343*396; for example width 343 px gives 396 px.
                lp.height = (int) (((double) mCalibrationStepImg.getWidth() / (double) 343) * (double) 396);
                mCalibrationStepImg.setLayoutParams(lp);
            }
            // No loading or OK change is made here; clearing the listener leaves the button with
            // no action in the last step.
            mNextCalibrationLoadingButton.setOnClickListener(null);
        }
    }

    public void setSensorConnectHelper(BallSensorConnectHelper sensorConnectHelper) {
        // May be null; every command call checks it before use.
        mBallSensorConnectHelper = sensorConnectHelper;
    }

    public void setCalibrationGuideCallBack(CalibrationGuideCallBack calibrationGuideCallBack) {
        this.mCalibrationGuideCallBack = calibrationGuideCallBack;
    }

    /**
     * Invoked from onClick, so it fires for any click routed to this view, such as skip.
     */
    public interface CalibrationGuideCallBack {

        public void onClickCloseWnd();
    }


}
