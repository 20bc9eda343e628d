/*
 * Draws a trend line chart where data index 0 sits at the right edge and later indexes step
 * leftward, one equal-width region per value. The chart has a smoothed, filled curve, dashed guide
 * lines with optional labels right of the chart, a ticked bottom axis, an average line, a tinted
 * column behind one highlighted point and optional date text under the axis. setData stores the
 * values, finds the maximum to highlight and the mean, stops any scroll animation and requests
 * layout and a redraw. Every onDraw first rebuilds the point coordinates and both paths through
 * setupLine, then paints layers back to front on a canvas whose origin sits on the axis, so
 * plotted values use negative y. A tap maps its x back to a region to move the highlight and
 * notify the listener, while moveAnimToIndex queues scroll targets under mAnimLock for a
 * ValueAnimator whose listeners turn them into pixel offsets.
 */
package com.bravalin.insait.modules.home.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DataUitls;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 趋势图
 */

public class TrendLineChartView extends View {
    /**
     * Tag passed to Logger in the animation end handler.
     */
    protected String TAG = "TrendLineChartView";
    //整个View的宽度
    private int mWidth;
    //整个View的高度
    private int mHeight;
    //view距离边界的宽度
    private int mPadding;
    //画X轴底部距离底部的高度
    protected int mPaddingBottom;
    //折线数据的高度的百分比

    protected float mHeightPercent;
    //是否需要绘制左侧标签
    protected boolean isDrawLeftLabel;
    //左侧标签颜色
    protected int mLeftLabelColor;
    //左侧标签，对应显示的值
    protected int[] mLeftLabels;
    //线条的宽度
    private float mLineWidthDP;
    //折线画笔
    private Paint mPathLinePaint;
    //纵坐标线及数值的paint
    protected Paint mBgLinePaint;
    //数据折点的大小
    private int mPointWidthDP;
    //数据折点的颜色
    private final int mPointColor = R.color.theme_green;
    //数据折点文字显示大小
    private float mPointTextSizeSP;
    //数据折点画笔
    private Paint mPointPaint;
    //数据text
    private Paint mTextPointPaint;
    //折点上面文字的颜色
    private final int mPointTextColor = android.R.color.white;
    //折线路径
    private Path fillPath;
    private Path strokePath;

    //数据源集合
    private final List<Data> mDataList = new ArrayList<>();
    //数据点间距
    private int mStepSpaceDp;
    //一次显示数量统计，用于滑动动画
    protected int mShowCount = 5;
    //Y轴最大值
    private int mMaxValue = 100;
    /**
     * Lower end of the value scale read by both getValueHeight overloads; being private with no
     * setter it stays 0, so a value's height is its share of mMaxValue.
     */
    private int mMinValue = 0;
    //线条颜色
    private final int mLineColor = R.color.theme_green;
    /**
     * 数据点，转为高度
     */
    private Point[] mPoints;

    /**
     * Index of the highlighted value; setData sets it to mFirstMaxIndex and an accepted tap
     * replaces it. getHighlightIndex falls back to mFirstMaxIndex when it is outside the data
     * range.
     */
    private int mSelectedIndex;

    /**
     * 折线绘制区域的左右内边距
     */
    protected int mLineInsetPx;

    /**
     * 平均值
     */
    private float mAverageValue;


    /**
     * Horizontal gradient spanning the whole view width for the stroked curve, rebuilt whenever
     * the size changes.
     */
    protected LinearGradient mStrokeShaderLine;


    /**
     * 当前最大值
     */
    protected float mCurrentMaxValue;

    /**
     * 显示区域左边起始坐标点
     */
    protected int mLineStartX;
    /**
     * 显示区域右边终止坐标点
     */
    protected int mLineEndX;
    /**
     * 曲线底色
     */
    protected LinearGradient mShaderLine;

    /**
     * 曲线底色的渐变颜色
     */
    protected int[] mBgGradientColors = new int[]{0x663EAF53, 0x0A4BE786};

    /**
     * 区域点击监听
     */
    private OnRegionClickListener mOnRegionClickListener;

    /**
     * 出现最大值的第一个点的索引
     */
    private int mFirstMaxIndex = -1;

    /**
     * 每个区域格子的宽度
     */
    private float mRegionWidth;

    /**
     * Width of the area used by guide lines and axis, recomputed by setupLine; several draw
     * methods skip their work while it is 0 or less, as before the first draw.
     */
    protected int mChartWidth;
    /**
     * Left edge of that area; setupLine works it out to mPadding.
     */
    protected int mChartStartX;
    /**
     * Fill paint for the column behind the highlighted point; its shader is set on each draw and
     * cleared afterwards.
     */
    private Paint mMaxHighlightPaint;

    public TrendLineChartView(Context context) {
        this(context, null);
    }

