/*
 * Shows one numbered step of a progress sequence as a number, a title and a status icon; number
 * and title come from the stepNum and stepTitle layout attributes, and changeStepType switches the
 * status.
 */
package com.bravalin.insaitjoy.modules.ble.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravalin.insaitjoyball.R;

public class ShinStepView extends ConstraintLayout {
    protected TextView mNumberTv;
    protected TextView mTitleTv;
    protected ImageView mTypeImgV;

    public ShinStepView(Context context) {
        this(context, null);
    }

    public ShinStepView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ShinStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before inflating; stepNum defaults to 1, a missing stepTitle leaves
        // the title empty, and the TypedArray is recycled right after reading.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShinStepView);
        int number = ta.getInt(R.styleable.ShinStepView_stepNum, 1);
        String title = ta.getString(R.styleable.ShinStepView_stepTitle);
        ta.recycle();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.view_step, this, true);
        mNumberTv = findViewById(R.id.tv_step_number);
        mNumberTv.setText(String.valueOf(number));
        mTitleTv = findViewById(R.id.tv_step_title);
        mTitleTv.setText(title);
        mTypeImgV = findViewById(R.id.img_step_type);
    }

    public void setTitle(int titleId) {
        if (mTitleTv != null) {
            mTitleTv.setText(titleId);
        }
    }

    public void setTitle(String title) {
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void changeStepType(ShinStepState state) {
        // Finished states swap the number for an icon at full opacity: ic_success_shin for
        // SUCCESS, ic_fail_min for FAILURE.
        if (state == ShinStepState.SUCCESS || state == ShinStepState.FAILURE) {
            mNumberTv.setVisibility(INVISIBLE);
            mTypeImgV.setVisibility(VISIBLE);
            setAlpha(1.0f);
            mTypeImgV.setImageResource(state == ShinStepState.SUCCESS ? R.drawable.ic_success_shin : R.drawable.ic_fail_min);
        } else {
            mTypeImgV.setVisibility(INVISIBLE);
            mNumberTv.setVisibility(VISIBLE);
            // Other states bring the number back; WAITING dims the whole step to 0.3 opacity and
            // PROCESSING shows it at full opacity.
            setAlpha(state == ShinStepState.WAITING ? 0.3f : 1.0f);
        }
    }

    // 等待/进行中/成功/失败
    public enum ShinStepState {
        WAITING, PROCESSING, SUCCESS, FAILURE
    }
}
