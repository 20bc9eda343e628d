/*
 * Shows a fixed share card: every constructor inflates view_share_world_cup into this vertical
 * LinearLayout and keeps no references to its children, so all content comes from that layout
 * resource.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bravalin.insaitjoyball.R;

public class ShinShareWorldCupView extends LinearLayout {

    public ShinShareWorldCupView(Context context) {
        super(context);
        initView(context, null);
    }

    public ShinShareWorldCupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ShinShareWorldCupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * attrs is not read. Constructors call this overridable method, so an override runs before the
     * subclass's own fields are initialised.
     */
    protected void initView(Context context, AttributeSet attrs){
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_share_world_cup, this, true);
    }

}
