/*
 * Shows text in the bundled DIN Black Italic font asset, painted with a vertical gradient that
 * runs from white at the top to the current text color at the bottom. A second, plain TextView is
 * built from the same constructor arguments. It gets the same font, and every setLayoutParams,
 * onMeasure and onLayout call is forwarded to it, so its text, params, measure specs and bounds
 * follow this view. The gradient is built only once, in the first onSizeChanged that runs after
 * measuring has produced a nonzero height.
 */
package com.bravalin.insaitjoyball.view.fonts

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.bravalin.insaitjoyball.R

class DinBlackItalicColorTextView : AppCompatTextView {

    /**
     * Created in every constructor, which is what the non-null assertions in onMeasure and
     * onLayout rely on.
     */
    private var backGroundText: TextView? = null

    private var paint: Paint? = null
    private var mLinearGradient: LinearGradient? = null

    /**
     * textViewHeight also acts as a flag: while it is 0, the next onSizeChanged builds the
     * gradient again.
     */
    var textViewWidth = 0
    var textViewHeight = 0

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        backGroundText = TextView(context, attributeSet, defStyle)
        // Outside edit mode, the font is loaded from assets and applied to both views; in edit
        // mode, both views keep their default typeface.
        if (!isInEditMode) {
            val font = Typeface.createFromAsset(context.assets, "fonts/DIN-BlackItalic.otf")
            typeface = font
            backGroundText?.typeface = font
        }
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        backGroundText = TextView(context, attributeSet)
        if (!isInEditMode) {
            val font = Typeface.createFromAsset(context.assets, "fonts/DIN-BlackItalic.otf")
            typeface = font
            backGroundText?.typeface = font
        }

    }

    constructor(context: Context) : super(context) {
        backGroundText = TextView(context)
        if (!isInEditMode) {
            val font = Typeface.createFromAsset(context.assets, "fonts/DIN-BlackItalic.otf")
            typeface = font
            backGroundText?.typeface = font
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        backGroundText?.layoutParams = params
        super.setLayoutParams(params)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val backGroundText = this.backGroundText!!
        val text = backGroundText.text
        // The mirrored text is copied over only when it differs, and postInvalidate then requests
        // a redraw.
        if (null == text || text != this.text) {
            backGroundText.text = this.text
            postInvalidate()
        }
        backGroundText.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val backGroundText = this.backGroundText!!
        backGroundText.layout(left, top, right, bottom)
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: if the first size change has measuredHeight 60, the gradient spans y 0 to 60. A
        // later resize to 90 keeps that span, and CLAMP fills below 60 with the end color. A
        // height of 0 leaves the flag at 0, so the gradient is attempted again later.
        if (textViewHeight == 0) {
            textViewHeight = measuredHeight
            if (textViewHeight > 0) {
                // The shader goes on the view's own text paint, so it colors the glyphs rather
                // than the background.
                paint = getPaint()
                mLinearGradient = LinearGradient(0f, 0f, 0f, textViewHeight.toFloat(), intArrayOf(ContextCompat.getColor(context, R.color.white), this.currentTextColor), null, Shader.TileMode.CLAMP)
                paint?.shader = mLinearGradient
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
