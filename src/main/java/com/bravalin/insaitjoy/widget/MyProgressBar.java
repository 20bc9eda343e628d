/*
 * Draws a horizontal progress bar that fills up to 65% of the view width, with a value label
 * written just after the end of the filled part. The fraction comes from mSection when it is above
 * 0, otherwise from process / maxValue. The public setters change these values, the label and the
 * color, and most of them call invalidate to trigger onDraw. onMeasure decides mWidth and mHeight,
 * and every drawing calculation uses them. One Paint, created in initView, is reconfigured for
 * each shape and for the text.
 */
package com.bravalin.insaitjoy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

public class MyProgressBar extends View {
    private boolean isRound;
    private boolean isStrokeBg;
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private int bgColor = Color.parseColor("#FFEFEFEF");
    private float maxValue = 100;//最大值
    private float process = 30;//当前值
    private float mSection = 0;//占意宽度比例
    protected int oneDipPx;

    protected String mValueStr = "1000m";

    public MyProgressBar(Context context) {
        // This constructor passes no attributes to super, so isRound, bgColor and maxValue keep
        // their field defaults.
        super(context, null);
        initView(context);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes may override the rounding flag, color and maximum; each falls back to the
        // field's current value.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyProgressBar);
        if (ta != null) {
            isRound = ta.getBoolean(R.styleable.MyProgressBar_isRound, false);
            bgColor = ta.getColor(R.styleable.MyProgressBar_bgColor, bgColor);
            maxValue = ta.getFloat(R.styleable.MyProgressBar_maxValue, maxValue);
            ta.recycle();
        }
        initView(context);
    }

    private void initView(Context mContext) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 设置是否使用抗锯齿功能
        // One dip in pixels, used as the stroke width and as the unit for the label gap.
        oneDipPx = ScreenUtil.dip2px(getContext(), 1);
        mPaint.setStrokeWidth(oneDipPx);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpeMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpeSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpeMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpeSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width takes the offered size for EXACTLY and AT_MOST and is 0 when UNSPECIFIED; height
        // is 10dp unless the parent fixes it exactly.
        if (widthSpeMode == MeasureSpec.EXACTLY || widthSpeMode == MeasureSpec.AT_MOST) {
            mWidth = widthSpeSize;
        } else
            mWidth = 0;

        if (heightSpeMode == MeasureSpec.AT_MOST || heightSpeMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(10);
        } else {
            mHeight = heightSpeSize;
        }

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: mWidth 400 gives a 260 px track; process 30 of 100 gives 0.3 and a 78 px fill.
        // The floor of 0.1% of the track keeps a zero value visible as a sliver, here 0.26 px.
        float width = (float) (mWidth * 0.65);
        float proportion = mSection > 0 ? mSection : process / maxValue;
        float processWidth = width * proportion;
        double minWidth = width * 0.001;
        if (processWidth < minWidth)
            processWidth = (float) minWidth;
        // Both width arguments receive processWidth, and the bar band is half the view height.
        drawProcess(canvas, processWidth, processWidth, (float) (mHeight * 0.5), proportion);
        drawValuesString(canvas, processWidth, processWidth);
    }

    /**
     * 绘制进度条背景与进度
     *
     * @param canvas       画布
     * @param width        背景宽度
     * @param processWidth 进度宽度
     * @param height       进度条高度
     * @param proportion   进度比例
     */
    protected void drawProcess(Canvas canvas, float width, float processWidth, float height, float proportion) {
        // Centres the band vertically: with mHeight 40 and height 20 the top margin is 10, and the
        // progress rect spans y 10 to 30; arcRadius is half the band height, so isRound gives
        // fully rounded ends.
        int nMarginTop = (int) ((mHeight - height) / 2.0f);
        int arcRadius = (int) (height / 2.0f);

        mPaint.setColor(bgColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        RectF rectFFall = new RectF(0, nMarginTop, width, height - nMarginTop);
        if (isRound)
            canvas.drawRoundRect(rectFFall, arcRadius, arcRadius, mPaint);
        else
            canvas.drawRect(rectFFall, mPaint);


        RectF rectFProcess1 = new RectF(0, nMarginTop, processWidth, height + nMarginTop);
        mPaint.setColor(bgColor);
        mPaint.setStyle(Paint.Style.FILL);
        if (isRound)
            canvas.drawRoundRect(rectFProcess1, arcRadius, arcRadius, mPaint);
        else
            canvas.drawRect(rectFProcess1, mPaint);
    }

    /**
     * 绘制数值
     *
     * @param canvas 画布
     */
    protected void drawValuesString(Canvas canvas, float processWidth1, float processWidth2) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(oneDipPx);
        // The typeface is loaded from the asset file on every draw; the text size must be set
        // before getTextHeight, which measures with mPaint's current settings.
        Typeface typeFaceStyle = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINAlternate-Bold.ttf");
        mPaint.setTypeface(typeFaceStyle);
        int dp = ScreenUtil.dip2px(getContext(), 1);
        mPaint.setTextSize(dp * 16);
        mPaint.setColor(bgColor);
        int textHeight = getTextHeight(mValueStr);
        // Integer baseline math: mHeight 40 with a 20 px text height gives 40 - 10 = 30; the label
        // starts 4dp right of the fill's end.
        float start = mHeight - (mHeight - textHeight) / 2;
        canvas.drawText(mValueStr, processWidth1 + oneDipPx * 4, start, mPaint);
    }

    /**
     * 获取画笔生成文本的宽度
     *
     * @param valuesStr 文本
     * @return 文本宽度
     */
    protected int getTextWidth(String valuesStr) {
        // Measures with mPaint's current typeface and size, so the result depends on the last
        // configuration applied to it.
        Rect rect = new Rect();
        mPaint.getTextBounds(valuesStr, 0, valuesStr.length(), rect);
        return rect.width();
    }

    /**
     * 获取画笔生成文本的高度
     *
     * @param valuesStr 文本
     * @return 文本高度
     */
    protected int getTextHeight(String valuesStr) {
        Rect rect = new Rect();
        mPaint.getTextBounds(valuesStr, 0, valuesStr.length(), rect);
        return rect.height();
    }

    /**
     * 设置是否描绘背景描边
     *
     * @param isStrokeBg 是否描边
     */
    public void setStrokeBg(boolean isStrokeBg) {
        this.isStrokeBg = isStrokeBg;
    }


    public void setMax(float max) {
        this.maxValue = max;
    }

    public void setProcess(float process) {
        // The stored value is capped at maxValue, but the label shows the argument truncated to
        // int: setProcess(150.7) with max 100 stores 100 and shows "150". A later setMax does not
        // recheck the stored value.
        this.process = Math.min(process, maxValue);
        mValueStr = "" + (int) process;
        invalidate();
    }

    public void setSection(float section, int process) {
        // Sections above 1 are capped at 1; while mSection is above 0 it takes precedence over
        // process / maxValue in onDraw, and 0 or below falls back to that ratio.
        this.mSection = Math.min(section, 1f);
        mValueStr = "" + process;
        invalidate();
    }

    public void setBgColor(int color) {
        this.bgColor = color;
        invalidate();
    }

    public void setBgStrokeColor(int bgStrokeColor) {
        invalidate();
    }

    public float getMax() {
        return this.maxValue;
    }

    public float getProcess() {
        return this.process;
    }

    private int dipToPx(int dip) {
        // Rounds half away from zero: 10dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + (dip >= 0 ? 0.5f : -0.5f) * 1);
    }
}
