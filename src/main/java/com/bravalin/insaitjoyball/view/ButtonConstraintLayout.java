/*
 * Gives a ConstraintLayout a press effect: it plays show_down on touch down and show_up on release
 * or cancel, so the whole layout behaves like one button. Each animation is loaded on first use,
 * cached in its field and reused.
 */
package com.bravalin.insaitjoyball.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravalin.insaitjoyball.R;

/**
 * 继承ConstraintLayout 添加点击动画
 */
public class ButtonConstraintLayout extends ConstraintLayout {
    protected Animation mShowDownAnim;
    protected Animation mShowUpAnim;

    public ButtonConstraintLayout(Context context) {
        super(context);
    }

    public ButtonConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so normal click handling still fires. Returning true afterwards claims
        // every gesture, so UP and CANCEL always reach this view even when it is not clickable.
        super.onTouchEvent(event);
        // ACTION_MASK strips the pointer index bits, so extra-finger POINTER_DOWN/UP codes match
        // no case and play no animation.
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
            // The duration is forced to 80 ms whatever the resource says. fillAfter holds the
            // pressed end state until show_up replaces it.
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
