/*
 * Draws a smoothed line chart of daily average scores over a fixed y scale of 0 to 50. setPoints
 * flattens the day values of each TrendPoint into mValues, and initPath turns them into pixel
 * points and a cubic path. onLayout rebuilds that path from the size recorded in onMeasure, so
 * measurement must come first. onDraw draws y-axis labels with grid lines, day and month labels,
 * the curve, and point markers, with the maximum value highlighted and labelled. mValues is the
 * lock shared by setPoints and onDraw. startEnterAnim uses a background thread to shrink a clip
 * band, revealing the curve from left to right.
 */
package com.bravalin.insaitjoyball.modules.history.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.history.entity.TrendPoint;
import com.bravalin.insaitjoyball.utils.DataUitls;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TrendCurveView extends View {
    protected static final String TAG = "TrendCurveView";
    /**
     * 画笔
     **/
    protected Paint mPaint;
    /**
     * 路径
     **/
    protected Path mPath;

    /**
     * Pixel positions aligned by index with mValues. onDraw draws nothing when the two lengths
     * differ.
     */
    protected Point[] mPoints;
    /**
     * Pixel height above mStartY at which a value equal to MAX_VALUE is drawn (60% of the view
     * height).
     */
    float MAX_HEIGHT;
    /**
     * Result of DataUitls.getMaxValue over mValues. Every point whose value equals it exactly gets
     * the highlighted marker and label.
     */
    float mCurrentMaxValue;
    /**
     * Spacing between consecutive points. For a width of 1000, mStartX is 120 and the spacing is
     * 780 / 9 = 86 by integer division. Ten points then span from 12% to about 90% of the width,
     * and further points extend past that.
     */
    protected int mSpaceWidthX;
    protected int mStartX;
    /**
     * Baseline y for a value of 0, at 79% of the height.
     */
    protected int mStartY;
    /**
     * Values at which grid lines are drawn. drawLeftYLabel reads mLeftLabels at the same index, so
     * both arrays must have the same length.
     */
    protected int[] mLeftYValues;
    protected int[] mLeftLabels;
    protected Typeface mFontType;
    /**
     * Height of the view
     **/
    protected int mHeight;

    /**
     * Width of the view
     **/
    protected int mWidth;
    /**
     * Values of the curve points
     **/
    protected List<Float> mValues;
    /**
     * Color of the polyline and its points
     **/
    protected int mPointColor;
    /**
     * Color of the left axis labels
     **/
    protected int mLeftLabelColor;
    protected int mBottomLabelColor;

    /**
     * Color of the horizontal reference lines
     **/
    protected int mBgColor;

    /**
     * Left and right edges of the band hidden from the curve and points while isClipRect is true.
     */
    protected int mClipRectLeft;

    protected int mClipRectRight;

    private boolean isClipRect;

    protected int mCircleWidth;

    private Thread mAnimThread;
    protected Rect mBounds;

    /**
     * Pixels per dp. Every size in the drawing code is a multiple of it.
     */
    protected int onePxSize;

    /**
     * Kept for drawBottomLabel, which walks its days in the same order as mValues.
     */
    List<TrendPoint> mTrendPoints;
    /**
     * Index 0 is January. getMonth subtracts one from a 1-based month.
     */
    private static String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov",  "Dec"};

    public TrendCurveView(Context context) {
        this(context, null);
    }

    public TrendCurveView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TrendCurveView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        mBounds = new Rect();
        mLeftLabels = new int[]{0, 20, 35, 50};
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Sets up the paint, path, font and value list that every drawing method relies on.
        initData();

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Uses mWidth and mHeight from onMeasure. For a height of 600, mStartY is 474 and
        // MAX_HEIGHT is 360, so a value of 50 is drawn at y = 114.
        mStartY = (int) (mHeight * 0.79);
        mStartX = (int) (mWidth * 0.12);
        mSpaceWidthX = (int) (mWidth * 0.90 - mStartX) / 9;
        mLeftYValues = new int[]{0, 20, 35, 50};
        MAX_HEIGHT = (float) (mHeight * 0.60);
        // Rebuilds the points for the new geometry. It does nothing while no values have been set.
        initPath();
    }

    /**
     * Top of the y scale. Values above it are drawn higher than the top grid line.
     */
    int MAX_VALUE = 50;

    public void initData() {
        onePxSize = ScreenUtil.dip2px(getContext(), 1);
        mCircleWidth = 5 * onePxSize;
        mLeftLabelColor = mPointColor = getResources().getColor(R.color.white);
        mBgColor = 255;
        mBottomLabelColor = ContextCompat.getColor(getContext(), R.color.white);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The font is loaded from assets and used only for the maximum-value label.
        mFontType = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINAlternate-Bold.ttf");
        mPath = new Path();
        mValues = new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Holds the same lock as setPoints, so drawing never sees a half-rebuilt list.
        synchronized (mValues) {
            if (mPaint == null) {
                Logger.e(TAG, "mPaint未初始化");
                return;
            }
            if (mPoints == null || mValues == null) {
                Logger.e(TAG, "坐标数据为空 mPoints=" + mPoints + " mValues=" + mValues);
                return;
            }
            // Occurs, for example, when setPoints receives an empty list after earlier data.
            // initPath then returns early, so mPoints keeps its old length and nothing is drawn.
            if (mValues.size() != mPoints.length) {
                Logger.e(TAG, "坐标值和显示的长度不一样" + "mValues.size()=" + mValues.size() + " mPoints.length=" + mPoints.length);
                return;
            }
            // The labels are drawn before the clip is applied, so the enter animation hides only
            // the curve and points.
            drawLeftYLabel(canvas);
            drawBottomLabel(canvas);
            if (isClipRect) {
                canvas.clipRect(mClipRectLeft, 0, mClipRectRight, mHeight, Region.Op.DIFFERENCE);
            }
            drawPath(canvas);
            drawPointCircle(canvas);
        }
    }

    /**
     * 绘制y轴坐标和横线
     * *
     */
    protected void drawLeftYLabel(Canvas canvas) {
        if (mLeftYValues == null || mLeftYValues.length == 0) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        int left = 20 * onePxSize;
        for (int i = 0; i < mLeftYValues.length; i++) {
            mPaint.setStrokeWidth(onePxSize);
            mPaint.setColor(mLeftLabelColor);
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPaint.setTypeface(Typeface.DEFAULT);
            mPaint.setTextSize(12 * onePxSize);
            // Uses the same scale as initPath, so each grid line lines up with plotted values. For
            // example, 20 with mStartY 474 and MAX_HEIGHT 360 gives 474 − 144 = 330.
            float y = mStartY - mLeftYValues[i] * MAX_HEIGHT / MAX_VALUE;
            String leftLabel = String.valueOf(mLeftLabels[i]);
            mPaint.getTextBounds(leftLabel, 0, leftLabel.length(), mBounds);
            canvas.drawText(leftLabel
                    , left
                    , y + (mBounds.height() >> 1)
                    , mPaint);

            mPaint.setStrokeWidth(onePxSize);
            // setColor resets the alpha, so setAlpha must come after it to make the line faint.
            mPaint.setColor(mBgColor);
            mPaint.setAlpha(26);
            canvas.drawLine(left + 18 * onePxSize, y, mWidth - 12 * onePxSize, y, mPaint);
        }
    }

    /**
     * 绘制底部标签
     */
    protected void drawBottomLabel(Canvas canvas) {
        // With no trend points there are no days to label.
        if (mTrendPoints == null || mTrendPoints.isEmpty()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(onePxSize);
        mPaint.setColor(mBottomLabelColor);
        mPaint.setAlpha(204);
        mPaint.setTypeface(Typeface.DEFAULT);
        mPaint.setTextSize(10 * onePxSize);
        mPaint.setTextAlign(Paint.Align.LEFT);


        // A separate paint keeps the month labels at 12dp while mPaint draws the days at 10dp with
        // alpha 204.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(onePxSize);
        paint.setColor(mBottomLabelColor);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(12 * onePxSize);
        paint.setTextAlign(Paint.Align.LEFT);

        int dayY = mHeight - 42 * onePxSize;
        int monthY = mHeight - 22 * onePxSize;
        int index = 0;
        // index counts days across all trend points, so each day label sits at the same x as its
        // point in initPath.
        for (int i = 0; i < mTrendPoints.size(); i++) {
            boolean isDraw = false;
            for (TrendPoint.DayValue dayValue : mTrendPoints.get(i).dayValues) {
                String str = String.valueOf(dayValue.day);

                // Half the day text width, measured with mPaint at its current 10dp size, centres
                // the day under its point. The month label starts at the same x.
                int strWidth = getTextWidth(str) >> 1;
                canvas.drawText(str
                        , mStartX + (index * mSpaceWidthX) - strWidth
                        , dayY
                        , mPaint);
                // Both branches draw the month once per trend point, under its first day. A trend
                // point with no days gets no month label.
                if (i > 0) {
                    if (!isDraw) {
                        canvas.drawText(getMonth(mTrendPoints.get(i).month), mStartX + (index * mSpaceWidthX) - strWidth, monthY, paint);
                        isDraw = true;
                    }
                } else {
                    if (!isDraw) {
                        canvas.drawText(getMonth(mTrendPoints.get(i).month), mStartX + (index * mSpaceWidthX) - strWidth, monthY, paint);
                        isDraw = true;
                    }
                }
                index++;
            }
        }
    }

    /**
     * In a Chinese-language locale this returns the number followed by 月. Otherwise it reads the
     * months array, so index must be 1 to 12; for example, 3 gives "Mar".
     */
    public String getMonth(int index) {
        if (Locale.getDefault().getLanguage().equals(Locale.CHINA.getLanguage())) {
            return String.format("%d月", index);
        }
        return months[index - 1];
    }

    /**
     * 绘制折线图内部的路径绘制
     **/
    protected void drawPath(Canvas canvas) {
        if (mPath == null) {
            return;
        }
        //画折线图
        mPaint.setStrokeWidth(3 * onePxSize);
        mPaint.setColor(mPointColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTypeface(Typeface.DEFAULT);
        // mPath is built by initPath. It is empty after clearPoint until values are laid out
        // again.
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 绘制折线坐标点
     **/
    protected void drawPointCircle(Canvas canvas) {
        if (mPoints == null || mPoints.length == 0) {
            return;
        }
        // Radius is 4dp. Normal points are plain white dots.
        int circleRadius = ScreenUtil.dip2px(getContext(), 4);
        mPaint.setTypeface(mFontType);
        for (int i = 0; i < mPoints.length; i++) {
            if (mPoints[i] != null && mValues.get(i) != null) {
                // Float unboxes to float, so this is an exact comparison. Ties with the maximum
                // are all highlighted.
                if (mValues.get(i) != mCurrentMaxValue) {
                    mPaint.setStrokeWidth(circleRadius);
                    mPaint.setColor(Color.WHITE);
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(mPoints[i].x, mPoints[i].y, circleRadius, mPaint);
                } else {
                    //绘制最大值的点
                    mPaint.setStrokeWidth(onePxSize);
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(mPointColor);
                    mPaint.setTextSize(16 * onePxSize);
                    String str;
                    // A whole number drops the decimals, for example 42.0 gives "42". Otherwise
                    // one decimal is kept, for example 42.5 gives 425 % 10 = 5, which shows
                    // "42.5".
                    if ((mCurrentMaxValue * 10 % 10) == 0) {
                        str = String.format("%.0f", mCurrentMaxValue);
                    } else {
                        str = String.format("%.1f", mCurrentMaxValue);
                    }
                    // The label is centred horizontally and placed 10dp above the point.
                    canvas.drawText(str, mPoints[i].x - (getTextWidth(str) >> 1), mPoints[i].y - 10 * onePxSize, mPaint);
                    // The highlight is an outer circle 1.5 times the radius in the point colour,
                    // then an inner circle of the normal radius in a fixed ARGB colour.
                    mPaint.setStrokeWidth((float) (circleRadius * 1.5));
                    mPaint.setColor(mPointColor);
                    canvas.drawCircle(mPoints[i].x, mPoints[i].y, (float) (circleRadius * 1.5), mPaint);
                    mPaint.setColor(0xffffa21f);
                    mPaint.setStrokeWidth(circleRadius);
                    canvas.drawCircle(mPoints[i].x, mPoints[i].y, circleRadius, mPaint);
                }
            }
        }
    }

    /**
     * Measures with mPaint's current text size and overwrites the shared mBounds.
     */
    protected int getTextWidth(String str) {
        mPaint.getTextBounds(str, 0, str.length(), mBounds);
        return mBounds.width();
    }

    /**
     * trendPoints must not be null, because iterating it would throw. The list is kept by
     * reference for the bottom labels.
     */
    public void setPoints(List<TrendPoint> trendPoints) {
        synchronized (mValues) {
            mTrendPoints = trendPoints;
            mValues.clear();
            for (TrendPoint trendPoint : trendPoints) {
                for (TrendPoint.DayValue dayValue : trendPoint.dayValues) {
                    mValues.add(dayValue.avgScore);
                }
            }
            initPath();
            // postInvalidate allows this to be called from a non-UI thread.
            postInvalidate();
        }
    }

    /**
     * An empty mValues returns early and leaves any earlier mPoints and mPath as they were.
     */
    protected void initPath() {
        if (mValues == null || mValues.size() == 0) {
            return;
        }
        mCurrentMaxValue = DataUitls.getMaxValue(mValues);
        mPoints = new Point[mValues.size()];
        mPath.reset();
        for (int i = 0; i < mValues.size(); i++) {
            // Float divided by int is float division, so 25 of 50 gives 0.5.
            double scale = mValues.get(i) / MAX_VALUE;
            float positionX = mStartX + i * mSpaceWidthX;
            float positionY = (float) (mStartY - scale * MAX_HEIGHT);
            mPoints[i] = new Point();
            mPoints[i].x = (int) positionX;
            mPoints[i].y = (int) positionY;
            if (i == 0) {
                mPath.moveTo(mPoints[0].x, mPoints[0].y);
            } else {
                Point prePoint = mPoints[i - 1];
                Point currtPoint = mPoints[i];
                Point firstControlPoint = new Point();
                Point secondControlPoint = new Point();
                // Both control points sit at the horizontal midpoint, at the previous and current
                // heights, giving each segment a flat tangent at both ends. For example, from
                // (120,300) to (206,200) the control points are (163,300) and (163,200).
                firstControlPoint.x = (currtPoint.x + prePoint.x) / 2;
                firstControlPoint.y = prePoint.y;
                secondControlPoint.x = (currtPoint.x + prePoint.x) / 2;
                secondControlPoint.y = currtPoint.y;
                mPath.cubicTo(firstControlPoint.x
                        , firstControlPoint.y
                        , secondControlPoint.x
                        , secondControlPoint.y
                        , currtPoint.x, currtPoint.y
                );
            }
        }
    }

    /**
     * The clip first hides everything from the first point to the right edge. The thread then
     * moves the left edge 1dp every 2 ms, revealing the curve from the left. With width 1000,
     * mStartX 120 and 3px per dp, this takes at least 294 steps.
     */
    public void startEnterAnim() {
        mClipRectRight = mWidth;
        mClipRectLeft = mStartX;
        isClipRect = true;
        if (mAnimThread != null) {
            // The interrupted thread leaves its loop in the catch block around its sleep.
            mAnimThread.interrupt();
        }
        mAnimThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    mClipRectLeft = mClipRectLeft + onePxSize;
                    postInvalidate();

                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                    // Once the band is empty, clipping is switched off for later draws.
                    if (mClipRectLeft > mClipRectRight) {
                        isClipRect = false;
                        break;
                    }
                }
            }
        });
        mAnimThread.start();
    }

    /**
     * A null mPoints makes onDraw skip everything, labels included. mValues is kept, so the next
     * onLayout rebuilds the points from the old values.
     */
    public void clearPoint() {
        mPoints = null;
        mPath = new Path();
        postInvalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        // EXACTLY and AT_MOST take the offered width. UNSPECIFIED falls back to the screen width.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = widthSize;
            mWidth = width;
        } else {
            width = ScreenUtil.getCurrentScreenWidth(getContext());
            mWidth = width;
        }

        // AT_MOST and UNSPECIFIED use a fixed 300dp. For example, wrap_content under an 800px
        // AT_MOST limit gives mHeight of 300dp in pixels.
        if ((heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED)) {
            height = ScreenUtil.dip2px(getContext(), 300);
            mHeight = height;
        } else {
            height = heightSize;
            mHeight = height;
        }

        // The measured size uses the raw spec sizes, except the fallback height when the height is
        // unspecified, so it can differ from the mWidth and mHeight used for drawing.
        setMeasuredDimension(widthSize, heightMode == MeasureSpec.UNSPECIFIED ? height : heightSize);
    }
}
