/*
 * Every constructor runs init after the superclass: the font named by the attributes is tried
 * first, the default font is set when that call returns false, and then the current face is
 * applied again with the bold style.
 */
package com.bravalin.insaitjoyball.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the font its customFont attribute names, or the default font when it names none,
 * drawn bold.
 */
public class MyriadProBoldTextView extends AppCompatTextView implements ICustomFont {

    public MyriadProBoldTextView(Context context) {
        super(context);
        init(context, null);
    }

    public MyriadProBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyriadProBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (!Font.setCustomFont(context, this, attrs)) {
            Font.setDefaultFont(context, this);
        }
        // Runs after either font call, so the bold style lands on whichever face was set.
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    /**
     * Switches the text to the Norwester face, DIN Alternate Bold in this app.
     */
    public void toNorwesterReqular() {
        // Uses the same asset name as AlternateBoldTextView.
        Font.setCustomFont(getContext(), this, "DINAlternate-Bold.ttf");
    }
}
