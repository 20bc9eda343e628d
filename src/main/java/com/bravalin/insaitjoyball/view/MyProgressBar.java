/*
 * Draws a horizontal bar in layers: a background, an optional inset border layer, a filled section
 * whose width is process/maxValue of the view width, and an optional "process/max" label. The fill
 * colour follows the ratio: sectionColors[0] from 20% up, sectionColors[1] below that, and
 * transparent at zero. setMax must come before setProcess, because setProcess clamps to the
 * current maximum. setProgress animates toward a target in whole-percent steps. onMeasure stores
 * mWidth and mHeight, which onDraw uses for all geometry.
 */
package com.bravalin.insaitjoyball.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

/**
 * 描述: 自定义进度条
 */
public class MyProgressBar extends View {

    private Paint mPaint;
    protected Paint mTextPaint;
    /**
     * setProcess keeps process at or below maxValue; onDraw draws no section or label while
     * maxValue is 0 or less.
     */
    private float process, maxValue;
    /**
     * Set only in onMeasure and read in onDraw.
     */
    private int mWidth, mHeight;
    /**
     * 进度条由低到高时的颜色,0为高区域颜色,1为低区域颜色
     */
    private int[] sectionColors;
    private boolean isStartLeft;//是否开始从左往右走
    private boolean isStrokeBg;//是否边界线背景
    protected boolean isShowValue;//是否绘制数值
    protected boolean isDrawValueLeft;//是否数值绘制到左边
    private boolean isRound;//进度条是否圆角或圆形
    private int mBgColor;//底部背景颜色
    private int mBgStrokeColor;//线色背景颜色
    /**
     * Also the inset unit for the section, which sits two of these in from each edge.
     */
    protected int oneDipPx;//边框线宽度和显示数据字体大小，以一dp为依据

    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyProgressBar);
        int high = typedArray.getColor(R.styleable.MyProgressBar_processColor, Color.rgb(0, 73, 240));// 高结段的颜色
        int low = typedArray.getColor(R.styleable.MyProgressBar_lowProcessColor, Color.rgb(240, 108, 48));// 低结段的颜色
        mBgColor = typedArray.getColor(R.styleable.MyProgressBar_bgColor, Color.parseColor("#FFEFEFEF"));
        mBgStrokeColor = typedArray.getColor(R.styleable.MyProgressBar_bgStrokeColor, Color.parseColor("#000000"));
        isStrokeBg = typedArray.getBoolean(R.styleable.MyProgressBar_isStroke, false);
        isShowValue = typedArray.getBoolean(R.styleable.MyProgressBar_isShowValue, false);
        isRound = typedArray.getBoolean(R.styleable.MyProgressBar_isRound, false);
        typedArray.recycle();

        // Index 0 is used from a 20% ratio up and index 1 below it; setSectionColors replaces this
        // array.
        sectionColors = new int[2];
        sectionColors[0] = high;
        sectionColors[1] = low;
        initView(context);
    }


    private void initView(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // One dp in pixels from ScreenUtil.dip2px, used as the stroke width; onDraw recomputes it.
        oneDipPx = ScreenUtil.dip2px(getContext(), 1.0f);
        mPaint.setStrokeWidth(oneDipPx);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#dd888888"));
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height gives fully rounded ends, e.g. a 31 px bar gets radius 15 by integer
        // division.
        int radius = mHeight / 2;
        mPaint.setColor(mBgColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        RectF bgRectF = new RectF(0, 0, mWidth, mHeight);
        if (isRound) {
            canvas.drawRoundRect(bgRectF, radius, radius, mPaint);
        } else {
            canvas.drawRect(bgRectF, mPaint);
        }
        oneDipPx = ScreenUtil.dip2px(getContext(), 1.0f);
        //绘制边框
        if (isStrokeBg) {
            // Inset by one dp on each side and filled with mBgStrokeColor, since mPaint keeps the
            // FILL style, so the background shows only as a one-dp rim.
            RectF bgRectFStroke = new RectF(oneDipPx, oneDipPx, mWidth - oneDipPx, mHeight - oneDipPx);
            mPaint.setColor(mBgStrokeColor);
            if (isRound) {
                // Radius shrinks with the inset, e.g. height 30 and one dp of 3 px gives (30 - 6)
                // / 2 = 12.
                radius = (mHeight - oneDipPx * 2) / 2;
                canvas.drawRoundRect(bgRectFStroke, radius, radius, mPaint);
            } else {
                canvas.drawRect(bgRectFStroke, mPaint);
            }
        }
        if (maxValue > 0) {
            // E.g. process 15 of max 100 gives ratio 0.15, so the section is 15% of mWidth and
            // takes the low colour below.
            float ratio = process / maxValue;
            float processWidth = mWidth * ratio;
            // This overwrites the field for the rest of this draw; it is set back to one dp before
            // the border on every draw.
            if (!isStrokeBg) {
                oneDipPx = 0;
            }
            RectF bgRectForSection;
            if (isStartLeft) {
                // Grows rightward from the left edge; the else branch anchors at the right edge
                // and grows leftward. Both are inset by 2 * oneDipPx, which is 0 without a border.
                bgRectForSection = new RectF(2 * oneDipPx, 2 * oneDipPx, processWidth - 2 * oneDipPx, mHeight - 2 * oneDipPx);
            } else {
                bgRectForSection = new RectF(mWidth - 2 * oneDipPx - processWidth, 2 * oneDipPx, mWidth - 2 * oneDipPx, mHeight - 2 * oneDipPx);
            }
            // Ratio 0.2 and above uses sectionColors[0], any other non-zero ratio uses
            // sectionColors[1], and exactly 0 paints transparent.
            if (ratio >= 0.2f) {
                mPaint.setColor(sectionColors[0]);
            } else if (ratio != 0) {
                mPaint.setColor(sectionColors[1]);
            } else {
                mPaint.setColor(Color.TRANSPARENT);
            }
            mPaint.setStyle(Paint.Style.FILL);
            if (isRound) {
                // With a border the section is 4 * oneDipPx shorter, so its radius shrinks to
                // match; without one the full height is used.
                radius = (isStrokeBg ? (mHeight - 4 * oneDipPx) : mHeight) / 2;
                canvas.drawRoundRect(bgRectForSection, radius, radius, mPaint);
            } else {
                canvas.drawRect(bgRectForSection, mPaint);
            }
            if (isShowValue) {
                // Both values are cut to whole numbers, e.g. 37.8 of 100 shows as 37/100.
                String show = (int) process + "/" + (int) maxValue;
                mTextPaint.setTextSize(mHeight - 4 * oneDipPx);
                Rect rect = new Rect();
                mTextPaint.getTextBounds(show, 0, show.length(), rect);
                if (isDrawValueLeft) {
                    // Left text starts at x = radius, the last radius computed above. In both
                    // branches the baseline is the vertical centre plus half the text bounds
                    // height, which roughly centres the text.
                    canvas.drawText(show, radius, (getMeasuredHeight() >> 1) + (rect.height() >> 1), mTextPaint);
                } else {
                    canvas.drawText(show, (getMeasuredWidth() >> 1) - (rect.width() >> 1), (getMeasuredHeight() >> 1) + (rect.height() >> 1),
                            mTextPaint);
                }
            }
        }
    }

    /**
     * 设置是否边界线背景
     */
    public void setStrokeBg(boolean isStrokeBg) {
        // This and the other setters without invalidate take effect on the next redraw.
        this.isStrokeBg = isStrokeBg;
    }

    public void setStartLeft(boolean startLeft) {
        isStartLeft = startLeft;
    }

    public void setSectionColors(int[] sectionColors) {
        // Kept by reference; onDraw reads indices 0 and 1, so it needs at least two entries.
        this.sectionColors = sectionColors;
    }

    /**
     * 对外接口，设置最大值
     */
    public void setMax(float value) {
        // Does not re-clamp the current process or redraw; set it before setProcess or
        // setProgress.
        maxValue = value;
    }

    /**
     * 对外接口，设置进度
     */
    public void setProcess(float process) {
        // Clamps only from above, e.g. 150 with max 100 stores 100; before any setMax the limit is
        // 0.
        this.process = Math.min(process, maxValue);
        invalidate();
    }

    /**
     * 设置进度动画
     */
    public void setProgress(int progress, long time) {
        // A zero duration jumps straight to the value through setProcess.
        if (time == 0) {
            setProcess(progress);
            return;
        }
        //处理进度百分比,真实进度小于0，则百分比显示为0
        int targetRatio = (int) ((progress * 100.0) / maxValue);
        if (targetRatio < 0) targetRatio = 0;
        if (targetRatio > 100) targetRatio = 100;
        // Works in whole percent, starting from the current one: progress 45 of max 90 targets 50,
        // while 33 of max 200 targets 16 and ends at 32.
        ValueAnimator animator = ValueAnimator.ofInt((int) ((process / maxValue) * 100), targetRatio);
        animator.setDuration(time);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float ratioProgress = (int) animation.getAnimatedValue();
            // Each frame maps the percent back to a value, e.g. 50% of max 90 gives 45, then
            // applies setProcess's clamp.
            setProcess((float) (ratioProgress / 100.0 * maxValue));
            invalidate();
        });
        animator.start();
    }

    /**
     * 设置底部颜色
     */
    public void setBgColor(int bgColor) {
        this.mBgColor = bgColor;
        invalidate();
    }

    /**
     * 设置底部边界线框颜色
     */
    public void setBgStrokeColor(int bgStrokeColor) {
        this.mBgStrokeColor = bgStrokeColor;
        invalidate();
    }


    public boolean isDrawValueLeft() {
        return isDrawValueLeft;
    }

    public void setDrawValueLeft(boolean drawValueLeft) {
        isDrawValueLeft = drawValueLeft;
    }

    /**
     * 对外接口，获取最大值
     */
    public float getMax() {
        return maxValue;
    }

    /**
     * 对外接口，获取进度
     */
    public float getProcess() {
        return process;
    }

    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero, e.g. 10 dip at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取宽的模式和尺寸
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 获取高的模式和尺寸
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 宽模式是精确模式或最大模式
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }
        // Any height that is not exact, such as wrap_content, becomes 10 dp.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(10);
        } else {
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }
}
