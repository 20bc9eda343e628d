/*
 * Draws a horizontal progress bar as two rounded rectangles: a background filling the bounds and a
 * bar whose width is the progress fraction of the bounds width. Colors, alpha and color filter go
 * straight into two paints. setProgress repaints at once, while color and radius changes show on
 * the next draw.
 */
package com.raldador.templatesdk.re.element;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 圆角进度条 Drawable
 */
public class RoundProgressDrawable extends BaseProgressDrawable {

    /**
     * Radius in pixels, used for both the x and y corner radius of both rectangles.
     */
    int cornerRadius;

    private final Paint progressPaint = new Paint();

    private final Paint backgroundPaint = new Paint();

    public RoundProgressDrawable(int maxValue) {
        super(maxValue);
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        invalidateSelf();
    }

    @Override
    public void setProgressColor(int color) {
        super.setProgressColor(color);
        progressPaint.setColor(color);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        backgroundPaint.setColor(color);
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        RectF backgroundRect = new RectF(bounds);

        // 绘制圆角背景矩形
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        // 绘制圆角进度条
        int width = bounds.width();
        int height = bounds.height();
        // Float division keeps the fraction. Example: progress 30, max 120 and width 400 give a
        // 100 px bar.
        float progressWidth = (float) progress / maxValue * width;
        RectF progressRect = new RectF(0, 0, progressWidth, height);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter apply to both paints alike, so the bar and its background fade
        // together.
        progressPaint.setAlpha(alpha);
        backgroundPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        progressPaint.setColorFilter(colorFilter);
        backgroundPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

}