    public TrendLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so setupView runs once however the view is created.
     */
    public TrendLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    /**
     * Caches the size and rebuilds the size-dependent values. mPaddingBottom (23 dp) must be set
     * before the fill gradient, because getViewDrawHeight subtracts it; with width 400 the side
     * padding comes to 6 px.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        //view距离边界的宽度
        mPadding = (int) (w * 0.015f);
        //画X轴底部距离底部的高度
        mPaddingBottom = mOnePxSize * 5 + mOnePxSize * 18;
        // The gradient runs from y = drawHeight to 0, but the fill lies at negative y after the
        // translate in onDraw; MIRROR reflects it there, so the first color lands at the top of
        // the drawing height and the second at the axis.
        mShaderLine = new LinearGradient(0, getViewDrawHeight(), 0, 0, mBgGradientColors, null, Shader.TileMode.MIRROR);
        mStrokeShaderLine = new LinearGradient(0, 0, mWidth, 0, new int[]{0xFF58F2A6, 0xFFB5F46C},
                null, Shader.TileMode.CLAMP);
        invalidate();
    }

    /**
     * Mean computed in setData; 0 for an empty list.
     */
    public float getAverageValue() {
        return mAverageValue;
    }

    /**
     * 1dp对应的像素大小
     */
    protected int mOnePxSize;

    /**
     * Sets default sizes from the pixel size of 1 dp, builds the paints and paths, loads the text
     * typeface from assets and creates the animator. The sizes are stored in pixels: point radius
     * 2 dp, line width 2 dp, value text 10 dp, and points reach at most 70% of the height above
     * the axis by default.
     */
    private void setupView() {
        mHeightPercent = 0.7f;
        mOnePxSize = ScreenUtil.dip2px(getContext(), 1);
        mLineInsetPx = ScreenUtil.dip2px(getContext(), 5);
        mLeftLabelColor = R.color.color_8f;
        mLineWidthDP = mOnePxSize * 2;
        mPointWidthDP = mOnePxSize * 2;
        mPointTextSizeSP = mOnePxSize * 10;
        mPathLinePaint = new Paint();
        mPathLinePaint.setAntiAlias(true);
        mPathLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPathLinePaint.setColor(ContextCompat.getColor(getContext(), mLineColor));
        mPathLinePaint.setStrokeWidth(mLineWidthDP);

        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(ContextCompat.getColor(getContext(), mPointColor));
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setStrokeWidth(mPointWidthDP);

        mTextPointPaint = new Paint();
        mTextPointPaint.setAntiAlias(true);
        mTextPointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINAlternate-Bold.ttf");
        mTextPointPaint.setTypeface(typeface);
        fillPath = new Path();
        strokePath = new Path();

        // Built here so moveAnimToIndex finds mValueAnimator ready; moveAnimToIndex still calls
        // initAnim if the field is null.
        initAnim();

        mBgLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgLinePaint.setAntiAlias(true);

        mMaxHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMaxHighlightPaint.setAntiAlias(true);
        mMaxHighlightPaint.setStyle(Paint.Style.FILL);

        mAxisDatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisDatePaint.setAntiAlias(true);
        mAxisDatePaint.setSubpixelText(true);
    }

    /**
     * Layers are drawn back to front: guide lines, axis, average line and highlight column come
     * first, so the translucent fill and the stroke of the curve paint over them; the highlighted
     * point and its value go on top. setupLine runs on every draw, so the geometry follows the
     * current size, label setting and data.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        // Must run before every draw call below, since they read mPoints, the paths, mChartWidth
        // and the line bounds it sets.
        setupLine();
        //准备绘制
        canvas.save();

        canvas.clipRect(0, 0, mWidth, mHeight);
        // Moves the origin onto the axis, mPaddingBottom above the bottom edge; values are drawn
        // at negative y and the date labels at positive y beneath the axis.
        canvas.translate(0, mHeight - mPaddingBottom);
        //绘制左侧数值线条
        drawLeftYLabel(canvas);
        //绘制x轴线
        drawBottomAxis(canvas);
        //平均线
        drawAverageLine(canvas);
        //最大值区域
        drawMaxValueHighlight(canvas);
        // A single value gets no curve, only its point and value text; drawMaxValueHighlight also
        // skips lists of one.
        if (mDataList.size() == 1) {
            //绘制折点
            drawOnlyOnePoints(canvas);
            drawAxisDateLabels(canvas);
            //处理完成绘制
            canvas.restore();
            return;
        }
        //绘制折线
        drawLine(canvas);
        //绘制折点
        drawLinePoints(canvas);
        //绘制折点上的文字
        drawLinePointsText(canvas);
        drawAxisDateLabels(canvas);
        //处理完成绘制
        canvas.restore();
    }
    private String mAxisStartDateText = "";
    private String mAxisEndDateText = "";
    private Paint mAxisDatePaint;

    /**
     * Null becomes an empty string, which drawAxisDateLabels treats as absent, so each text is
     * drawn only when non-empty.
     */
    public void setAxisDateLabels(String startText, String endText) {
        mAxisStartDateText = startText == null ? "" : startText;
        mAxisEndDateText = endText == null ? "" : endText;
        invalidate();
    }

