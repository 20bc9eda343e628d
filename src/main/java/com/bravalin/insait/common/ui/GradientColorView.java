/*
 * Fills its area, or draws a centred line of text, with a vertical linear gradient from the start
 * colour at the top to the end colour at the bottom. Colours, text and text size come from XML
 * attributes with defaults. setText changes the text later, and onSizeChanged rebuilds the
 * gradient for the current height. One paint carries both the gradient shader and the text
 * settings, so the text is drawn in the gradient too.
 */
package com.bravalin.insait.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyball.R;

public class GradientColorView extends View {

    private static final String TAG = "GradientColorView";

    public static final int DEFAULT_START_COLOR = Color.parseColor("#FFFB00");
    public static final int DEFAULT_END_COLOR = Color.parseColor("#26F5E6");

    private Paint mPaint;
    private int mStartColor;
    private int mEndColor;

    private RectF mRectF;

    private String mTextString;
    private float mTextSize;
    private Rect mBounds = new Rect();

    public GradientColorView(Context context) {
        this(context, null);
    }

    public GradientColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientColorView);
        mStartColor = typedArray.getColor(R.styleable.GradientColorView_startColor, DEFAULT_START_COLOR);
        mEndColor = typedArray.getColor(R.styleable.GradientColorView_endColor, DEFAULT_END_COLOR);
        mTextString = typedArray.getString(R.styleable.GradientColorView_text);
        // The fallback 14 is used as a raw pixel size, since getDimension returns pixels.
        mTextSize = typedArray.getDimension(R.styleable.GradientColorView_textSize, 14);
        typedArray.recycle();

        initPaint();
    }

    public void setText(String text) {
        mTextString = text;
        setupTextPaint();
        invalidate();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        setupTextPaint();
    }

    /**
     * Font, size, alignment and text bounds are set from the current text: the text present at
     * construction, and again by setText for new text.
     */
    private void setupTextPaint() {
        if (!TextUtils.isEmpty(mTextString)) {
            // The font is loaded from assets again each time non-empty text is set up.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINAlternate-Bold.ttf");
            mPaint.setTypeface(typeface);
            mPaint.setTextSize(mTextSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.getTextBounds(mTextString, 0, mTextString.length(), mBounds);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // onDraw uses this rectangle, which exists only after the first size change.
        mRectF = new RectF(0, 0, w, h);
        // The gradient runs from y 0 to the view's bottom and is mirrored beyond that range.
        mPaint.setShader(new LinearGradient(0, 0, 0, mRectF.bottom, mStartColor, mEndColor, Shader.TileMode.MIRROR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no text the whole rectangle is filled. Otherwise only the text is drawn, centred
        // horizontally by the CENTER alignment, with its baseline at the text's measured height so
        // the glyphs sit at the top edge.
        if (TextUtils.isEmpty(mTextString)) {
            canvas.drawRect(mRectF, mPaint);
        } else {
            canvas.drawText(mTextString, mRectF.centerX(), mBounds.height(), mPaint);
        }
    }
}
