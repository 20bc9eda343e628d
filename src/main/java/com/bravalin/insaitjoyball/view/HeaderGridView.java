/*
 * Subclasses GridView without changing it: each of the three constructors passes its arguments
 * straight to the matching GridView constructor, so it behaves exactly as a plain GridView.
 */
package com.bravalin.insaitjoyball.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of the training list.
 */
public class HeaderGridView extends GridView {

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
