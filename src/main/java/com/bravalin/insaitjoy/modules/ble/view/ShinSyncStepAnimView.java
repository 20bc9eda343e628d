/*
 * Shows the current stage of a shin guard connection flow as an icon, a title and a loading ring
 * that spins during ongoing stages. changeType maps each ShinStepType to an icon, a title string
 * and whether the ring spins, then posts the change to the main looper, so it can be called from
 * any thread and changes apply in call order. setUpdatingTitle and clear act at once on the
 * calling thread instead.
 */
package com.bravalin.insaitjoy.modules.ble.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravalin.insaitjoyball.R;

public class ShinSyncStepAnimView extends ConstraintLayout {
    private static final long DURATION_TIME = 1000L;

    protected ImageView mTypeImgV;
    protected TextView mTitleTv;
    protected ImageView mRotateImgV;
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public ShinSyncStepAnimView(Context context) {
        this(context, null);
    }

    public ShinSyncStepAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ShinSyncStepAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_shin_connect_type, this, true);
        mTypeImgV = findViewById(R.id.img_connect_type);
        mRotateImgV = findViewById(R.id.img_loading);
        mTitleTv = findViewById(R.id.tv_type_title);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void changeType(ShinStepType type) {
        // DISCONNECT spins the ring like the ongoing stages, while every fail and done stage stops
        // and hides it.
        switch (type) {
            case SCANNING:
                changeType(R.drawable.ic_search_shin, true, R.string.title_shin_scanning);
                break;
            case SCAN_FAIL:
                changeType(R.drawable.ic_search_shin_fail, false, R.string.title_shin_scan_fail);
                break;
            case CONNECTING:
                changeType(R.drawable.ic_line, true, R.string.title_shin_connecting);
                break;
            case CONNECT_FAIL:
                changeType(R.drawable.ic_line_fail, false, R.string.title_shin_connect_fail);
                break;
            case SYNC:
                changeType(R.drawable.ic_sync, true, R.string.title_shin_sync);
                break;
            case SYNC_END:
                changeType(R.drawable.ic_success_shin, false, R.string.title_shin_sync_done);
                break;
            case SYNC_FAIL:
                changeType(R.drawable.ic_sync_fail, false, R.string.title_shin_sync_fail);
                break;
            case UPDATE:
                changeType(R.drawable.ic_upgrade, true, R.string.title_shin_update);
                break;
            case UPDATE_FAIL:
                changeType(R.drawable.ic_upgrade_fail, false, R.string.title_shin_update_fail);
                break;
            case DISCONNECT:
                changeType(R.drawable.ic_disconnect, true, R.string.title_shin_disconnect);
                break;
            case UPDATE_END:
                changeType(R.drawable.ic_success_shin, false, R.string.title_shin_upgrade_done);
                break;
        }
    }

    public void setUpdatingTitle(String title) {
        // Sets the text immediately, so a changeType posted earlier but not yet run will overwrite
        // it with that stage's title.
        mTitleTv.setText(title);
    }

    public void setUpdatingTitle(int resId) {
        mTitleTv.setText(resId);
    }

    public void clear() {
        // Only stops a visible ring; a changeType still waiting on mHandler can start a new spin
        // afterwards.
        if (mRotateImgV.getVisibility() == VISIBLE) {
            mRotateImgV.clearAnimation();
        }
    }

    // 设置类型，封装设置类型导致UI变化的操作
    private void changeType(int drawableId, boolean startAnim, int resId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mTypeImgV.setImageResource(drawableId);
                // Stops any running spin first, so stages without a spin leave the ring still
                // before it is hidden.
                mRotateImgV.clearAnimation();
                if (startAnim) {
                    mRotateImgV.setVisibility(VISIBLE);
                    mRotateImgV.startAnimation(createSpinAnimation());
                } else {
                    mRotateImgV.setVisibility(INVISIBLE);
                }
                mTitleTv.setText(resId);
            }
        });
    }

    /**
     * Returns the animation running on this view, as View.getAnimation does, when it is a spin.
     */
    @Override
    public RotateAnimation getAnimation() {
        // Reads the animation set on the container itself; the spin runs on mRotateImgV, so it is
        // not what this returns.
        Animation current = super.getAnimation();
        return current instanceof RotateAnimation ? (RotateAnimation) current : null;
    }

    /**
     * Builds a new spin for the loading ring.
     */
    private RotateAnimation createSpinAnimation() {
        // Turns 60 full circles (21,600 degrees) about the ring's centre in 60 × 1000 = 60,000 ms,
        // one turn per second at constant speed; since 21,600 is a whole number of turns, each
        // restart from 0 degrees lands on the same angle and shows no jump.
        RotateAnimation animation = new RotateAnimation(0, 360 * 60, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(DURATION_TIME * (60));
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    // 状态类型: 扫描中，扫描失败，连接中，连接失败，同步中，同步失败，升级中，升级失败，已断连，同步完成，升级完成
    public enum ShinStepType {
        SCANNING, SCAN_FAIL, CONNECTING, CONNECT_FAIL, SYNC, SYNC_FAIL, UPDATE, UPDATE_FAIL, DISCONNECT, SYNC_END, UPDATE_END
    }
}
