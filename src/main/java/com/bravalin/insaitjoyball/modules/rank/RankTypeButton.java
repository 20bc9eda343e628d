/*
 * A horizontal layout that inflates its own title and underline views and ties the underline to
 * the view's selected state: selecting through setSelectType or setSelected shows the line, and
 * deselecting hides it while keeping its space, so the title does not shift.
 */
package com.bravalin.insaitjoyball.modules.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bravalin.insaitjoyball.databinding.ViewRankTypeButtonBinding;

/**
 * A ranking filter toggle (area, age, friends): a title with an underline that shows while the
 * filter is selected.
 */
public class RankTypeButton extends LinearLayout {
    private final ViewRankTypeButtonBinding mBinding;

    public RankTypeButton(Context context) {
        this(context, null);
    }

    public RankTypeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = ViewRankTypeButtonBinding.inflate(LayoutInflater.from(context), this, true);
        setSelectType(false);
    }

    public void setButtonTitle(int resId) {
        mBinding.tvRankTypeButtonTitle.setText(resId);
    }

    public void setSelectType(boolean selected) {
        setSelected(selected);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // mBinding is still null if setSelected runs while the LinearLayout constructor is
        // running; the constructor's later setSelectType(false) then hides the line.
        if (mBinding != null) {
            mBinding.viewRankTypeBottomLine.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
