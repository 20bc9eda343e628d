/*
 * Shows a balance panel comparing two sides, each with a title, a percentage and a fill bar whose
 * height follows a ratio from BalanceModel. getChildView inflates the layout, keeps the six child
 * views and colours the texts by mAttributeType. initData then writes both percentages and resizes
 * both fill bars against mFillViewHeight, which the constructor reads from a dimension resource.
 * initData uses the views found by getChildView, so it can only run after them.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravalin.insait.model.football.train.BalanceModel;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType;
import com.bravalin.insaitjoy.widget.MyAttributeLayout;
import com.bravalin.insaitjoyball.R;

public class BalanceAttributeView extends MyAttributeLayout {

    protected TextView mLeftTitleTv;
    protected TextView mLeftValueTv;
    protected View mLeftFillView;

    protected TextView mRightTitleTv;
    protected TextView mRightValueTv;
    protected View mRightFillView;

    /**
     * Full height in pixels of a fill bar, the height that a ratio of 1.0 maps to; both bars are
     * capped at it.
     */
    protected float mFillViewHeight;

    @Override
    protected int getTitleResId() {
        return R.string.performance_balance;
    }

    @Override
    protected int getAttributeIconResId() {
        return R.drawable.ic_balance_s;
    }

    public BalanceAttributeView(Context context) {
        this(context, null);
    }

    public BalanceAttributeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BalanceAttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only initData reads this value and getChildView does not, so assigning it after
        // super(...) is enough.
        mFillViewHeight = getResources().getDimension(R.dimen.view_attribute_strength_fill_view_height);
    }

    @Override
    protected View getChildView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_balance, null);
        mLeftTitleTv = rootView.findViewById(R.id.tv_balance_left_title);
        mLeftValueTv = rootView.findViewById(R.id.tv_balance_left_value);
        mLeftFillView = rootView.findViewById(R.id.layout_left_fill);

        mRightTitleTv = rootView.findViewById(R.id.tv_balance_right_title);
        mRightValueTv = rootView.findViewById(R.id.tv_balance_right_value);
        mRightFillView = rootView.findViewById(R.id.layout_right_fill);

        // 0: night style, 1: light style
        switch (mAttributeType) {
            case 0:
                configNightType();
                break;
            case 1:
                configLightType();
                break;
        }
        return rootView;
    }

    public void initData(BalanceModel balanceModel) {

        // Ratios become whole percentages by truncation: 0.456 gives 45, and 1.27 gives 127, which
        // the next lines show as 100%.
        int leftSuccessValue = (int) (balanceModel.getLeftFootRatio() * 100);
        int rightSuccessValue = (int) (balanceModel.getRightFootRatio() * 100);

        // The text is capped at 100%, and any lower truncated value is shown unchanged.
        mLeftValueTv.setText(String.valueOf(leftSuccessValue > 100 ? 100 + "%" : leftSuccessValue + "%"));
        mRightValueTv.setText(String.valueOf(rightSuccessValue > 100 ? 100 + "%" : rightSuccessValue + "%"));

        // Bar height scales linearly with the ratio and is then capped at mFillViewHeight. With
        // 200 px, a ratio of 0.6 gives 120 px, and a ratio of 1.3 gives 260, which is cut back to
        // 200.
        mLeftFillView.getLayoutParams().height = (int) (mFillViewHeight * balanceModel.getLeftFootRatio());
        if (mLeftFillView.getLayoutParams().height > mFillViewHeight) {
            mLeftFillView.getLayoutParams().height = (int) mFillViewHeight;
        }
        // The right bar follows the same scale-then-cap rule as the left one.
        mRightFillView.getLayoutParams().height = (int) (mFillViewHeight * balanceModel.getRightFootRatio());
        if (mRightFillView.getLayoutParams().height > mFillViewHeight) {
            mRightFillView.getLayoutParams().height = (int) mFillViewHeight;
        }
    }

    @Override
    protected void configNightType() {
        // Both titles take the theme's title colour and both values take its value colour, so the
        // two sides always match.
        mLeftTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mTitleColor));
        mLeftValueTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mValueColor));

        mRightTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mTitleColor));
        mRightValueTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mValueColor));
    }

    @Override
    protected void configLightType() {
        mLeftTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mTitleColor));
        mLeftValueTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mValueColor));

        mRightTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mTitleColor));
        mRightValueTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mValueColor));
    }
}
