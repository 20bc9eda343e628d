/*
 * A circular record button that keeps its own idle or recording state and reports changes through
 * its own OnClickListener interface. Taps come through the View click listener set in the
 * constructor and reach onButtonClick, which either calls clickToStart or ends the recording.
 * clickToStart notes the start time and, when progress is on, runs a linear 0-to-1 animator over
 * mMaxTime whose updates redraw the ring. onTouchToEnd is the only way back to idle: it cancels
 * the animator and clears the progress, and it also runs on detach. onStartClick fires on both
 * start and stop, so the listener must track its own state.
 */
package com.bravalin.insaitjoyball.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bravalin.insaitjoyball.R;

/**
 * The record button. A tap while idle starts a recording, with a ring that fills over the
 * maximum time and then reports the end. A tap while recording stops it: shorter than the minimum
 * time it is reported too short and cancelled, otherwise the start-click callback stops it.
 */
public class CameraButtonView extends View {

    public interface OnClickListener {
        void onStartClick();

        void onNoMinRecord(long currentTime);

        void onRecordFinishedListener();

        void onRecordCancel();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mProgressColor;
    private final float mProgressWidth;
    /**
     * Set from the maxTime attribute, with a default of 60000 ms. A change applies only to
     * recordings started afterwards, because the animator reads it at start.
     */
    private long mMaxTime;
    private final long mMinTime;
    private boolean isNeedProgress = true;
    private boolean isRecording;
    private long mStartTime;
    /**
     * The filled share of the ring, from 0 to 1, reset to 0 when the recording ends.
     */
    private float mProgress;
    /**
     * Non-null only while a recording with progress is running.
     */
    private ValueAnimator mAnimator;
    private OnClickListener mListener;

    public CameraButtonView(Context context) {
        this(context, null);
    }

    public CameraButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CameraButtonView);
        mMaxTime = ta.getInt(R.styleable.CameraButtonView_maxTime, 60000);
        mMinTime = ta.getInt(R.styleable.CameraButtonView_minTime, 1000);
        mProgressColor = ta.getColor(R.styleable.CameraButtonView_progressColor, Color.parseColor("#FF1ED760"));
        // The default is 4 dp in pixels, which is 12 px at density 3.
        mProgressWidth = ta.getDimension(R.styleable.CameraButtonView_progressWidth, 4 * getResources().getDisplayMetrics().density);
        ta.recycle();
        // This goes through the View method because the public setOnClickListener here is an
        // overload with another type. Passing a View.OnClickListener later replaces this handler,
        // and the button stops working.
        super.setOnClickListener(v -> onButtonClick());
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    /** The longest recording in milliseconds. */
    public void setMaxTime(long maxTime) {
        mMaxTime = maxTime;
    }

    /** Without the progress the recording has no time limit. */
    public void setNeedProgress(boolean needProgress) {
        isNeedProgress = needProgress;
        invalidate();
    }

    private void onButtonClick() {
        if (!isRecording) {
            clickToStart();
            return;
        }
        // Measured before onTouchToEnd resets the state, so isRecording is already false by the
        // time the callbacks run.
        long duration = System.currentTimeMillis() - mStartTime;
        onTouchToEnd();
        if (mListener == null) {
            return;
        }
        // With the default minimum of 1000 ms, a stop at 700 ms gives onNoMinRecord(700) and then
        // onRecordCancel, while a stop at 1500 ms gives onStartClick.
        if (duration < mMinTime) {
            mListener.onNoMinRecord(duration);
            mListener.onRecordCancel();
        } else {
            mListener.onStartClick();
        }
    }

    /** Starts a recording as a tap on the idle button does; nothing happens while recording. */
    public void clickToStart() {
        if (isRecording) {
            return;
        }
        isRecording = true;
        mStartTime = System.currentTimeMillis();
        if (mListener != null) {
            mListener.onStartClick();
        }
        if (isNeedProgress) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            // Negative values are clamped because ValueAnimator rejects a negative duration. A
            // zero duration ends the recording on the next animation frame.
            mAnimator.setDuration(Math.max(mMaxTime, 0));
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(animation -> {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                // cancel() also triggers onAnimationEnd, and this flag tells a cancelled run apart
                // from one that ran the full time.
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Reached when the full maximum time has run out during recording. The button
                    // goes idle and reports onRecordFinishedListener rather than onStartClick.
                    if (!cancelled && isRecording) {
                        onTouchToEnd();
                        if (mListener != null) {
                            mListener.onRecordFinishedListener();
                        }
                    }
                }
            });
            mAnimator.start();
        }
        invalidate();
    }

    /** Returns the button to idle without any callback. */
    public void onTouchToEnd() {
        isRecording = false;
        if (mAnimator != null) {
            // cancel runs the cancel and end callbacks at once. isRecording was cleared just
            // above, so neither one reports anything.
            mAnimator.cancel();
            mAnimator = null;
        }
        mProgress = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator on detach without telling the listener.
        onTouchToEnd();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Keeps the ring inside the view. For a 200x200 view with a 12 px stroke, the radius is
        // 88, and the stroke's outer edge sits at 94.
        float radius = Math.min(cx, cy) - mProgressWidth;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mProgressWidth);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, mPaint);
        if (isNeedProgress && mProgress > 0) {
            mPaint.setColor(mProgressColor);
            mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // The arc starts at -90, which is twelve o'clock, and sweeps clockwise. A progress of
            // 0.25 sweeps 90 degrees, to three o'clock.
            canvas.drawArc(mRect, -90, 360 * mProgress, false, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.RED);
        if (isRecording) {
            // While recording, the red mark is a square with sides of 0.8 times the radius. When
            // idle, it is a circle of 0.75 times the radius.
            float half = radius * 0.4f;
            canvas.drawRect(cx - half, cy - half, cx + half, cy + half, mPaint);
        } else {
            canvas.drawCircle(cx, cy, radius * 0.75f, mPaint);
        }
    }
}
