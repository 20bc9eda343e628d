/*
 * A compound view that inflates view_battery into itself and forwards each setter to
 * barBatteryValue. The only thing it adds is the icon tint in setLightType. It keeps no state of
 * its own: max, progress, start side and low proportion all live in barBatteryValue.
 */
package com.bravalin.insaitjoyball.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bravalin.insaitjoyball.databinding.ViewBatteryBinding;

/**
 * The battery level: a battery icon with the level bar (view_battery). The light type is for dark
 * backgrounds.
 */
public class BatteryBar extends FrameLayout {

    private final ViewBatteryBinding mBinding;

    public BatteryBar(Context context) {
        this(context, null);
    }

    public BatteryBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view makes the layout's views children of this FrameLayout.
        mBinding = ViewBatteryBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setMax(float max) {
        mBinding.barBatteryValue.setMax(max);
    }

    public void setProcess(int process) {
        mBinding.barBatteryValue.setProcess(process);
    }

    public void setStartLeft(boolean startLeft) {
        mBinding.barBatteryValue.setStartLeft(startLeft);
    }

    public void setLowProportion(float lowProportion) {
        mBinding.barBatteryValue.setLowProportion(lowProportion);
    }

    public void setLightType(boolean isLight) {
        mBinding.barBatteryValue.setLightType(isLight);
        // The constructor sets no tint, so the icon keeps its drawable's own colours until this is
        // first called.
        mBinding.imgBattery.setColorFilter(isLight ? Color.WHITE : Color.DKGRAY);
    }
}
