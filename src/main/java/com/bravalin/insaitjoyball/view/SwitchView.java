/*
 * Draws a rounded track in the on or off colour with a white knob at the right end when on and at
 * the left end when off, reading both colours and the starting state from its attributes. A click
 * goes through performClick, which flips the state before the click listener runs, so the listener
 * already sees the new value from isOpened. toggleSwitch only sets the state and redraws, without
 * calling the listener.
 */
package com.bravalin.insaitjoyball.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyball.R;

/**
 * An on/off switch. A tap flips it and then runs the click listener; toggleSwitch sets the state
 * from code.
 */
public class SwitchView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mPrimaryColor;
    private final int mOffColor;
    private boolean isOpened;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);
        mPrimaryColor = ta.getColor(R.styleable.SwitchView_primaryColor, Color.parseColor("#FF1ED760"));
        mOffColor = ta.getColor(R.styleable.SwitchView_offColor, Color.parseColor("#FFE3E3E3"));
        isOpened = ta.getBoolean(R.styleable.SwitchView_isOpened, false);
        ta.recycle();
        // Marks the view clickable so that taps reach performClick.
        setClickable(true);
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void toggleSwitch(boolean open) {
        isOpened = open;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // Flipped first, so a click listener reading isOpened gets the new state.
        toggleSwitch(!isOpened);
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;
        mPaint.setColor(isOpened ? mPrimaryColor : mOffColor);
        mRect.set(0, 0, width, height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob centre sits one radius in from the chosen end; e.g. a 100 by 40 px view puts it
        // at 20 when off and at 80 when on.
        float cx = isOpened ? width - radius : radius;
        // A knob of 0.85 of the track radius leaves a rim of the track colour around it; e.g. 17
        // px in a 40 px tall track.
        canvas.drawCircle(cx, radius, radius * 0.85f, mPaint);
    }
}
