/*
 * Draws a horizontally scrollable line chart of integer values. setData copies the values and
 * resets the scroll, and every onDraw rebuilds the point positions and two Bezier paths through
 * setupLine2: one closed to the baseline and filled with a vertical gradient, one stroked as the
 * curve. Item 0 sits at the right edge and each later item one step further left, so scrolling
 * right by whole steps shows later items. moveAnimToIndex queues target indexes under mAnimLock;
 * one ValueAnimator plays them one at a time, growing mMoveWidth during a run and folding it into
 * mOffsetX when it ends.
 */
package com.bravalin.insaitjoy.modules.history.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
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
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bravalin.insaitjoyball.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class MyLineChartView extends View {

    protected String TAG = "MyLineChartView";
    private int mWidth;//View 宽度 px
    private int mHeight;//View 高度 px
    private List<Data> mDataList = new ArrayList<>();//数据源


    /**
     * Five points span the inner width, which sets the step between neighbouring points in
     * setupLine2.
     */
    protected int SHOW_POINT_COUNT = 5;//  实际显示的点数
    /**
     * Pixel shift of the run in progress; it goes from 0 to (target - start) * step and is reset
     * to 0 when the run ends.
     */
    protected float mMoveWidth;
    /**
     * mStartIndex is the index the settled offset corresponds to, mMoveToIndex the target of the
     * current run and mOffsetX the settled pixel shift; setData resets all three.
     */
    protected int mStartIndex;
    protected int mMoveToIndex;
    protected float mOffsetX;

    /**
     * Fixed at 100 and 1 by setData, whatever the data holds.
     */
    private int maxValue;
    private int minValue;

    private float mPointWidthDP; //点的半径
    private float mLineWidthDP;//线宽设置


    private float mPointTextSizeSP;
    private int pointTextColor = Color.parseColor("#ffce00");

    private int mLineColor = Color.parseColor("#286DD4");

    /**
     * Only 75% of the measured height is used for values, leaving room above the highest point.
     */
    private float mHeightPercent = 0.75f;//view 高度占比
    private Paint mLinePaint;
    private Paint mPointPaint;
    private Paint mTextPointPaint;
    private Path linePath;
    private Path linePath2;
    private boolean isCubePoint = false;

    /**
     * One slot per data item; slots for items skipped past either edge stay null and are not
     * drawn.
     */
    private Point[] linePoints;
    private int mPadding;
    private int mStepSpaceDp;
    private ValueAnimator mValueAnimator;
    private boolean isPlayAnim = false;
    private boolean isAnimating = false;

    //渐变背景色 从上到下
    protected int[] mBgGradientColors = {-10393616, 862021616};
    private int mPointColor = Color.parseColor("#ffce00");
    protected LinearGradient mShaderLine;

    public MyLineChartView(Context context) {
        this(context,null);
    }

    public MyLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        // Padding is 5% of the width, e.g. 50 px for a 1000 px view; it also sets the right edge
        // of the clip in onDraw.
        mPadding = (int)(0.05*mWidth);

        // Built only on size changes because it depends on the measured height; with MIRROR
        // tiling, the negative y range the chart draws in gets the first colour at the top of the
        // band and the second at the baseline.
        mShaderLine = new LinearGradient(0, getViewDrawHeight(), 0, 0, mBgGradientColors, null, Shader.TileMode.MIRROR);

        invalidate();
    }

    /**
     * mAnimLock guards mAnimIndexList and the two play flags, since moveAnimToIndex, setData and
     * the animator listeners all change them; the list head is the index of the run in progress.
     */
    protected Object mAnimLock = new Object();
    //动画的索引集合
    protected List<Integer> mAnimIndexList = new ArrayList<>();


    //初始化View
    private void setupView() {
        // Sizes are converted from dp to whole pixels once; the label size also goes through the
        // dp conversion.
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

        // The animator is created here, so setData always finds one to cancel.
        initAnim();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The first clip stops the padding short of the right edge, so the curve and dots are cut
        // there, and the translate puts y = 0 on the bottom edge, so values are drawn at negative
        // y.
        canvas.clipRect(0,0,mWidth-mPadding,mHeight);
        canvas.translate(0, mHeight);

        // Positions are rebuilt on every frame because they depend on mOffsetX and mMoveWidth,
        // which the animator changes between frames.
        setupLine2();

        //拟合曲线
        drawLine(canvas);
        drawLinePoints(canvas);
        canvas.restore();

        canvas.save();
        // Labels get a clip the full width of the view, so text near the right edge is not cut at
        // the padding.
        canvas.clipRect(0,0,mWidth,mHeight);
        canvas.translate(0, mHeight);
        drawLinePointsText(canvas);
        canvas.restore();

    }

    private void drawLine(Canvas canvas) {
        //渐变色
        mLinePaint.setShader(mShaderLine);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setColor(mLineColor);
        canvas.drawPath(linePath,mLinePaint);
        mLinePaint.setShader(null);

        mLinePaint.setColor(mPointColor);
        mLinePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(linePath2,mLinePaint);

    }


    private void drawLinePoints(Canvas canvas) {
        if (linePoints == null) return;
        int length = linePoints.length;
        for (int i = 0; i < length; i++) {
            Point itemPoint = linePoints[i];
            if (itemPoint != null) {
                //圆点

                mPointPaint.setStrokeWidth(mPointWidthDP);
                // Each dot is an outer disc of radius mPointWidthDP in the point colour with a
                // disc of half that radius in the line colour on top, both centred half the radius
                // left of the stored point.
                mPointPaint.setColor(mPointColor);
                canvas.drawCircle(itemPoint.x-mPointWidthDP/2 , itemPoint.y, mPointWidthDP, mPointPaint);
                mPointPaint.setColor(mLineColor);
                mPointPaint.setStrokeWidth(mPointWidthDP/2f);
                canvas.drawCircle(itemPoint.x-mPointWidthDP/2 , itemPoint.y, mPointWidthDP/2f, mPointPaint);
            }

        }
    }

    private void drawLinePointsText(Canvas canvas) {
        if (linePoints == null) return;
        mTextPointPaint.setTextAlign(Paint.Align.LEFT);
        int length = linePoints.length;
        for (int i = 0; i < length; i++) {
            Point itemPoint = linePoints[i];
            if(itemPoint!=null){
                // Labels are indexed like linePoints, so slot i shows the value of data item i.
                String value = String.valueOf(mDataList.get(i).getValue());
                float baseLine = itemPoint.y - mPointTextSizeSP/2;
                // With left alignment, subtracting half the measured width centres the text on the
                // point; the baseline sits half a text size above it.
                canvas.drawText(value, itemPoint.x-mTextPointPaint.measureText(value)/2, baseLine, mTextPointPaint);
            }
        }
    }

    private int getValueHeight(int value) {
        float chartViewHeight = getViewDrawHeight();
        // percent is a fraction from 0 to 1: with min 1 and max 100, value 50 gives 49/99 ≈ 0.49,
        // and a draw height of 450 px gives 222 px.
        float percent = Math.abs(value - minValue) * 100f / (Math.abs(maxValue - minValue) * 100f); // value 占最大值的百分比
        return (int) (chartViewHeight * percent);
    }

    //view 实际绘制高度
    private float getViewDrawHeight() {
        //要留出头部的空间，，不画到头
        return getMeasuredHeight() * mHeightPercent;
    }

    private void setupLine2() {
        // With no data, the paths and linePoints keep their last contents.
        if(mDataList.isEmpty())return;
        linePath.reset();
        linePath2.reset();
        linePoints = new Point[mDataList.size()];

        // Step between points: with width 1000 and padding 50 it is 900 / 4 = 225 px.
        mStepSpaceDp = (mWidth - mPadding * 2) / (SHOW_POINT_COUNT-1);
        // Item 0 starts at the right padding edge and is pushed right by the settled and in-flight
        // shifts.
        int cx = (int) ((float) mWidth + mOffsetX + mMoveWidth- mPadding - mPointWidthDP/2);
        int offsettTxtWidth = 0;
        // With fewer than five items the group is centred and the scroll shifts are ignored: 3
        // items leave diff 2, so item 0 sits 2 * 225 / 2 = 225 px left of the right padding edge.
        if(mDataList.size()<SHOW_POINT_COUNT){
            int diff = SHOW_POINT_COUNT - mDataList.size();
            offsettTxtWidth = (diff*mStepSpaceDp)>>1;
            cx = (int)(mWidth-mPadding - offsettTxtWidth - mPointWidthDP/2);
        }

        int index = 0;
        // Items more than two steps past the right edge get no point: a start x of 1850 against a
        // limit of 1450 skips two items and begins at 1400.
        while (cx > (mWidth + mStepSpaceDp * 2)) {
            index++;
            cx -= mStepSpaceDp;
        }

        Data firstData = mDataList.get(index);
        Point firstPoint = new Point();
        int firstCX = cx;
        firstPoint.set(firstCX, -getValueHeight(firstData.getValue()));
        linePoints[index] = firstPoint;

        linePath.moveTo(firstPoint.x, firstPoint.y);
        linePath2.moveTo(firstPoint.x, firstPoint.y);
        Point startPoint = firstPoint;
        // A single item gets a point but no curve and no closed fill.
        if(mDataList.size() == 1)return;
        for (int i = index+1; i < mDataList.size(); i++) {

            Data itemData = mDataList.get(i);
            Point itemPoint = new Point();
            firstCX -= mStepSpaceDp;
            itemPoint.set(firstCX , -getValueHeight(itemData.getValue()));

            //贝塞尔曲线
            int mid_X = startPoint.x - mStepSpaceDp/2;
            Point controlPoint1 = new Point();
            controlPoint1.set(mid_X, startPoint.y);
            Point controlPoint2 = new Point();
            controlPoint2.set(mid_X, itemPoint.y);
            linePath.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, itemPoint.x, itemPoint.y);
            linePath2.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, itemPoint.x, itemPoint.y);

            linePoints[i] = itemPoint;
            startPoint = itemPoint;

            // The loop stops after the first point placed more than one step past the left edge,
            // so the curve runs out of the view instead of ending inside it.
            if (firstCX < -mStepSpaceDp) break;
            Logger.e(TAG,"PX"+itemPoint.x+
                " py="+itemPoint.y);
        }
        // Dropping to the baseline under the last and first points closes linePath for the
        // gradient fill; linePath2 stays open and is only stroked.
        linePath.lineTo(firstCX,0);
        linePath.lineTo(cx,0);


    }


    // 需要 dp 和 sp 之间转换的，使用本方法
    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 4 dp at density 2.625 is 10.5,
        // and adding 0.5 gives 11.
        return (int) (dpValue * scale + 0.5f);
    }


    // 需要 dp 和 sp 之间转换的，使用本方法
    private int sp2px(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Requests a new layout, and postInvalidate queues the redraw on the UI thread.
     */
    private void refreshLayout() {
        //第一时间布局刷新
        requestLayout();
        //第二时间回调onDraw
        postInvalidate();
    }


    /**
     * set data
     */
    public void setData(List<Data> dataList) {
        if (dataList == null) {
            throw new RuntimeException("dataList cannot is null!");
        }
        // An empty list is ignored, so the chart keeps showing the previous data.
        if(dataList.isEmpty())return;

        mDataList.clear();
        mDataList.addAll(dataList);
        maxValue = 100;
        minValue = 1;

        if (mValueAnimator != null) {
            synchronized (mAnimLock) {
                // Pending indexes belong to the old data; keep only the running head so the end
                // handler does not start another run.
                if (mAnimIndexList.size() > 1) {
                    mAnimIndexList.subList(1, mAnimIndexList.size()).clear();
                }
                mValueAnimator.cancel();
            }
        }
        // The scroll fields are reset after the cancel, so any shift the end handler folds in for
        // the cancelled run is discarded.
        mOffsetX = 0;
        mStartIndex = 0;
        mMoveWidth = 0;
        refreshLayout();
    }

    public void moveAnimToIndex(int index) {
        // Scrolling needs at least five items; the target is clamped to size - 5, e.g. 12 items
        // and index 10 give 7.
        if (mDataList.size() < SHOW_POINT_COUNT) return;
        if (index > mDataList.size() - SHOW_POINT_COUNT) {
            index = mDataList.size() - SHOW_POINT_COUNT;
        }
        synchronized (mAnimLock) {
            mAnimIndexList.add(index);
            // While a run is playing, the index only waits in the queue; the end handler later
            // plays the newest queued index and drops the ones before it.
            if (isPlayAnim) return;
            isPlayAnim = true;

            if (isAnimating) return;
            isAnimating = true;
            if (mValueAnimator == null) {
                initAnim();
            }

            // The run starts after the 500 ms start delay set in initAnim and lasts 500 ms.
            mValueAnimator.start();
        }

    }

    private void initAnim() {
        mValueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(500L);
        mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Moving from index 0 to 3 with a 225 px step gives 337.5 px at fraction 0.5; a
                // lower target gives a negative shift.
                mMoveWidth = (mMoveToIndex - mStartIndex) * mStepSpaceDp * (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        mValueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                synchronized (mAnimLock) {
                    // The target is read from the queue head when the run actually starts, after
                    // the delay.
                    mMoveToIndex = mAnimIndexList.get(0);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (mAnimLock) {
                    mAnimIndexList.remove(0);
                    Logger.d(TAG," mMoveWidth="+mMoveWidth+" mOffsetX="+ mOffsetX);
                    // The finished shift becomes part of the settled offset; clamping at 0 keeps
                    // the chart from scrolling past its first position.
                    mOffsetX = mOffsetX + mMoveWidth;
                    if(mOffsetX<0){
                        //左对齐
                        mOffsetX = 0;
                    }
                    mStartIndex = mMoveToIndex;
                    mMoveWidth =  0;
                    // Only the newest pending index is kept, so several quick calls produce one
                    // more run instead of one per call.
                    if (mAnimIndexList.size() > 0) {
                        int index = mAnimIndexList.get(mAnimIndexList.size() - 1);
                        mAnimIndexList.clear();
                        mAnimIndexList.add(index);
                        mValueAnimator.start();
                    } else {
                        isAnimating = false;
                        isPlayAnim = false;

                    }
                    Logger.d(TAG," mMoveWidth="+mMoveWidth+" mOffsetX="+ mOffsetX);

                }
            }
        });

        mValueAnimator.setStartDelay(500L);
    }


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
