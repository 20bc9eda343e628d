/*
 * Shows a Bluetooth ball's connection state as an image: a spinning loading icon while connecting
 * and a static icon when connected or failed. showBleConnectAnim(true) also starts a background
 * timer. After one minute the timer checks SensorManager, and if the ball is still not connected
 * it drops all sensor connections and posts the failure icon and a warning to the main thread.
 * Callers stop that timer with timeoutInterrupt, because showBleConnected leaves it running.
 */
package com.bravalin.insaitjoyball.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;

public class BleStateImageView extends AppCompatImageView {
    protected int mCloseImgRes;
    protected int mConnectImgRes;
    protected int mLoadingImgRes;

    public BleStateImageView(Context context) {
        super(context);
    }

    public BleStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BleStateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The state drawables are assigned only here, so all three fields stay 0 until inflation
        // finishes.
        mCloseImgRes = R.drawable.ic_ball_disconnect;
        mConnectImgRes = R.drawable.ic_ball_disconnect;
        mLoadingImgRes = R.drawable.ic_loading;
        setImageResource(mConnectImgRes);
    }

    public void showBleConnected(){
        setImageResource(mConnectImgRes);
        // getAnimation holds the rotation started by showBleConnectAnim; cancelling it stops the
        // spin on the static icon.
        if(getAnimation() != null){
            getAnimation().cancel();
        }
    }

    public void showBleConnectAnim(){
        // 360 * 60 degrees over 60 000 ms is one full turn per second around the view centre. The
        // linear interpolator keeps that speed even, and INFINITE repeats it.
        RotateAnimation rotate = new RotateAnimation(0,360 * 60,Animation.RELATIVE_TO_SELF,.5f,
                Animation.RELATIVE_TO_SELF,.5f);
        rotate.setDuration(60 * 1000); //动画持续时间
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        setImageResource(mLoadingImgRes);
        startAnimation(rotate);
    }

    public void showBleConnectAnim(boolean showTimeout){
        if(showTimeout){
            startRunTimeout();
        }
        showBleConnectAnim();
    }

    public void showBleConnectFail(){
        setImageResource(mCloseImgRes);
        if(getAnimation() != null){
            getAnimation().cancel();
        }
    }

    private Thread mTimeoutThread;
    protected void startRunTimeout() {
        // Interrupting the previous timer wakes its sleep with InterruptedException, so only the
        // newest timer can report a timeout.
        if (mTimeoutThread != null) {
            mTimeoutThread.interrupt();
            mTimeoutThread = null;
        }
        mTimeoutThread = new Thread(new Runnable() {
            @Override
            public void run() {
                //最多等待 1 分钟
                try {
                    Thread.sleep(60 * 1000);
                    // If the sensor connected during the wait, the thread ends without touching
                    // the view.
                    if (!SensorManager.getInstance().isConnected()) {
                        SensorManager.getInstance().disconnectFromAllSensors();
                        // This code runs on the worker thread, so the view update and the tip are
                        // posted to the main looper.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                showBleConnectFail();
                                TipHelper.showWarnTip(getContext(),R.string.reconnect_ball_timeout);
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        mTimeoutThread.start();
    }

    public void timeoutInterrupt(){
        if(mTimeoutThread != null){
            mTimeoutThread.interrupt();
            mTimeoutThread = null;
        }
    }

}
