/*
 * Lays out three ShinStepView steps joined by two lines and advances them by step number through
 * changeStepType; the constructor inflates the layout and calls resetView so every step starts out
 * waiting.
 */
package com.bravalin.insaitjoy.modules.ble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bravalin.insaitjoyball.R;

public class ShinSyncStepView extends LinearLayout {
    protected ShinStepView mStepV1, mStepV2, mStepV3;
    protected View mLine1, mLine2;

    public ShinSyncStepView(Context context) {
        this(context, null);
    }

    public ShinSyncStepView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ShinSyncStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.view_shin_syn_step, this, true);
        mStepV1 = findViewById(R.id.view_step_1);
        mStepV2 = findViewById(R.id.view_step_2);
        mStepV3 = findViewById(R.id.view_step_3);
        mLine1 = findViewById(R.id.line_1);
        mLine2 = findViewById(R.id.line_2);
        resetView();
    }

    public void resetView() {
        mStepV1.changeStepType(ShinStepView.ShinStepState.WAITING);
        mStepV2.changeStepType(ShinStepView.ShinStepState.WAITING);
        mStepV3.changeStepType(ShinStepView.ShinStepState.WAITING);
        // Lines get the same 0.3 dimming as a waiting step.
        mLine1.setAlpha(0.3f);
        mLine2.setAlpha(0.3f);
    }

    public void setUpdateTitle() {
        mStepV3.setTitle(R.string.title_update);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void changeStepType(int step, ShinStepView.ShinStepState state) {
        switch (step) {
            case 1:
                mStepV1.changeStepType(state);
                break;
            case 2:
                mLine1.setAlpha(1.0f);
                mStepV2.changeStepType(state);
                break;
            case 3:
                mLine2.setAlpha(1.0f);
                mStepV3.changeStepType(state);
                break;
        }
    }
}
