/*
 * A RelativeLayout whose three constructors pass straight to the superclass and add no behaviour,
 * so it lays out its children exactly as RelativeLayout does.
 */
package com.bravalin.insaitjoyball.view.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The frame of the tip popups.
 */
public class TipRelativeLayout extends RelativeLayout {

    public TipRelativeLayout(Context context) {
        super(context);
    }

    public TipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
