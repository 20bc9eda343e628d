/*
 * Every constructor calls init after the superclass, which tries the font named by the attributes
 * and falls back to the default font when Font.setCustomFont returns false; unlike the bold and
 * semi-bold variants, no style is added afterwards.
 */
package com.bravalin.insaitjoyball.view.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the font its customFont attribute names, or the default font when it names none.
 */
public class MyriadProRegularTextView extends AppCompatTextView implements ICustomFont {

    public MyriadProRegularTextView(Context context) {
        super(context);
        init(context, null);
    }

    public MyriadProRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyriadProRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // A false result means no custom font was set, so the default font is applied instead.
        if (!Font.setCustomFont(context, this, attrs)) {
            Font.setDefaultFont(context, this);
        }
    }
}