    /**
     * The start text is left-aligned at the chart's left edge and the end text right-aligned at
     * its right edge.
     */
    private void drawAxisDateLabels(Canvas canvas) {
        if (mChartWidth <= 0) {
            return;
        }

        boolean hasStart = mAxisStartDateText != null && !mAxisStartDateText.isEmpty();
        boolean hasEnd = mAxisEndDateText != null && !mAxisEndDateText.isEmpty();
        if (!hasStart && !hasEnd) {
            return;
        }

        mAxisDatePaint.setTextSize(mOnePxSize * 10);
        mAxisDatePaint.setColor(ContextCompat.getColor(getContext(), R.color.white_50));

        Paint.FontMetrics fm = mAxisDatePaint.getFontMetrics();
        float baseline = mOnePxSize * 9 - (fm.ascent + fm.descent) / 2f;

        int leftX = mChartStartX;
        int rightX = mChartStartX + mChartWidth;

        if (hasStart) {
            mAxisDatePaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(mAxisStartDateText, leftX, baseline, mAxisDatePaint);
        }
        if (hasEnd) {
            mAxisDatePaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mAxisEndDateText, rightX, baseline, mAxisDatePaint);
        }
        // Leaves the paint left-aligned for the next draw.
        mAxisDatePaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * 绘制Y轴坐标数值
     *
     * @param canvas
     */
    protected void drawLeftYLabel(Canvas canvas) {
        // Draws one dashed guide line per label value at that value's height across the chart
        // width; the number itself is drawn only when isDrawLeftLabel is set.
        if (mLeftLabels == null || mLeftLabels.length == 0) {
            return;
        }
        // Label text goes 6 dp right of the chart, in the space reserved by labelWidth in
        // setupLine.
        int textX = mChartStartX + mChartWidth + mOnePxSize * 6;
        Path bgPath = new Path();
        // One dash pattern, 4 dp on and 4 dp off, shared by every guide line of this draw.
        DashPathEffect mDashPathEffect = new DashPathEffect(new float[]{mOnePxSize * 4,
                mOnePxSize * 4}, 0);
        for (int lableValue : mLeftLabels) {
            // Negated because the origin is on the axis and values rise into negative y.
            int levelHeight = -getValueHeight(lableValue);
            if (isDrawLeftLabel) {
                mBgLinePaint.setStyle(Paint.Style.FILL);
                mBgLinePaint.setStrokeWidth(1f);
                mBgLinePaint.setTextAlign(Paint.Align.LEFT);
                mBgLinePaint.setTextSize(mOnePxSize * 10);
                mBgLinePaint.setColor(0x80929AA8);

                String text = String.valueOf(lableValue);
                //绘制文字
                Paint.FontMetrics fm = mBgLinePaint.getFontMetrics();
                //这样获得的y值，才能和Y坐标线对齐居中显示
                float offsetY = (fm.ascent + fm.descent) / 2f;
                // Subtracting the midpoint of ascent and descent centres the digits on the guide
                // line.
                canvas.drawText(text, textX, levelHeight - offsetY, mBgLinePaint);
            }
            mBgLinePaint.setStyle(Paint.Style.STROKE);
            mBgLinePaint.setStrokeWidth(mOnePxSize);
            mBgLinePaint.setPathEffect(mDashPathEffect);//设置虚线
            mBgLinePaint.setColor(0x2C4D586B);
            //绘制Y坐标线
            bgPath.reset();
            bgPath.moveTo(mChartStartX, levelHeight);
            bgPath.lineTo(mChartStartX + mChartWidth, levelHeight);
            canvas.drawPath(bgPath, mBgLinePaint);
            // Clears the dash so the label text drawn in the next pass is not dashed.
            mBgLinePaint.setPathEffect(null);//设置实线
        }
    }

    /**
     * 绘制折现
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas) {
        // reset() wipes every earlier setting, so each pass sets style, width and shader again;
        // this first pass fills the closed fillPath with the vertical gradient.
        mPathLinePaint.reset();
        mPathLinePaint.setStrokeWidth(mOnePxSize);
        mPathLinePaint.setShader(mShaderLine);
        mPathLinePaint.setAntiAlias(true);
        mPathLinePaint.setStyle(Paint.Style.FILL);
        mPathLinePaint.setColor(ContextCompat.getColor(getContext(), mLineColor));
        canvas.drawPath(fillPath, mPathLinePaint);

        // The second pass strokes only the open top edge with the horizontal gradient, so the
        // closing sides of the fill get no outline.
        mPathLinePaint.reset();
        mPathLinePaint.setAntiAlias(true);
        mPathLinePaint.setStrokeWidth(mLineWidthDP);
        mPathLinePaint.setShader(mStrokeShaderLine);
        mPathLinePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(strokePath, mPathLinePaint);
    }

    /**
     * 绘制数据折点
     *
     * @param canvas
     */
    private void drawLinePoints(Canvas canvas) {
        // Draws only the highlighted index; with no highlight (index -1) no point appears.
        if (mPoints == null)
            return;
        int highlightIndex = getHighlightIndex();
        int length = mPoints.length;
        for (int i = 0; i < length; i++) {
            Point point = mPoints[i];
            if (point == null) {
                continue;
            }
            if (highlightIndex < 0 || i != highlightIndex) {
                continue;
            }
            // A light disc of radius mPointWidthDP with a dark disc of 65% of that radius on top
            // forms a ring, e.g. a 4 px ring with a 2.6 px hole.
            mPointPaint.setColor(0xFF9DFB6E);
            canvas.drawCircle(point.x, point.y, mPointWidthDP, mPointPaint);
            mPointPaint.setColor(0xFF14181F);
            canvas.drawCircle(point.x, point.y, (float) (mPointWidthDP * 0.65), mPointPaint);
        }
    }

