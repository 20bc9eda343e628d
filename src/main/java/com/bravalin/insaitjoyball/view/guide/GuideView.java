/*
 * Abstract full-screen base for guide overlays. The one- and two-argument constructors run init,
 * which sets match-parent layout params with centred gravity and vertical orientation, then calls
 * the setupViews hook. A callback, installed by GuidePopup, is fired by both onClick and dismiss,
 * so either one closes the popup that holds the view.
 */
package com.bravalin.insaitjoyball.view.guide;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public abstract class GuideView extends LinearLayout implements View.OnClickListener{
    protected GuideTouchedCallback mCallback;

    public GuideView(Context context) {
        super(context);
        init();
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * This constructor skips init, so neither the layout params nor setupViews are applied.
     */
    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void init(){
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        setLayoutParams(lp);
        setOrientation(VERTICAL);

        // Runs inside the superclass constructor, before subclass field initializers, so subclass
        // fields are still unassigned here.
        setupViews();
    }

    public void setCallback(GuideTouchedCallback callback){
        this.mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until a callback is set, for example when the view was never shown through
        // GuidePopup.
        if(mCallback != null){
            mCallback.onGuideTouched();
        }
    }

    public void show(Activity parent, boolean showMask){
        GuidePopup.getIntance().showAtLocation(parent,showMask,this);
    }

    public void dismiss(){
        if(mCallback != null){
            mCallback.onGuideTouched();
        }
    }

    protected abstract void setupViews();
}
