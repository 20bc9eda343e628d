/*
 * Shows one attribute row: an icon, a title and a numeric value capped at a configurable maximum.
 * The one- and two-argument constructors chain to the three-argument one, which inflates the
 * layout and caches the children. Callers then set the icon, title, text color, maximum and value
 * through the setters.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyball.R;

public class ShinShareAttributeTopView extends LinearLayout {

    protected ImageView mAttributeImg;
    protected TextView mTitleTv;
    protected TextView mAttributeValueTv;
    protected View mHeadLayout;
    protected int mMaxValue = 100;

    public ShinShareAttributeTopView(Context context) {
        this(context, null);
    }

    public ShinShareAttributeTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShinShareAttributeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_top, this,
                true);
        mHeadLayout = findViewById(R.id.layout_attribute_content);
        mAttributeImg = findViewById(R.id.img_attribute_icon);
        mTitleTv = findViewById(R.id.tv_layout_title);
        mAttributeValueTv = findViewById(R.id.tv_attribute_value);
    }

    /**
     * This only hides the value; passing false does not make a hidden value visible again.
     */
    public void setHiddenValue(boolean hiddenValue) {
        if (hiddenValue) {
            mAttributeValueTv.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves resId as a color resource through ContextCompat and applies it to the value text.
     */
    public void setThemeColor(int resId, int startColor) {
        mAttributeValueTv.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    /**
     * Call this before setProcess. The cap is applied only when a value is shown, so changing it
     * later does not reformat the text already on screen.
     */
    public void setMaxValue(int maxValue) {
        this.mMaxValue = maxValue;
    }

    /**
     * The value is clamped from above only: with the default maximum of 100, 130 shows "100" while
     * -5 shows "-5".
     */
    public void setProcess(int process) {
        int value = process > mMaxValue ? mMaxValue : process;
        mAttributeValueTv.setText(String.valueOf(value));
    }

    public void setTitleResId(@StringRes int resId) {
        if (mTitleTv != null) {
            mTitleTv.setText(resId);
        }
    }

    public void setIconResId(@DrawableRes int resId) {
        if (mAttributeImg != null) {
            mAttributeImg.setImageResource(resId);
        }
    }
}
