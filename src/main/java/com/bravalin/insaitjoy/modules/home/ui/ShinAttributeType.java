/*
 * Colour themes for ShinAttributeView, each holding resource ids for title, value and unit text
 * colours; the view picks one by ordinal from an XML integer, so declaration order matters.
 */
package com.bravalin.insaitjoy.modules.home.ui;

import com.bravalin.insaitjoyball.R;

public enum ShinAttributeType {
    NORMAL(R.color.white_50, R.color.white, R.color.white),
    NIGHT(R.color.white_50, R.color.white, R.color.white),
    LIGHT(R.color.black_50, R.color.black, R.color.black),
    WHITE(R.color.white_80, R.color.white, R.color.white);

    public int mTitleColor = 0;
    public int mValueColor = 0;
    public int mUnitColor = 0;

    ShinAttributeType(int titleColor, int valueColor, int unitColor) {
        mTitleColor = titleColor;
        mValueColor = valueColor;
        mUnitColor = unitColor;
    }
}
