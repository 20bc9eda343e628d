/*
 * Slide-to-lock control. A progress bar filling the layout follows a horizontal drag, and a
 * rightward release past 80% of the bar's width fills it, sets a closed flag and calls the
 * listener once. Other releases start a 200 ms countdown that steps progress back to 0. Each touch
 * event first cancels a running countdown; while closed, drags are ignored until resetButton().
 */
package com.bravalin.insaitjoyball.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.bravalin.insaitjoyball.R;

/**
 * 锁屏滑动按钮
 */

public class LockSeekButton extends RelativeLayout {

    private Scroller mScroller; // 弹力滑动

    /** 滑块进度条 */
    private MyProgressBar mProgressBar;

    /**
     * X of the last ACTION_DOWN; drag distance is measured from it.
     */
    private int mLastDownX = 0;
    private int mScrollWidth;
    private boolean mCloseFlag = false;
    protected OnLockSeekButtonListener mOnLockSeekButtonListener;
    private Handler mHandler = new Handler();


    public LockSeekButton(Context context) {
        this(context, null);
    }

    public LockSeekButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LockSeekButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BounceInterpolator interp = new BounceInterpolator();
        mScroller = new Scroller(getContext(),interp);
        // 初始化进度条
        mProgressBar = new MyProgressBar(getContext());
        // 添加到当前父控件，并重写定义布局参数，使其充满整个控件
        RelativeLayout.LayoutParams llParam = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mProgressBar.setLayoutParams(llParam);

        addView(mProgressBar);

        // 设置
        mProgressBar.setMax(100);
        mProgressBar.setStartLeft(true);
        mProgressBar.setStrokeBg(true);
        int bgColor = getContext().getResources().getColor(R.color.blue_47DFE4);
        mProgressBar.setBgColor(bgColor);
        int sectionColor[] = new int[2];
        sectionColor[0] = sectionColor[1] = bgColor;
        mProgressBar.setSectionColors(sectionColor);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void resetProcessColor(int bgColor,int sectionColor) {
        mProgressBar.setBgStrokeColor(bgColor);
        int sectionColors[] = new int[2];
        sectionColors[0] = sectionColors[1] = sectionColor;
        mProgressBar.setSectionColors(sectionColors);
    }

    /**
     * 接口，锁屏回调
     */
    public interface OnLockSeekButtonListener {
        void onLocked();
    }

    /**
     * 锁屏回调监听
     */
    public void setOnLockSeekButtonListener(OnLockSeekButtonListener listener) {
        mOnLockSeekButtonListener = listener;
    }

    private int mCurryX;
    private int mDelX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Read on each event because the bar has a width only after layout; it is the divisor
        // below, so a zero width makes the integer division throw.
        mScrollWidth = mProgressBar.getWidth();
        int action = event.getAction();
        mCountDownTimer.cancel();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastDownX = (int)event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if(!mCloseFlag) {
                    mCurryX = (int)event.getX();

                    mDelX = mCurryX - mLastDownX;
                    // Integer division happens before the float assignment, so the percent is
                    // whole: 150 px on a 600 px bar gives 25. Anything under 20, leftward drags
                    // included, shows as 20.
                    float percent = mDelX*100/mScrollWidth;
                    if(percent <20){
                        percent = 20;
                    }
                    mProgressBar.setProcess(percent);
                }
                break;
            case MotionEvent.ACTION_UP:
                if(!mCloseFlag) {
                    mCurryX = (int)event.getX();
                    mDelX = mCurryX - mLastDownX;
                    // Only a rightward release past 80% locks: on a 600 px bar that needs more
                    // than 480 px. The flag keeps the listener from firing again until
                    // resetButton().
                    if(mDelX>0){
                        if (Math.abs(mDelX) > mScrollWidth * 0.8) {
                            mProgressBar.setProcess(100);
                            mCloseFlag = true;
                            if(mOnLockSeekButtonListener!=null){
                                mOnLockSeekButtonListener.onLocked();
                            }
                        } else {
                            mCountDownTimer.start();
                        }
                    }else{
                        mCountDownTimer.start();
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Ticks every 10 ms for 200 ms, taking 5 off while above 10, else setting 0: from 60, ten
     * ticks reach 10 and the next sets 0. onFinish forces 0 regardless.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(200,10) {
        @Override
        public void onTick(long millisUntilFinished) {
            if(mProgressBar.getProcess()>10){
                mProgressBar.setProcess(mProgressBar.getProcess() - 5);
            }else{
                mProgressBar.setProcess(0);
            }
        }

        @Override
        public void onFinish() {
            mProgressBar.setProcess(0);
        }
    };

    /**
     * 重置状态
     */
    public void resetButton(){
        mCloseFlag = false;
        mProgressBar.setProcess(0);
    }

}
