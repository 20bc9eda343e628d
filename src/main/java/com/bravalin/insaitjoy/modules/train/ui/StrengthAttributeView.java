/*
 * Shows a power panel holding one value view for maximum kick power. getChildView inflates the
 * layout and keeps that view. The night and light hooks pass the matching ShinAttributeType to it,
 * and initData writes the scaled power from StrengthModel.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bravalin.insait.model.football.train.StrengthModel;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoy.widget.MyAttributeLayout;
import com.bravalin.insaitjoyball.R;

public class StrengthAttributeView extends MyAttributeLayout {

    protected ShinAttributeView mMaxKickPowerView;

    @Override
    protected int getTitleResId() {
        return R.string.performance_power;
    }

    public StrengthAttributeView(Context context) {
        this(context, null);
    }

    public StrengthAttributeView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr, so every constructor ends in the three-argument one.
        this(context, attrs, -1);
    }

    public StrengthAttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getChildView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_strength, null);
        mMaxKickPowerView = rootView.findViewById(R.id.sav_strength_maxKickPower);
        return rootView;
    }

    @Override
    protected int getAttributeIconResId() {
        return R.drawable.ic_power_s;
    }

    /**
     * In this panel only the single value view carries theme colours.
     */
    @Override
    protected void configNightType() {
        mMaxKickPowerView.setAttributeType(ShinAttributeType.NIGHT);
    }

    @Override
    protected void configLightType() {
        mMaxKickPowerView.setAttributeType(ShinAttributeType.LIGHT);
    }

    public void initData(StrengthModel strengthModel) {
        // The shown value is a tenth of getMaxKickPower(), so 250 shows as 25.
        mMaxKickPowerView.setValue(strengthModel.getMaxKickPower() / 10);
    }
}
