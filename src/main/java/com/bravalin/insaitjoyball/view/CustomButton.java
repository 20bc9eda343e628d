/*
 * Compound view that inflates a layout with a check image, a left icon and a title, and keeps a
 * selected flag that the check image shows. Toggling or setting the flag under the view's lock
 * redraws the check image through updateButton(), which the constructor also calls so the
 * unselected image shows from the start.
 */
package com.bravalin.insaitjoyball.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoyball.R;

/**
 * 自定义 CustomButton 控件，包括了2部分：
 * 1.左侧的图标；
 * 2.右侧的文本内容；
 */
public class CustomButton extends LinearLayout {

    /** 左侧的图标 */
    protected ImageView mLeftImgV;

    /**
     * Shows the selection state; updateButton() swaps its image.
     */
    protected ImageView mCheckImgV;

    /** 右侧的内容 */
    protected TextView mTitleTv;

    protected boolean isSelect;

    public CustomButton(Context context) {
        this(context,null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_custom_button,this);

        mCheckImgV = findViewById(R.id.imageView_check);
        mLeftImgV = findViewById(R.id.imageView_custom_btn);
        mTitleTv = findViewById(R.id.textView_custom_btn_title);

        updateButton();
    }

    public void setText(String text){
        mTitleTv.setText(text);
    }

    public void setTextColor(int color){
        mTitleTv.setTextColor(color);
    }

    public void setTextSize(float textSize){
        mTitleTv.setTextSize(textSize);
    }

    /**
     * The flip and the image update happen under one lock, so they cannot interleave with
     * setButtonSelect.
     */
    public void toggleButton(){
        synchronized (this) {
            if (isSelect) {
                isSelect = false;
            } else {
                isSelect = true;
            }
            updateButton();
        }
    }

    public void setButtonSelect(boolean isSelect) {
        synchronized(this) {
            this.isSelect = isSelect;
            updateButton();
        }
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Runs from the constructor too, so an override there executes before any subclass fields are
     * initialised.
     */
    protected void updateButton(){
        if(isSelect){
            mCheckImgV.setImageResource(R.drawable.ic_circle_s);
        }else{
            mCheckImgV.setImageResource(R.drawable.ic_circle_n);
        }
    }

}
