/*
 * Expands and collapses a single view by animating its layout height between 0 and a height fixed
 * at creation. When each animation ends, it can scroll an optional parent ScrollView so that the
 * view's bottom edge comes on screen. toggle picks the direction from the view's current
 * visibility. Opening makes the view visible before growing it, and closing shrinks it from its
 * current height, then sets it to GONE once the animation ends.
 */
package com.bravalin.insaitjoy.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.bravalin.insaitjoyball.utils.ScreenUtil;

/**
 * <p>展开折叠的View动画 </p>
 */
public class ViewAnimUtils {

    /**
     * Captured once at construction; each finished animation compares on-screen positions against
     * it.
     */
    protected int mScreenHeight;
    private View hideView;
    protected ScrollView mScrollView;
    private int mHeight;

    public static ViewAnimUtils newInstance(Context context, View hide, int height) {
        return new ViewAnimUtils(context, hide, height);
    }

    private ViewAnimUtils(Context context, View hide, int height) {
        this.hideView = hide;
        this.mHeight = height;
        this.mScreenHeight = ScreenUtil.getCurrentScreenHeight(context);
    }

    /**
     * VISIBLE means collapse; INVISIBLE or GONE both mean expand.
     */
    public void toggle() {
        if (hideView.getVisibility() == View.VISIBLE) {
            closeAnimate(hideView);
        } else {
            openAnim(hideView);
        }
    }

    public ScrollView getScrollView() {
        return mScrollView;
    }

    public void setParentScrollView(ScrollView scrollView) {
        this.mScrollView = scrollView;
    }

    private void openAnim(View view) {
        view.setVisibility(View.VISIBLE);
        // Grows to the height passed at creation, not to a measured one; getLayoutHeight can
        // supply a natural height to pass in.
        ValueAnimator animator = createDropAnimator(view, 0, mHeight);
        animator.start();
    }

    private void closeAnimate(View view) {
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * Each frame writes the animated value into the view's layout params height and reapplies
     * them, so the view must already have layout params, as it does once added to a parent.
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });

        animator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Scroll the parent so the expanded view is fully visible on screen
                if (mScrollView != null) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    int y = location[1];
                    int height = v.getHeight();
                    // Pixels by which the view's bottom lies below the screen bottom: a top at
                    // 1500, a height of 400 and a screen of 1800 give 100, and scrolling by that
                    // amount brings it into view. The collapse animation gets this listener too.
                    int unTopShow = y + height - mScreenHeight;
                    if (unTopShow > 0) {
                        mScrollView.smoothScrollBy(0, unTopShow);
                    }

                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        return animator;
    }


    /**
     * Measures with no constraint on either axis and returns the natural height; this overwrites
     * the view's measured size until its next layout.
     */
    public static int getLayoutHeight(View view) {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        return view.getMeasuredHeight();
    }

}
