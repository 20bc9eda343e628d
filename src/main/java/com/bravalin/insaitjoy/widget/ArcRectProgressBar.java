/*
 * Draws a horizontal progress bar with a rounded end: a background track, then a filled part over
 * it, each made of a rectangle plus a half-circle cap whose radius is half the view height.
 * onMeasure stores the size in mWidth and mHeight, and onDraw turns them and process/maxValue into
 * the track and fill widths. setProcess clamps the value and redraws. The start_right attribute
 * mirrors the drawing so the bar grows from the right edge.
 */
package com.bravalin.insaitjoy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

/**
 * 圆角矩形 进度条，始于左端
 */
public class ArcRectProgressBar extends View {

    protected final String TAG = ArcRectProgressBar.class.getSimpleName();

    /**
     * Both colours are defaults that the p_bg_color and p_color XML attributes can override in the
     * constructor.
     */
    private int mBgColor = Color.parseColor("#FFEBEBEE");
    private int mProcessColor = Color.rgb(97, 103, 240);


    private float maxValue = 100;
    private float process = 0;

    /**
     * One dp in pixels. It is the paint's stroke width and the amount the fill cap is shifted when
     * progress is zero.
     */
    protected int oneDipPx;


    private Paint mPaint;
    private int mWidth;
    private int mHeight;

    protected boolean isStartRight;

    public ArcRectProgressBar(Context context) {
        this(context, null);
    }

    public ArcRectProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ArcRectProgressBar(Context context, AttributeSet attrs, int default_style) {
        super(context, attrs, default_style);
        // Attributes that are absent keep the field defaults, and start_right defaults to false.
        // The array is recycled once it has been read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ArcRectProgressBar);
        if (null != array) {
            mBgColor = array.getColor(R.styleable.ArcRectProgressBar_p_bg_color, mBgColor);
            mProcessColor = array.getColor(R.styleable.ArcRectProgressBar_p_color, mProcessColor);
            isStartRight = array.getBoolean(R.styleable.ArcRectProgressBar_start_right, false);
            array.recycle();
        }
        initView(context);
    }

    private void initView(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        oneDipPx=ScreenUtil.dip2px(getContext(),1);
        mPaint.setStrokeWidth(oneDipPx);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height is kept back for the cap so the cap ends at the view edge. Example:
        // width 200 and height 10 give a 195 px track body, and process 50 of 100 gives a 97.5 px
        // fill body.
        float widthNotProcess = mWidth - (mHeight >> 1);
        float widthProcess = process / maxValue * widthNotProcess;
        drawProcess(canvas, widthNotProcess, widthProcess);
    }

    protected void drawProcess(Canvas canvas, float widthNotProcess, float widthProcess) {
        mPaint.setColor(mBgColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        RectF rectF;
        int height = mHeight;
        int radius = height >> 1;
        // When progress is zero or below, the fill cap's centre moves one dp toward the start
        // edge, so less of the coloured cap shows on an empty bar.
        int offset=widthProcess<=0?oneDipPx:0;
        // Right mode starts the track body at mWidth - widthNotProcess, which equals the radius.
        // Its cap is the left half of a circle centred on that edge.
        if (isStartRight) {
            float left = mWidth - widthNotProcess;
            rectF = new RectF(left, 0, mWidth, mHeight);
            canvas.drawRect(rectF, mPaint);
            rectF = new RectF(left - radius, 0, left + radius, height);
            // A start of -90 with a sweep of -180 runs counter-clockwise from the top through the
            // left to the bottom. useCenter true fills it as a half-disc.
            canvas.drawArc(rectF, -90, -180, true, mPaint);

            left = mWidth - widthProcess;
            rectF = new RectF(left, 0, mWidth, mHeight);
            mPaint.setColor(mProcessColor);
            // FILL_AND_STROKE adds the 1 dp stroke around each fill shape, so the fill reaches
            // about half a dp past its bounds.
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawRect(rectF, mPaint);
            rectF = new RectF(left + offset - radius, 0, left + offset + radius, height);
            canvas.drawArc(rectF, -90, -180, true, mPaint);
        } else {
            // Left mode draws the track from 0, and its cap is the right half of a circle (start
            // -90, sweep +180) centred at widthNotProcess.
            rectF = new RectF(0, 0, widthNotProcess, mHeight);
            canvas.drawRect(rectF, mPaint);
            rectF = new RectF(widthNotProcess - radius, 0, widthNotProcess + radius, height);
            canvas.drawArc(rectF, -90, 180, true, mPaint);

            rectF = new RectF(0, 0, widthProcess, mHeight);
            mPaint.setColor(mProcessColor);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawRect(rectF, mPaint);
            rectF = new RectF(widthProcess-offset - radius, 0, widthProcess-offset + radius, height);
            canvas.drawArc(rectF, -90, 180, true, mPaint);
        }
    }

    /**
     * Rejects zero or negative values, logs them, and keeps the previous max, so onDraw never
     * divides by zero. It neither clamps the current process nor redraws.
     */
    public void setMax(float max) {
        if (max <= 0) {
            Logger.e(TAG, "最大值为0");
            return;
        }
        this.maxValue = max;
    }

    /**
     * Clamps only from above, so values below zero are kept and take the zero-progress offset path
     * in drawProcess.
     */
    public void setProcess(float process) {
        this.process = process > maxValue ? maxValue : process;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.mBgColor = bgColor;
        invalidate();
    }


    public float getMax() {
        return maxValue;
    }

    public float getProcess() {
        return process;
    }

    /**
     * Rounds half away from zero. Example: 10 dip at density 2.75 gives 27.5 + 0.5, cast to 28.
     */
    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * Measures with mPaint's current text size and typeface, which this class never sets.
     */
    protected int getTextWidth(String text) {
        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    protected int getTextHeight(String text) {
        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * EXACTLY and AT_MOST both take the full offered width, so wrap_content fills the available
     * width, and UNSPECIFIED gives 0. Height uses a 10 dp default unless it is EXACTLY.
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
            mHeight = dipToPx(10);
        } else {
            mHeight = specSizeHeight;
        }
        setMeasuredDimension(mWidth, mHeight);
    }
}
