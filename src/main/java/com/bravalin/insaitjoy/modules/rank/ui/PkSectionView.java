/*
 * Vertical compound widget that compares two values side by side. It inflates a layout with a
 * shared title and, for each side, a value text and an arc progress bar, and sets the title from
 * the optional pk_title attribute. Callers may call setMaxValue first to set a unit suffix, then
 * call an initData overload. initData rescales both bars to the sum of the two values and writes
 * their formatted text.
 */
package com.bravalin.insaitjoy.modules.rank.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoy.widget.ArcRectProgressBar;
import com.bravalin.insaitjoyball.R;

public class PkSectionView extends LinearLayout {

    protected float mMaxValue;
    protected TextView mValue1Tv;
    protected ArcRectProgressBar mValue1ProcessBar;
    protected TextView mTitleTv;
    protected TextView mValue2Tv;
    protected ArcRectProgressBar mValue2ProcessBar;
    protected String mUnitStr;

    public PkSectionView(Context context) {
        this(context, null);
    }

    public PkSectionView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PkSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PkSectionView);

        // -1 means no title resource was given, so the title text from the inflated layout is left
        // as it is.
        int titleId = -1;
        if (styledAttributes != null) {
            titleId = styledAttributes.getResourceId(R.styleable.PkSectionView_pk_title, -1);
            styledAttributes.recycle();
        }

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // The children must be attached to this view before the findViewById calls below, because
        // those lookups search this view's hierarchy.
        LayoutInflater.from(context)
                .inflate(R.layout.shin_view_section_pk_layout, this, true);
        mValue1Tv = findViewById(R.id.tv_pk_value1);
        mValue1ProcessBar = findViewById(R.id.bar_pk_process1);
        mTitleTv = findViewById(R.id.tv_pk_name);
        mValue2Tv = findViewById(R.id.tv_pk_value2);
        mValue2ProcessBar = findViewById(R.id.bar_pk_process2);
        if (titleId != -1) {
            mTitleTv.setText(titleId);
        }
    }

    /**
     * The maximum set here is replaced by the next initData call; only the unit string carries
     * over to it.
     */
    public void setMaxValue(float maxValue, String unitStr){
        mMaxValue = maxValue;
        mValue1ProcessBar.setMax(mMaxValue);
        mValue2ProcessBar.setMax(mMaxValue);
        mUnitStr = unitStr;
    }

    public void initData(float data1, float data2){
        // Each bar shows its value's share of the combined total; e.g. 30 and 10 give a max of 40,
        // with the bars at 30 and 10.
        mMaxValue= data1 + data2;
        mValue1ProcessBar.setMax(mMaxValue);
        mValue2ProcessBar.setMax(mMaxValue);
        // Because the max is the sum, a value can exceed it only when the other value is negative;
        // it is then capped at the sum.
        if(data1>mMaxValue){
            data1 = mMaxValue;
        }
        if(data2>mMaxValue){
            data2 = mMaxValue;
        }
        if(!TextUtils.isEmpty(mUnitStr)){
            // One decimal place, formatted with the default locale; e.g. 3.14 with unit "m" gives
            // "3.1m".
            mValue1Tv.setText(String.format("%.1f%s", data1, mUnitStr));
            mValue2Tv.setText(String.format("%.1f%s", data2, mUnitStr));
        }else{
            mValue1Tv.setText(String.format("%.1f", data1));
            mValue2Tv.setText(String.format("%.1f", data2));
        }
        mValue1ProcessBar.setProcess(data1);
        mValue2ProcessBar.setProcess(data2);
    }

    public void initData(int data1, int data2){
        // Same sum-based scaling as the float overload, with the int sum stored as a float.
        mMaxValue= data1 + data2;
        mValue1ProcessBar.setMax(mMaxValue);
        mValue2ProcessBar.setMax(mMaxValue);
        if(data1>mMaxValue){
            data1 = (int)mMaxValue;
        }
        if(data2>mMaxValue){
            data2 = (int)mMaxValue;
        }
        if(!TextUtils.isEmpty(mUnitStr)){
            // The int and the unit are joined as strings; e.g. 12 and "kg" give "12kg".
            mValue1Tv.setText(String.valueOf(data1+mUnitStr));
            mValue2Tv.setText(String.valueOf(data2+mUnitStr));
        }else{
            mValue1Tv.setText(String.valueOf(data1));
            mValue2Tv.setText(String.valueOf(data2));
        }
        mValue1ProcessBar.setProcess(data1);
        mValue2ProcessBar.setProcess(data2);
    }

}
