/*
 * Draws a smoothed line chart whose points run from right to left. The area under the curve is
 * filled with a vertical gradient, and every point that holds the series maximum gets a dot and a
 * value label. An optional highlighted route is drawn over the same columns. setData copies the
 * values and fixes the value range, and setDataMovePath supplies the route, with each entry placed
 * by its pointIndexX column. On every onDraw the paths and the maximum-point list are rebuilt from
 * these lists, then filled, stroked and labelled on a canvas whose origin sits on the bottom edge,
 * so heights are negative y.
 */
package com.bravalin.insaitjoy.modules.history.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyball.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class MyLineChartView2 extends View {
    protected String TAG = "MyLineChartView";
    private int mLineColor2;
    private int mPadding;
    private List<Data> mDataList = new ArrayList<>();//数据
    /**
     * Value range mapped onto the drawing band: setData fixes it at 1 to 100, and getValueHeight
     * divides by its span.
     */
    private int mMinValue;//y正方向值
    private int mMaxValue;//y负方向值
    private int mWidth;
    private int mHeight;
    /**
     * Values map only into the lower 75% of the measured height, so a value at mMaxValue reaches
     * that height above the bottom and the top quarter stays free.
     */
    private float mHeightPercent = 0.75f;//取y轴的百分比绘制

    private Path linePath;
    private Path linePath2;
    private Paint mLinePaint;
    private float mLineWidthDP;
    private int mLineColor;
    private float mPointWidthDP;
    private int mPointColor;
    private Paint mPointPaint;
    private float mPointTextSizeSP;
    private Paint mTextPointPaint;
    private int pointTextColor;
    /**
     * Points that share the series' highest value; setupLine2 rebuilds the list, and both the dot
     * and label passes read it.
     */
    private List<MaxPoint> mLinePoints;
    protected LinearGradient mShaderLine;
    protected int[] mBgGradientColors = new int[]{0xFF6167F0, 0x336167F0};
    /**
     * Horizontal gap in pixels between neighbouring columns, recomputed from the width and
     * mDataList size by both setup methods.
     */
    private int mStepSpaceDp;
    protected float mOffsetX;
    protected Object mAnimLock = new Object();
    private Path mMoveLinePath;
    /**
     * Highlighted route: each entry's pointIndexX picks the mDataList column it sits on, and
     * isInPath matches dots and labels against it.
     */
    protected List<Data> mDataPathList = new ArrayList<>();


    public MyLineChartView2(Context context) {
        this(context, null);
    }

    public MyLineChartView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MyLineChartView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLineColor2 = Color.parseColor("#85FF00");
        mLineColor = Color.parseColor("#286DD4");
        mPointColor = Color.parseColor("#ffce00");
        pointTextColor = Color.parseColor("#ffce00");
        setupView();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Padding is 5% of the width on each side; a 1000 px wide view gets 50 px.
        mPadding = (int) (mWidth * 0.05);
        // onDraw moves the origin to the bottom and points sit at negative y, so MIRROR reflects
        // this gradient: the first colour lands at the top of the drawing band and the second at
        // the baseline.
        mShaderLine = new LinearGradient(0, getViewDrawHeight(), 0, 0, mBgGradientColors, null, Shader.TileMode.MIRROR);
        invalidate();
    }

    private void setupView() {
        mLinePoints = new ArrayList<>();
        mLineWidthDP = dip2px(2);
        mPointWidthDP = dip2px(4);
        mPointTextSizeSP = dip2px(16);


        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mLinePaint.setColor(mLineColor);
        mLinePaint.setStrokeWidth(mLineWidthDP);

        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(mPointColor);
        mPointPaint.setStrokeWidth(mPointWidthDP);

        mTextPointPaint = new Paint();
        mTextPointPaint.setAntiAlias(true);
        mTextPointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPointPaint.setTextAlign(Paint.Align.CENTER);
        mTextPointPaint.setColor(pointTextColor);
        mTextPointPaint.setTextSize(mPointTextSizeSP);

        linePath = new Path();
        linePath2 = new Path();
        mMoveLinePath = new Path();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Paths are rebuilt on every frame, so list changes show on the next invalidate; with y =
        // 0 on the bottom edge, getValueHeight results are negated to go upward.
        canvas.translate(0, mHeight);
        setupLine2();
        setupPathLine();
        drawLine(canvas);
        drawLinePoints(canvas);
        canvas.restore();


        // Labels are drawn in a separate pass after the line and dots, so they sit on top of both.
        canvas.save();
        canvas.translate(0, mHeight);
        drawLinePointsText(canvas);
        canvas.restore();
    }

    private void drawLine(Canvas canvas) {
        mLinePaint.setShader(mShaderLine);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setColor(mLineColor);
        canvas.drawPath(linePath, mLinePaint);
        // The shader is removed before stroking so the outline and route use plain colours instead
        // of the gradient.
        mLinePaint.setShader(null);
        mLinePaint.setColor(mPointColor);
        mLinePaint.setStyle(Paint.Style.STROKE);//画笔变为空心
        canvas.drawPath(linePath2, mLinePaint);

        // The route is stroked last so it lies over the base curve.
        mLinePaint.setColor(mLineColor2);
        mLinePaint.setStyle(Paint.Style.STROKE);//画笔变为空心
        canvas.drawPath(mMoveLinePath, mLinePaint);
    }

    /**
     * 画线上的点
     */
    private void drawLinePoints(Canvas canvas) {
        if (!mLinePoints.isEmpty()) {
            int size = mLinePoints.size();
            for (int i = 0; i < size; i++) {
                MaxPoint maxPoint = mLinePoints.get(i);
                if (maxPoint == null) {
                    return;
                }
                mPointPaint.setStrokeWidth(mPointWidthDP);
                // A dot whose column is on the route takes the highlight colour.
                if (isInPath(maxPoint.pointIndexX)) {//高亮
                    mPointPaint.setColor(mLineColor2);
                } else {
                    mPointPaint.setColor(mPointColor);
                }
                // Each dot is two circles: an outer one of radius mPointWidthDP, then an inner one
                // of half that radius in mLineColor, which gives a ring.
                canvas.drawCircle(maxPoint.point.x, maxPoint.point.y, mPointWidthDP, mPointPaint);
                mPointPaint.setColor(mLineColor);
                mPointPaint.setStrokeWidth(mPointWidthDP / 2);
                canvas.drawCircle(maxPoint.point.x, maxPoint.point.y, mPointWidthDP / 2, mPointPaint);
            }
        }

    }

    /**
     * 画线上点的值
     */
    private void drawLinePointsText(Canvas canvas) {
        if (!mLinePoints.isEmpty()) {
            mTextPointPaint.setTextAlign(Paint.Align.LEFT);
            int size = mLinePoints.size();
            for (int i = 0; i < size; i++) {
                MaxPoint maxPoint = mLinePoints.get(i);

                if (maxPoint == null) {
                    return;
                }

                if (isInPath(maxPoint.pointIndexX)) {//高亮
                    mTextPointPaint.setColor(mLineColor2);
                } else {
                    mTextPointPaint.setColor(pointTextColor);
                }
                String text = String.valueOf(maxPoint.value);
                float x = maxPoint.point.x;
                // The baseline sits half a text size above the point so the label clears the dot.
                float y = maxPoint.point.y - mPointTextSizeSP / 2;
                // With LEFT alignment, subtracting half the measured width centres the label over
                // the point.
                canvas.drawText(text, x - mTextPointPaint.measureText(text) / 2, y, mTextPointPaint);
            }
        }
    }

    /**
     * Linear scan that is true when any route entry has the same column index; an empty or null
     * route gives false.
     */
    protected boolean isInPath(int pointIndexX) {
        if (mDataPathList == null || mDataPathList.size() == 0) {
            return false;
        }
        for (Data path : mDataPathList) {
            if (path.pointIndexX == pointIndexX) {
                return true;
            }
        }
        return false;
    }


    /**
     * Screen position, value and mDataList index of one maximum point.
     */
    private static class MaxPoint {
        public Point point;
        public int value;
        public int pointIndexX;
        public int color;

        public MaxPoint(Point point, int value, int pointIndexX) {
            this.point = point;
            this.value = value;
            this.pointIndexX = pointIndexX;

        }
    }


    /**
     * One chart value. pointIndexX is only read for route entries and stays 0 unless set, which
     * puts the entry on the rightmost column.
     */
    public static class Data {
        int value;
        int pointIndexX;

        public int getPointIndexX() {
            return pointIndexX;
        }

        public void setPointIndexX(int pointIndexX) {
            this.pointIndexX = pointIndexX;
        }

        public Data(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Maps a value linearly onto the band; the two ×100 factors cancel. With range 1..100 and a
     * 400 px tall view (300 px band), value 50 gives 49 / 99 × 300 ≈ 148.5, truncated to 148;
     * value 1 gives 0 and value 100 gives 300.
     */
    private int getValueHeight(int value) {
        float percent = Math.abs(value - mMinValue) * 100.0f / (Math.abs(mMaxValue - mMinValue) * 100.0f);
        float viewDrawHeight = getViewDrawHeight();
        float realHeight = percent * viewDrawHeight;
        return (int) (realHeight);
    }

    private float getViewDrawHeight() {
        return getMeasuredHeight() * mHeightPercent;
    }

    /**
     * 正常模式
     */
    private void setupLine2() {
        if (mDataList.isEmpty()) {
            return;
        }
        linePath.reset();
        linePath2.reset();
        mLinePoints.clear();
        int maxValue = 0;

        int value = mWidth - mPadding * 2;
        // a single point has no spacing to divide
        mStepSpaceDp = mDataList.size() > 1 ? value / (mDataList.size() - 1) : 0;
        maxValue = mDataList.get(0).getValue();
        Point start = new Point();
        // The first value sits at the right edge inside the padding, offset by half the dot width,
        // and always starts the maximum list as index 0.
        start.set((int) (mWidth - mPadding - mPointWidthDP / 2), -getValueHeight(mDataList.get(0).getValue()));
        MaxPoint maxPoint = new MaxPoint(start, mDataList.get(0).getValue(), 0);
        mLinePoints.add(maxPoint);
        linePath.moveTo(start.x, start.y);
        linePath2.moveTo(start.x, start.y);
        // A single value yields only its start point: no curve, but its dot and label are still
        // drawn.
        if (mDataList.size() == 1) {
            return;
        }
        for (int i = 1; i < mDataList.size(); i++) {
            Data data = mDataList.get(i);
            Point point = new Point();
            point.set(start.x - mStepSpaceDp, -getValueHeight(data.getValue()));
            int middleX = start.x - (mStepSpaceDp / 2);
            Point controlStart = new Point();
            Point controlEnd = new Point();
            // Both control points sit at the horizontal midpoint, one at the previous y and one at
            // the new y, so the curve leaves and reaches each point flat and bends in between.
            controlStart.set(middleX, start.y);//横向两个相同y
            controlEnd.set(middleX, point.y);
            linePath.cubicTo(controlStart.x, controlStart.y, controlEnd.x, controlEnd.y, point.x, point.y);
            linePath2.cubicTo(controlStart.x, controlStart.y, controlEnd.x, controlEnd.y, point.x, point.y);
            // A strictly greater value clears the list and an equal one is added, so values 5, 8,
            // 8 give maxima at indexes 1 and 2.
            if (data.getValue() > maxValue) {
                maxValue = data.getValue();
                mLinePoints.clear();
                MaxPoint maxPoint2 = new MaxPoint(point, maxValue, i);
                mLinePoints.add(maxPoint2);
            } else if (data.getValue() == maxValue) {
                MaxPoint maxPoint2 = new MaxPoint(point, maxValue, i);
                mLinePoints.add(maxPoint2);
            }
            start = point;
        }
        // Only the fill path goes down to the baseline under the last point and back to the first
        // column; filling joins that back to the start.
        linePath.lineTo(start.x, 0);
        linePath.lineTo(mWidth - mPadding - mPointWidthDP / 2, 0);
    }

    /**
     * 高亮追赶路线
     */
    private void setupPathLine() {
        // The reset comes before the early return, so an emptied route draws nothing.
        mMoveLinePath.reset();
        if (mDataPathList.isEmpty() || mDataList.isEmpty()) {//无点
            Logger.d(TAG, "路线为空");
            return;
        }

        int value = mWidth - mPadding * 2;
        // a single point has no spacing to divide
        mStepSpaceDp = mDataList.size() > 1 ? value / (mDataList.size() - 1) : 0;
        Point start = new Point();
        // x comes from the column index, the right edge minus step × pointIndexX; y comes from the
        // entry's own value, not the series value at that column.
        start.set((int) (mWidth - mPadding - mPointWidthDP / 2) - mStepSpaceDp * mDataPathList.get(0).pointIndexX, -getValueHeight(mDataPathList.get(0).getValue()));
        mMoveLinePath.moveTo(start.x, start.y);
        if (mDataPathList.size() == 1) {
            return;
        }
        // Entries are joined in list order with the same flat-ended curve, whatever their columns.
        for (int i = 1; i < mDataPathList.size(); i++) {
            Data data = mDataPathList.get(i);
            Point point = new Point();
            point.set((int) (mWidth - mPadding - mPointWidthDP / 2) - mStepSpaceDp * data.pointIndexX, -getValueHeight(data.getValue()));
            int middleX = start.x - (mStepSpaceDp / 2);
            Point controlStart = new Point();
            Point controlEnd = new Point();
            controlStart.set(middleX, start.y);//横向两个相同y
            controlEnd.set(middleX, point.y);
            mMoveLinePath.cubicTo(controlStart.x, controlStart.y, controlEnd.x, controlEnd.y, point.x, point.y);
            start = point;
        }
        Logger.d(TAG, "mDataPathList==" + mDataPathList.size());
    }

    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: at density 2.75, 2 dp is 5.5 + 0.5,
        // giving 6.
        return (int) (dpValue * scale + 0.5f);
    }

    private int sp2px(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    private void refreshLayout() {
        requestLayout();
        // postInvalidate schedules the redraw and can be called from any thread.
        postInvalidate();
    }


    /**
     * A null list throws, and an empty one is ignored so the previous data stays. Otherwise the
     * elements are copied into the view's own list and the range is fixed at 1 to 100.
     */
    public void setData(List<Data> dataList) {
        if (dataList == null) {
            throw new RuntimeException("dataList cannot is null!");
        }

        if (dataList.isEmpty()) {
            return;
        }

        mDataList.clear();

        mDataList.addAll(dataList);
        mMaxValue = 100;//y负方向
        mMinValue = 1;//y正方向
        refreshLayout();
    }

    /**
     * 设置高亮运动路线
     */
    public void setDataMovePath(List<Data> dataList) {
        // The route only triggers a redraw, not a relayout; its entries need pointIndexX set to
        // land on the right columns.
        mDataPathList.clear();
        mDataPathList.addAll(dataList);
        postInvalidate();
    }


}
