/*
 * Draws mPolygonCount concentric regular polygons, each with mEdges corners, centred in the view
 * and fading toward the outside. The constructor reads style attributes. onLayout turns the width
 * from onSizeChanged into a radius step, a corner-angle step and a rotation offset. onDraw then
 * moves the origin to the centre and draws every ring through one shared Path. mPolygonCount must
 * be at least 1, because the alpha step divides by it in integer math.
 */
package com.bravalin.insaitjoy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

public class PolygonView extends View {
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
     * true->画空心六边形
     * false->画实心六边形
     */
    protected boolean isStroke;
    /**
     * Field initializers run after the View super constructor, so getContext() is available; the
     * border_width attribute can replace this 3dp default.
     */
    protected float mBorderWidth = ScreenUtil.dip2px(getContext(), 3);

    public PolygonView(Context context) {
        this(context, null);
    }

    public PolygonView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PolygonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PolygonView, defStyle, 0);
        mStrokeColor = array.getColor(R.styleable.PolygonView_bg_color, mStrokeColor);
        isStroke = array.getBoolean(R.styleable.PolygonView_is_stroke, false);
        mBorderWidth = array.getDimension(R.styleable.PolygonView_border_width, mBorderWidth);
        mOffsetFloat = array.getFloat(R.styleable.PolygonView_offset_float, 0);
        mPolygonCount = array.getInt(R.styleable.PolygonView_polygon_count, 1);
        mEdges = array.getInt(R.styleable.PolygonView_edges, 6);
        array.recycle();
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
        // Example: width 600 with 3 rings gives a step of 100, so radii of 100, 200 and 300; an
        // offset_float of 0.5 on a hexagon rotates the shape by 30 degrees.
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
        //将坐标轴移到中心
        canvas.translate(mWidth / 2, mHeight / 2);
        initPaint();
        drawPolygon(canvas);
    }

    /**
     * 绘制正多边形
     *
     * @param canvas 画布
     */
    private void drawPolygon(Canvas canvas) {
        final Paint paint = mPaint;
        paint.reset();
        paint.setStrokeWidth(mBorderWidth);
        paint.setColor(mStrokeColor);
        paint.setStyle(isStroke ? Paint.Style.STROKE : Paint.Style.FILL);
        //重置
        mPath.reset();
        // The path is reset only before the loop, so each drawPath call repaints every ring added
        // so far with the current ring's alpha.
        for (int i = 1; i <= mPolygonCount; i++) {
            //设置半径
            float tempCircleRadius = mCircleRadius * i;
            //设置透明度
            int alpha = 255 / mPolygonCount * (mPolygonCount - i + 1);
            // Alpha is set after setColor, which would otherwise replace it. With 3 rings, 255/3 =
            // 85 gives 255, 170 and 85 from the inside out; with 10 rings the outermost would be
            // 25 and is raised to mMinAlpha.
            mPaint.setAlpha(alpha < mMinAlpha ? mMinAlpha : alpha);

            for (int j = 1; j <= mEdges; j++) {
                //计算点的位置
                mPointPosX = (float) (tempCircleRadius * Math.cos(mAngle * j + mOffsetAngle));
                mPointPosY = (float) (tempCircleRadius * Math.sin(mAngle * j + mOffsetAngle));
                //绘制第一个点
                if (j == 1) {
                    mPath.moveTo(mPointPosX, mPointPosY);
                } else {
                    mPath.lineTo(mPointPosX, mPointPosY);
                }
            }
            mPath.close();
            canvas.drawPath(mPath, paint);
        }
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
}
