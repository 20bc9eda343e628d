/*
 * Draws a line chart as a smoothed curve through a list of points, with a gradient fill under it
 * and a dot on each point. measurePath turns mPointList into a cubic Bézier path and wraps it in
 * mPathMeasure. onDraw then takes the full-length segment of that path, strokes it, closes a copy
 * down to a fixed baseline for the fill, and places the dots. The constructor seeds random points
 * so drawing works at once. initData replaces them with ten scaled model scores and redraws, but
 * it needs the size recorded by onSizeChanged, so it should run after the view has been laid out.
 */
package com.bravalin.insaitjoy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.Logger;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MyChartView extends View {
    private int mWidth;
    private int mHeight;
    private float mCircleRadius;
    private float mPointPosX;
    private float mPointPosY;

    /**
     * 边数
     */
    private int mEdges = 6;
    /**
     * 个角尖角的弧度
     */
    private float mAngle = (float) ((2 * Math.PI) / mEdges);
    private Paint mPaint;

    private int mStrokeColor = 0xFF7E94FF;

    /**
     * 六边形最小透明度
     */
    protected int mMinAlpha = 30;
    protected Path mPath;

    /**
     * 所有六边形数量
     */
    protected int mPolygonCount = 1;

    /**
     * 默认起点角度
     */
    protected float mOffsetAngle;

    /**
     * 默认起点偏移比例
     */
    protected float mOffsetFloat;

    /**
     * true->画实心六边形
     * false->画空心六边形
     */
    protected boolean isStroke;
    /**
     * Field initializers run after the View super constructor returns, so getContext() is already
     * available here; this 3dp value is only a default that the border_width attribute can
     * replace.
     */
    protected float mBorderWidth = ScreenUtil.dip2px(getContext(), 3);

    public MyChartView(Context context) {
        this(context, null);
    }

    public MyChartView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MyChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads the same styleable set as PolygonView; each getter falls back to the current field
        // value or a literal when the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PolygonView, defStyle, 0);
        mStrokeColor = array.getColor(R.styleable.PolygonView_bg_color, mStrokeColor);
        isStroke = array.getBoolean(R.styleable.PolygonView_is_stroke, false);
        mBorderWidth = array.getDimension(R.styleable.PolygonView_border_width, mBorderWidth);
        mOffsetFloat = array.getFloat(R.styleable.PolygonView_offset_float, 0);
        mPolygonCount = array.getInt(R.styleable.PolygonView_polygon_count, 1);
        mEdges = array.getInt(R.styleable.PolygonView_edges, 6);
        array.recycle();
        // Placeholder points give measurePath data before initData runs: x steps by 200 from 200
        // to 1000, and y is a random integer in [0, 300).
        mPointList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            int score = (int) (Math.random() * 100 * 3);
            Point point = new Point((i + 1) * 200, score);
            mPointList.add(point);
        }
        measurePath();
    }

    /**
     * Takes the models in reverse order (element 9 first), so the list needs at least ten entries
     * or get throws IndexOutOfBoundsException.
     */
    public void initData(List<ShinTrainModel> shinTrainModels) {
        mPointList = new ArrayList<>();
        // Before the view is sized, mWidth and mHeight are 0, so every point lands at x = 50, y =
        // 0. With mWidth = 1000 the step is 80, so x runs 50, 130, ... 770.
        int width = (int) (mWidth * 0.8 / 10);
        for(int i = 0;i < 10;i++)
        {
            // Integer math scaled to the full height: score 50 with mHeight 400 gives 200; canvas
            // y grows downward, so this is measured from the top edge.
            int height = shinTrainModels.get(9-i).getScore() * mHeight / 100;
            Logger.e("toy====",shinTrainModels.get(9-i).getScore() + "===" + i);
            Point point;
            if(i == 0)
                 point = new Point((i ) * width + 50, height);
            else
                 point = new Point(i * width + 50, height);
            mPointList.add(point);
        }
        // The curve and its PathMeasure must be rebuilt from the new list before the redraw;
        // postInvalidate also allows calling this off the UI thread.
        measurePath();
        this.postInvalidate();
    }

    //记录View的大小
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    //初始化路径、半径与角度
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The radius, angle and offset computed here are read by drawPolygon, while onDraw draws
        // the chart from mPathMeasure; the radius is half the width split over the count, so width
        // 600 with count 3 gives 100.
        mPath = new Path();
        //设置半径
        mCircleRadius = (float) (0.5 * mWidth) / mPolygonCount;
        //设置两个角的弧度
        mAngle = (float) ((2 * Math.PI) / mEdges);
        //设置偏移
        mOffsetAngle = mOffsetFloat * mAngle;
    }

    //绘制View内容
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPointList != null) {
            initPaint();
            //绘制图形
            Paint paint = new Paint();
            paint.setStrokeWidth(3f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GREEN);
            // The segment goes into this scratch path, so the curve behind mPathMeasure stays
            // untouched when drawShadowArea closes it below.
            Path p = new Path();
            p.rLineTo(0, 0);
            float len = mPathMeasure.getLength();
            float distance = len;
            float[] coords = new float[2];
            // Asking for the full length yields the whole curve, starting with a moveTo at its
            // first point; a zero-length curve (empty list or a single point) makes getSegment
            // return false, and nothing is drawn.
            if (mPathMeasure.getSegment(0, distance, p, true)) {
                // The stroke must be drawn before drawShadowArea, which appends the fill outline
                // to this same path.
                canvas.drawPath(p, paint);

                //设置渐变
                mPathMeasure.getPosTan(len, coords, null);
                drawShadowArea(canvas, p, coords);


                //绘制坐标点
                drawPoint(canvas, coords);
            }

        }
    }

    /**
     * 设置曲线的阴影区域渐变的颜色数组
     */
    protected int[] mLineGradientColors = {0xFF6167F0, 0x6167F0};
    /**
     * 设置曲线的平滑值
     */
    private float lineSmoothness = 0.2f;
    private PathMeasure mPathMeasure;
    private Path mAssistPath;
    /**
     * 默认的y轴最大值
     */
    private float defYAxis = 700;
    /**
     * 默认的x轴最小值
     */
    private float defXAxis = 10;


    /**
     * Closes the curve into a fillable shape: down from the curve's end to y = defYAxis, left to x
     * = defXAxis, then close() returns to the first point; the parameter shadows the field, and
     * the caller's path is changed in place.
     */
    private void drawShadowArea(Canvas canvas, Path mPath, float[] coords) {
        mPath.lineTo(coords[0], defYAxis);
        mPath.lineTo(defXAxis, defYAxis);
        mPath.close();
        //绘制渐变区域
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        // Vertical gradient from the top to the view's height; the second color has alpha 0, so
        // the fill fades from opaque to transparent.
        Shader shader = new LinearGradient(0f, 0f, 0, mHeight, mLineGradientColors,
                null, Shader.TileMode.MIRROR);
        paint.setShader(shader);
        canvas.drawPath(mPath, paint);
    }

    private List<Point> mPointList;
    int mStarX, mStarY;

    /**
     * Draws dots of radius 10 in list order and stops at the first point right of the curve's end
     * x, which relies on points being sorted by increasing x as the constructor and initData
     * produce them.
     */
    private void drawPoint(Canvas canvas, float[] coords) {
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(3f);
        paint.setStyle(Paint.Style.FILL);
        for (Point point : mPointList) {
            if (point.x > coords[0]) {
                break;
            }
            canvas.drawCircle(point.x, point.y, 10, paint);
        }
    }


    /**
     * 以随机点构造路径并绘制
     *
     * @param canvas 画布
     */
    private void drawPolygon(Canvas canvas) {
        mPaint.reset();
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(!isStroke ? Paint.Style.STROKE : Paint.Style.FILL);
        //重置
        mPath.reset();
        mPath.moveTo(0, 0);
        for (int i = 0; i < 10; i++) {
            int x = (i + 1) * 100;
            int y = (int) (Math.random() * 100 * 3);
            mStarX = x;
            mStarY = y;
            mPath.moveTo(x, y);
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 初始化Paint
     */
    private void initPaint() {
        // The Paint is created once and reused by later draws.
        if (mPaint != null) {
            return;
        }
        mPaint = new Paint();
        //抗锯齿
        mPaint.setAntiAlias(true);
    }


    /**
     * 根据坐标点生成三次贝塞尔平滑曲线及辅助线
     */
    private void measurePath() {
        // Each segment from the previous point to the current one gets two control points, pushed
        // along the chords of the neighbouring points by lineSmoothness; an empty list leaves both
        // paths empty.
        mPath = new Path();
        mAssistPath = new Path();
        int mSize = mPointList.size();
        // NaN marks values not yet known; the first pass fills them from the list, and the
        // shifting at the loop's end keeps them set afterwards.
        float prePreviousX = Float.NaN;
        float prePreviousY = Float.NaN;
        float previousX = Float.NaN;
        float previousY = Float.NaN;
        float currentY = Float.NaN;
        float nextX = Float.NaN;
        float intensity = lineSmoothness;
        for (int j = 0; j < mSize; j++) {
            float currentX;
            // Once set, nextX from the previous pass is the current x, and currentY was carried
            // over from nextY at the end of that pass.
            if (Float.isNaN(nextX)) {
                Point point = mPointList.get(j);
                currentX = point.x;
                currentY = point.y;
            } else {
                currentX = nextX;
            }
            if (Float.isNaN(previousX)) {
                if (j > 0) {
                    Point point = mPointList.get(j - 1);
                    previousX = point.x;
                    previousY = point.y;
                } else {
                    //设置当前点
                    previousX = currentX;
                    previousY = currentY;
                }
            }
            if (Float.isNaN(prePreviousX)) {
                if (j > 1) {
                    Point point = mPointList.get(j - 2);
                    prePreviousX = point.x;
                    prePreviousY = point.y;
                } else {
                    // Near the start, a missing earlier neighbour repeats the nearest known point.
                    prePreviousX = previousX;
                    prePreviousY = previousY;
                }
            }
            float nextY;
            // The last point has no successor, so it stands in for its own next point, and its end
            // tangent follows the chord from the previous point.
            if (j < mSize - 1) {
                Point point = mPointList.get(j + 1);
                nextX = point.x;
                nextY = point.y;
            } else {
                nextX = currentX;
                nextY = currentY;
            }
            if (j == 0) {
                mPath.moveTo(currentX, currentY);

                mAssistPath.moveTo(currentX, currentY);
            } else {
                float firstControlX;
                float firstControlY;
                // Example with intensity 0.2 and points (0,0), (100,100), (200,0) at j = 1:
                // prePrevious and previous are both (0,0), giving a first control of (20,20) and a
                // second of (100 - 200*0.2, 100 - 0*0.2) = (60,100).
                float secondControlX = currentX - (nextX - previousX) * intensity;
                float secondControlY = currentY - (nextY - previousY) * intensity;

                firstControlX = previousX + (currentX - prePreviousX) * intensity;
                firstControlY = previousY + (currentY - prePreviousY) * intensity;
                mPath.cubicTo(firstControlX, firstControlY, secondControlX, secondControlY, currentX, currentY);

                // Traces the same control points as straight lines, giving the control polygon of
                // each segment.
                mAssistPath.lineTo(firstControlX, firstControlY);
                mAssistPath.lineTo(secondControlX, secondControlY);
                mAssistPath.lineTo(currentX, currentY);
            }
            // Slides the window one point along; currentY takes nextY, so the next pass reuses
            // nextX as its current x without rereading the list.
            prePreviousX = previousX;
            prePreviousY = previousY;
            previousX = currentX;
            previousY = currentY;
            currentY = nextY;
        }
        // forceClosed false measures only the open curve; onDraw reads its length and end
        // position.
        mPathMeasure = new PathMeasure(mPath, false);
    }
}
