/*
 * Shows an explosiveness panel with three value views: maximum acceleration, a sharp-and-jump
 * count pair, and maximum jump height. getChildView inflates the layout and keeps the three views.
 * Either initData overload then fills them, and the night and light hooks pass the matching
 * ShinAttributeType to each view. The overloads differ only in which model supplies the counts and
 * the jump height.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bravalin.insait.model.football.train.DexterityModel;
import com.bravalin.insait.model.football.train.ExplosivenessModel;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoy.widget.MyAttributeLayout;
import com.bravalin.insaitjoyball.R;

public class ExplosivenessAttributeView extends MyAttributeLayout {

    protected ShinAttributeView mMaxAccelerationView;
    protected ShinAttributeView mSharpJumpCountView;
    protected ShinAttributeView mMaxJumpHeightView;

    public ExplosivenessAttributeView(Context context) {
        super(context);
    }

    public ExplosivenessAttributeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExplosivenessAttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getTitleResId() {
        return R.string.performance_explosiveness;
    }

    @Override
    protected View getChildView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_explosiveness, null);
        mMaxAccelerationView = rootView.findViewById(R.id.sav_explosiveness_maxAcceleration);
        mSharpJumpCountView = rootView.findViewById(R.id.sav_dexterity_sharp_jumpCount);
        mMaxJumpHeightView = rootView.findViewById(R.id.sav_dexterity_maxJumpHeight);
        return rootView;

    }

    @Override
    protected int getAttributeIconResId() {
        return R.drawable.ic_burst_s;
    }

    /**
     * Here the counts and the jump height come from DexterityModel, and only the acceleration
     * comes from ExplosivenessModel.
     */
    public void initData(ExplosivenessModel explosivenessModel,DexterityModel dexterityModel){
        mMaxAccelerationView.setValue(explosivenessModel.getMaxAcceleration().floatValue());
        // The format puts one backslash between the two counts, so 3 sharp and 7 jumps shows as
        // 3\7.
        mSharpJumpCountView.setValue(String.format("%d\\%d", dexterityModel.getSharpCount(), dexterityModel.getJumpCount()));
        // Jump height is multiplied by 100 and rounded, and anything above 2 shows as 200: 1.234
        // gives 123, and 2.5 gives 200.
        mMaxJumpHeightView.setValue(dexterityModel.getMaxJumpHeight() > 2 ? 200 : (int) Math.round(dexterityModel.getMaxJumpHeight() * 100));
    }

    /**
     * Gives the same display as the other overload, but every value is read from
     * ExplosivenessModel alone.
     */
    public void initData(ExplosivenessModel explosivenessModel) {
        mMaxAccelerationView.setValue(explosivenessModel.getMaxAcceleration().floatValue());
        mSharpJumpCountView.setValue(String.format("%d\\%d", explosivenessModel.getSharpCount(), explosivenessModel.getJumpCount()));
        mMaxJumpHeightView.setValue(explosivenessModel.getMaxJumpHeight() > 2 ? 200 : (int) Math.round(explosivenessModel.getMaxJumpHeight() * 100));
    }

    @Override
    protected void configNightType() {
        // Each child view applies the theme itself, so this class sets no colours directly.
        mMaxAccelerationView.setAttributeType(ShinAttributeType.NIGHT);
        mSharpJumpCountView.setAttributeType(ShinAttributeType.NIGHT);
        mMaxJumpHeightView.setAttributeType(ShinAttributeType.NIGHT);
    }

    @Override
    protected void configLightType() {
        mMaxAccelerationView.setAttributeType(ShinAttributeType.LIGHT);
        mSharpJumpCountView.setAttributeType(ShinAttributeType.LIGHT);
        mMaxJumpHeightView.setAttributeType(ShinAttributeType.LIGHT);
    }
}
