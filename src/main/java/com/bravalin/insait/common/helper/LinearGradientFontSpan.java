/*
 * A ReplacementSpan that draws its text with a gradient shader instead of the paint's plain color.
 * getSpannable wraps a whole string in one span. getSize measures the text and stores the rounded
 * width in mSize, and draw later uses that width for the colored mode. Mode 0 gives a vertical
 * black-to-yellow gradient over the text height. Any other mode gives a repeating horizontal
 * red-black-yellow band.
 */
package com.bravalin.insait.common.helper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

public class LinearGradientFontSpan extends ReplacementSpan {

    private int mSize;
    private int mode;

    /**
     * The span covers index 0 to txt.length(), so every character is drawn by the span.
     */
    public static SpannableString getSpannable(String txt,int mode) {
        SpannableString spannableString = new SpannableString(txt);
        spannableString.setSpan(new LinearGradientFontSpan(mode),
                0,
                txt.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * mode = 0  原始渐变 默认是这个
     * mode = 1 彩色
     */
    public LinearGradientFontSpan(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public int getSize(@androidx.annotation.NonNull Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm) {

        // The measured width is rounded. For example, 53.6 px gives 54. The value is kept in mSize
        // because draw receives no width.
        mSize = Math.round(paint.measureText(text, start, end));
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // The paint's own metrics are copied into fm, so a line holding the span keeps the same
        // height and baseline as unspanned text.
        if (fm != null) {
            fm.top = metricsInt.top;
            fm.ascent = metricsInt.ascent;
            fm.descent = metricsInt.descent;
            fm.bottom = metricsInt.bottom;
        }
        return mSize;
    }

    @Override
    public void draw(@androidx.annotation.NonNull Canvas canvas, CharSequence text, int start,
                     int end, float x, int top, int y, int bottom, @androidx.annotation.NonNull Paint paint) {

        // Mode 0 spans ascent to descent, which is the full glyph height, starting from the canvas
        // origin.
        float textHeight = paint.descent() - paint.ascent();
        Shader shader;
        if (mode == 0) {
            shader = new LinearGradient(0, 0, 0, textHeight,
                    Color.parseColor("#000000"), Color.parseColor("#FFE800"), Shader.TileMode.CLAMP);
        } else {
            int[] shaderColors = new int[]{Color.RED, Color.BLACK, Color.YELLOW};
            float[] shaderPosition = new float[]{0.0f, 0.5f, 1.0f};
            // The gradient runs from x = mSize back to 0. Yellow sits at the start of the width,
            // black at the middle and red at the end. REPEAT tiles the band beyond that width.
            shader = new LinearGradient(mSize, 0, 0, 0, shaderColors, shaderPosition, Shader.TileMode.REPEAT);
        }
        paint.setShader(shader);
        canvas.drawText(text, start, end, x, y, paint);
    }
}