    /**
     * 只有一个数据时，单独绘制
     */
    protected void drawOnlyOnePoints(Canvas canvas) {
        // Relies on setupLine, called earlier in onDraw, having filled mPoints[0] for the
        // one-value case.
        Point point = mPoints[0];
        mPointPaint.setColor(0xFF9DFB6E);
        canvas.drawCircle(point.x, point.y, mPointWidthDP, mPointPaint);
        mPointPaint.setColor(0xFF14181F);
        canvas.drawCircle(point.x, point.y, (float) (mPointWidthDP * 0.65), mPointPaint);
        mTextPointPaint.setColor(ContextCompat.getColor(getContext(), mPointTextColor));
        mTextPointPaint.setTextAlign(Paint.Align.LEFT);
        mTextPointPaint.setTextSize(mPointTextSizeSP);
        if (mDataList.isEmpty()) {
            return;
        }
        // The text sits higher than in drawLinePointsText, 2.5 point radii plus 4 px above the
        // point, and is kept inside the view sideways.
        String text = String.valueOf(mDataList.get(0).getValue());
        float x = getSafeCenterTextStartX(point.x, text, mTextPointPaint);
        float y = (float) (point.y - mPointWidthDP * 2.5 - 4);
        canvas.drawText(text, x, y, mTextPointPaint);
    }

    /**
     * 绘制数据折点上文字
     *
     * @param canvas
     */
    private void drawLinePointsText(Canvas canvas) {
        // Writes the value above the highlighted point only, centred on it but kept inside the
        // view by getSafeCenterTextStartX; the baseline is 1.5 point radii plus 4 px above the
        // point.
        if (mPoints == null)
            return;
        mTextPointPaint.setColor(ContextCompat.getColor(getContext(), mPointTextColor));
        mTextPointPaint.setTextAlign(Paint.Align.LEFT);
        mTextPointPaint.setTextSize(mPointTextSizeSP);
        int length = mPoints.length;
        int highlightIndex = getHighlightIndex();
        for (int i = 0; i < length; i++) {
            Point point = mPoints[i];
            if (point == null) {
                continue;
            }
            // Skips indexes past the end of the data list as well as every point that is not
            // highlighted.
            if (mDataList.size() <= i || highlightIndex < 0 || i != highlightIndex) {
                continue;
            }
            Data data = mDataList.get(i);
            String text = String.valueOf(data.getValue());
            float x = getSafeCenterTextStartX(point.x, text, mTextPointPaint);
            float y = (float) (point.y - mPointWidthDP * 1.5 - 4);
            canvas.drawText(text, x, y, mTextPointPaint);
        }
    }

    /**
     * 获取居中绘制文本时的安全起点 X，保证文字不会溢出 View 左右边界
     *
     * @param centerX 目标中心点 X（通常是折点 X）
     * @param text    要绘制的文本
     * @param paint   绘制文本使用的画笔
     * @return 文本绘制的起点 X
     */
    private float getSafeCenterTextStartX(float centerX, String text, Paint paint) {
        // Example: view width 400, padding 6, text width 20. A point at x 10 gives 0, raised to 6;
        // a point at 395 gives 385, lowered to maxX 374.
        float textWidth = paint.measureText(text);
        float startX = centerX - textWidth / 2f;

        float minX = mPadding;
        float maxX = mWidth - mPadding - textWidth;

        // Text wider than the room between the paddings is placed at the left padding.
        if (maxX < minX) {
            return minX;
        }

        if (startX < minX) {
            return minX;
        }

        if (startX > maxX) {
            return maxX;
        }

        return startX;
    }

    /**
     * Draws a solid line along y 0 across the chart width, with short upward ticks. The number of
     * intervals is the value count but at least 8: for 5 values the width is cut into 8 parts and
     * 7 ticks 3 dp high are drawn, spaced over mChartWidth rather than over the point regions.
     */
    private void drawBottomAxis(Canvas canvas) {
        if (mChartWidth <= 0) {
            return;
        }
        mBgLinePaint.setStyle(Paint.Style.STROKE);
        mBgLinePaint.setStrokeWidth(mOnePxSize);
        mBgLinePaint.setPathEffect(null);
        mBgLinePaint.setColor(0x33485466);
        float xStart = mChartStartX;
        float xEnd = mChartStartX + mChartWidth;
        int yLevel = 0;
        canvas.drawLine(xStart, yLevel, xEnd, yLevel, mBgLinePaint);

        int step = Math.max(8, mDataList.size());
        float space = mChartWidth / (float) step;
        int tickHeight = 3 * mOnePxSize;
        int tickBottom = yLevel ;
        for (int i = 1; i < step; i++) {
            float x = xStart + space * i;
            canvas.drawLine(x, tickBottom, x, tickBottom - tickHeight, mBgLinePaint);
        }
    }

    /**
     * Draws the mean from setData as a solid line across the inset line area, using the float
     * getValueHeight that clamps both ends. Example: values 10, 20 and 40 give about 23.3; with
     * max 100 and a 200 px drawing height the line sits about 47 px above the axis.
     */
    private void drawAverageLine(Canvas canvas) {
        if (mChartWidth <= 0 || mDataList.isEmpty()) {
            return;
        }
        float levelHeight = -getValueHeight(mAverageValue);
        mBgLinePaint.setStyle(Paint.Style.STROKE);
        mBgLinePaint.setStrokeWidth(mOnePxSize * 1.5f);
        mBgLinePaint.setPathEffect(null);
        mBgLinePaint.setColor(0xB56CC455);
        canvas.drawLine(mLineStartX, levelHeight, mLineEndX, levelHeight, mBgLinePaint);
    }

