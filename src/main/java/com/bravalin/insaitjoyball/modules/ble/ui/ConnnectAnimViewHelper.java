/*
 * Runs the searching animation inside a given layout: a ripple image grows from 1 to 3 times its
 * size while fading out, once per second, and a ball background spins without end.
 * isRunningAnimation stops a second start from restarting both animations mid-cycle. stopAnimation
 * clears both, and setFindConnectDevice records that a device was found before stopping.
 */
package com.bravalin.insaitjoyball.modules.ble.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.bravalin.insaitjoyball.R;

public class ConnnectAnimViewHelper {

    /**
     * Length in milliseconds of one ripple cycle for both the scale and the fade.
     */
    private static final long DURATION_TIME = 1000;

    private Context mContext;

    private View mRootLayout;
    private ImageView mScaleImgV, mBallBgImgV;

    private boolean isRunningAnimation = false;
    private boolean isShowFind;
    public ConnnectAnimViewHelper(Context context, View rootLayout){
        this.mContext = context;
        // All three views must exist inside rootLayout; the animation root is its child
        // layout_connect_animation.
        this.mRootLayout = rootLayout.findViewById(R.id.layout_connect_animation);
        this.mBallBgImgV = rootLayout.findViewById(R.id.img_ball_bg);
        this.mScaleImgV = rootLayout.findViewById(R.id.img_scale_bg);
        // The ripple stays hidden until the first start; stopAnimation does not hide it again.
        this.mScaleImgV.setVisibility(View.INVISIBLE);
    }

    public void startAnimation(){        
        // Repeated calls while running do nothing, so the ripple and spin keep their phase.
        if (!isRunningAnimation) {
            isRunningAnimation = true;
            runningAnimation();
        }
    }

    public void stopAnimation(){
        // Clearing the flag lets the next startAnimation call run again.
        isRunningAnimation = false;
        mScaleImgV.clearAnimation();
        mBallBgImgV.clearAnimation();
    }

    protected void runningAnimation() {
        mScaleImgV.setVisibility(View.VISIBLE);
        addAnimToRippleView(mScaleImgV);

        // 60 turns over 60 s is one turn per second, repeating with no end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360 * 60f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000*60);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // Any earlier rotation is cleared before the new one is set.
        mBallBgImgV.clearAnimation();
        mBallBgImgV.setAnimation(rotateAnimation);
    }

    protected void addAnimToRippleView(View targetView) {

        targetView.clearAnimation();

        // Scales about the view's center, from 1x to 3x.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 3f, 1, 3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(DURATION_TIME);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        scaleAnimation.setInterpolator(linearInterpolator);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0f);
        alphaAnimation.setDuration(DURATION_TIME);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setInterpolator(linearInterpolator);

        // Scale and fade run together over the same 1000 ms and restart together.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);

        targetView.setAnimation(set);

    }

    public void setFindConnectDevice(){
        // Marks that a device was found and stops both animations.
        isShowFind = true;
        stopAnimation();
    }

    public View getRootLayout(){
        return mRootLayout;
    }

    public boolean isRunningAnimation() {
        return isRunningAnimation;
    }
}
