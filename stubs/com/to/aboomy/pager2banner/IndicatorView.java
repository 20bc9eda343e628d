// Stand-in for pager2banner (not served on Maven Central): a row of dots, the current page's dot drawn wider in the selected colour.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View implements Indicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int pagerCount;
    private int selected;
    private float radius = 3.5f;
    private float ratio = 1f;
    private float selectedRadius = -1f;
    private float selectedRatio = -1f;
    private int style;
    private int color = Color.GRAY;
    private int selectedColor = Color.WHITE;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public IndicatorView setIndicatorRadius(float radiusDp) {
        radius = radiusDp;
        return this;
    }

    public IndicatorView setIndicatorRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }

    public IndicatorView setIndicatorSelectedRadius(float radiusDp) {
        selectedRadius = radiusDp;
        return this;
    }

    public IndicatorView setIndicatorSelectedRatio(float ratio) {
        selectedRatio = ratio;
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        // Stored but never read: every dot is drawn as a rounded rectangle, whereas pager2banner
        // draws circles, dashes, bezier and other shapes by style.
        this.style = style;
        return this;
    }

    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        selectedColor = color;
        return this;
    }

    @Override
    public void initIndicatorCount(int pagerCount) {
        this.pagerCount = pagerCount;
        selected = 0;
        setVisibility(pagerCount > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public View getView() {
        return this;
    }

    private float dotHeight(boolean isSelected) {
        return 2 * density * (isSelected && selectedRadius >= 0 ? selectedRadius : radius);
    }

    private float dotWidth(boolean isSelected) {
        return dotHeight(isSelected) * (isSelected && selectedRatio >= 0 ? selectedRatio : ratio);
    }

    private float gap() {
        return dotHeight(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (int i = 0; i < pagerCount; i++) {
            width += dotWidth(i == selected) + (i > 0 ? gap() : 0);
        }
        float height = Math.max(dotHeight(true), dotHeight(false));
        setMeasuredDimension(resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(height) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getPaddingLeft();
        float centerY = getHeight() / 2f;
        for (int i = 0; i < pagerCount; i++) {
            boolean isSelected = i == selected;
            float w = dotWidth(isSelected);
            float h = dotHeight(isSelected);
            paint.setColor(isSelected ? selectedColor : color);
            rect.set(x, centerY - h / 2, x + w, centerY + h / 2);
            canvas.drawRoundRect(rect, h / 2, h / 2, paint);
            x += w + gap();
        }
    }
}