    /**
     * Tints a column one region wide behind the highlighted point, trimmed to the line bounds and
     * reaching from the top of the drawing height to the axis. Clipping to fillPath keeps the tint
     * under the curve, and the gradient fades from the point's height to transparent at the axis.
     */
    private void drawMaxValueHighlight(Canvas canvas) {
        if (mPoints == null || mPoints.length == 0 || mChartWidth <= 0 || mDataList.size() <= 1) {
            return;
        }
        int highlightIndex = getHighlightIndex();
        if (highlightIndex < 0 || highlightIndex >= mPoints.length) {
            return;
        }
        Point pointTop = mPoints[highlightIndex];
        // A point at y 0 (a value at the minimum) has no height to tint.
        if (pointTop == null || pointTop.y >= 0) {
            return;
        }

        // Falls back to splitting mChartWidth evenly if setupLine has not yet set a region width.
        float spacePx = mRegionWidth > 0f ? mRegionWidth : (float) mChartWidth / Math.max(1, mDataList.size());
        float left = Math.max(mLineStartX, pointTop.x - spacePx / 2f);
        float right = Math.min(mLineEndX, pointTop.x + spacePx / 2f);
        if (right <= left) {
            return;
        }

        RectF rect = new RectF(left, -getViewDrawHeight(), right, 0);
        LinearGradient shader = new LinearGradient(
                pointTop.x,
                pointTop.y,
                pointTop.x,
                0,
                new int[]{0x663EAF53, 0x2D4BE786, 0x004BE786},
                new float[]{0f, 0.65f, 1f},
                Shader.TileMode.CLAMP
        );
        mMaxHighlightPaint.setShader(shader);
        // The corner radius is 12% of the column width, e.g. 7.2 px for a 60 px column.
        float radius = (right - left) * 0.12f;

        // save and restore limit the clip to this one draw.
        canvas.save();
        canvas.clipPath(fillPath);
        canvas.drawRoundRect(rect, radius, radius, mMaxHighlightPaint);
        canvas.restore();

        mMaxHighlightPaint.setShader(null);
    }

    /**
     * Uses mSelectedIndex when it is a valid index, else mFirstMaxIndex, which is -1 when no value
     * matched the maximum; callers treat a negative result as no highlight.
     */
    private int getHighlightIndex() {
        if (mSelectedIndex >= 0 && mSelectedIndex < mDataList.size()) {
            return mSelectedIndex;
        }
        return mFirstMaxIndex;
    }

    /**
     * 计算当前值需要绘制的高度
     *
     * @param value
     * @return
     */
    private int getValueHeight(int value) {
        // Only values above mMaxValue are clamped here. The multiplications by 100 cancel, so the
        // level is (value - min) / (max - min); with min 0, max 100, value 40 and a 200 px drawing
        // height the result is 80.
        if (value > mMaxValue) {
            value = mMaxValue;
        }
        //绘制高度比例
        float level = Math.abs(value - mMinValue) * 100f / (Math.abs(mMaxValue - mMinValue) * 100f);
        //获取整个绘制所需要移动的高度
        return (int) (getViewDrawHeight() * level);
    }

    /**
     * Float form used for the average line; it clamps both ends, so the line stays between the
     * axis and the top of the drawing height.
     */
    private float getValueHeight(float value) {
        if (value > mMaxValue) {
            value = mMaxValue;
        }
        if (value < mMinValue) {
            value = mMinValue;
        }
        float level = Math.abs(value - mMinValue) * 100f / (Math.abs(mMaxValue - mMinValue) * 100f);
        return getViewDrawHeight() * level;
    }

    /**
     * Plot height in pixels: measured height minus mPaddingBottom, times mHeightPercent; e.g. 300
     * px measured, 23 px bottom padding and 0.7 give 193.9. It is 0 before measuring or when the
     * padding takes all the height, which flattens every point onto the axis.
     */
    private float getViewDrawHeight() {
        int measuredHeight = getMeasuredHeight();
        if (measuredHeight <= 0) {
            return 0;
        }
        int usableHeight = measuredHeight - mPaddingBottom;// 为标签和填充留出一些空间
        if (usableHeight <= 0) {
            return 0;
        }
        //整个绘制所需要的总高度
        return usableHeight * mHeightPercent;
    }

