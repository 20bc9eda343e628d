/*
 * Draws a quadratic Bézier arc from a start to an end point, bent by an assist point and
 * optionally filled with a gradient, then strokes the arc 3 px lower and adds a straight base
 * line. onMeasure stores the size in mWidth and mHeight, onLayout calls init() to turn that size,
 * the span and the angle into points and shaders, and onDraw paints them. Setters only change
 * fields that init() reads, so they apply on the next layout. Unless hidden, a background thread
 * moves mClipRectLeft right, shrinking a clipped-out band so the arc is revealed left to right.
 */
package com.bravalin.insaitjoyball.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.bravalin.insaitjoyball.utils.ScreenUtil;

public class CurveView extends View {
    protected Path mPath;
    protected int mWidth;
    protected int mHeight;
    protected int mOneRealPx;
    protected int mShowHeigth;
    protected int mShowWidth;
    /**
     * Angle in degrees; its tangent times half the span gives the arc's height, or its sideways
     * bulge in the vertical layout.
     */
    protected int mDegrees;
    protected int mStartPx;
    protected int mStartPy;
    protected boolean isHideAnim;
    protected boolean isFillBg = true;
    protected boolean isAssistPointBelow;
    protected boolean isVertical;
    protected boolean isAssistPointLeft;
    /**
     * The second colour has a zero alpha byte, so the gradient fades out; only the vertical layout
     * reads this array, for both shaders, while the horizontal layout uses mLineGradientColors for
     * both.
     */
    protected int[] mBgGradientColors= new int[]{0xdd57c6c3,0x57c6c3};
    private Paint mPaint;
    protected int[] mLineGradientColors = new int[] {0xff0049f0,0x57c6c3};
    protected LinearGradient shaderLineBg;
    protected LinearGradient shaderLine;

    public CurveView(Context context) {
        this(context, null);
    }

    public CurveView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * In the horizontal layout showWidth is the arc's span in pixels; the vertical layout
     * recomputes mShowWidth in init(), so there only the angle counts.
     */
    public void setInitData(int showWidth, int showDegree) {
        mShowWidth = showWidth;
        mDegrees = showDegree;
    }

    public void setFillBg(boolean fillBg){
        isFillBg = fillBg;
    }

    public void setAssistPointBelow(boolean assistPointBelow) {
        isAssistPointBelow = assistPointBelow;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }

    public void setAssistPointLeft(boolean assistPointLeft) {
        isAssistPointLeft = assistPointLeft;
    }

    private Point startPoint;
    private Point endPoint;
    private Point assistPoint;

    /**
     * Must run after onMeasure, since every length comes from mWidth and mHeight; onLayout calls
     * it on each pass.
     */
    protected void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mPath = new Path();

