/*
 * Hands its asset font name to Font.setCustomFont in each constructor, after the superclass has
 * read the XML attributes, so the face is applied whichever constructor creates the view.
 */
package com.bravalin.insaitjoyball.view.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the asset font fonts/DINAlternate-Bold.ttf.
 */
public class AlternateBoldTextView extends AppCompatTextView implements ICustomFont {
    /**
     * The same name MyriadProBoldTextView passes when it switches face.
     */
    private static final String FONT = "DINAlternate-Bold.ttf";

    public AlternateBoldTextView(Context context) {
        super(context);
        Font.setCustomFont(context, this, FONT);
    }

    public AlternateBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Font.setCustomFont(context, this, FONT);
    }

    public AlternateBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Font.setCustomFont(context, this, FONT);
    }
}
