/*
 * Draws concentric hexagon outlines centred in the view and, while started, animates them as
 * ripples. Each frame enlarges every ring by one dip and lowers its alpha as it nears the maximum
 * radius. A fresh ring spawns at the centre once the newest ring has moved one gap outward, and
 * the oldest faded ring is dropped. mAlphas and mRadius are parallel lists with one entry per
 * ring, and they must stay the same length. The loop runs by onDraw calling invalidate, which only
 * passes through while the window has focus, so the animation pauses on focus loss and restarts
 * from onWindowFocusChanged.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 多边形波纹 VIEW
 */

public class WaveView extends View {

    private int mBorderColor = getResources().getColor(R.color.color_wave);
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private float mCenterRadius = 80; //中心圆的半径
    private float mPaddingWidth = 40; // 波纹两两之间的间隔
    /**
     * Radius at which rings finish fading; it is reassigned to half the shorter side whenever
     * window focus changes, which overrides any value given to setMaxRadius.
     */
    private Integer mMaxRadius = 400;
    private List<Integer> mAlphas = new ArrayList<>();
    private List<Integer> mRadius = new ArrayList<>();
    protected Path mPath;

    protected int mBorderWidth; // 波纹边框粗细

    private boolean mIsWave;

    protected int mEdges = 6;// 多少边形 默认六边形

    protected int mOneRealPx;

    protected float mOffsetAngle;
    /**
     * Angle between neighbouring vertices, fixed at construction from the initial mEdges: 2π/6 ≈
     * 1.047 rad for the hexagon.
     */
    private float mAngle = (float) (2.0f * Math.PI / mEdges);
    protected float mPointPosX;
    protected float mPointPosY;