        if(isVertical){
            // The arc spans 85% of the height and bulges by tan(angle) times half of it. A bulge
            // past half the width is cut to 45% of the width and the height is derived back,
            // truncated before doubling: width 400 at 60° gives bulge 180, and 180 / 1.732 =
            // 103.9, so the height is 206.
            mShowHeigth = (int)(mHeight*0.85);
            float halfLength = mShowHeigth/2;
            mShowWidth = (int)(Math.tan(Math.toRadians(mDegrees))* halfLength);
            if(mShowWidth>mWidth/2){
                mShowWidth = (int)(mWidth*0.45);
                mShowHeigth = (int) (mShowWidth / Math.tan(Math.toRadians(mDegrees))) * 2;
            }
            // Start is at the bottom of the centred band and end straight above it; the control
            // point is 60% of the way up and mShowWidth to one side, so at t = 0.5 the arc lies
            // mShowWidth/2 off the axis.
            mStartPx = mWidth / 2;
            mStartPy = (mHeight- mShowHeigth)/2+ mShowHeigth;

            startPoint = new Point(mStartPx,mStartPy);
            endPoint = new Point(mStartPx,mStartPy - mShowHeigth);
            if(isAssistPointLeft){
                assistPoint = new Point(mStartPx - mShowWidth,(int)(mStartPy - mShowHeigth*0.6));
                shaderLineBg = new LinearGradient(mStartPx, mStartPy, mStartPx -mShowWidth,  mStartPy - mShowHeigth, mBgGradientColors, null, Shader.TileMode.MIRROR);
            }else{
                assistPoint = new Point(mStartPx + mShowWidth,(int)(mStartPy - mShowHeigth*0.6));
                shaderLineBg = new LinearGradient(mStartPx, mStartPy, mStartPx +mShowWidth,  mStartPy - mShowHeigth, mBgGradientColors, null, Shader.TileMode.MIRROR);
            }
            shaderLine = new LinearGradient(mStartPx, mStartPy, mStartPx,  mStartPy - mShowHeigth, mBgGradientColors, null, Shader.TileMode.CLAMP);
        }else{
            // The height is tan(angle) times half the span; if that exceeds the view it becomes
            // 90% of the view and the span is derived back. E.g. span 600 at 30° gives 173, which
            // for mHeight 150 becomes 135, with span (int)(135 / 0.577) × 2 = 466.
            float halfLength = mShowWidth/2;
            mShowHeigth = (int)(Math.tan(Math.toRadians(mDegrees))* halfLength);
            if(mShowHeigth>mHeight){
                mShowHeigth = (int)(mHeight*0.9);
                mShowWidth = (int) (mShowHeigth / Math.tan(Math.toRadians(mDegrees))) * 2;
            }
            mStartPx = (mWidth - mShowWidth) /2;
            // The control point sits twice the height beyond the baseline, so the apex at t = 0.5
            // is exactly mShowHeigth away: for mHeight 150 and height 135 the baseline is 142 and
            // control y is -128, giving apex y 0.5 × 142 + 0.5 × -128 = 7. Its x at 60% of the
            // span makes the arc lean right.
            if(isAssistPointBelow){
                mStartPy = (mHeight- mShowHeigth)/2;
                startPoint = new Point(mStartPx,mStartPy);
                endPoint = new Point(mStartPx + mShowWidth,mStartPy);
                assistPoint = new Point((int)(mStartPx + mShowWidth*0.6),mStartPy + mShowHeigth*2);
            }else{
                mStartPy = (mHeight- mShowHeigth)/2+ mShowHeigth;
                startPoint = new Point(mStartPx,mStartPy);
                endPoint = new Point(mStartPx + mShowWidth,mStartPy);
                assistPoint = new Point((int)(mStartPx + mShowWidth*0.6),mStartPy - mShowHeigth*2);
            }
            // The stroke gradient runs corner to corner across the arc's box; the fill gradient
            // runs vertically from one height above the baseline down to it and mirrors beyond
            // that.
            shaderLine = new LinearGradient(mStartPx, mStartPy - mShowHeigth,mStartPx +  mShowWidth, mStartPy, mLineGradientColors, null, Shader.TileMode.CLAMP);
            shaderLineBg = new LinearGradient(0, mStartPy - mShowHeigth,0, mStartPy, mLineGradientColors, null, Shader.TileMode.MIRROR);
        }
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mOneRealPx = SizeUtils.dp2px(1);
    }

    public void  resetBgColor(int[] bgColors,int[] lineColors){
        mBgGradientColors = bgColors;
        mLineGradientColors = lineColors;
    }

    public void isHideAnim(boolean hide){
        isHideAnim = hide;
    }

    protected int mClipRectLeft;
    protected int mClipRectRight;
    /**
     * Swapped and interrupted under the view's lock, the same lock the thread holds while it
     * checks its interrupt flag and moves the edge.
     */
    private Thread mAnimThread;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        init();
        mClipRectRight = mStartPx + mShowWidth;
        synchronized (this) {
            // While this holds the lock the old thread cannot be inside its step; it stops at its
            // next check or in its sleep, so it no longer moves the edge that is reset below.
            if (mAnimThread != null) {
                mAnimThread.interrupt();
            }
        }
        if(!isHideAnim) {
            mClipRectLeft = mStartPx;
            // Each layout pass with the animation on starts a thread and stops the previous one. It moves the left edge of
            // the hidden band 1 dp every 5 ms and uses postInvalidate because it runs off the UI
            // thread. E.g. 600 px at 3 px per dp takes 200 steps, about 1 s.
            mAnimThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    do{
                        synchronized (CurveView.this) {
                            if (Thread.currentThread().isInterrupted()) {
                                return;
                            }
                            mClipRectLeft += mOneRealPx;
                        }
                        postInvalidate();
                        try {
                            Thread.sleep(5);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }while(mClipRectLeft <= mClipRectRight);
                }
            });
            mAnimThread.start();
        }else{
            // Zero-width band; onDraw also skips the clip while the animation is off.
            mClipRectLeft = mClipRectRight;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!isHideAnim){
            // DIFFERENCE removes the full-height band between the two edges from the area that may
            // be drawn.
            canvas.clipRect(mClipRectLeft,0, mClipRectRight, mHeight, Region.Op.DIFFERENCE);
        }
        drawCurveLine(canvas);
    }

    private void drawCurveLine(Canvas canvas) {
        // FILL closes the open arc with its chord from end to start, so the area between the arc
        // and the baseline is filled.
        if(isFillBg){
            mPaint.setStrokeWidth(mOneRealPx);
            mPaint.setColor(Color.WHITE);
            mPaint.setShader(shaderLineBg);
            mPaint.setStyle(Paint.Style.FILL);
            mPath.reset();
            mPath.moveTo(startPoint.x,startPoint.y);
            mPath.quadTo(assistPoint.x,assistPoint.y,endPoint.x,endPoint.y);
            canvas.drawPath(mPath, mPaint);
        }

        mPaint.setShader(shaderLine);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(mOneRealPx);
        mPaint.setStyle(Paint.Style.STROKE);
        mPath.reset();
        // The offset is 3 raw pixels, not dp, applied to all three points so the stroke keeps the
        // fill's shape.
        mPath.moveTo(startPoint.x,startPoint.y + 3);
        mPath.quadTo(assistPoint.x,assistPoint.y + 3,endPoint.x,endPoint.y + 3);
        canvas.drawPath(mPath, mPaint);
        // Vertical: from 20 dp below the start up to the end. Horizontal: from 20 dp left of the
        // start to the end, 1 dp under the baseline.
        if(isVertical){
            canvas.drawLine( mStartPx, mStartPy + mOneRealPx*20,  mStartPx, mStartPy  - mShowHeigth, mPaint);
        }else{
            canvas.drawLine( mStartPx - mOneRealPx*20, mStartPy + mOneRealPx,  mStartPx + mShowWidth, mStartPy + mOneRealPx, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 宽的测量模式既非精确值也非最大值时，使用屏幕宽度
        if (widthMode != MeasureSpec.EXACTLY && widthMode != MeasureSpec.AT_MOST) {
            mWidth = ScreenUtil.getCurrentScreenWidth(getContext());
        } else {
            mWidth = widthSize;
        }
        // 高的测量模式为最大值或未指定时，使用默认值 100 dp
        if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.UNSPECIFIED) {
            mHeight = heightSize;
        } else {
            mHeight = ScreenUtil.dip2px(getContext(), 100);
        }
        // The measured size is mWidth and mHeight, which init() uses and which may fall back to the
        // screen width or 100 dp.
        setMeasuredDimension(mWidth, mHeight);
    }
}
