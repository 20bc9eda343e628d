/*
 * Gives a FrameLayout the same press effect: show_down on touch down and show_up on release or
 * cancel. Both animations are loaded once on first use and cached.
 */
package com.bravalin.insaitjoyball.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.bravalin.insaitjoyball.R;

/**
 * 继承FrameLayout 添加点击动画
 */
public class ButtonFrameLayout extends FrameLayout {
    protected Animation mShowDownAnim;
    protected Animation mShowUpAnim;

    public ButtonFrameLayout(Context context) {
        super(context);
    }

    public ButtonFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Calling super first keeps normal click handling. The constant true consumes every
        // gesture, so the release and cancel events always arrive here.
        super.onTouchEvent(event);
        // Masking removes the pointer index bits, so secondary-finger events fall through without
        // animating.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                showDownAnim();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showUpAnim();
                break;
        }

        return true;
    }

    private synchronized void showDownAnim(){
        if(mShowDownAnim == null){
            mShowDownAnim = AnimationUtils.loadAnimation(getContext(),R.anim.show_down);
            // 80 ms overrides the resource's own duration. fillAfter holds the pressed end frame
            // until the up animation starts.
            mShowDownAnim.setDuration(80);
            mShowDownAnim.setFillAfter(true);
        }
        startAnimation(mShowDownAnim);
    }

    private synchronized void showUpAnim(){
        if(mShowUpAnim == null){
            mShowUpAnim = AnimationUtils.loadAnimation(getContext(),R.anim.show_up);
            mShowUpAnim.setDuration(80);
            mShowUpAnim.setFillAfter(true);
        }
        startAnimation(mShowUpAnim);
    }
}
