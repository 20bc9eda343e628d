/*
 * Shows a speed panel: a gauge pointer image turned to the maximum speed, plus three value views
 * for that speed, the high-speed running count and the sprint count. getChildView only inflates
 * the layout and finds the views. initData fills the counts, applies the night or light style from
 * mAttributeType, and then passes the maximum speed to setSpeedValueRotation, which shows the
 * converted value and turns the pointer.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bravalin.insait.model.football.train.SpeedModel;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType;
import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoy.widget.MyAttributeLayout;
import com.bravalin.insaitjoyball.R;

public class SpeedAttributeView extends MyAttributeLayout {

    /**
     * Top of the gauge scale after conversion; any faster speed is shown and drawn as this value.
     */
    protected int MAX_SPEED = 10;

    protected ImageView mSpeedValueImg;
    protected ShinAttributeView mSpeedValueView;
    protected ShinAttributeView mHighCountView;
    protected ShinAttributeView mSprintCountView;

    public SpeedAttributeView(Context context) {
        super(context);
    }

    public SpeedAttributeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedAttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getTitleResId() {
        return R.string.performance_speed;
    }

    @Override
    protected View getChildView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_speed, null);
        mSpeedValueImg = rootView.findViewById(R.id.img_speed_value);
        mSpeedValueView = rootView.findViewById(R.id.sav_speed_max_count);
        mHighCountView = rootView.findViewById(R.id.sav_speed_high_count);
        mSprintCountView = rootView.findViewById(R.id.sav_speed_sprint_count);
        return rootView;
    }

    @Override
    protected int getAttributeIconResId() {
        return R.drawable.shin_ic_speed;
    }

    public void initData(SpeedModel speedModel) {
        mHighCountView.setValue(speedModel.getHighSpeedRunningCount());
        mSprintCountView.setValue(speedModel.getSprintCount());

        // 0: night style, 1: light style
        switch (mAttributeType) {
            case 0:
                configNightType();
                break;
            case 1:
                configLightType();
                break;
        }
        setSpeedValueRotation(speedModel.getMaxSpeed());
    }

    public void setSpeedValueRotation(int speed) {
        // Scales by 1000/3600, the km/h to m/s factor: 36 becomes 10.0 and 18 becomes 5.0.
        float s = (float) (speed * 1000 / 3600.0);

        if (s > MAX_SPEED) {
            s = MAX_SPEED;
        }

        mSpeedValueView.setValue(s);

        // Maps 0..MAX_SPEED onto -120..120 degrees: 0 gives -120, 5.0 gives 0 and 10.0 gives 120.
        int angle = (int) (-120 + (s * 240) / MAX_SPEED);
        mSpeedValueImg.setRotation(angle);
    }

    @Override
    protected void configNightType() {
        mSpeedValueView.setAttributeType(ShinAttributeType.NIGHT);
        mHighCountView.setAttributeType(ShinAttributeType.NIGHT);
        mSprintCountView.setAttributeType(ShinAttributeType.NIGHT);
        // Only the night style sets the pointer drawable; the light style keeps whatever image the
        // view already has.
        mSpeedValueImg.setImageResource(R.drawable.shin_ic_pointer);
    }

    @Override
    protected void configLightType() {
        mSpeedValueView.setAttributeType(ShinAttributeType.LIGHT);
        mHighCountView.setAttributeType(ShinAttributeType.LIGHT);
        mSprintCountView.setAttributeType(ShinAttributeType.LIGHT);
    }
}