    /**
     * Rebuilds mPoints, the region width and both paths from the current data and size, placing
     * index i at the centre of region i counted leftward from mLineEndX. Example: width 400 gives
     * padding 6; with labels at one pixel per dp the chart is 370 wide from x 6, the line area
     * runs 11 to 371, and six values give 60 px regions with index 0 at 341 and index 5 at 41.
     */
    private void setupLine() {
        // Returns only for an empty list; one value and several values are handled below.
        if (mDataList.isEmpty() && mDataList.size() < 2) {
            return;
        }
        mPoints = new Point[mDataList.size()];
        fillPath.reset();
        strokePath.reset();
        //y轴左侧标签的空间
        int labelWidth = isDrawLeftLabel ? mOnePxSize * 18 : 0;
        //整个折线图绘制的站的区域
        mChartWidth = mWidth - mPadding * 2 - labelWidth;

        //得到折线图绘制的起始点
        mChartStartX = mWidth - mPadding - labelWidth - mChartWidth;
        // Right edge of the chart area, equal to mChartStartX plus mChartWidth.
        int endX = mWidth - mPadding - labelWidth;
        mLineStartX = mChartStartX + mLineInsetPx;
        mLineEndX = endX - mLineInsetPx;
        // When the area is narrower than both insets together, start and end collapse onto its
        // midpoint, leaving a zero-width line area that the next line treats as 1 px.
        if (mLineEndX < mLineStartX) {
            mLineStartX = mChartStartX;
            mLineEndX = endX;
            mLineEndX = mLineStartX = (mLineStartX + mLineEndX) / 2;
        }
        float dispalyPot = Math.max(1, mLineEndX - mLineStartX);
        // Each value owns an equal slice of the line area; the Math.max guards keep both divisors
        // at least 1.
        mRegionWidth = dispalyPot / Math.max(1, mDataList.size());
        // One value becomes a flat band: the fill is a rectangle across the whole line area up to
        // the value's height, the stroke is its top edge and the point sits in the middle.
        if (mDataList.size() == 1) {
            mPoints[0] = new Point();
            mPoints[0].x = (int) (mLineStartX + dispalyPot * 0.5f);
            mPoints[0].y = -getValueHeight(mDataList.get(0).getValue());
            mStepSpaceDp = (int) mRegionWidth;
            fillPath.moveTo(mLineEndX, 0);
            fillPath.lineTo(mLineEndX, mPoints[0].y);
            fillPath.lineTo(mLineStartX, mPoints[0].y);
            fillPath.lineTo(mLineStartX, 0);
            fillPath.lineTo(mLineEndX, 0);

            strokePath.moveTo(mLineEndX, mPoints[0].y);
            strokePath.lineTo(mLineStartX, mPoints[0].y);
            return;
        }

        // Calculate the distance between each point
        mStepSpaceDp = (int) mRegionWidth;
        // Index 0 sits half a region left of mLineEndX.
        Point firstPoint = new Point();
        if (!mDataList.isEmpty()) {
            firstPoint.set((int) (mLineEndX - mRegionWidth * 0.5f), -getValueHeight(mDataList.get(0).getValue()));
        }
        // fillPath is the closed fill shape: it starts on the axis at the right edge, rises to the
        // first value and runs flat to the first point. strokePath is the same top edge without the
        // closing sides, and it is the one that gets stroked.
        fillPath.moveTo(mLineEndX, 0);
        fillPath.lineTo(mLineEndX, firstPoint.y);
        fillPath.lineTo(firstPoint.x, firstPoint.y);

        strokePath.moveTo(mLineEndX, firstPoint.y);
        strokePath.lineTo(firstPoint.x, firstPoint.y);

        mPoints[0] = firstPoint;
        for (int i = 1; i < mDataList.size(); i++) {
            Data data = mDataList.get(i);
            // Same placement for the rest, e.g. with 60 px regions and mLineEndX 371, index 2
            // lands at 371 - 150 = 221.
            int px = (int) (mLineEndX - mRegionWidth * (i + 0.5f));
            int py = -getValueHeight(data.getValue());
            Point point = new Point();
            point.set(px, py);
            mPoints[i] = point;
        }
        //连接曲线
        float lineTopPoint = -getViewDrawHeight();
        // Each segment is a cubic Bézier with control points scaled by 0.18: the first leaves the
        // current point along the previous-to-next direction and the second enters the next point
        // along current-to-after. At the ends the missing neighbour is replaced by the point
        // itself.
        for (int i = 0; i < mPoints.length - 1; i++) {
            Point previou = i == 0 ? mPoints[i] : mPoints[i - 1];
            Point current = mPoints[i];
            Point next = mPoints[i + 1];
            Point after = i + 2 < mPoints.length ? mPoints[i + 2] : next;
            // Neighbours of equal height are joined by a straight segment instead, so flat runs
            // stay flat.
            if (current.y != next.y) {
                float smoothnessSize = 0.18f;
                float controlPointX1 = current.x + (next.x - previou.x) * smoothnessSize;
                float controlPointY1 = current.y + (next.y - previou.y) * smoothnessSize;

                float controlPointX2 = next.x - (after.x - current.x) * smoothnessSize;
                float controlPointY2 = next.y - (after.y - current.y) * smoothnessSize;
                // A Bézier stays inside the hull of its four points, so clamping the control
                // points between the top of the drawing height and the axis keeps the curve from
                // bulging past either.
                controlPointY1 = Math.max(lineTopPoint, Math.min(0f, controlPointY1));
                controlPointY2 = Math.max(lineTopPoint, Math.min(0f, controlPointY2));
                fillPath.cubicTo(controlPointX1, controlPointY1, controlPointX2, controlPointY2, next.x, next.y);
                strokePath.cubicTo(controlPointX1, controlPointY1, controlPointX2, controlPointY2, next.x, next.y);
            } else {
                fillPath.lineTo(next.x, next.y);//画平折点
                strokePath.lineTo(next.x, next.y);//画平折点
            }
        }
        // Both paths run flat from the last point to the left edge. Only fillPath then drops to
        // the axis and closes back to the right.
        Point lastPoint = mPoints[mPoints.length - 1];
        fillPath.lineTo(mLineStartX, lastPoint.y);
        strokePath.lineTo(mLineStartX, lastPoint.y);
        fillPath.lineTo(mLineStartX, 0);
        fillPath.lineTo(mLineEndX, 0);
    }

