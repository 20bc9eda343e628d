/*
 * Caps this view's own vertical scroll at mMaxScrollY. During nested scrolling, upward drags are
 * spent on this view until it reaches that cap, and only then do they pass on. scrollTo and
 * onOverScrolled both clamp to the cap, so flings and programmatic scrolls stop there too. Every
 * position change is reported to the optional listener.
 */
package com.bravalin.insait.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * A scroll view whose header scrolls away up to maxScrollY, after which the nested list below it
 * takes over. Scrolling down, the list scrolls back to its top before the header returns.
 */
public class CoordinatorScrollview extends NestedScrollView {
    /**
     * MAX_VALUE means there is no cap until setMaxScrollY is called.
     */
    private int mMaxScrollY = Integer.MAX_VALUE;
    private CoordinatorScrollListener mListener;

    public CoordinatorScrollview(@NonNull Context context) {
        super(context);
    }

    public CoordinatorScrollview(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxScrollY(int maxScrollY) {
        // Negative values become 0, and a position already past the new cap is pulled back at
        // once.
        mMaxScrollY = Math.max(0, maxScrollY);
        if (getScrollY() > mMaxScrollY) {
            scrollTo(getScrollX(), mMaxScrollY);
        }
    }

    public void setCoordinatorScrollListener(CoordinatorScrollListener listener) {
        mListener = listener;
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy and the other scroll paths that end here are capped as well.
        super.scrollTo(x, Math.min(y, mMaxScrollY));
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, Math.min(scrollY, mMaxScrollY), clampedX, clampedY);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Scrolling up: the header takes the distance until it is gone.
        if (dy > 0 && getScrollY() < mMaxScrollY) {
            // Example: cap 300, scrollY 250, dy 80 gives step 50; this view moves 50 and reports
            // 50 as consumed, which leaves 30 of the drag for the nested child.
            int step = Math.min(dy, mMaxScrollY - getScrollY());
            scrollBy(0, step);
            consumed[1] = step;
            return;
        }
        // Downward drags, and any drag once the cap is reached, fall back to NestedScrollView's
        // own handling.
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(l, t);
        }
    }

    public interface CoordinatorScrollListener {
        void onScrollChanged(int scrollX, int scrollY);
    }
}
