/*
 * Draws a segmented progress bar: mSplitBarCount equal blocks split by gaps, painted first in the
 * background colour and then covered up to the current value in a progress colour. 80% of the
 * width goes to blocks and 20% to the gaps. onMeasure stores the size that onDraw uses. maxValue
 * starts at 0, and nothing but the background is drawn until setMax receives a positive value.
 */
package com.bravalin.insaitjoy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分段进度条
 */
public class IntervalProcessBar extends View {
    private int mBarBgColor;
    //边框颜色
    private int mBarBorderBgColor;
    //进度条颜色
    private int[] mBarProcessBgColors;
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    //最大值
    private float maxValue;
    //当前值
    private float process;
    //进度条个数
    protected int mSplitBarCount = 5;
    //进度条小白边宽度
    protected int mBorderWidth;
    protected int oneDipPx;

    public IntervalProcessBar(Context context) {
        super(context);
        initView();
    }

    public IntervalProcessBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IntervalProcessBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // By default both progress colours equal the border colour, so the colour chosen in onDraw
        // does not change with the percentage until setBarProcessBgColors is called.
        mBarBorderBgColor = Color.parseColor("#FFFFC200");
        mBarProcessBgColors = new int[]{mBarBorderBgColor, mBarBorderBgColor};
        mBarBgColor = Color.parseColor("#FF2A2C49");
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        oneDipPx = dipToPx(1);
        // The border is 2 dp. It is taken off each side of a block when progress is converted to
        // width.
        mBorderWidth=oneDipPx*2;
        mPaint.setStrokeWidth(oneDipPx);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        RectF rectF;

        int totalWidth = mWidth;
        // Example: width 500 and 5 blocks give barWidth 80 and spaceWidth 25, so blocks start at
        // 0, 105, 210, 315 and 420, and the last one ends at 500.
        int barWidth = (int) (totalWidth * 0.8 / mSplitBarCount);
        int height = mHeight;
        int spaceWidth = (int) (totalWidth * 0.2 / (mSplitBarCount - 1));
        int x = 0;

        //画背景色
        for (int i = 0; i < mSplitBarCount; i++) {
            x = i * barWidth + i * spaceWidth;
            rectF = new RectF(x, 0, x + barWidth, height);
            mPaint.setColor(mBarBgColor);
            canvas.drawRect(rectF, mPaint);
        }

        //画进度值
        if (maxValue > 0) {
            float percent = process / (maxValue );
            if(percent>1)
            {
                percent=1;
            }
            // Progress is scaled over inner widths, each block less two borders. Example: barWidth
            // 80 and border 4 give 72 per block and 360 in all. At 50%, that is 180, so 2 full
            // blocks, each drawn at the full 80, and then a 36 px piece at x = 210.
            int currentRecordViewWidth=barWidth-mBorderWidth*2;
            currentRecordViewWidth=currentRecordViewWidth*mSplitBarCount;
            float progressWidth=currentRecordViewWidth*percent;
            int recordCount= (int) (progressWidth/(barWidth-mBorderWidth*2));
            float leftWidth=progressWidth%(barWidth-mBorderWidth*2);

            mPaint.setStyle(Paint.Style.FILL);
            // 20% or more uses colour 0, above 0 and under 20% uses colour 1, and exactly 0 paints
            // transparent.
            if (percent >= 0.2) {
                mPaint.setColor(mBarProcessBgColors[0]);
            } else if (percent != 0) {
                mPaint.setColor(mBarProcessBgColors[1]);
            } else {
                mPaint.setColor(Color.TRANSPARENT);
            }
            for(int i=0;i<recordCount;i++) {
                x = i * barWidth + i * spaceWidth;
                rectF = new RectF(x, 0, x + barWidth, height);
                canvas.drawRect(rectF, mPaint);
            }
            // A negative leftWidth, which comes from a negative process, draws nothing here.
            if(leftWidth>0)
            {
                x = recordCount * (barWidth + spaceWidth);
                rectF = new RectF(x, 0, x + leftWidth, height);
                canvas.drawRect(rectF, mPaint);
            }

        }

    }


    /**
     * The array is stored as given. onDraw reads indexes 0 and 1, so it needs at least two
     * entries. This setter does not redraw.
     */
    public void setBarProcessBgColors(int[] barProcessBgColors) {
        this.mBarProcessBgColors = barProcessBgColors;
    }

    /**
     * No check is made on the value. It does not re-clamp process or redraw.
     */
    public void setMax(float max) {
        this.maxValue = max;
    }

    /**
     * Clamps to the current max, so setMax must come first. With the default max of 0, any
     * positive value becomes 0.
     */
    public void setProcess(float process) {
        this.process = Math.min(process, maxValue);
        invalidate();
    }

    /**
     * Resets both progress colours to this colour, which overrides any array set through
     * setBarProcessBgColors.
     */
    public void setBarBorderBgColor(int borderBgColor) {
        mBarBorderBgColor = borderBgColor;
        mBarProcessBgColors = new int[]{borderBgColor, borderBgColor};
        invalidate();
    }

    public void setBarBgColor(int bgColor) {
        this.mBarBgColor = bgColor;
        invalidate();
    }

    public float getMax() {
        return maxValue;
    }

    public float getProcess() {
        return process;
    }

    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * Same measuring rules as ArcRectProgressBar, except that the default height is 12 dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (specModeWidth == MeasureSpec.EXACTLY || specModeWidth == MeasureSpec.AT_MOST) {
            mWidth = specSizeWidth;
        } else {
            mWidth = 0;
        }
        if (specModeHeight == MeasureSpec.AT_MOST || specModeHeight == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(12);
        } else {
            mHeight = specSizeHeight;
        }
        setMeasuredDimension(mWidth, mHeight);
    }
}
