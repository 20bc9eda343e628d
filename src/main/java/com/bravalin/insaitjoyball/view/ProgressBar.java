/*
 * Draws a rounded track across the whole view and, over it, a rounded fill whose width is the
 * share of process in max, anchored to the left or the right edge. Every setter stores its value
 * and calls invalidate, so onDraw reads all state afresh on each frame. setProcess clamps against
 * the max set at that moment, so setMax should come before setProcess for the clamp to use the new
 * max.
 */
package com.bravalin.insaitjoyball.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat bar filled to process / max, from the left or from the right. The fill turns red once
 * the share falls to lowProportion or below; the light type draws it for dark backgrounds.
 */
public class ProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mMax = 100;
    private int mProcess;
    private boolean isStartLeft = true;
    private boolean isLightType;
    private float mLowProportion = 0.2f;

    public ProgressBar(Context context) {
        super(context);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMax(float max) {
        mMax = max;
        invalidate();
    }

    /** The value, kept between 0 and max. */
    public void setProcess(int process) {
        // Clamped against the current max and truncated to int; e.g. with max 100, setProcess(150)
        // stores 100 and setProcess(-5) stores 0.
        mProcess = (int) Math.max(0, Math.min(process, mMax));
        invalidate();
    }

    public void setStartLeft(boolean startLeft) {
        isStartLeft = startLeft;
        invalidate();
    }

    public void setLightType(boolean isLight) {
        isLightType = isLight;
        invalidate();
    }

    public void setLowProportion(float lowProportion) {
        mLowProportion = lowProportion;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Half the height as corner radius gives both the track and the fill fully rounded ends.
        float radius = height / 2;
        mPaint.setColor(isLightType ? Color.parseColor("#4DFFFFFF") : Color.parseColor("#FFE0E0E0"));
        mRect.set(0, 0, width, height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // A max of zero or less gives a share of 0, so nothing divides by it; e.g. process 30 of
        // max 120 gives 0.25.
        float share = mMax > 0 ? mProcess / mMax : 0;
        // At a share of zero only the track is drawn.
        if (share <= 0) {
            return;
        }
        // The comparison is inclusive: with the default lowProportion 0.2, a share of exactly 0.2
        // still takes the low colour, while 0.21 takes the other.
        mPaint.setColor(share <= mLowProportion ? Color.parseColor("#FFF0462D") : Color.parseColor("#FF1ED760"));
        float fill = width * share;
        if (isStartLeft) {
            mRect.set(0, 0, fill, height);
        } else {
            // From the right the fill spans width - fill to width; e.g. width 300 and share 0.25
            // give a fill from 225 to 300.
            mRect.set(width - fill, 0, width, height);
        }
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
