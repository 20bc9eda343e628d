/*
 * Draws a horizontal pill-shaped bar: a full-width background track and, when the maximum is
 * positive, a fill of length process / max × width that grows from the left or from the right.
 * Each is a single round-capped line whose stroke width equals the view height. Because each cap's
 * radius is therefore half the height, the lines run from centerPoint to width - centerPoint so
 * that the caps stay inside the view. onMeasure records the size that onDraw uses. setMax should
 * come before setProcess, since setProcess clamps against the current maximum.
 */
package com.bravalin.insaitjoy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyball.utils.ScreenUtil;

public class SubjectProgressBar extends View {

    private boolean isStrokeBg;
    private boolean isStartLeft;
    private float maxValue;
    private float process;
    private int strokeColor = Color.parseColor("#20F2FF");
    private int bgColor = Color.parseColor("#26000000");

    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    protected int oneDipPx;

    public SubjectProgressBar(Context context) {
        super(context);
        initView(context);
    }

    public SubjectProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SubjectProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        mPaint = new Paint();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        oneDipPx = ScreenUtil.dip2px(getContext(), 1);
        // onDraw replaces this width with the view height before drawing.
        mPaint.setStrokeWidth(16 * oneDipPx);
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerPoint = mHeight / 2f;
        mPaint.setColor(bgColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);

        RectF oval = new RectF(0, 0, mWidth, mHeight);
        mPaint.setStrokeWidth(mHeight);
        canvas.drawLine(centerPoint, centerPoint, mWidth - centerPoint, centerPoint, mPaint);

        // With no positive maximum only the track is drawn, which also avoids dividing by zero.
        if (maxValue <= 0)
            return;
        // Example: width 200, height 20, max 100 and process 50 give subjectWidth 100. From the
        // left the line runs 10..90 and with its caps covers 0..100; from the right it runs
        // 100..190 and covers 90..200.
        float subjectWidth = process / maxValue * mWidth;
        mPaint.setColor(strokeColor);
        if (isStartLeft) {
            canvas.drawLine(centerPoint, centerPoint, subjectWidth - centerPoint, centerPoint, mPaint);
        } else {
            float fillStart = (mWidth - subjectWidth);
            // fillStart is held at centerPoint so that a full bar keeps its left cap inside the
            // view.
            canvas.drawLine(fillStart < centerPoint ? centerPoint : fillStart, centerPoint, mWidth - centerPoint, centerPoint, mPaint);
        }
    }

    public void setStrokeBg(boolean isStrokeBg) {
        this.isStrokeBg = isStrokeBg;
    }

    public void setStartLeft(boolean isStartLeft) {
        this.isStartLeft = isStartLeft;
    }

    public void setMax(float max) {
        this.maxValue = max;
    }

    public void setProcess(float process) {
        // The value is clamped only from above, against the maximum current at call time; with max
        // 100, a value of 150 is stored as 100.
        this.process = process > maxValue ? maxValue : process;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public float getMax() {
        return maxValue;
    }

    public float getProcess() {
        return process;
    }

    private int dipToPx(int dip) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero; for example, 10 dip at density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dip * scale + (dip >= 0 ? 0.5f : -0.5f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The width is all the available space for exact or at-most specs, and 0 when unspecified.
        // The height is the given size only for an exact spec; otherwise it is 10 dp.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(10);
        } else {
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }
}
