/*
 * Reads colour, duration, start radius, ring count, scale and stroke width from its styleable
 * attributes, then draws stroked circles around the centre of the layout on each frame of an
 * endless linear 0-to-1 animation. Nothing is drawn until startRippleAnimation creates the
 * animator. Detaching from the window cancels and drops the animator, so the rings stop and a
 * later start builds a new one. setRippleColor takes effect on the next frame.
 */
package com.bravalin.insaitjoyball.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.bravalin.insaitjoyball.R;

/**
 * Draws rings spreading from its centre behind its children: rippleNums rings, evenly spaced in
 * time, each growing from radius to radius * scale and fading out over duration.
 */
public class RippleLayout extends RelativeLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mScale;
    private final int mRippleNums;
    private final int mDuration;
    private int mColor;
    private float mPhase;
    private ValueAnimator mAnimator;

    public RippleLayout(Context context) {
        this(context, null);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RippleLayout);
        mColor = ta.getColor(R.styleable.RippleLayout_color, Color.parseColor("#FF1ED760"));
        mDuration = ta.getInt(R.styleable.RippleLayout_duration, 3000);
        mRadius = ta.getDimension(R.styleable.RippleLayout_radius, 40 * density);
        // At least one ring, so the phase offset i / mRippleNums in onDraw never divides by zero.
        mRippleNums = Math.max(1, ta.getInt(R.styleable.RippleLayout_rippleNums, 3));
        mScale = ta.getFloat(R.styleable.RippleLayout_scale, 3f);
        mPaint.setStrokeWidth(ta.getDimension(R.styleable.RippleLayout_strokeWidth, 2 * density));
        ta.recycle();
        mPaint.setStyle(Paint.Style.STROKE);
        // A ViewGroup skips onDraw by default; clearing this flag lets the rings be drawn.
        setWillNotDraw(false);
    }

    public void setRippleColor(int color) {
        mColor = color;
        invalidate();
    }

    public void startRippleAnimation() {
        // A second call while the animation runs does nothing, so no extra animator stacks up.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            // Each frame stores the phase and asks for a redraw, and onDraw reads the phase from
            // the field.
            mPhase = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first start, or after detaching, only the children are shown.
        if (mAnimator == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < mRippleNums; i++) {
            // Each ring is offset by i / rippleNums of a cycle and wrapped into 0..1; e.g. with 3
            // rings at phase 0.5 the progresses are 0.5, 0.833 and 0.167.
            float progress = (mPhase + (float) i / mRippleNums) % 1f;
            // setColor also sets the alpha, so the colour is set again before each ring's own
            // alpha is applied.
            mPaint.setColor(mColor);
            // Opacity falls linearly from 255 at progress 0 to 0 at progress 1, so a ring has
            // faded out by the time it reaches its largest size.
            mPaint.setAlpha((int) (255 * (1 - progress)));
            // The radius grows linearly from radius to radius * scale; e.g. 40 dp at scale 3 and
            // progress 0.5 gives 40 * (1 + 2 * 0.5) = 80 dp.
            canvas.drawCircle(cx, cy, mRadius * (1 + (mScale - 1) * progress), mPaint);
        }
    }
}