    /**
     * 手动刷新布局
     */
    private void refreshLayout() {
        // requestLayout asks for a new measure and layout, and postInvalidate schedules onDraw;
        // postInvalidate may also be called off the UI thread.
        requestLayout();//通知父view 重新绘制
        postInvalidate();//绘制当前view
    }

    /**
     * Upper end of the value scale; larger values are clamped to it. It does not redraw, so it
     * takes effect on the next draw.
     */
    public void setMaxValue(int maxValue) {
        this.mMaxValue = maxValue;
    }

    /**
     * Keeps the array as given; each entry becomes a guide line on the next draw.
     */
    public void setLeftLabels(int[] leftLabels) {
        this.mLeftLabels = leftLabels;
    }

    /**
     * Also reserves 18 dp on the right for the labels in setupLine, so the chart narrows when
     * labels are on.
     */
    public void setDrawLeftLabel(boolean isDrawLeftLabel) {
        this.isDrawLeftLabel = isDrawLeftLabel;
        postInvalidate();
    }

    /**
     * 设置折点文字大小
     *
     * @param px
     */
    public void setPointTextSize(float px) {
        // Pixel size for the value text above points, applied at the posted redraw.
        this.mPointTextSizeSP = px;
        postInvalidate();
    }

    /**
     * Fraction of the height above the axis that mMaxValue reaches, read by getViewDrawHeight on
     * the next draw.
     */
    public void setHeightPercent(float heightPercent) {
        this.mHeightPercent = heightPercent;
    }

    /**
     * Used directly as the point's outer radius in pixels.
     */
    public void setPointWidthDP(int pointWidthDP) {
        this.mPointWidthDP = pointWidthDP;
    }

    /**
     * Stroke width in pixels for the curve, applied in drawLine.
     */
    public void setLineWidthDP(float lineWidthDP) {
        this.mLineWidthDP = lineWidthDP;
    }

