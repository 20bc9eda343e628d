/*
 * Runs the pre-training countdown as large white centred text, driven by a main-looper Handler.
 * startCountdown sets the count, reports countdownStart, gives CountdownPlayer the ready and
 * countdown sounds back to back, and posts mTick one second later. Each tick steps the number down
 * and posts itself again until it shows GO and reports countdownEnd. The difficulty and delay flag
 * are kept so that resetStart and playStartSound can reuse them. Detaching removes the pending
 * tick and stops the countdown sound.
 */
package com.bravalin.insaitjoyball.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.bravalin.insaitjoyball.utils.player.CountdownPlayer;

/**
 * The countdown before a training: the ready voice, then the seconds left, one a second, with
 * the countdown voice; the listener hears when it starts and when it reaches zero. A delayed start
 * counts from 10, otherwise from 3.
 */
public class CountdownView extends AppCompatTextView {

    public interface OnCountdownListener {
        void countdownStart();

        void countdownEnd();
    }

    private static final int COUNT = 3;
    private static final int DELAY_COUNT = 10;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CountdownPlayer mCountdownPlayer;
    private OnCountdownListener mListener;
    private int mDifficulty;
    private boolean isDelay;
    /**
     * The number still to be shown, which starts one above the count.
     */
    private int mRemaining;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // With a count of 3, mRemaining starts at 4. The view shows 3 at one second, 2 at two,
            // 1 at three, and GO at four. A delayed start shows GO at eleven seconds.
            mRemaining--;
            if (mRemaining > 0) {
                setText(String.valueOf(mRemaining));
                mHandler.postDelayed(this, 1000);
            } else {
                setText("GO");
                if (mListener != null) {
                    mListener.countdownEnd();
                }
            }
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 96);
    }

    public void setCountdownPlayer(CountdownPlayer countdownPlayer) {
        mCountdownPlayer = countdownPlayer;
    }

    public void setOnCountdownListener(OnCountdownListener listener) {
        mListener = listener;
    }

    public void startCountdown(int difficulty, boolean delay) {
        mDifficulty = difficulty;
        isDelay = delay;
        // Removes a pending tick so that a restart does not leave two chains stepping the same
        // counter.
        mHandler.removeCallbacks(mTick);
        int count = delay ? DELAY_COUNT : COUNT;
        // The ready voice comes first; each number then shows as its voice plays, one a second.
        mRemaining = count + 1;
        // The view stays blank during the first second, while the ready voice plays.
        setText("");
        if (mListener != null) {
            mListener.countdownStart();
        }
        if (mCountdownPlayer != null) {
            mCountdownPlayer.playReadySound(difficulty);
            mCountdownPlayer.playCountdownSound(count, difficulty);
        }
        mHandler.postDelayed(mTick, 1000);
    }

    /** Runs the countdown again as last started. */
    public void resetStart() {
        startCountdown(mDifficulty, isDelay);
    }

    /** The voice that the training has started. */
    public void playStartSound() {
        if (mCountdownPlayer != null) {
            mCountdownPlayer.playStartSound(mDifficulty);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the tick would keep posting itself after detach and report countdownEnd to
        // a screen that is gone.
        mHandler.removeCallbacks(mTick);
        if (mCountdownPlayer != null) {
            mCountdownPlayer.stopCountdownSound();
        }
    }
}
