/*
 * Draws a ring split into coloured arcs, one for each entry of values. Each arc's sweep is
 * proportional to its share of the total, starting at the top and going clockwise. colors holds
 * colour resource ids, which are resolved when drawing.
 */
package com.bravalin.insait.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DeviceUtil;

public class GradientArcView extends View {

    private Paint paint = new Paint();

    private Context context;
    private int[] colors = new int[]{R.color.color_miss, R.color.color_perfect, R.color.color_ok};
    private int[] values = new int[]{10, 10, 10};
    private int paintWidth = DeviceUtil.dp2pxInt(14);

    private int padding = paintWidth / 2;

    public GradientArcView(Context context) {
        this(context, null);
    }

    public GradientArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    public void setPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding is half the stroke width so the stroke stays inside the view; it is recalculated
        // only here, so a width set by setPaintWidth moves the padding at the next size change.
        padding = (int) Math.round(paintWidth / 2.0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);//设置成空心
        paint.setStrokeCap(Paint.Cap.BUTT);//设置线帽样式
        paint.setStrokeWidth(paintWidth);//画笔宽度
        RectF rectF = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);//扇形的外界矩阵，参数为左、上、右、下。

        float startAngle = -90;//从顶部开始
        // Drawing stops when colors and values differ in length, since they are paired by index.
        if (colors.length != values.length) return;

        int totalValue = 0;
        for (int value : values) {
            totalValue += value;
        }
        for (int i = 0; i < colors.length; i++) {
            int color = colors[i];
            int value = values[i];
            // With the default values 10, 10, 10 the total is 30, so each arc sweeps 120 degrees,
            // starting at -90, 30 and 150.
            float sweepAngle = 360 * (float) ((value / (totalValue * 1.0)));
            paint.setColor(ContextCompat.getColor(getContext(), color));//设置画笔颜色
            canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);
            canvas.save();
            startAngle += sweepAngle;
        }
    }
}
