// Device stand-in: the sensor ball's drill mode: it runs the drill the app starts and counts the touches in its stored stream.
package com.bravalin.device;

import android.os.Handler;
import android.os.Looper;

import com.bravalin.sdk.ble.util.BleConst;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Command 4 with a drill (type, seconds, start time) starts it: the state turns to 4 with the
 * type, and once a second the ball counts the touches in the next second of its stored stream and
 * notifies its record on the algorithm characteristic. Command 4 with 0xFF, or the end of a timed
 * drill, stops it (state 0); command 1 with 0xFF discards the record. The record: type, start time
 * (6 bytes), touches (2), seconds (4), fluency (%, 1), touches a second (tenths, 1).
 * Command 6 calibrates: 1 measures the ball at rest (state 7 with step 1, then state 0), 2 checks
 * it (state 7 with step 2, then 3, then state 0, and the ball is calibrated); 0xFF stops.
 */
class FakeBallDrill {
    private static final int HZ = 50;
    private static final int TOUCH_MG = 2000;

    /** Acceleration in mg at HZ, replayed in a loop: 10 s tapping twice a second, then 10 s three times. */
    private final short[] mStream = new short[20 * HZ];
    private final FakeSensor mBall;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Integer> mTouches = new ArrayList<>();
    private boolean running;
    private byte mType;
    private int mSeconds;
    private byte[] mStartTime = new byte[6];
    private int mElapsed;
    private int mSample;
    private boolean isAbove;

    private int mCalibrationStep;
    private final Runnable mCalibrate = new Runnable() {
        @Override
        public void run() {
            if (mCalibrationStep == 2) {
                mCalibrationStep = 3;
                mBall.send(BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE, new byte[]{7, 3});
                mHandler.postDelayed(this, 2000);
                return;
            }
            mBall.calibrated |= mCalibrationStep == 3;
            mCalibrationStep = 0;
            mBall.send(BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE, state());
        }
    };

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < HZ; i++, mSample++) {
                boolean above = mStream[mSample % mStream.length] >= TOUCH_MG;
                if (above && !isAbove) {
                    mTouches.add(mSample);
                }
                isAbove = above;
            }
            mElapsed++;
            mBall.send(BleConst.UUID_CHARA_R_N_ALGORITHM, record());
            if (mSeconds > 0 && mElapsed >= mSeconds) {
                stop();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    FakeBallDrill(FakeSensor ball) {
        mBall = ball;
        double phase = 0;
        for (int i = 0; i < mStream.length; i++) {
            double next = phase + (i < 10 * HZ ? 2.0 : 3.0) / HZ;
            mStream[i] = (short) (Math.floor(next) > Math.floor(phase) ? 3000 : 1000);
            phase = next;
        }
    }

    void command(byte op, byte[] p) {
        if (op == 0x04 && p.length >= 9) {
            mType = p[0];
            mSeconds = (p[1] & 0xff) | ((p[2] & 0xff) << 8);
            mStartTime = Arrays.copyOfRange(p, 3, 9);
            mHandler.removeCallbacks(mTick);
            discard();
            running = true;
            mHandler.postDelayed(mTick, 1000);
            mBall.send(BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE, state());
        } else if (op == 0x04 && running) {
            stop();
        } else if (op == 0x01) {
            discard();
        } else if (op == 0x06 && p.length > 0) {
            mHandler.removeCallbacks(mCalibrate);
            mCalibrationStep = p[0] == 1 || p[0] == 2 ? p[0] : 0;
            if (mCalibrationStep > 0) {
                mBall.send(BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE, new byte[]{7, (byte) mCalibrationStep});
                mHandler.postDelayed(mCalibrate, 2000);
            }
        }
    }

    byte[] state() {
        return running ? new byte[]{4, mType} : new byte[]{0, 0};
    }

    byte[] record() {
        int fluent = 0;
        for (int i = 2; i < mTouches.size(); i++) {
            int gap = mTouches.get(i) - mTouches.get(i - 1), before = mTouches.get(i - 1) - mTouches.get(i - 2);
            if (Math.abs(gap - before) * 4 <= before) {
                fluent++;
            }
        }
        byte[] r = new byte[15];
        r[0] = mType;
        System.arraycopy(mStartTime, 0, r, 1, 6);
        r[7] = (byte) mTouches.size();
        r[8] = (byte) (mTouches.size() >> 8);
        for (int i = 0; i < 4; i++) {
            r[9 + i] = (byte) (mElapsed >> (8 * i));
        }
        r[13] = (byte) (mTouches.size() > 2 ? 100 * fluent / (mTouches.size() - 2) : 0);
        r[14] = (byte) (mElapsed > 0 ? 10 * mTouches.size() / mElapsed : 0);
        return r;
    }

    private void stop() {
        running = false;
        mHandler.removeCallbacks(mTick);
        mBall.send(BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE, state());
    }

    private void discard() {
        mTouches.clear();
        mElapsed = 0;
        mSample = 0;
        isAbove = false;
    }
}
