/*
 * Builds the base row for one training attribute: a header with icon, title, segmented
 * IntervalProcessBar and number, and a container below it for extra content. Subclasses supply the
 * title, icon and child view through hook methods that initView calls during construction.
 * setAttributeType restyles the header and calls the configNightType or configLightType hook.
 * setMaxValue and then setProcess pass clamped values to the bar and show the number.
 */
package com.bravalin.insaitjoy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyball.R;

/**
 * 个人训练属性的 view layout
 */
public class MyAttributeLayout extends LinearLayout {

    protected int mAttributeType;
    protected RelativeLayout mHeadLayout;
    protected IntervalProcessBar mAttributeProcessBar;
    protected ImageView mAttributeImg;
    protected TextView mTilteTv;
    protected TextView mAttributeValueTv;
    protected LinearLayout mChildLayout;
    protected int mChildLayoutHeight;
    protected int mMaxValue;
    protected View mContentView;

    public MyAttributeLayout(Context context) {
        this(context, null);
    }

    public MyAttributeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyAttributeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);

    }

    /**
     * This is called from the constructor, so the overridden hooks run before a subclass's fields
     * are initialised.
     */
    protected void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_layout, this, true);

        mHeadLayout = mContentView.findViewById(R.id.layout_attribute_content);
        mAttributeProcessBar = mContentView.findViewById(R.id.processBar_attribute_value);
        mAttributeImg = mContentView.findViewById(R.id.img_attribute_icon);
        mTilteTv = mContentView.findViewById(R.id.tv_layout_title);
        mAttributeValueTv = mContentView.findViewById(R.id.tv_attribute_value);
        mChildLayout = mContentView.findViewById(R.id.layout_attribute_child);
        // getChildView is called twice here, and the default inflates a new view on each call, so
        // only the second view is added.
        if (getChildView() != null) {
            mChildLayout = mContentView.findViewById(R.id.layout_attribute_child);
            mChildLayout.addView(getChildView());
            // The height is recorded only when a child view is added; otherwise it stays 0.
            mChildLayoutHeight = ViewAnimUtils.getLayoutHeight(mChildLayout);
        }

        mTilteTv.setText(getTitleResId());
        mAttributeImg.setImageResource(getAttributeIconResId());
    }

    public void setAttributeType(int type) {
        this.mAttributeType = type;

        // Type 1 hides the bar and the number, darkens the title, and sets the header height in
        // place on its existing LayoutParams.
        if (mAttributeType == 1) {
            mAttributeProcessBar.setVisibility(View.GONE);
            mAttributeValueTv.setVisibility(View.GONE);
            mTilteTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_363636));
            ViewGroup.LayoutParams params = mHeadLayout.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.shin_info_item_height);

        }

        // 0 calls the night hook and 1 calls the light hook; any other type runs neither.
        switch (mAttributeType) {
            case 0:
                configNightType();
                break;
            case 1:
                configLightType();
                break;
        }
    }

    /**
     * Call this before setProcess, because both this class and the bar clamp against the stored
     * max.
     */
    public void setMaxValue(int maxValue) {
        this.mMaxValue = maxValue;
        mAttributeProcessBar.setMax(mMaxValue);
    }

    /**
     * Values above the max are clamped before they are shown: with max 10, setProcess(15) shows
     * 10. Negative values pass through unchanged.
     */
    public void setProcess(int value) {
        if (value > mMaxValue) {
            value = mMaxValue;
        }
        mAttributeProcessBar.setProcess(value);
        mAttributeValueTv.setText(String.valueOf(value));
    }

    /**
     * 夜晚类型
     */
    protected void configNightType() {

    }

    /**
     * Empty hook for type 1, like configNightType for type 0; subclasses override it to restyle.
     */
    protected void configLightType() {

    }

    /**
     * -1 is a default that subclasses replace with a real drawable id.
     */
    protected int getAttributeIconResId() {
        return -1;
    }

    protected int getTitleResId() {
        return R.string.performance_stamina;
    }

    /**
     * Inflating with a null parent means the layout_ attributes on that layout's root are not
     * applied when it is added to mChildLayout.
     */
    protected View getChildView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_stamina, null);
    }

}
