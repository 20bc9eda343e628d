/*
 * A plain divider view: the constructors fill it with the R.color.line_1a000 colour and draw it at
 * half opacity.
 */
package com.bravalin.insaitjoyball.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyball.R;

/**
 * 描述: 分割条
 */
public class MyWhiteLineView extends View {

    public MyWhiteLineView(Context context) {
        this(context, null);
    }

    public MyWhiteLineView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MyWhiteLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
    }

    public void initData() {
        setBackground(getResources().getDrawable(R.color.line_1a000));
        // Halves the whole view's opacity on top of the colour's own alpha.
        setAlpha(0.5f);
    }
}