    protected int mMinAlpha = 30;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init must run first: it puts the single starting ring into the lists, so the set(0, …)
        // below has an element to replace with the styled radius.
        init();

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WaveView, defStyleAttr, 0);
        mBorderColor = attributes.getColor(R.styleable.WaveView_wave_color, mBorderColor);
        mPaddingWidth = attributes.getDimension(R.styleable.WaveView_wave_padding_width, mPaddingWidth);
        mCenterRadius = attributes.getDimension(R.styleable.WaveView_wave_radius, mCenterRadius);
        attributes.recycle();
        mRadius.set(0, (int) mCenterRadius);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mAlphas.add(255);
        mRadius.add((int) mCenterRadius);

        mPath = new Path();

        // Rotates the polygon so vertex j=1 lands straight up: for six edges, -5π/6 + π/3 = -π/2,
        // and with y growing downward that is the top point, giving a point-up hexagon.
        mOffsetAngle = -mAngle * 5 / 2;

        mBorderWidth = ScreenUtil.dip2px(getContext(), 2.0f);
        mOneRealPx = ScreenUtil.dip2px(getContext(), 1.0f);
        // Fallback size of 380 dips in pixels, used until onWindowFocusChanged reads the laid-out
        // size.
        mWidth = 380 * mOneRealPx;
        mHeight = 380 * mOneRealPx;

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Rings fade to nothing at half the shorter side; a 400×300 view gives 150.
        mMaxRadius = getWidth() > getHeight() ? getHeight() / 2 : getWidth() / 2;
        mWidth = getWidth();
        mHeight = getHeight();

        invalidate();
    }

    @Override
    public void invalidate() {
        // Suppresses every redraw request while the window lacks focus, which is what halts the
        // self-repeating animation loop in onDraw.
        if (hasWindowFocus()) {
            super.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mIsWave) {
            // Moves the origin to the view centre so ring vertices can be computed around (0, 0).
            canvas.translate(mWidth / 2f, mHeight / 2f);
            mPaint.setColor(mBorderColor);//设置路线颜色
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mBorderWidth);//设置路线宽度

            for (int i = 0; i < mAlphas.size(); i++) {

                Integer alpha = mAlphas.get(i);
                mPaint.setAlpha(alpha);
                Integer radius = mRadius.get(i);

                mPath.reset();
                // Vertices sit on a circle of the ring's radius, one every mAngle radians starting
                // at mOffsetAngle + mAngle; close() adds the last edge back to the first vertex.
                for (int j = 1; j <= mEdges; ++j) {
                    mPointPosX = (float) (Math.cos(mOffsetAngle + j * mAngle) * radius);
                    mPointPosY = (float) (Math.sin(mOffsetAngle + j * mAngle) * radius);

                    if (j == 1) {
                        mPath.moveTo(mPointPosX, mPointPosY);
                    } else {
                        mPath.lineTo(mPointPosX, mPointPosY);
                    }
                }
                mPath.close();
                canvas.drawPath(mPath, mPaint);


                if (alpha > 0) {
                    // Alpha falls linearly from half opacity towards zero as the ring grows: with
                    // max 150 and radius 80, 127.5 × (1 − 81/150) ≈ 58. Once radius + 1 reaches
                    // the max the result is 0 or less and the ring stops growing.
                    alpha = (int) (255 * 0.5f * (1 - (radius + 1f) / (float) mMaxRadius));
                    mAlphas.set(i, alpha);
                    mRadius.set(i, radius + mOneRealPx);
                } else if (i == 0 && mRadius.size() > 1 && mRadius.get(i + 1) + mCenterRadius >= mMaxRadius) {
                    mRadius.remove(i);
                    mAlphas.remove(i);
                }
            }

            // A new ring is spawned once the newest one is a full gap out: with centre 80 and gap
            // 40 that is radius 120, about 40 frames at one pixel per frame.
            if (mRadius.size() > 0 && mRadius.get(mRadius.size() - 1) >= mCenterRadius + mPaddingWidth) {
                addWave();
            }

            // Sleeps about 10 ms on the drawing thread before queueing the next frame, which sets
            // the pace of ring growth.
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            invalidate();

        } else {
            // Not started: draws the current rings once without changing them, so after stop() the
            // ripples stay frozen where they were.
            canvas.translate(mWidth / 2, mHeight / 2);
            mPaint.setColor(mBorderColor);//设置路线颜色
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mBorderWidth);//设置路线宽度

            for (int i = 0; i < mAlphas.size(); i++) {

                Integer alpha = mAlphas.get(i);
                mPaint.setAlpha(alpha);
                Integer radius = mRadius.get(i);

                mPath.reset();
                for (int j = 1; j <= mEdges; ++j) {
                    mPointPosX = (float) (Math.cos(mOffsetAngle + j * mAngle) * radius);
                    mPointPosY = (float) (Math.sin(mOffsetAngle + j * mAngle) * radius);

                    if (j == 1) {
                        mPath.moveTo(mPointPosX, mPointPosY);
                    } else {
                        mPath.lineTo(mPointPosX, mPointPosY);
                    }
                }
                mPath.close();
                canvas.drawPath(mPath, mPaint);
            }
        }
    }

    public void start() {
        mIsWave = true;
        // Discards any old rings so every start begins from one fully opaque ring at the centre
        // radius.
        mAlphas.clear();
        mRadius.clear();
        addWave();
        invalidate();
    }

    public void stop() {
        // Only clears the flag; the loop ends on its next onDraw, which takes the static branch
        // and requests no further frame.
        mIsWave = false;
    }

    public boolean isWave() {
        return mIsWave;
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
    }

    public void setPaddingWidth(int mPaddingWidth) {
        this.mPaddingWidth = mPaddingWidth;
    }

    public void setMaxRadius(int maxRadius) {
        this.mMaxRadius = maxRadius;
    }

    /**
     * Affects rings added afterwards and the spawn and removal thresholds; existing ring radii are
     * unchanged.
     */
    public void setCenterRadius(int centerRadius) {
        this.mCenterRadius = centerRadius;
    }

    public void addWave() {
        mAlphas.add(255);
        mRadius.add((int) mCenterRadius);
    }


}
