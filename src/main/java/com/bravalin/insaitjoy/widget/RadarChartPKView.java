/*
 * Draws a five-axis radar chart of two players' scores. setRealData stores both arrays and
 * invalidates. onDraw then draws four grid rings, the spokes, the labels and each player's polygon
 * through drawPolygon, which reuses one Paint and one Path for every shape. angleOf gives each
 * axis its direction, so rings, spokes and data line up.
 */
package com.bravalin.insaitjoy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyball.utils.ScreenUtil;

/**
 * Five-axis radar chart comparing two players: stamina, speed, strength, explosiveness and
 * dexterity, each 0-100. Vertex 1 is at the top and the rest follow clockwise.
 */
public class RadarChartPKView extends View {
    private static final int COUNT = 5;
    private static final String[] TITLES = {"耐力", "速度", "力量", "爆发力", "灵敏度"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int[] mData1;
    private int[] mData2;

    public RadarChartPKView(Context context) {
        this(context, null);
    }

    public RadarChartPKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(ScreenUtil.dip2px(context, 12));
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Each array holds the five scores in axis order; the first player is drawn green, the
     * second orange.
     */
    public void setRealData(int[] data1, int[] data2) {
        mData1 = data1;
        mData2 = data2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Two text heights are left for the labels outside the rings; a 300-pixel-square view with
        // 36-pixel text gives radius 150 - 72 = 78.
        float radius = Math.min(cx, cy) - mTextPaint.getTextSize() * 2;
        // Too small a view draws nothing, not even the grid.
        if (radius <= 0) {
            return;
        }
        // The shared paint's style is set before each group, so grid and spokes are outlined while
        // the data shapes below are filled.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.LTGRAY);
        for (int level = 1; level <= 4; level++) {
            drawPolygon(canvas, cx, cy, radius * level / 4f, null);
        }
        for (int i = 0; i < COUNT; i++) {
            double angle = angleOf(i);
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            canvas.drawLine(cx, cy, x, y, mPaint);
            float tx = (float) (cx + (radius + mTextPaint.getTextSize()) * Math.cos(angle));
            float ty = (float) (cy + (radius + mTextPaint.getTextSize()) * Math.sin(angle));
            // Labels sit one text height beyond the end of each spoke; adding a third of a text
            // height to the baseline roughly centres each label on that point.
            canvas.drawText(TITLES[i], tx, ty + mTextPaint.getTextSize() / 3, mTextPaint);
        }
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        if (mData1 != null) {
            // Colours are ARGB with alpha 0x88, so when the second player is drawn over the first,
            // both shapes stay visible.
            mPaint.setColor(0x8800C853);
            drawPolygon(canvas, cx, cy, radius, mData1);
        }
        if (mData2 != null) {
            mPaint.setColor(0x88FF9100);
            drawPolygon(canvas, cx, cy, radius, mData2);
        }
    }

    private double angleOf(int i) {
        // Starts at -90 degrees, straight up because canvas y grows downward, and steps 72
        // degrees; i = 1 gives -18 degrees, up and to the right, so the axes run clockwise.
        return -Math.PI / 2 + 2 * Math.PI * i / COUNT;
    }

    /** A null data array draws the full ring of the given radius; values are clamped to 3-100. */
    private void drawPolygon(Canvas canvas, float cx, float cy, float radius, int[] data) {
        mPath.reset();
        for (int i = 0; i < COUNT; i++) {
            float r = radius;
            if (data != null) {
                int value = i < data.length ? data[i] : 0;
                // Clamping keeps a zero or missing score at 3% of the radius and caps higher
                // scores at the rim; a score of 50 gives half the radius.
                r = radius * Math.max(3, Math.min(100, value)) / 100f;
            }
            float x = (float) (cx + r * Math.cos(angleOf(i)));
            float y = (float) (cy + r * Math.sin(angleOf(i)));
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
