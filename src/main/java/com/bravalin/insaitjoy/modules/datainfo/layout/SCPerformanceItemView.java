/*
 * Shows one row of a performance comparison: a title, a best value in blue on the left and an
 * average value in green on the right, each paired with its own SubjectProgressBar. The
 * constructors inflate the row layout into this view, look up and colour the children, then take a
 * first title from the sc_item_title attribute. setupData later fills both values and bars from a
 * PerformanceItemEntity and replaces that title with the entity type's title.
 */
package com.bravalin.insaitjoy.modules.datainfo.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoy.modules.datainfo.entity.PerformanceItemEntity;
import com.bravalin.insaitjoy.widget.SubjectProgressBar;
import com.bravalin.insaitjoyball.R;

public class SCPerformanceItemView extends ConstraintLayout {
    private SubjectProgressBar mLeftBar;
    private SubjectProgressBar mRightBar;
    private TextView mTitleTv;
    private TextView mLeftValueTv;
    private TextView mRightValueTv;

    public SCPerformanceItemView(Context context) {
        this(context, null);
    }

    public SCPerformanceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SCPerformanceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Every constructor runs this. The layout is inflated with attachToRoot true before findView
     * because the lookups search this view's own children. The typed array is recycled once the
     * title has been read.
     */
    protected void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.adapter_user_performance, this, true);
        findView();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SCPerformanceItemView, 0, 0);
        if (mTitleTv != null) {
            mTitleTv.setText(typedArray.getString(R.styleable.SCPerformanceItemView_sc_item_title));
        }
        typedArray.recycle();
    }

    private void findView() {
        mLeftBar = findViewById(R.id.bar_left);
        mRightBar = findViewById(R.id.bar_right);
        mTitleTv = findViewById(R.id.tv_item_title);
        mLeftValueTv = findViewById(R.id.tv_value_left);
        mRightValueTv = findViewById(R.id.tv_value_right);

        // The two bars get opposite setStartLeft flags, and each bar shares its colour with its
        // value text, so blue always goes with the best value and green with the average.
        mLeftBar.setStartLeft(false);
        mLeftBar.setStrokeColor(ContextCompat.getColor(getContext(), R.color.theme_blue));
        mLeftValueTv.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_blue));

        mRightBar.setStartLeft(true);
        mRightBar.setStrokeColor(ContextCompat.getColor(getContext(), R.color.theme_green));
        mRightValueTv.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_green));
    }

    /**
     * The number format depends on the type. Speed and acceleration get one decimal, the two foot
     * types get no decimals plus the type's unit, and every other type gets no decimals.
     * String.format without a Locale uses the device default, so the decimal separator follows the
     * device.
     */
    public void setupData(PerformanceItemEntity entity) {
        if (entity.type == PerformanceItemEntity.ItemType.ACCELERATION
                || entity.type == PerformanceItemEntity.ItemType.SPEED) {
            mLeftValueTv.setText(String.format("%.1f", entity.bestValue));
            mRightValueTv.setText(String.format("%.1f", entity.avgValue));
        } else if (entity.type == PerformanceItemEntity.ItemType.FOOT_RIGHT || entity.type == PerformanceItemEntity.ItemType.FOOT_LEFT) {
            mLeftValueTv.setText(String.format("%.0f%s", entity.bestValue, entity.type.unit));
            mRightValueTv.setText(String.format("%.0f%s", entity.avgValue, entity.type.unit));
        } else {
            mLeftValueTv.setText(String.format("%.0f", entity.bestValue));
            mRightValueTv.setText(String.format("%.0f", entity.avgValue));
        }
        // Foot values are scaled against a fixed max of 100. For any other type both bars use the
        // best value as their max, so the left bar's progress equals its max and the right bar
        // shows the average against it. For example, best 8.0 and average 6.0 put the right bar at
        // 6 of 8.
        if (entity.type == PerformanceItemEntity.ItemType.FOOT_RIGHT || entity.type == PerformanceItemEntity.ItemType.FOOT_LEFT) {
            mRightBar.setMax(100);
            mLeftBar.setMax(100);
        } else {
            mRightBar.setMax((float) entity.bestValue);
            mLeftBar.setMax((float) entity.bestValue);
        }
        mLeftBar.setProcess((float) entity.bestValue);
        mRightBar.setProcess((float) entity.avgValue);
        mTitleTv.setText(entity.type.title);
    }

}