    /**
     * Replaces the data (null leaves it empty), derives the highlight index and the mean, stops
     * any scroll animation and requests layout and a redraw.
     */
    public void setData(List<Data> lis) {
        mDataList.clear();
        if (lis != null) {
            mDataList.addAll(lis);
        }
        mCurrentMaxValue = DataUitls.getMaxValueByData(mDataList);
        mFirstMaxIndex = -1;
        // Scans from the end and stops at the first match, so among equal maxima the highest index
        // wins; it stays -1 when no value equals the maximum from DataUitls.
        for (int i = mDataList.size() - 1; i >= 0; i--) {
            if (mDataList.get(i).getValue() == mCurrentMaxValue) {
                mFirstMaxIndex = i;
                break;
            }
        }
        // The maximum stays highlighted until a tap picks another region.
        mSelectedIndex = mFirstMaxIndex;
        int numAverage = 0;
        for (Data data : mDataList) {
            numAverage += data.getValue();
        }
        // Integer sum divided by the count, e.g. 10, 20 and 40 give 70 / 3 ≈ 23.3; an empty list
        // gets 0 instead of a division by zero.
        mAverageValue = mDataList.isEmpty() ? 0 : numAverage * 1f / mDataList.size();
        if (mValueAnimator != null) {
            synchronized (mAnimLock) {
                // Queued targets belong to the old data; keeping only the running head stops the
                // end handler from starting another run.
                if (mAnimIndexList.size() > 1) {
                    mAnimIndexList.subList(1, mAnimIndexList.size()).clear();
                }
                // cancel on a started animator calls its end listener on this thread. Because
                // synchronized is reentrant, that handler can take mAnimLock again, finds the
                // queue empty after removing the head and clears both flags.
                mValueAnimator.cancel();
            }
        }
        // Reset after cancel, since the end handler may just have added mMoveWidth into mOffsetX.
        mOffsetX = 0;
        mStartIndex = 0;
        mMoveWidth = 0;
        refreshLayout();
    }





    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty chart leaves every touch to View.
        if (mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN makes the matching UP arrive here.
                return true;
            // Any UP inside the line area selects the region under it, wherever the finger went
            // down; the listener hears every such tap, even on the region already selected.
            case MotionEvent.ACTION_UP: {
                int regionIndex = resolveRegionIndexByTouchX(event.getX());
                if (regionIndex >= 0 && regionIndex < mDataList.size()) {
                    if (mSelectedIndex != regionIndex) {
                        mSelectedIndex = regionIndex;
                        invalidate();
                    }
                    if (mOnRegionClickListener != null) {
                        mOnRegionClickListener.onRegionClick(regionIndex, mDataList.get(regionIndex));
                    }
                    performClick();
                    return true;
                }
            }
            // An UP outside the line area and every other action fall through to View.
            break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * Returns -1 when there is no data, no usable region width or an x outside the line area.
     */
    private int resolveRegionIndexByTouchX(float x) {
        if (mDataList.isEmpty()) {
            return -1;
        }
        // Before the first draw no region width exists, so the geometry is built here from the
        // current size.
        if (mRegionWidth <= 0f) {
            setupLine();
        }
        if (mRegionWidth <= 0f) {
            return -1;
        }
        if (x < mLineStartX || x > mLineEndX) {
            return -1;
        }
        // Inverse of the point layout in setupLine, counted from the right. Example: mLineEndX
        // 310, region width 100 and a touch at x 200 give index 1.
        int index = (int) ((mLineEndX - x) / mRegionWidth);
        if (index < 0) {
            return 0;
        }
        // An x exactly at mLineStartX can divide to the value count, so it is pulled back to the
        // last index.
        if (index >= mDataList.size()) {
            return mDataList.size() - 1;
        }
        return index;
    }

    /**
     * Called from onTouchEvent with the region index and its Data on each accepted tap.
     */
    public void setOnRegionClickListener(OnRegionClickListener onRegionClickListener) {
        this.mOnRegionClickListener = onRegionClickListener;
    }

    /**
     * 移动到那个位置的动画
     */
    protected int mMoveToIndex;
    //当前总共偏移的距离
    protected float mOffsetX;
    //当前动画滑动的距离
    protected float mMoveWidth;
    /**
     * A single 0-to-1 animator reused for every scroll step, built by initAnim.
     */
    private ValueAnimator mValueAnimator;
    //标记外部是否需要执行滑动动画
    private boolean isPlayAnim = false;
    //标记当前是否正在执行动画，保证同一个时间点内，只能存在一个动画
    private boolean isAnimating = false;
    //起始点的索引
    protected int mStartIndex;
    /**
     * 对象锁，因为解除锁定和，添加缓存需要同时判定依据两个数值，故添加该对象同步对应逻辑
     */
    protected Object mAnimLock = new Object();

    /**
     * 哪个位置的缓存集合，动画未结束时又有新的目标下标，先缓存到此集合中
     */
    protected List<Integer> mAnimIndexList = new ArrayList<>();

    /**
     * Receives the tapped region's index and its Data.
     */
    public interface OnRegionClickListener {
        void onRegionClick(int regionIndex, Data data);
    }

    /**
     * 移动到那个位置
     *
     * @param index
     */
    public void moveAnimToIndex(int index) {
        // Scrolling needs at least mShowCount values, and the target is capped at the last full
        // window start; e.g. 12 values and a window of 5 cap it at 7.
        if (mDataList.size() < mShowCount) {
            return;
        }
        if (index > (mDataList.size() - mShowCount)) {
            index = mDataList.size() - mShowCount;
        }

        synchronized (mAnimLock) {
            // Every call queues its target; while a run is in progress the end handler later keeps
            // only the newest one.
            mAnimIndexList.add(index);//加入滑动的最新下标
            // isPlayAnim is set by the first queued target and cleared only when the queue drains,
            // so later calls just queue.
            if (isPlayAnim) {//isPlayAnim标记外部是否需要执行滑动动画
                //如果多次回调就可能多次加入滑动位置
                //只取最后一个 多的缓存舍弃就行 保证不在更新界面期间滑动
                return;
            }
            isPlayAnim = true;
            if (isAnimating) {//标记是否正在执行动画
                return;
            }
            isAnimating = true;
            //初始化动画
            if (null == mValueAnimator) {
                initAnim();
            }
            // The run begins after the 500 ms start delay set in initAnim and lasts 500 ms.
            mValueAnimator.start();
        }
    }

    /**
     * 初始化动画
     */
    private void initAnim() {
        // One run animates a fraction from 0 to 1: the start listener takes the queue head as
        // target, and the end listener commits the move and chains to the newest queued target.
        mValueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
        mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());//适用于速度逐渐增大直到中间某个时候再逐渐减小的动作。
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Distance so far toward the target: index difference times region width times the
                // interpolated fraction. Example: from index 2 to 5 with 60 px regions, halfway
                // gives 3 * 60 * 0.5 = 90.
                mMoveWidth = (mMoveToIndex - mStartIndex) * mStepSpaceDp * ((Float) animation.getAnimatedValue());
                //重绘 view
                invalidate();
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Read under mAnimLock, which every queue access takes.
                synchronized (mAnimLock) {
                    //取到缓存集合的第一个下标 滑动动画
                    mMoveToIndex = mAnimIndexList.get(0);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (mAnimLock) {
                    //删除取出来已执行完的动画下标
                    mAnimIndexList.remove(0);
                    Logger.d(TAG, " mMoveWidth=" + mMoveWidth + " mOffsetX=" + mOffsetX);
                    // Commits the finished move into the total offset, which is not allowed below
                    // 0.
                    mOffsetX += mMoveWidth;
                    mOffsetX = mOffsetX < 0 ? 0 : mOffsetX;
                    // The finished target becomes the base index for the next run's distance.
                    mStartIndex = mMoveToIndex;//将下一个点设为起始点
                    mMoveWidth = 0;
                    //如果缓存集合有数据，说明时间进入太快，动画没走完，又取进来一个缓存下标
                    if (mAnimIndexList.size() > 0) {
                        //取出要滑动到的位置的下标
                        int index = mAnimIndexList.get(mAnimIndexList.size() - 1);
                        //清空缓存
                        mAnimIndexList.clear();
                        //缓存要滑动到的位置的下标
                        mAnimIndexList.add(index);
                        //继续执行动画
                        mValueAnimator.start();
                    } else {
                        // Clearing both flags lets the next moveAnimToIndex start a new run.
                        isAnimating = false;//结束标记
                        isPlayAnim = false;//结束标记
                    }
                    Logger.d(TAG, " mMoveWidth=" + mMoveWidth + " mOffsetX=" + mOffsetX);
                }
            }
        });
        // 设置启动延迟时间
        mValueAnimator.setStartDelay(500);
    }

    /**
     * Wraps one int, the value plotted for one region and passed to OnRegionClickListener.
     */
    public static class Data {
        int value;

        public Data(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
