/*
 * MyriadProBoldTextView subclass whose constructors pass straight to the parent. Its only change
 * is to toNorwesterReqular, which runs the parent's version and then sets the text colour to the
 * black colour resource.
 */
package com.bravalin.insaitjoyball.view.fonts;

import android.content.Context;
import android.util.AttributeSet;

import com.bravalin.insaitjoyball.R;

public class MPBoldWhiteTextView extends MyriadProBoldTextView {
    public MPBoldWhiteTextView(Context context) {
        super(context);
    }

    public MPBoldWhiteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MPBoldWhiteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toNorwesterReqular() {
        super.toNorwesterReqular();
        // Runs after the parent call, so this colour replaces any colour the parent set.
        setTextColor(getResources().getColor(R.color.black));
    }
}
