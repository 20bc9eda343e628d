/*
 * Wraps a text button and a spinner image in one FrameLayout and switches them between three looks
 * kept in mState: 0 normal, 1 loading, 2 OK. showNormal restores the text button, showLoadingAnim
 * hides it and spins the image, and showOkAnim stops the spinner and reports whether the state
 * changed. The public state methods lock mLock, so the check and update of mState happen together.
 * The button's size and position are captured after the first layout and feed the width restore
 * and the move animation.
 */
package com.bravalin.insaitjoyball.modules.ble.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalin.insaitjoyball.R;

public class CircularLoadingButton extends FrameLayout{
    /**
     * Captured in a posted runnable after layout; zero until then.
     */
    protected int mNextBtnWidth;
    protected int mNextBtnHeight;
    protected int mState;
    /**
     * Button X and Y read after layout and reused as translate offsets in showButtonMoveToOkAnim.
     */
    protected float mBtnFromXDelta;
    protected float mBtnFromYDelta;
    protected TextView mCalibrationNextBtn;
    protected ImageView mLoadingImg;
    /**
     * Length in milliseconds of the width animation in showAnim.
     */
    protected int mDuration=400;
    protected final Object mLock = new Object();

    public CircularLoadingButton(Context context) {
        super(context);
        init(context, null);
    }

    public CircularLoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircularLoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Empty hook called from every constructor.
     */
    protected void init(Context context, AttributeSet attrs) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mLoadingImg = findViewById(R.id.img_loading);
        // The spinner starts hidden; only startLoadingAnim shows it.
        mLoadingImg.setVisibility(GONE);

        mCalibrationNextBtn = findViewById(R.id.button_calibration_next);
        // Posting defers the reads until after layout, when getWidth and getHeight are no longer
        // zero.
        mCalibrationNextBtn.post(new Runnable() {
            @Override
            public void run() {
                mNextBtnWidth = mCalibrationNextBtn.getWidth();
                mNextBtnHeight = mCalibrationNextBtn.getHeight();
                mBtnFromXDelta = mCalibrationNextBtn.getX();
                mBtnFromYDelta = mCalibrationNextBtn.getY();
            }
        });
        mState = 0;
    }


    public void showNormal() {
        synchronized (mLock) {
            mState = 0;

            mLoadingImg.setVisibility(GONE);
            mLoadingImg.clearAnimation();
            // The width is restored only once it has been captured, undoing any width change from
            // showAnim; before that the layout width is kept.
            if (mNextBtnWidth > 0) {
                ViewGroup.LayoutParams lp = mCalibrationNextBtn.getLayoutParams();
                lp.width = mNextBtnWidth;
                mCalibrationNextBtn.setLayoutParams(lp);
            }
            mCalibrationNextBtn.setVisibility(VISIBLE);

            mCalibrationNextBtn.setBackgroundResource(R.drawable.sl_btn_theme);
            mCalibrationNextBtn.setText(R.string.button_start);
            mCalibrationNextBtn.setVisibility(VISIBLE);
        }
    }

    public void showLoadingAnim() {
        synchronized (mLock) {
            // Repeated calls while loading return early so the spin is not restarted.
            if (mState == 1) {
                return;
            }

            mState = 1;

            // INVISIBLE keeps the button's layout space, so the frame does not shrink while the
            // spinner shows.
            mCalibrationNextBtn.setVisibility(INVISIBLE);
            startLoadingAnim();
        }
    }

    public boolean showOkAnim() {
        synchronized (mLock) {
            // Returns false when already OK; CalibrationGuideView uses this to skip its 1600 ms
            // wait.
            if (mState == 2) {
                return false;
            }

            mState = 2;
            // The spinner is stopped only if it is showing; the text button stays as it was.
            if (mLoadingImg.getVisibility() == VISIBLE) {
                mLoadingImg.setVisibility(GONE);
                mLoadingImg.clearAnimation();
            }
        }
        return true;
    }

    /**
     * Slides the button sideways by (width - height)/2 in integer math, for example 300 and 100 px
     * give 100 px, with the Y offset fixed at mBtnFromYDelta. At the end the success background is
     * shown, and 1000 ms later showNormal restores the button.
     */
    protected void showButtonMoveToOkAnim() {
        float toYmove = mBtnFromYDelta;
        float toXMove = (mNextBtnWidth - mNextBtnHeight) / 2;
        TranslateAnimation translateAnimation = new TranslateAnimation(0, toXMove, toYmove, toYmove);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mCalibrationNextBtn.setBackgroundResource(R.drawable.ic_success);
                mCalibrationNextBtn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showNormal();
                        TranslateAnimation translateAnimation0 = new TranslateAnimation(0, 0, mBtnFromYDelta, mBtnFromYDelta);
                        translateAnimation0.setDuration(10);
                        translateAnimation0.setFillAfter(true);
                        mCalibrationNextBtn.setAnimation(translateAnimation0);

                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mCalibrationNextBtn.setAnimation(translateAnimation);
    }

    /**
     * Animates the view's layout width from startWidth to endWidth over mDuration, for example 300
     * to 100 px in 400 ms, then starts the spinner when the animation ends.
     */
    protected void showAnim(final View view, int startWidth, int endWidth) {
        ValueAnimator anim = ValueAnimator.ofInt(startWidth, endWidth);
        anim.setDuration(mDuration);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = val;
                view.setLayoutParams(layoutParams);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startLoadingAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();
    }

    private void startLoadingAnim() {
        mLoadingImg.setVisibility(VISIBLE);
        LinearInterpolator lin = new LinearInterpolator();
        // 60 turns over 72 s is one turn per 1.2 s; the linear interpolator keeps the speed even,
        // so the infinite repeat shows no pause at each restart.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360 * 60f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1200 * 60);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(lin);
        mLoadingImg.startAnimation(rotateAnimation);
    }
}
