/*
 * Built the same way as MyriadProBoldTextView: init tries the font named by the attributes, falls
 * back to the default when Font.setCustomFont returns false, and then applies the current face
 * again with a style.
 */
package com.bravalin.insaitjoyball.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the font its customFont attribute names, or the default font when it names none,
 * drawn semi-bold.
 */
public class MyriadProSemiBoldTextView extends AppCompatTextView implements ICustomFont {

    public MyriadProSemiBoldTextView(Context context) {
        super(context);
        init(context, null);
    }

    public MyriadProSemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyriadProSemiBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (!Font.setCustomFont(context, this, attrs)) {
            Font.setDefaultFont(context, this);
        }
        // The style passed is Typeface.BOLD, the same one the bold variant passes.
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
