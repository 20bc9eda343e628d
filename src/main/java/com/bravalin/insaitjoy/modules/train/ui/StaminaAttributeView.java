/*
 * Shows a stamina panel with three value views (the model's getSpeedInMPer value, steps and energy
 * consumption) and three progress bars for running, high-speed and sprint distance. getChildView
 * inflates the layout, keeps the nine views and styles them by mAttributeType. The constructor
 * then sets every bar's maximum to MAX_DISTANCE. setInitData writes the values, sets the running
 * bar from the running distance, and shows the high-speed and sprint bars as shares of that
 * running distance.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravalin.insait.model.football.train.StaminaModel;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoy.widget.MyAttributeLayout;
import com.bravalin.insaitjoy.widget.MyProgressBar;
import com.bravalin.insaitjoyball.R;

public class StaminaAttributeView extends MyAttributeLayout {

    /**
     * Shared maximum for all three bars, applied once in the constructor.
     */
    protected int MAX_DISTANCE= 10000;
    protected TextView mDistanceTitleTv;
    protected TextView mHighSpeedTitleTv;
    protected TextView mSprintTitleTv;
    protected MyProgressBar mRunningProBar;
    protected MyProgressBar mHighSpeedProBar;
    protected MyProgressBar mSprintProBar;
    protected ShinAttributeView mDistanceView;
    protected ShinAttributeView mStepsView;
    protected ShinAttributeView mKColView;

    @Override
    protected int getTitleResId() {
        return R.string.performance_stamina;
    }

    public StaminaAttributeView(Context context) {
        this(context, null);
    }

    public StaminaAttributeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public StaminaAttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Relies on getChildView having assigned the bars during super(...), since nothing else in
        // this class sets them.
        mRunningProBar.setMax(MAX_DISTANCE);
        mHighSpeedProBar.setMax(MAX_DISTANCE);
        mSprintProBar.setMax(MAX_DISTANCE);
    }

    @Override
    protected View getChildView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_stamina, null);

        mRunningProBar = rootView.findViewById(R.id.processBar_stamina_running);
        mHighSpeedProBar = rootView.findViewById(R.id.processBar_stamina_highSpeed);
        mSprintProBar = rootView.findViewById(R.id.processBar_stamina_sprint);

        mDistanceView = rootView.findViewById(R.id.sav_stamina_distance);
        mStepsView = rootView.findViewById(R.id.sav_stamina_steps);
        mKColView = rootView.findViewById(R.id.sav_stamina_kcal);

        mDistanceTitleTv = rootView.findViewById(R.id.tv_stamina_running_title);
        mHighSpeedTitleTv = rootView.findViewById(R.id.tv_stamina_high_speed_title);
        mSprintTitleTv = rootView.findViewById(R.id.tv_stamina_sprint_title);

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

    @Override
    protected int getAttributeIconResId() {
        return R.drawable.ic_stamina_s;
    }

    public void setInitData(StaminaModel staminaModel) {
        mDistanceView.setValue(staminaModel.getSpeedInMPer());
        mStepsView.setValue(staminaModel.getSteps());
        mKColView.setValue(staminaModel.getEnergyConsumption());

        int running = staminaModel.getRunningDistance();
        int highSpeed = staminaModel.getHighSpeedRunningDistance();
        int sprint = staminaModel.getSprintDistance();
        // The running bar gets the raw distance, measured against the MAX_DISTANCE maximum set in
        // the constructor.
        mRunningProBar.setProcess(staminaModel.getRunningDistance());
        // This guard stops the divisions below from producing Infinity or NaN when the running
        // distance is zero; a zero or negative distance clears both bars instead.
        if (running > 0) {
            // Each bar gets its share of the running distance plus its raw distance: a running
            // distance of 4000 and a high-speed distance of 1000 pass 0.25 and 1000.
            mHighSpeedProBar.setSection((float) (highSpeed / (running * 1.0)), highSpeed);
            mSprintProBar.setSection((float) (sprint / (running * 1.0)), sprint);
        } else {
            mHighSpeedProBar.setProcess(0.0F);
            mSprintProBar.setProcess(0.0F);
        }
    }

    @Override
    protected void configNightType() {
        mDistanceView.setAttributeType(ShinAttributeType.NIGHT);
        mStepsView.setAttributeType(ShinAttributeType.NIGHT);
        mKColView.setAttributeType(ShinAttributeType.NIGHT);

        // Only the titles are coloured here, because the value views apply the theme themselves.
        mDistanceTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mTitleColor));
        mHighSpeedTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mTitleColor));
        mSprintTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mTitleColor));
    }

    @Override
    protected void configLightType() {
        mDistanceView.setAttributeType(ShinAttributeType.LIGHT);
        mStepsView.setAttributeType(ShinAttributeType.LIGHT);
        mKColView.setAttributeType(ShinAttributeType.LIGHT);

        mDistanceTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mTitleColor));
        mHighSpeedTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mTitleColor));
        mSprintTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mTitleColor));
    }
}
